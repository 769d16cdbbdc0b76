/*
 * Maps one object to another; the interface redeclares equals.
 */
package util.matchers;

public interface Function {
    Object apply(Object obj);

    @Override
    boolean equals(Object obj);
}
