package app.quotation;

public abstract class IntegerResources {

  public static final int searchIconSize;

  static {
    // An integer resource id; the size comes from getResources().getInteger().
    searchIconSize = 2131361794;
  }

}
