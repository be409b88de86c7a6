/*
 * Stand-in for LitePal (org.litepal), an SQLite object mapper that no registry serves. It holds
 * only what this app calls.
 */
package org.litepal;

import android.content.Context;

public class LitePal {

    static Context context;

    /**
     * Keeps the application context; the database is opened when a record is first used.
     */
    public static void initialize(Context context) {
        LitePal.context = context.getApplicationContext();
    }
}
