/*
 * LinearLayout with only the Context constructor, so it is created in code rather than inflated
 * from XML.
 */
package app.ui;

import android.content.Context;
import android.widget.LinearLayout;

public class BaseLinearLayout extends LinearLayout {

    public BaseLinearLayout(Context context) {
        super(context);
    }
}
