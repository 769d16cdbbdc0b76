/*
 * Base class whose items default to an empty, immutable list; subclasses can override it.
 */
package listing;

import java.util.Collections;
import java.util.List;

public abstract class ListSource {
    public List items() {
        return Collections.emptyList();
    }
}
