/*
 * Builds the one kind of branch-detail button this code needs. It has a warning icon, the given
 * text as its description, the login-token button type and the button view type, and it is always
 * created disabled. It is a static helper with a private constructor, so it is never instantiated.
 */
package app.support;

import com.torlera.core.models.views.BranchDetailDisplayItem.BranchButton;
import com.torlera.core.models.views.BranchDetailDisplayItem.BranchDetailDescription;
import com.torlera.core.models.views.BranchDetailDisplayItem.BranchDetailIcon;
import com.torlera.core.models.views.BranchDetailDisplayItem.Type;

public final class BranchButtonFactory {

    private BranchButtonFactory() {
    }

    /**
     * A disabled login-token button showing the warning icon in the given colour and the text as
     * its title.
     */
    public static BranchButton createBranchButton(String iconColor, String text) {
        BranchButton button = new BranchButton();
        // The second description argument is left null, so only the text is shown.
        button.setDescription(new BranchDetailDescription(text, null));
        button.setIcon(new BranchDetailIcon("web_warning", iconColor));
        button.setButtonType(BranchButton.ButtonType.LOGIN_TOKEN);
        button.setViewType(Type.BUTTON);
        // Disabled here, so a caller must enable the returned button itself if it should react.
        button.setEnabled(false);
        return button;
    }
}
