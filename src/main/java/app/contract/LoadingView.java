package app.contract;

/**
 * Message view with title and dialog.
 */
public interface LoadingView {

    /**
     * Shares showProgressMessage, hideMessage and showDialog signatures with MessageView2, so one
     * class can satisfy both with one body each.
     */
    void showProgressMessage(String message);

    void hideMessage();

    void showTitle(String title);

    void showDialog(String title, String message, String buttonMessage);
}
