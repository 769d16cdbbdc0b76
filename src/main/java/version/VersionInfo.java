/*
 * Holds the version string as a compile-time constant, which code compiled against it inlines.
 */
package version;

public final class VersionInfo {
    public static final String VERSION = "7.1.1";
}
