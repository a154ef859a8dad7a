package profile.picture;

public abstract class ProgressDrawableIds {
    /**
     * Layer drawable id; it must contain GradientDrawable background and ScaleDrawable progress
     * layers.
     */
    public static final int progressLayerDrawable = 2131231035;
}
