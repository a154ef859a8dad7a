/*
 * Supplies theme values as strings: fixed color roles, lookups by name through two separate
 * methods, and a font family name.
 */
package app.tracking;

public interface ThemeColors {
  String getPrimaryColor();

  String getColor(String name);

  String getErrorColor();

  String getWarningColor();

  String getAccentColor();

  String getTextColor();

  String getSuccessColor();

  String getBackgroundColor();

  String getColorByName(String name);

  String getFontFamily();

  String getSecondaryColor();

  String getDisabledColor();
}
