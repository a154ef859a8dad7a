/*
 * Pairs an icon's character with the font provider that draws it.
 */
package app.iconics.model;

public interface IconSet {

    FontProvider getFontProvider();

    char getCharacter();
}
