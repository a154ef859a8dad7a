package app.contract;

/**
 * Message view with title and dialog.
 */
public interface MessageView2 {

    void showMessage8(String message);

    void hideMessage();

    void showTitle4(String title);

    /**
     * Three strings in the order title, message, action. Misordering still compiles.
     */
    void showDialog(String title, String message, String action);
}
