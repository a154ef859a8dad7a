/*
 * Defines the app typography once. A single Typography is built at class initialization from
 * positional arguments, with null in the slots left unset and six explicit TextStyle entries.
 * getTextStyles returns that same object to every caller.
 */
package app.theme;

import text.TextStyle;

import font.FontWeights;
import font.FontFamilies;

import material.Typography;

import unit.TextUnits;

public abstract class TextStyles {
    /**
     * In argument order, the six styles pair a size with a second sp value: 24/32 bold, 16/24
     * bold, 16/24 medium, 14/20 medium, 16/24 regular and 12/18 medium, all in the default font
     * family. Because the arguments are positional, moving or adding one shifts which Typography
     * slot each style fills.
     */
    private static final Typography textStyles = new Typography(
            null, null,
            new TextStyle(0L, TextUnits.sp(24), FontWeights.Companion.getBold(), null, null, FontFamilies.Companion.getDefaultFamily(), null, 0L, null, null, null, 0L, null, null, null, null, null, TextUnits.sp(32), null, null, null, null, null, null, 16646105, null),
            null, null, null,
            new TextStyle(0L, TextUnits.sp(16), FontWeights.Companion.getBold(), null, null, FontFamilies.Companion.getDefaultFamily(), null, 0L, null, null, null, 0L, null, null, null, null, null, TextUnits.sp(24), null, null, null, null, null, null, 16646105, null),
            null, null,
            new TextStyle(0L, TextUnits.sp(16), FontWeights.Companion.getMedium(), null, null, FontFamilies.Companion.getDefaultFamily(), null, 0L, null, null, null, 0L, null, null, null, null, null, TextUnits.sp(24), null, null, null, null, null, null, 16646105, null),
            new TextStyle(0L, TextUnits.sp(14), FontWeights.Companion.getMedium(), null, null, FontFamilies.Companion.getDefaultFamily(), null, 0L, null, null, null, 0L, null, null, null, null, null, TextUnits.sp(20), null, null, null, null, null, null, 16646105, null),
            new TextStyle(0L, TextUnits.sp(16), FontWeights.Companion.getRegular(), null, null, FontFamilies.Companion.getDefaultFamily(), null, 0L, null, null, null, 0L, null, null, null, null, null, TextUnits.sp(24), null, null, null, null, null, null, 16646105, null),
            new TextStyle(0L, TextUnits.sp(12), FontWeights.Companion.getMedium(), null, null, FontFamilies.Companion.getDefaultFamily(), null, 0L, null, null, null, 0L, null, null, null, null, null, TextUnits.sp(18), null, null, null, null, null, null, 16646105, null),
            null, 8635,
            null
    );

    public static final Typography getTextStyles() {
        return textStyles;
    }
}
