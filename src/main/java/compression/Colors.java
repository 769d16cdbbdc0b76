package compression;

import androidx.lifecycle.c0_2;

import bytes.ByteString;

/**
 * Holds a shared default color value, built once when the class loads.
 */
public abstract class Colors {
    public static final ByteString defaultColor;

    static {
        // Reads a ByteString static so that class is initialized first.
        ByteString loaded = ByteString.p;
        defaultColor = c0_2.f("000000ffff");
    }
}
