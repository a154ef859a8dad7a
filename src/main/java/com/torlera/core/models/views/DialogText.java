/*
 * Texts of a dialog: a title, a message and the labels of its two buttons.
 */
package com.torlera.core.models.views;

import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.experimental.Accessors;

@Data
@NoArgsConstructor
@Accessors(chain = true)
public class DialogText {
    private String title;
    private String message;
    private String positiveText;
    private String negativeText;

    public DialogText(String title, String message) {
        this.title = title;
        this.message = message;
    }

    /**
     * Delegates to the two-argument form and then adds the button labels; the two-argument form
     * leaves both labels null.
     */
    public DialogText(String title, String message, String positiveText, String negativeText) {
        this(title, message);
        this.positiveText = positiveText;
        this.negativeText = negativeText;
    }
}
