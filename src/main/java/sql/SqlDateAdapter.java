/*
 * JSON adapter that converts java.sql.Date to and from text using the "MMM d, yyyy" pattern.
 * FACTORY returns a new adapter only when the raw type is exactly java.sql.Date and null
 * otherwise, so other types fall through to other factories. Reads and writes share one
 * SimpleDateFormat, so each use runs under the adapter's lock.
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
import java.sql.Date;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

public final class SqlDateAdapter extends TypeAdapter {
    public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
        @Override
        public final TypeAdapter create(JsonMapper mapper, TypeToken typeToken) {
            if (typeToken.rawType == Date.class) {
                return new SqlDateAdapter(0);
            }
            return null;
        }
    };
    /**
     * SimpleDateFormat is not thread-safe, which is why parse and format run inside synchronized
     * blocks. This constructor uses the default locale.
     */
    public final SimpleDateFormat format = new SimpleDateFormat("MMM d, yyyy");

    @Override
    public final Object read(JsonReader reader) {
        Date date;
        // 9 is the null token
        if (reader.peek() == 9) {
            reader.nextNull();
            return null;
        }
        String text = reader.nextString();
        synchronized (this) {
            // The zone is saved here and restored in finally, so any zone change made while
            // parsing does not carry into later calls.
            TimeZone timeZone = this.format.getTimeZone();
            try {
                try {
                    // The parsed java.util.Date is converted through its epoch milliseconds.
                    date = new java.sql.Date(this.format.parse(text).getTime());
                } catch (ParseException e) {
                    // The exception names the bad text and the reader's path and keeps the
                    // ParseException as its cause.
                    throw new JsonSyntaxException("Failed parsing '" + text + "' as SQL Date; at path " + reader.getPath(true), e);
                }
            } finally {
                this.format.setTimeZone(timeZone);
            }
        }
        return date;
    }

    @Override
    public final void write(JsonWriter writer, Object value) throws IOException {
        String format;
        Date date = (Date) value;
        // A null value is written as JSON null rather than formatted.
        if (date == null) {
            writer.nullValue();
            return;
        }
        synchronized (this) {
            format = this.format.format(date);
        }
        writer.value(format);
    }

    private SqlDateAdapter() {
    }

    /**
     * The int argument is not read; this constructor gives the factory a public way to reach the
     * private one.
     */
    public SqlDateAdapter(int i) {
        this();
    }
}
