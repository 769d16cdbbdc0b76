/*
 * JSON adapter that converts java.sql.Time to and from 12-hour text in the "hh:mm:ss a" pattern.
 * FACTORY returns an adapter only when the requested raw type is exactly java.sql.Time and null
 * otherwise. One shared SimpleDateFormat serves both directions under the adapter's lock.
 */
package sql;

import json.JsonMapper;
import json.JsonSyntaxException;
import json.TypeAdapter;
import json.TypeAdapterFactory;

import reflect.TypeToken;

import stream.JsonReader;
import stream.JsonWriter;

import java.io.IOException;
import java.sql.Time;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

public final class SqlTimeAdapter extends TypeAdapter {
    public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
        @Override
        public final TypeAdapter create(JsonMapper mapper, TypeToken typeToken) {
            if (typeToken.rawType == Time.class) {
                return new SqlTimeAdapter(0);
            }
            return null;
        }
    };
    /**
     * hh runs from 01 to 12 and a adds the AM/PM marker; for example, 14:30:05 is written as
     * "02:30:05 PM" in an English locale.
     */
    public final SimpleDateFormat format = new SimpleDateFormat("hh:mm:ss a");

    @Override
    public final Object read(JsonReader reader) {
        Time time;
        // 9 is the null token
        if (reader.peek() == 9) {
            reader.nextNull();
            return null;
        }
        // The string is read before the lock is taken, so only parsing and restoring the zone
        // happen under it.
        String text = reader.nextString();
        synchronized (this) {
            // The time zone is saved and then restored in finally, so any change made while
            // parsing does not leak into later reads or writes.
            TimeZone timeZone = this.format.getTimeZone();
            try {
                try {
                    time = new Time(this.format.parse(text).getTime());
                } catch (ParseException e) {
                    // The thrown error keeps the ParseException as its cause and reports the
                    // offending text with the reader's path.
                    throw new JsonSyntaxException("Failed parsing '" + text + "' as SQL Time; at path " + reader.getPath(true), e);
                }
            } finally {
                this.format.setTimeZone(timeZone);
            }
        }
        return time;
    }

    @Override
    public final void write(JsonWriter writer, Object value) throws IOException {
        String format;
        Time time = (Time) value;
        // A null value becomes a JSON null, so the formatter never sees null.
        if (time == null) {
            writer.nullValue();
            return;
        }
        synchronized (this) {
            format = this.format.format(time);
        }
        writer.value(format);
    }

    private SqlTimeAdapter() {
    }

    /**
     * The int parameter is not read; the factory uses this public constructor to reach the private
     * one.
     */
    public SqlTimeAdapter(int i) {
        this();
    }
}
