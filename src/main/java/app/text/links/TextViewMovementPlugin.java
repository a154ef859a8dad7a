/*
 * A text plugin that installs one fixed MovementMethod on rendered TextViews. configure() flags
 * the registry's CoreTextPlugin as having a movement method, and applyMovementMethod() sets that
 * method on each view it is given.
 */
package app.text.links;

import android.text.Spanned;
import android.text.method.MovementMethod;
import android.widget.TextView;

import app.text.core.CoreTextPlugin;
import app.text.plugin.BaseTextPlugin;
import app.text.plugin.TextPlugin;

public class TextViewMovementPlugin extends BaseTextPlugin {

    private final MovementMethod movementMethod;

    TextViewMovementPlugin(MovementMethod movementMethod) {
        this.movementMethod = movementMethod;
    }

    public static TextViewMovementPlugin of(MovementMethod movementMethod) {
        return new TextViewMovementPlugin(movementMethod);
    }

    @Override
    public void configure(TextPlugin.Registry registry) {
        ((CoreTextPlugin) registry.get(CoreTextPlugin.class)).setHasMovementMethod(true);
    }

    @Override
    public void applyMovementMethod(TextView textView, Spanned spanned) {
        MovementMethod mm = movementMethod;
        // Compares by identity and skips the setter when this exact instance is already installed.
        if (textView.getMovementMethod() != mm) {
            textView.setMovementMethod(mm);
        }
    }
}
