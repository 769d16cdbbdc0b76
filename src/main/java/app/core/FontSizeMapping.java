/*
 * Builds, once at class load, a table that maps each FontSize constant's ordinal to a fixed case
 * number from 1 to 20, so code can switch on an int instead of on the enum itself.
 */
package app.core;

import com.valmeria.karaoke.mobile.utils.FontSize;

public abstract class FontSizeMapping {
    public static final int[] $SwitchMap$com$stingray$karaoke$mobile$utils$FontSize;

    static {
        // The table is sized to the enum's current constant count, and any ordinal not set below
        // keeps the default 0, which matches none of the case numbers.
        int[] is = new int[FontSize.values().length];
        // Each lookup sits in its own try, so a constant missing from FontSize at run time raises
        // NoSuchFieldError only for that entry while the other entries are still filled.
        try {
            // H1 through H10 take 1 to 10 in order; for example, if H3 has ordinal 2, slot 2 holds
            // 3.
            is[FontSize.H1.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[FontSize.H2.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[FontSize.H3.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[FontSize.H4.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            is[FontSize.H5.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            is[FontSize.H6.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            is[FontSize.H7.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            is[FontSize.H8.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            is[FontSize.H9.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            is[FontSize.H10.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            is[FontSize.Subtitle1.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            is[FontSize.Subtitle2.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            is[FontSize.Body1.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            is[FontSize.Body2.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            is[FontSize.Caption.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            is[FontSize.Overline.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            is[FontSize.NavLabel.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            is[FontSize.ButtonSm.ordinal()] = 18;
        } catch (NoSuchFieldError e) {}
        try {
            is[FontSize.ButtonMd.ordinal()] = 19;
        } catch (NoSuchFieldError e) {}
        try {
            is[FontSize.ButtonLg.ordinal()] = 20;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$stingray$karaoke$mobile$utils$FontSize = is;
    }
}
