/*
 * Looks up item_settings by its full primary key. Ids 0 and 2 answer whether the entry exists; id
 * 1 returns the matching entries as a list, which holds at most one because the three columns form
 * the key. Any other id throws IllegalArgumentException.
 */
package persistence;

import static storage.BaseDatabase.query;

import com.mbm_soft.echoonew.data.model.ItemSettings;

import java.sql.Connection;
import java.util.function.Function;

/**
 * A query on the item_settings key (playlistUrl, categoryId, type), picked by id.
 */
public final class ItemSettingsQuery implements Function<Connection, Object> {
    public final String playlistUrl;
    public final String categoryId;
    public final String type;
    public final int id;

    public ItemSettingsQuery(String playlistUrl, String categoryId, String type, int id) {
        this.playlistUrl = playlistUrl;
        this.categoryId = categoryId;
        this.type = type;
        this.id = id;
    }

    @Override
    public Object apply(Connection c) {
        switch (id) {
            // EXISTS always yields exactly one row, so get(0) always finds a value, false when
            // nothing matches.
            case 0: case 2: return query(c, Boolean.class, "SELECT EXISTS (SELECT 1 FROM item_settings WHERE playlistUrl = ? AND categoryId = ? AND type = ?)", playlistUrl, categoryId, type).get(0);
            case 1: return query(c, ItemSettings.class, "SELECT * FROM item_settings WHERE playlistUrl = ? AND categoryId = ? AND type = ?", playlistUrl, categoryId, type);
            default: throw new IllegalArgumentException("ItemSettingsQuery id " + id);
        }
    }
}
