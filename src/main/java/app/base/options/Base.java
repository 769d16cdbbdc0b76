/*
 * Empty base class offering a no-argument constructor and an int constructor.
 */
package app.base.options;

public class Base {
    public Base() {
    }

    public Base(int i) {
    }
}
