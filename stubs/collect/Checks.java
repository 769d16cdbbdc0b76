// Stand-in name: Guava's CollectPreconditions (com.google.common.collect), whose checks are not
// public; checkNonNegative hands on to Guava's Preconditions with the same message.
package collect;

import com.google.common.base.Preconditions;

public final class Checks {
    private Checks() {
    }

    public static int checkNonNegative(int value, String name) {
        Preconditions.checkArgument(value >= 0, "%s cannot be negative but was: %s", name, value);
        return value;
    }
}
