/*
 * Supplies the optional chat bot tile for the dashboard: a fixed, preset view when the chat bot
 * preference is on and a user is logged in, otherwise an empty Optional.
 */
package app.shop2;

import io.reactivex.Observable;

import app.support.PreferenceCache;

import com.torlera.core.models.views.DashboardDisplayItem;
import com.torlera.core.services.LoginService;

import java.util.Optional;

public class ChatBotDashboardProvider {
    private final LoginService sessionService;

    public ChatBotDashboardProvider(LoginService sessionService) {
        this.sessionService = sessionService;
    }

    private DashboardDisplayItem.DashboardView createChatBotView() {
        // A new view is built on every call, so a caller may change it without affecting tiles
        // made later.
        DashboardDisplayItem.DashboardView chatBot = new DashboardDisplayItem.DashboardView();
        chatBot.setDashboardResponseType("APPSCREEN");
        chatBot.setViewType(0);
        chatBot.setViewIdentifier("chatBot");
        chatBot.setFirstSpiritId("-2");
        // this is the url linking to our chatBot screen
        chatBot.setIdentifier("shopapp://link/?screen=ChatBot");

        chatBot.setImageUrl("https://images.example/mobile/img/580166552.jpg");

        return chatBot;
    }

    public Observable loadChatBotItem() {
        // Both conditions are read when the method is called; the preference counts as false when
        // unset, and the stream emits one Optional either way.
        if (PreferenceCache.getBoolean("show_chat_bot", false) && this.sessionService.isLoggedIn()) {
            return Observable.just(Optional.of(createChatBotView()));
        }
        else {
            return Observable.just(Optional.empty());
        }
    }
}
