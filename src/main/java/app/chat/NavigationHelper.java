/*
 * Holds colour resource ids for message styling as constants. These come from app.R, not from the
 * R class that the id classes import.
 */
package app.chat;

import app.R;

/**
 * The colours of the chat messages, by their names in the app's resources.
 */
public abstract class NavigationHelper {
    public static final int likeColor = R.color.hint_success;
    public static final int dislikeColor = R.color.error;
    public static final int senderTextColor = R.color.secondary_text;
    /**
     * Uses the same resource as senderTextColor, so changing that colour in resources changes
     * both.
     */
    public static final int dateTextColor = R.color.secondary_text;
    public static final int userBackgroundColor = R.color.element_background;
    public static final int otherBackgroundColor = R.color.default_background;
    public static final int cartIconColor = R.color.icon_tint;
}
