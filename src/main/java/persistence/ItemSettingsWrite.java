/*
 * Inserts one ItemSettings entry; the id decides what happens when an entry with the same key is
 * already stored.
 */
package persistence;

import static storage.BaseDatabase.insert;

import com.mbm_soft.echoonew.data.model.ItemSettings;

import java.sql.Connection;
import java.util.List;
import java.util.function.Function;

/**
 * Stores an ItemSettings entry: id 0 replaces a stored entry with its key, id 1 keeps it.
 */
public final class ItemSettingsWrite implements Function<Connection, Object> {
    public final ItemSettingsDao dao;
    public final ItemSettings entry;
    public final int id;

    public ItemSettingsWrite(ItemSettingsDao dao, ItemSettings entry, int id) {
        this.dao = dao;
        this.entry = entry;
        this.id = id;
    }

    @Override
    public Object apply(Connection c) {
        switch (id) {
            case 0: return insert(c, "REPLACE", "item_settings", List.of(entry));
            // IGNORE keeps the stored entry: with value "1" stored, writing the same key with "0"
            // leaves "1". Both ids return 1, the number of rows handed in.
            case 1: return insert(c, "IGNORE", "item_settings", List.of(entry));
            default: throw new IllegalArgumentException("ItemSettingsWrite id " + id);
        }
    }
}
