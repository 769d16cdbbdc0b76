/*
 * Contract for a component with paired start/stop, show/hide and pause/resume calls, plus reset
 * and dispose, that takes a renderer, an option and item sets.
 */
package formatting;

import java.util.LinkedHashSet;
import java.util.Set;

public interface Layout {
    void start();

    void stop();

    void reset();

    void setRenderer(Renderer renderer);

    void setItems(Set items);

    void setOption(ArcOperation op);

    void show();

    void hide();

    Set getItems();

    void setItemSet(LinkedHashSet items);

    void pause();

    void resume();

    void dispose();
}
