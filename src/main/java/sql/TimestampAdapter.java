/*
 * Reads and writes java.sql.Timestamp through a delegate adapter for java.util.Date. Reading turns
 * the delegate's Date into a Timestamp with the same milliseconds. Writing passes the Timestamp,
 * which is a Date subclass, straight to the delegate.
 */
package sql;

import json.TypeAdapter;

import stream.JsonReader;
import stream.JsonWriter;
import stream.MalformedJsonException;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.sql.Timestamp;
import java.util.Date;

public final class TimestampAdapter extends TypeAdapter {
    public static final TimestampAdapterFactory FACTORY = new TimestampAdapterFactory();
    public final TypeAdapter delegate;

    public TimestampAdapter(TypeAdapter delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Object read(JsonReader reader) throws MalformedJsonException, MalformedURLException, UnknownHostException {
        Date date = (Date) this.delegate.read(reader);
        // A null from the delegate, such as a JSON null, stays null instead of being wrapped.
        if (date != null) {
            return new Timestamp(date.getTime());
        }
        return null;
    }

    @Override
    public final void write(JsonWriter writer, Object value) throws IOException {
        // The cast rejects values that are not Timestamps with ClassCastException; null passes
        // through to the delegate.
        this.delegate.write(writer, (Timestamp) value);
    }
}
