/*
 * Declares a dismissable screen that shows a hint, a four-part summary, a message it can hide and
 * an icon, and can dismiss itself.
 */
package app.contract;

/**
 * Dismissable view with summary and hint.
 */
public interface DismissableView {

    void showHint(String hint);

    void showSummary(String title, String description, String date, String time);

    void dismiss();

    void showMessage(String message);

    void showIcon(String icon);

    void hideMessage();
}
