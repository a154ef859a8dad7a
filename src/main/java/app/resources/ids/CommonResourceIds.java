package app.resources.ids;

/**
 * Raw resource id constants; changing a value points every lookup at another resource.
 */
public abstract class CommonResourceIds {

    public static final int primaryColorId = 2131099715;

    public static final int secondaryColorId = 2131099782;
}
