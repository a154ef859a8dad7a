package profile.picture;

/**
 * Fixed layout resource ids; they must match the app's generated resource values.
 */
public abstract class LayoutIds {
    public static final int layoutFirst = 2131493050;

    public static final int layoutSecond = 2131493367;
    public static final int layoutThird = 2131493368;
    public static final int layoutFourth = 2131493369;

}
