// Stand-in for the maker's private common library (com.evsatix.common): static helpers over a named SharedPreferences file.
package com.evsatix.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

/**
 * Every call names the preferences file (opened with MODE_PRIVATE) and the key. Reads never throw
 * when the stored value has another type (e.g. an int written as a String): the value is converted
 * when it can be, otherwise the default is returned. A null Context reads as the default and
 * writes nothing.
 */
public final class SharedPrefs {

    private SharedPrefs() {
    }

    static SharedPreferences prefs(Context context, String file) {
        if (context == null) {
            return null;
        }
        return context.getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    private static Object raw(SharedPreferences p, String key) {
        return p.getAll().get(key);
    }

    // ---- writes ----

    public static void putInt(Context context, String file, String key, int value) {
        SharedPreferences p = prefs(context, file);
        if (p != null) {
            p.edit().putInt(key, value).apply();
        }
    }

    public static void putBoolean(Context context, String file, String key, boolean value) {
        SharedPreferences p = prefs(context, file);
        if (p != null) {
            p.edit().putBoolean(key, value).apply();
        }
    }

    public static void putString(Context context, String file, String key, String value) {
        SharedPreferences p = prefs(context, file);
        if (p != null) {
            p.edit().putString(key, value).apply();
        }
    }

    /** Stores by the value's runtime type; null removes the key. */
    @SuppressWarnings("unchecked")
    public static void put(Context context, String file, String key, Object value) {
        SharedPreferences p = prefs(context, file);
        if (p == null) {
            return;
        }
        SharedPreferences.Editor e = p.edit();
        if (value == null) {
            e.remove(key);
        } else if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            e.putInt(key, ((Number) value).intValue());
        } else if (value instanceof Long) {
            e.putLong(key, (Long) value);
        } else if (value instanceof Float || value instanceof Double) {
            e.putFloat(key, ((Number) value).floatValue());
        } else if (value instanceof Boolean) {
            e.putBoolean(key, (Boolean) value);
        } else if (value instanceof Set) {
            e.putStringSet(key, (Set<String>) value);
        } else {
            e.putString(key, String.valueOf(value));
        }
        e.apply();
    }

    public static void remove(Context context, String file, String key) {
        SharedPreferences p = prefs(context, file);
        if (p != null) {
            p.edit().remove(key).apply();
        }
    }

    // ---- reads ----

    /** 0 when missing. */
    public static int getInt(Context context, String file, String key) {
        return getInt(context, file, key, 0);
    }

    public static int getInt(Context context, String file, String key, int defValue) {
        SharedPreferences p = prefs(context, file);
        if (p == null) {
            return defValue;
        }
        try {
            return p.getInt(key, defValue);
        } catch (ClassCastException ex) {
            Object v = raw(p, key);
            if (v instanceof Number) {
                return ((Number) v).intValue();
            }
            if (v instanceof String) {
                try {
                    return Integer.parseInt(((String) v).trim());
                } catch (NumberFormatException ignored) {
                    return defValue;
                }
            }
            return defValue;
        }
    }

    public static int getIntOrDefault(Context context, String file, String key, int defValue) {
        return getInt(context, file, key, defValue);
    }

    /** false when missing. */
    public static boolean getBoolean(Context context, String file, String key) {
        return getBooleanOrDefault(context, file, key, false);
    }

    public static boolean getBooleanOrDefault(Context context, String file, String key, boolean defValue) {
        SharedPreferences p = prefs(context, file);
        if (p == null) {
            return defValue;
        }
        try {
            return p.getBoolean(key, defValue);
        } catch (ClassCastException ex) {
            Object v = raw(p, key);
            if (v instanceof String) {
                return Boolean.parseBoolean(((String) v).trim());
            }
            if (v instanceof Number) {
                return ((Number) v).intValue() != 0;
            }
            return defValue;
        }
    }

    /** null when missing. */
    public static String getString(Context context, String file, String key) {
        return getString(context, file, key, null);
    }

    public static String getString(Context context, String file, String key, String defValue) {
        SharedPreferences p = prefs(context, file);
        if (p == null) {
            return defValue;
        }
        try {
            return p.getString(key, defValue);
        } catch (ClassCastException ex) {
            Object v = raw(p, key);
            return v == null ? defValue : String.valueOf(v);
        }
    }

    public static String getStringOrDefault(Context context, String file, String key, String defValue) {
        return getString(context, file, key, defValue);
    }
}
