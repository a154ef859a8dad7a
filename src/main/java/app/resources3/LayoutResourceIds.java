package app.resources3;

/**
 * Hard-coded ids that must equal the resource ids generated for the build.
 */
public abstract class LayoutResourceIds {

    public static final int layoutItemHeader = 2131165322;
    public static final int layoutItemContent = 2131166089;
}
