package app.resources3;

/**
 * Hard-coded ids; textSecondary is the raw JSON that StyleConfig.load reads.
 */
public abstract class TextResourceIds {
    
    public static final int textPrimary = 2131820557;
    public static final int textSecondary = 2131820559;
    
}
