/*
 * Single-method callback turning an Element and a RenderContext into a String.
 */
package formatting;

import model.Element;

public interface Renderer {
    String render(Element stage, RenderContext context);
}
