/*
 * Immutable holder for the five packed colors of a context menu, split into normal and disabled
 * text and icon colors. equals compares every field through Color2.colorsEqual. hashCode folds all
 * five long values together using the multiplier 31. toString writes each field by name. Two
 * instances with the same colors therefore act as equal values, for example when a composer checks
 * whether the colors argument changed.
 */
package app.menu.theme;

import values.EmptyStateItem;
import values.EmptyStateHolder;
import graphics.Color2;
import helpers.ComposeNodeApplier;

public final class ContextMenuColors {
    public final long backgroundColor;
    public final long textColor;
    public final long iconColor;
    public final long disabledTextColor;
    public final long disabledIconColor;

    public ContextMenuColors(long backgroundColor, long textColor, long iconColor, long disabledTextColor, long disabledIconColor) {
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.iconColor = iconColor;
        this.disabledTextColor = disabledTextColor;
        this.disabledIconColor = disabledIconColor;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Null and any other type are rejected before the cast below, so that cast cannot fail.
        if (obj == null || !(obj instanceof ContextMenuColors)) {
            return false;
        }
        ContextMenuColors other = (ContextMenuColors) obj;
        // Comparison stops at the first differing color, checking the background first.
        return Color2.colorsEqual(this.backgroundColor, other.backgroundColor) && Color2.colorsEqual(this.textColor, other.textColor) && Color2.colorsEqual(this.iconColor, other.iconColor) && Color2.colorsEqual(this.disabledTextColor, other.disabledTextColor) && Color2.colorsEqual(this.disabledIconColor, other.disabledIconColor);
    }

    public final int hashCode() {
        int i = Color2.colorFlags;
        EmptyStateItem item = EmptyStateHolder.item;
        // Each hashCombine step takes the running hash, the multiplier 31 and the next color, in
        // declaration order. The hash of disabledIconColor is added last without a further
        // multiply.
        return Long.hashCode(this.disabledIconColor) + ComposeNodeApplier.hashCombine(ComposeNodeApplier.hashCombine(ComposeNodeApplier.hashCombine(Long.hashCode(this.backgroundColor) * 31, 31, this.textColor), 31, this.iconColor), 31, this.disabledTextColor);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("ContextMenuColors(backgroundColor=");
        // Each appendField call writes one color and then the label of the next field. The last
        // color is therefore appended separately, before the closing parenthesis.
        ComposeNodeApplier.appendField(this.backgroundColor, ", textColor=", sb);
        ComposeNodeApplier.appendField(this.textColor, ", iconColor=", sb);
        ComposeNodeApplier.appendField(this.iconColor, ", disabledTextColor=", sb);
        ComposeNodeApplier.appendField(this.disabledTextColor, ", disabledIconColor=", sb);
        sb.append((Object) Color2.colorToString(this.disabledIconColor));
        sb.append(')');
        return sb.toString();
    }
}
