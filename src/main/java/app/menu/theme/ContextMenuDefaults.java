/*
 * Static layout constants for a context menu: width bounds, item height and spacing, paddings,
 * label alignment and weight, and an animation duration. All of them are fixed once, in the static
 * initializer.
 */
package app.menu.theme;

import text.TextWeight;
import ui.Alignments;
import ui.HorizontalAlignment;
import units.StateHelper;

/**
 * Abstract and without instance members, so it is used only through its static fields.
 */
public abstract class ContextMenuDefaults {
    public static final float MinWidth;
    public static final float MaxWidth;
    public static final float ItemHeight;
    public static final float ItemSpacing;
    public static final float IconSpacing;
    public static final HorizontalAlignment LabelAlignment;
    public static final int AnimationDuration;
    public static final float HorizontalPadding;
    public static final float VerticalPadding;
    public static final long ItemPadding;
    public static final TextWeight LabelWeight;
    public static final long IconPadding;
    public static final long LetterSpacing;

    static {
        MinWidth = 112;
        MaxWidth = 280;
        ItemHeight = 48;
        ItemSpacing = 3;
        IconSpacing = 4;
        LabelAlignment = Alignments.DEFAULT;
        AnimationDuration = 5;
        HorizontalPadding = 12;
        VerticalPadding = 8;
        // ItemPadding, IconPadding and LetterSpacing hold values packed by StateHelper rather than
        // raw numbers, so they are not directly comparable with the float fields.
        ItemPadding = StateHelper.packInt(14);
        LabelWeight = TextWeight.preset;
        IconPadding = StateHelper.packInt(20);
        LetterSpacing = StateHelper.packFloat(0.1F, 4294967296L);
    }
}
