/*
 * Offers a recursive deep comparison of org.json values. It descends through JSONObject keys and
 * JSONArray indexes and falls back to equals() for leaves and for mismatched container kinds.
 */
package app.json;

import validation.CastPreconditions;

import java.util.Iterator;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonUtils {

    static {
        Pattern.compile("\\\\.");
        Pattern.compile("[\\\\\"/\b\f\n\r\t]");
    }

    /**
     * Deep equality of JSON values: objects and arrays are compared member by
     * member, anything else with equals(). A JSONException counts as unequal.
     */
    public static boolean jsonEquals(Object A0, Object A1) {
        // Two nulls are equal; exactly one null is not.
        if (A0 == null && A1 == null) {
            return true;
        }

        if (A0 == null || A1 == null) {
            return false;
        }

        if (A0 instanceof JSONObject jsonObjectA0 && A1 instanceof JSONObject jsonObjectA1) {
            // A size mismatch ends the check early, so the key loop only has to confirm that every
            // key of the first object exists in the second.
            if (jsonObjectA0.length() != jsonObjectA1.length()) {
                return false;
            }

            for (Iterator<String> i = jsonObjectA0.keys(); i.hasNext();) {
                String key = i.next();

                if (!jsonObjectA1.has(key)) {
                    return false;
                }

                try {
                    CastPreconditions.checkNotNull(key);
                    // Each pair of values recurses, so nested objects and arrays are compared to
                    // full depth.
                    if (!jsonEquals(jsonObjectA0.get(key), jsonObjectA1.get(key))) {
                        return false;
                    }
                } catch (JSONException error) {
                    return false;
                }
            }

            return true;
        }

        if (A0 instanceof JSONArray jsonArrayA0 && A1 instanceof JSONArray jsonArrayA1) {
            if (jsonArrayA0.length() != jsonArrayA1.length()) {
                return false;
            }

            // Arrays compare position by position, so the same elements in another order are
            // unequal.
            for (int i = 0; i < jsonArrayA0.length() && i < jsonArrayA1.length(); i++) {
                try {
                    if (!jsonEquals(jsonArrayA0.get(i), jsonArrayA1.get(i))) {
                        return false;
                    }
                } catch (JSONException error) {
                    return false;
                }
            }

            return true;
        }

        // Leaves use their own equals(), so boxed numbers of different types, such as Integer 1
        // and Long 1, compare unequal.
        return A0.equals(A1);
    }

}
