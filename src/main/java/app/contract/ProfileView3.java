/*
 * Declares a profile screen: headline, sections, tags, history, photo and avatar, contact details,
 * name, bio, email, links and social entries, an editor and saving state, a file chooser and
 * picker, and dialogs that report back through ActionCallback.
 */
package app.contract;

import com.torlera.core.models.views.DialogText;
import com.torlera.core.models.views.FileChooserData;

import startup.StartupType;

import java.util.List;

/**
 * Profile view with fields, links and action buttons.
 */
public interface ProfileView3 {

    void showHeadline(String headline);

    void showSection(String title, List items, String icon);

    /**
     * requestCode is a String, not an int.
     */
    void showPicker(StartupType request, String requestCode);

    void showPair(String name, String items);

    void showHistoryItems(List historyItemDisplayItem);

    void showStatusText(String statusText);

    void showTags(String label, List tags, String tagField, String tagColorField);

    void showTimestamp(String title, long timestamp);

    void showSubtitle(String subtitle);

    void showFileChooser(FileChooserData fileChooserData);

    void showNoProfile();

    /**
     * Takes four strings and then the callback; title, text, tag and field all share one type, so
     * their order is the only check.
     */
    void showConfirmDialog(String title, String text, String tag, String field, ActionCallback action);

    void hideDialog();

    void hidePhoto();

    void showChoiceDialog(String title, String field, String attribute, ActionCallback callback);

    void showBio(String bio);

    void showPhoto(String isTutorial, String value, int width);

    void showContactInfo(String firstName, String lastName, String phone);

    void showEditor();

    void hideEditor();

    void showName(String firstName, String lastName);

    void setPublic(boolean isPublic);

    void showSaving();

    void hideSaving();

    /**
     * Three strings then an int width, matching showPhoto in putting the width last.
     */
    void showAvatar(String firstName, String lastName, String statusMessage, int width);

    void clearProfile();

    void showEmail(String text);

    void showDialogWithCallback(DialogText dialogText, ActionCallback callback);

    void showLinks(List links);

    void showSocial(String site, String item, String url);

    void showShippingAddressSelection();

    /**
     * Callback for confirmation.
     */
    interface ActionCallback {
        /**
         * The one method takes no arguments; showConfirmDialog, showChoiceDialog and
         * showDialogWithCallback each take an implementation.
         */
        void onAction();
    }
}
