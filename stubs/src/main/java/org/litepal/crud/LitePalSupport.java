/*
 * Stand-in for LitePal's record base class (org.litepal.crud.LitePalSupport, LitePal 2/3), which
 * no registry serves. It holds only what this app calls on its records, over the database that
 * LitePal opens: one table per record class, named after the class, with an id column and a
 * column per field.
 */
package org.litepal.crud;

import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePal;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public class LitePalSupport {

    /**
     * The record's row id; 0 while the record is not stored.
     */
    protected long baseObjId;

    /**
     * Deletes this record's row and returns the number of rows deleted: 0 for a record that was
     * never stored.
     */
    public int delete() {
        if (baseObjId <= 0) {
            return 0;
        }
        SQLiteDatabase db = LitePal.getDatabase();
        String table = createTable(db, getClass());
        int rows = db.delete(table, "id = ?", new String[]{String.valueOf(baseObjId)});
        baseObjId = 0;
        return rows;
    }

    /**
     * Creates the table of a record class if it is missing and returns its name.
     */
    static String createTable(SQLiteDatabase db, Class<?> type) {
        String table = type.getSimpleName().toLowerCase();
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table)
                .append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : type.getDeclaredFields()) {
            int modifiers = field.getModifiers();
            if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers)) {
                continue;
            }
            Class<?> t = field.getType();
            String column = t == String.class ? "TEXT"
                    : t == double.class || t == float.class || t == Double.class || t == Float.class ? "REAL"
                    : "INTEGER";
            sql.append(", ").append(field.getName()).append(' ').append(column);
        }
        db.execSQL(sql.append(')').toString());
        return table;
    }
}
