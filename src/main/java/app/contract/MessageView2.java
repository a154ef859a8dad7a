package app.contract;

/**
 * Message view with title and dialog.
 */
public interface MessageView2 {

    void showProgressMessage(String message);

    void hideMessage();

    void showBuyBoxToken(String token);

    /**
     * Three strings in the order title, message, action. Misordering still compiles.
     */
    void showDialog(String title, String message, String action);
}
