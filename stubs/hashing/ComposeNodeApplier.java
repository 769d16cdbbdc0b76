// Kotlin's outlined step of a data class's hashCode, under an invented name: hashFloat(value,
// hash, 31) folds a float field into the running hash, (hash + Float.hashCode(value)) * 31, and
// hashInt an int field alike.
package hashing;

public final class ComposeNodeApplier {
    private ComposeNodeApplier() {}

    public static int hashFloat(float value, int hash, int multiplier) {
        return (Float.hashCode(value) + hash) * multiplier;
    }

    public static int hashInt(int value, int hash, int multiplier) {
        return (Integer.hashCode(value) + hash) * multiplier;
    }
}
