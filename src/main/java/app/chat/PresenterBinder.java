/*
 * Writes a ChatView straight into a ChatFragment's presenter field from outside the fragment.
 */
package app.chat;

import com.torlera.core.presenters.ChatView;

public abstract class PresenterBinder {
    public static void setPresenter(ChatFragment chatFragment, ChatView presenter) { chatFragment.presenter = presenter; }
}
