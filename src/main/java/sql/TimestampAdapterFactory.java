/*
 * Supplies a TimestampAdapter only for the exact java.sql.Timestamp raw type, built on the adapter
 * the mapper returns for java.util.Date. Timestamp text therefore follows the mapper's Date
 * handling; any other type gets null.
 */
package sql;

import json.JsonMapper;
import json.TypeAdapter;
import json.TypeAdapterFactory;

import reflect.TypeToken;

import java.sql.Timestamp;
import java.util.Date;

public class TimestampAdapterFactory implements TypeAdapterFactory {
    @Override
    public final TypeAdapter create(JsonMapper mapper, TypeToken typeToken) {
        if (typeToken.rawType != Timestamp.class) {
            return null;
        }
        mapper.getClass();
        TypeAdapter dateAdapter = mapper.getAdapter(new TypeToken<>(Date.class));
        return new TimestampAdapter(dateAdapter);
    }
}
