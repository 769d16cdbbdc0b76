/*
 * Mutable holder pairing a string key with a HashMap of values; both fields start null.
 */
package model;

import java.util.HashMap;

public final class KeyedValues {
    public HashMap values;
    public String key;
}
