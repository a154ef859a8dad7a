/*
 * Names three drawable ids: the device image and two logo drawables, one of them logoDefault.
 */
package resources;

/**
 * The drawable ids that this part looks up, by their names in the app's resources.
 */
public abstract class Drawables {
    public static final int deviceImage = R.drawable.device_image;
    public static final int logoCompany1543 = R.drawable.logo_company_1543;
    public static final int logoDefault = R.drawable.logo_default;
}
