package app.resources.second;

/**
 * Fixed layout ids; keep them in step with the app's resources.
 */
public abstract class LayoutIds {
    public final static int firstResourceId =
        2131493026;
    public final static int secondResourceId =
        2131493048;
    public final static int thirdResourceId =
        2131493341;
    public final static int fourthResourceId =
        2131493342;
}
