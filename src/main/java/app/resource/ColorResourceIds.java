package app.resource;

/**
 * Color resource ids kept as int constants for use with colorRes calls.
 */
public abstract class ColorResourceIds {
  public static final int errorColor = 2131099715;
}
