/*
 * Runs the repository end to end on an in-memory SQLite database: it stores a movie and a series,
 * a favourite setting and a watch position, then reads them back and prints them. Each read is
 * handed to a BlockingObserver whose await blocks until one value has arrived. The data lasts only
 * as long as the database's single connection.
 */
package app;

import app.data.repository.ItemRepository;
import app.data.repository.RepositoryFactory;

import com.mbm_soft.echoonew.data.local.db.AppDatabase_Impl;
import com.mbm_soft.echoonew.data.model.ItemSettings;
import com.mbm_soft.echoonew.data.model.VodStream;
import com.mbm_soft.echoonew.data.model.WatchHistory;

import java.util.List;

/**
 * Stores a movie and a series, marks the movie favourite, saves a position and reads them back.
 */
public final class Example {
    public static void main(String[] args) {
        AppDatabase_Impl database = new AppDatabase_Impl("jdbc:sqlite::memory:");
        ItemRepository repository = (ItemRepository) new RepositoryFactory(() -> database).get();
        repository.insertStreams(List.of(
                new VodStream("101", "The Long Night", "7", "item_group_movie_stream"),
                new VodStream("202", "Night Shift", "8", "item_group_series_stream")));
        // The setting stores the movie's streamId as playlistUrl and its itemGroup as categoryId,
        // the pairing that StaticQuery id 8 joins streams on to find favourites.
        repository.saveSettings(new ItemSettings("101", "item_group_movie_stream", "item_type_favourite", "1"));
        repository.saveWatchHistory(new WatchHistory("101", "item_group_movie_stream", 4200L));

        // A count of 1 makes await return after the first value handed over.
        blocking.BlockingObserver byName = new blocking.BlockingObserver(1);
        repository.observeByName("Night").subscribe(byName);
        for (Object stream : (List) byName.await()) System.out.println("observeByName(\"Night\"): " + ((VodStream) stream).name);
        System.out.println("isMovieFavourite(\"101\"): " + repository.isMovieFavourite("101"));
        System.out.println("getLastPosition(\"101\"): " + repository.getLastPosition("101", "item_group_movie_stream"));
        blocking.BlockingObserver movieCount = new blocking.BlockingObserver(1);
        repository.observeMovieCount().subscribe(movieCount);
        System.out.println("observeMovieCount(): " + movieCount.await());
    }
}
