package resources;

/**
 * The drawable ids that this part looks up, by their names in the app's resources.
 */
public abstract class Drawables {
    public static final int deviceImage = R.drawable.device_image;
}
