/*
 * Subclass of Base whose two constructors both call Base(0) and ignore their argument.
 */
package app.base.options;

public class DefaultOptions extends Base {
    public DefaultOptions() {
        super(0);
    }

    public DefaultOptions(int i) {
        super(0);
    }
}
