/*
 * Three modes: override, open, and open combined with override.
 */
package formatting;

public enum RenderMode {
    RENDER_OVERRIDE,
    RENDER_OPEN,
    RENDER_OPEN_OVERRIDE
}
