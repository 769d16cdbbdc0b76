/*
 * Checks once, when the class loads, whether java.sql.Date can be found. Only then are the date,
 * time and timestamp adapter factories exposed; otherwise all three stay null, so callers must
 * check AVAILABLE, or check for null, before registering them.
 */
package sql;

import json.TypeAdapterFactory;

public abstract class SqlTypeAdapters {
    public static final boolean AVAILABLE;
    public static TypeAdapterFactory DATE_FACTORY;
    public static TypeAdapterFactory TIME_FACTORY;
    public static TimestampAdapterFactory TIMESTAMP_FACTORY;

    static {
        boolean z;
        try {
            // ClassNotFoundException here means the platform lacks java.sql, which makes AVAILABLE
            // false.
            Class.forName("java.sql.Date");
            z = true;
        } catch (ClassNotFoundException unused) {
            z = false;
        }
        AVAILABLE = z;
        if (z) {
            DATE_FACTORY = SqlDateAdapter.FACTORY;
            TIME_FACTORY = SqlTimeAdapter.FACTORY;
            TIMESTAMP_FACTORY = TimestampAdapter.FACTORY;
        } else {
            DATE_FACTORY = null;
            TIME_FACTORY = null;
            TIMESTAMP_FACTORY = null;
        }
    }
}
