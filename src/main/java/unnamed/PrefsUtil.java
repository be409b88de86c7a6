package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * The app's saved settings, in named preference files ("KEY_CONFIG_FILE", "KEY_GLOBAL_FILE"...).
 * An object is kept as JSON in a file of its own, named by its key, so remove(name) drops it.
 */
public class PrefsUtil {

    public static SharedPreferences prefs(String file) {
        return AppUtils.getApplication().getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    public static int getInt(String file, String key, int defaultValue) {
        return prefs(file).getInt(key, defaultValue);
    }

    /**
     * -1 when nothing is saved.
     */
    public static int getInt(String file, String key) {
        return getInt(file, key, -1);
    }

    public static void putInt(String file, String key, int value) {
        prefs(file).edit().putInt(key, value).apply();
    }

    public static boolean getBoolean(String file, String key) {
        return prefs(file).getBoolean(key, false);
    }

    /**
     * "" when nothing is saved.
     */
    public static String getString(String file, String key) {
        return prefs(file).getString(key, "");
    }

    public static void putString(String file, String key, String value) {
        prefs(file).edit().putString(key, value).apply();
    }

    /**
     * Saves a String, Integer, Long, Float or Boolean under its own type.
     */
    public static void put(String file, String key, Object value) {
        SharedPreferences.Editor editor = prefs(file).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, String.valueOf(value));
        }
        editor.apply();
    }

    public static void remove(String file, String key) {
        prefs(file).edit().remove(key).apply();
    }

    /**
     * Empties the whole file.
     */
    public static void remove(String file) {
        prefs(file).edit().clear().apply();
    }

    public static void putObject(String key, Object value) {
        putString(key, key, new Gson().toJson(value));
    }

    /**
     * null when nothing is saved under the key.
     */
    public static <T> T getObject(String key, Class<T> type) {
        return new Gson().fromJson(prefs(key).getString(key, null), type);
    }
}
