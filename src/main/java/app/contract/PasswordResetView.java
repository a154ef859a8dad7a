/*
 * Declares a password reset screen that shows or hides a form, a reset item, errors, a sent notice
 * and a new user and password pair.
 */
package app.contract;

import com.torlera.core.models.views.ResetPasswordDisplayItem;

/**
 * Password reset view.
 */
public interface PasswordResetView {

    void showResetError(String message);

    void showResetItem(ResetPasswordDisplayItem item);

    void showResetForm();

    void showResetSent();

    void hideResetForm();

    void showNewPassword(String user, String password);
}
