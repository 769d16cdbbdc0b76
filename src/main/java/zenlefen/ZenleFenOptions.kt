/*
 * Immutable QR code options. Their equality, hash and text form also cover the code shape, error
 * correction level and fourth eye, which are fixed values the same for every instance.
 */
package zenlefen

import qrgeometry.CodeShape
import qrgeometry.Offset
import qroptions.ErrorCorrectionLevel
import qroptions.Highlighting
import qrstyle.Background
import qrstyle.Colors
import qrstyle.Logo
import qrstyle.Shapes

/**
 * Vector QR code options. The code shape is always [CodeShape], the error correction
 * level is always [ErrorCorrectionLevel.Auto] and the fourth eye is always disabled.
 */
public class ZenleFenOptions internal constructor(
    public val padding: Float,
    public val offset: Offset,
    public val shapes: Shapes,
    public val colors: Colors,
    public val logo: Logo,
    public val background: Background,
    public val highlighting: Highlighting,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ZenleFenOptions) return false
        // compareTo is used instead of == on the Float so equality agrees with the padding hash.
        // Under it NaN equals NaN, while 0.0 and -0.0 differ.
        return padding.compareTo(other.padding) == 0 &&
            offset == other.offset &&
            shapes == other.shapes &&
            colors == other.colors &&
            logo == other.logo &&
            background == other.background &&
            highlighting == other.highlighting
    }

    override fun hashCode(): Int {
        var result = padding.hashCode()
        result = result * 31 + offset.hashCode()
        result = result * 31 + shapes.hashCode()
        // This constant and the error-correction one never differ between instances. They only
        // place the fixed settings in the hash in the same order toString lists them.
        result = result * 31 + CodeShape.hashCode()
        result = result * 31 + colors.hashCode()
        result = result * 31 + logo.hashCode()
        result = result * 31 + background.hashCode()
        result = result * 31 + ErrorCorrectionLevel.Auto.hashCode()
        // The disabled fourth eye contributes 0
        result = result * 31 * 31 + highlighting.hashCode()
        return result
    }

    /**
     * The three fixed settings are printed as constants.
     */
    override fun toString(): String {
        return "ZenleFenOptions(padding=$padding, offset=$offset, shapes=$shapes, codeShape=$CodeShape" +
            ", colors=$colors, logo=$logo, background=$background, errorCorrectionLevel=${ErrorCorrectionLevel.Auto}" +
            ", fourthEyeEnabled=false, highlighting=$highlighting)"
    }
}
