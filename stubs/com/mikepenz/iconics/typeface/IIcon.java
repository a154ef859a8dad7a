// Stand-in for Iconics' icon (com.mikepenz:iconics-core; the served 4.0.2 lacks color(int) and
// sizeDp(int)): one character of an icon font.
package com.mikepenz.iconics.typeface;

public interface IIcon {
    char getCharacter();

    ITypeface getTypeface();
}
