/*
 * Declares a notification screen that lists chat items, clears them, and shows warnings, info,
 * typed errors and typed dialogs, along with the MessageView calls.
 */
package app.contract;

import com.torlera.core.models.views.ChatDisplayItem;
import com.torlera.core.models.views.DialogText;
import com.torlera.core.models.views.ErrorText;

import java.util.List;

/**
 * Notification view.
 */
public interface NotificationView extends MessageView {

    void showNotifications(List<ChatDisplayItem> notifications);

    void clearNotifications();

    void showWarning(String warning, String title);

    void showInfo(String info);

    void showError(ErrorText error);

    void showDialog(DialogText dialog);
}
