/*
 * Maps transport priorities to small integers and back, using two tables built once in a static
 * initializer: DEFAULT is 0, VERY_LOW is 1 and HIGHEST is 2.
 */
package app.priority;

import android.util.SparseArray;

import java.util.HashMap;
import java.util.Set;

import transport.Priority;

public abstract class PriorityMapping {
    public static final SparseArray valueToPriority = new SparseArray();
    public static final HashMap priorityToValue = new HashMap();

    static {
        HashMap map = priorityToValue;
        map.put(Priority.DEFAULT, 0);
        map.put(Priority.VERY_LOW, 1);
        map.put(Priority.HIGHEST, 2);

        // Build the reverse lookup from the forward mapping.
        for (Priority priority : (Set<Priority>) map.keySet()) {
            // SparseArray.append accepts keys in any order, so the unsorted HashMap iteration
            // still yields a correct table.
            valueToPriority.append((Integer) priorityToValue.get(priority), priority);
        }

    }

    public static int toValue(Priority priority) {
        Object o = priorityToValue.get(priority);
        if (o != null) {
            return (Integer) o;
        }

        // Any priority outside the three entries, or a null priority, ends up here.
        throw new IllegalStateException("PriorityMapping is missing known Priority value " + priority);
    }

    public static Priority fromValue(int value) {
        Object priority = valueToPriority.get(value);
        if (priority != null) {
            return (Priority) priority;
        }
        // Values outside 0 to 2, such as 3 or -1, throw instead of returning null.
        throw new IllegalArgumentException(android.support.v4.media.c_2.l(value, "Unknown Priority for value "));
    }
}
