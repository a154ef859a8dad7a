/*
 * Writes a ChatOverviewView straight into the presenter field of a ChatFragment2 from outside it.
 */
package app.chat;

import com.torlera.core.presenters.ChatOverviewView;

public abstract class SecondPresenterBinder {
    public static void setPresenter(ChatFragment2 chatFragment, ChatOverviewView presenter) { chatFragment.presenter = presenter; }
}
