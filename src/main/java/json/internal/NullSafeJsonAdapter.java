/*
 * A JsonAdapter wrapper that lets JSON null pass through in both directions. Null is read as Java
 * null and written with nullValue, while other values go to the delegate.
 */
package json.internal;

import json.JsonAdapter;
import json.JsonReader;
import json.JsonStreamWriter;

import java.io.IOException;

public final class NullSafeJsonAdapter extends JsonAdapter {
    public final JsonAdapter delegate;

    public NullSafeJsonAdapter(JsonAdapter delegate) {
        this.delegate = delegate;
    }

    @Override
    public Object fromJson(JsonReader reader) {
        // 9 is the reader's null token
        if (reader.peek() == 9) {
            // The null token is consumed here so the reader advances past it. Returning without
            // this call would leave the reader stuck on the same token.
            reader.nextNull();
            return null;
        }
        return delegate.fromJson(reader);
    }

    @Override
    public void toJson(JsonStreamWriter writer, Object value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        delegate.toJson(writer, value);
    }

    @Override
    public String toString() {
        return delegate + ".nullSafe()";
    }
}
