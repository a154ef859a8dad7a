package app.contract;

/**
 * Message view with title and dialog.
 */
public interface LoadingView {

    /**
     * Shares showMessage8, hideMessage and showDialog signatures with MessageView2, so one class
     * can satisfy both with one body each. showTitle differs from showTitle4.
     */
    void showMessage8(String message);

    void hideMessage();

    void showTitle(String title);

    void showDialog(String title, String message, String buttonMessage);
}
