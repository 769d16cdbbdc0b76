// Stand-in name: kotlin.ResultKt (public in bytecode), whose throwOnFailure every decompiled suspend
// body calls on resuming.
package results;

public final class ResultUtils {
    private ResultUtils() {
    }

    public static void throwOnFailure(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }
}
