/*
 * Stand-in for LitePal's record base class (org.litepal.crud.LitePalSupport, LitePal 2/3), which
 * no registry serves. It holds only what this app calls on its records, over the database that
 * LitePal opens: one table per record class, named after the class, with an id column and a
 * column per field.
 */
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePal;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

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
     * Stores this record: a new row the first time, its row updated afterwards. Returns true when
     * a row was written.
     */
    public boolean save() {
        SQLiteDatabase db = LitePal.getDatabase();
        String table = createTable(db, getClass());
        ContentValues values = new ContentValues();
        for (Field field : columns(getClass())) {
            try {
                Object value = field.get(this);
                if (value == null) {
                    values.putNull(field.getName());
                } else if (value instanceof Boolean) {
                    values.put(field.getName(), (Boolean) value ? 1 : 0);
                } else if (value instanceof Double || value instanceof Float) {
                    values.put(field.getName(), ((Number) value).doubleValue());
                } else if (value instanceof Number) {
                    values.put(field.getName(), ((Number) value).longValue());
                } else {
                    values.put(field.getName(), value.toString());
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        if (baseObjId > 0) {
            return db.update(table, values, "id = ?", new String[]{String.valueOf(baseObjId)}) > 0;
        }
        baseObjId = db.insert(table, null, values);
        return baseObjId > 0;
    }

    /**
     * The record of a row that a query over its table found.
     */
    public static <T extends LitePalSupport> T read(Cursor cursor, Class<T> type) {
        try {
            T record = type.getDeclaredConstructor().newInstance();
            record.baseObjId = cursor.getLong(cursor.getColumnIndexOrThrow("id"));
            for (Field field : columns(type)) {
                int column = cursor.getColumnIndex(field.getName());
                if (column < 0 || cursor.isNull(column)) {
                    continue;
                }
                Class<?> t = field.getType();
                if (t == String.class) {
                    field.set(record, cursor.getString(column));
                } else if (t == double.class || t == Double.class) {
                    field.set(record, cursor.getDouble(column));
                } else if (t == float.class || t == Float.class) {
                    field.set(record, cursor.getFloat(column));
                } else if (t == int.class || t == Integer.class) {
                    field.set(record, cursor.getInt(column));
                } else if (t == long.class || t == Long.class) {
                    field.set(record, cursor.getLong(column));
                } else if (t == boolean.class || t == Boolean.class) {
                    field.set(record, cursor.getInt(column) != 0);
                }
            }
            return record;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The fields stored as columns: the declared ones that are neither static nor transient.
     */
    private static List<Field> columns(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Field field : type.getDeclaredFields()) {
            int modifiers = field.getModifiers();
            if (!Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers)) {
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    /**
     * Creates the table of a record class if it is missing and returns its name.
     */
    public static String createTable(SQLiteDatabase db, Class<?> type) {
        String table = type.getSimpleName().toLowerCase();
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table)
                .append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : columns(type)) {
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
