/*
 * Stand-in for LitePal's query builder (org.litepal.FluentQuery), which no registry serves: the
 * records of a class that match where's conditions, values passed as parameters.
 */
package org.litepal;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.crud.LitePalSupport;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FluentQuery {

    private final String[] conditions;

    FluentQuery(String[] conditions) {
        this.conditions = conditions;
    }

    /**
     * The matching records in the order they were stored.
     */
    public <T extends LitePalSupport> List<T> find(Class<T> type) {
        SQLiteDatabase db = LitePal.getDatabase();
        String table = LitePalSupport.createTable(db, type);
        String selection = conditions.length > 0 ? conditions[0] : null;
        String[] args = conditions.length > 1 ? Arrays.copyOfRange(conditions, 1, conditions.length) : null;
        List<T> records = new ArrayList<>();
        try (Cursor cursor = db.query(table, null, selection, args, null, null, "id")) {
            while (cursor.moveToNext()) {
                records.add(LitePalSupport.read(cursor, type));
            }
        }
        return records;
    }
}
