package app.quotation;

public abstract class ColorResources {

  public static final int searchIconColor;

  public static final int clearIconColor;

  public static final int dividerColor;

  static {
    // These are resource ids, not colors; dividerColor is resolved through
    // getResources().getColor().
    searchIconColor = 2131099711;
    clearIconColor = 2131099715;
    dividerColor = 2131100644;
  }

}
