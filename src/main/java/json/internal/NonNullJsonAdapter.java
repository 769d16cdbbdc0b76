/*
 * A JsonAdapter wrapper that refuses JSON null in both directions. Non-null input and output are
 * handed to the delegate unchanged. Null reads and writes raise ServerException carrying the
 * reader's or writer's current path.
 */
package json.internal;

import app.callbacks.ServerException;

import json.JsonAdapter;
import json.JsonReader;
import json.JsonStreamWriter;

import java.io.IOException;

public final class NonNullJsonAdapter extends JsonAdapter {
    public final JsonAdapter delegate;

    public NonNullJsonAdapter(JsonAdapter delegate) {
        this.delegate = delegate;
    }

    @Override
    public Object fromJson(JsonReader reader) {
        // 9 is the reader's null token
        if (reader.peek() == 9) {
            // The null token is not consumed before the throw, so the reader is still positioned
            // at it.
            throw new ServerException("Unexpected null at " + reader.getPath());
        }
        return delegate.fromJson(reader);
    }

    @Override
    public void toJson(JsonStreamWriter writer, Object value) throws IOException {
        // The check happens before the delegate runs, so nothing is written for a null value.
        if (value == null) {
            throw new ServerException("Unexpected null at " + writer.getPath());
        }
        delegate.toJson(writer, value);
    }

    @Override
    public String toString() {
        return delegate + ".nonNull()";
    }
}
