package app.resource;

/**
 * Layout resource ids kept as plain int constants for static reference.
 */
public abstract class LayoutResourceIds {
  public static final int checkoutLayout = 2131493057;

  public static final int checkoutItemLayout = 2131493092;

  public static final int checkoutHeaderLayout = 2131493379;
}
