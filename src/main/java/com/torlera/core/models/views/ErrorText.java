/*
 * Texts of an error view: an icon, a title, a message and a button title.
 */
package com.torlera.core.models.views;

import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.experimental.Accessors;

@Data
@NoArgsConstructor
@Accessors(chain = true)
public class ErrorText {
    private String icon;
    private String title;
    private String message;
    private String buttonTitle;

    public ErrorText(String title, String message) {
        this.title = title;
        this.message = message;
    }

    /**
     * The icon comes first, so new ErrorText("a", "b", "c") sets icon a, title b and message c,
     * while the two-argument form sets only title and message.
     */
    public ErrorText(String icon, String title, String message) {
        this(title, message);
        this.icon = icon;
    }

    public ErrorText(String icon, String title, String message, String buttonTitle) {
        this(icon, title, message);
        this.buttonTitle = buttonTitle;
    }
}
