package app.resources3;

import com.welsaza.android.wuerth.wuerthapp.R;

/**
 * Raw resource ids; styles is the JSON that StyleConfig.load reads.
 */
public abstract class TextResourceIds {
    
    public static final int textStyles = R.raw.text_styles;
    public static final int styles = R.raw.styles;
    
}
