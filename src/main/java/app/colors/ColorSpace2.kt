/*
 * An abstract color space identified by name, model and id. Subclasses supply the component
 * ranges, RGB packing, luminance and conversion to another space. The constructor rejects an empty
 * name and any id outside -1 to 63. Equality and hashing both use all three properties, so equal
 * spaces always hash alike.
 */
package app.colors

/**
 * A color space identified by its [name], its [model] and an [id] between -1 and 63.
 */
abstract class ColorSpace2(val name: String, val model: ColorModel, val id: Int) {

    init {
        require(name.isNotEmpty()) { "The name of a color space cannot be null and must contain at least 1 character" }
        require(id >= -1 && id <= 63) { "The id must be between -1 and 63" }
    }

    /**
     * Defaults to false, so a subclass must override this to report support.
     */
    open fun isSupported(): Boolean {
        return false
    }

    abstract fun getMinComponent(component: Int): Float

    abstract fun getMaxComponent(component: Int): Float

    abstract fun packRgb(r: Float, g: Float, b: Float): Long

    abstract fun getLuminance(r: Float, g: Float, b: Float): Float

    abstract fun convertTo(r: Float, g: Float, b: Float, a: Float, colorSpace: ColorSpace2): Long

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        other as ColorSpace2

        if (id != other.id) return false
        if (name != other.name) return false
        return model == other.model
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + model.hashCode()
        result = 31 * result + id
        return result
    }

    /**
     * This is final, so every subclass prints the same name, id and model format.
     */
    final override fun toString(): String {
        return "$name (id=$id, model=$model)"
    }
}
