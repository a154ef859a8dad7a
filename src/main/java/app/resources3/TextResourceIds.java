package app.resources3;

import com.welsaza.android.wuerth.wuerthapp.R;

/**
 * Raw resource ids; textSecondary is the JSON that StyleConfig.load reads.
 */
public abstract class TextResourceIds {
    
    public static final int textPrimary = R.raw.text_styles;
    public static final int textSecondary = R.raw.styles;
    
}
