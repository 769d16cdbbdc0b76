/*
 * A stateless singleton of fixed sizes: pagePadding ignores its composer argument and always
 * returns 16.
 */
package theme;

/** The app's dimensions as the decompiled pages read them (dp values). */
public final class AppDimens {
    public static final AppDimens INSTANCE = new AppDimens();

    /** The padding around a pager's page, in dp. */
    public float pagePadding(Object composer) {
        return 16f;
    }
}
