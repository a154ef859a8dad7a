package app.resources3;

/**
 * Hard-coded id that must equal the style id generated for the build.
 */
public abstract class StyleResourceIds {
    
    public static final int styleDefault = 2131952743;
    
}
