/*
 * Declares a login screen that shows saved users, fills or clears server, user and password
 * fields, toggles form and progress, and offers choices and history, along with the MessageView
 * calls.
 */
package app.contract;

import java.util.List;

/**
 * Login view.
 */
public interface LoginView2 extends MessageView {
    void setTitle(String title);

    void showStart();

    void showRetry();

    void showSavedUsers(List users);

    void clearFields();

    void fillFields(String server, String user, String password);

    void showCredentials(String server, String user);

    void showUser(String user);

    void showProgress();

    void showForm();

    void hideForm();

    void showLogin();

    void hideProgress();

    void showChoices(String title, String message, String[] choices);

    void showHistory(List history);
}
