package profile.picture;

public abstract class SpanCountIds {
    /**
     * Integer resource id, read with getInteger when building the lock icon.
     */
    public static final int spanCount = 2131361794;

}
