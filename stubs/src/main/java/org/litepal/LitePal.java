/*
 * Stand-in for LitePal (org.litepal), an SQLite object mapper that no registry serves. It holds
 * only what this app calls.
 */
package org.litepal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class LitePal {

    static Context context;
    static SQLiteDatabase database;

    /**
     * Keeps the application context; the database is opened when a record is first used.
     */
    public static void initialize(Context context) {
        LitePal.context = context.getApplicationContext();
    }

    /**
     * A query whose conditions are SQL with ? for each value that follows, e.g.
     * where("scorePath = ?", path).
     */
    public static FluentQuery where(String... conditions) {
        return new FluentQuery(conditions);
    }

    /**
     * The records' database, opened on first use.
     */
    public static synchronized SQLiteDatabase getDatabase() {
        if (database == null) {
            database = context.openOrCreateDatabase("litepal.db", Context.MODE_PRIVATE, null);
        }
        return database;
    }
}
