// Stand-in for an obfuscated library class in package tf (kotlinx.coroutines names in the
// sources); f is a static switch that the Application turns off at start. No line of the
// sources reads it.
package tf;

public class v_2 {

    public static boolean f;
}
