/*
 * Declares one setter through which an implementer receives a BooleanFunctionReference.
 */
package graphics.shape;

public interface ShapeAppearanceConsumer
{
    void setShapeAppearanceModel(BooleanFunctionReference booleanfunctionreference);
}
