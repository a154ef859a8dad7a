/*
 * Builds the dashboard greeting card from the current hour and the session. createGreeting takes
 * the title from greetingFor and adds the sales representative's image when the user is logged in.
 * greetingFor picks a translated morning, day or evening text and fills in the formatted customer
 * name for logged-in users. When the "wow" marketing event is active, it uses a single greeting
 * instead.
 */
package app.shop2;

import app.shop.NameFormatter;
import app.support.LocalizedStrings;
import app.support.MarketingEventChecker;

import com.torlera.core.models.services.LoginResponse;
import com.torlera.core.models.views.DashboardDisplayItem;
import com.torlera.core.services.LoginService;

import java.text.MessageFormat;
import java.util.Calendar;

public class GreetingProvider {
    private final LoginService session;
    private final MarketingEventChecker features;

    public GreetingProvider(LoginService session, MarketingEventChecker features) {
        this.session = session;
        this.features = features;
    }

    public DashboardDisplayItem createGreeting() {
        // Calendar uses the default time zone, giving an hour from 0 to 23.
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        String title = greetingFor(hour);
        String salesRepImage = null;
        if (session.isLoggedIn()) {
            salesRepImage = session.getLoginResponse().getSalesRep().getImageUrl();
        }
        DashboardDisplayItem.Greeting greeting = new DashboardDisplayItem.Greeting();
        greeting.setViewType(5);
        greeting.setTitle(title);
        greeting.setSalesRepImageUrl(salesRepImage);
        // The image is shown only when a logged-in session supplies a sales rep image URL.
        greeting.setDisplayImage(salesRepImage != null);
        greeting.setFirstSpiritId("-1");
        return greeting;
    }

    String greetingFor(int hour) {
        String label;
        // An active "wow" event replaces every time-based text with one greeting.
        if (!features.isMarketingEventActive("wow")) {
            final boolean isLoggedIn = session.isLoggedIn();
            String customerName = "";
            if (isLoggedIn) {
                LoginResponse.User user = session.getLoginResponse().getUser();
                customerName = NameFormatter.formatName(user.getFirstName(), user.getLastName(), user.getSalutation());
            }
            // Hours 0 to 10 count as morning, 18 to 23 as evening, and 11 to 17 as day. For
            // example, hour 14 falls through both earlier tests to the day greeting.
            if (hour >= 0 && hour < 11) {
                if (isLoggedIn) {
                    // The name fills placeholder 0 and placeholder 1 gets an empty string; trim
                    // then removes any whitespace left at the ends.
                    label = MessageFormat.format(LocalizedStrings.translate("greeting_logged_in_morning"), customerName, "").trim();
                } else {
                    label = LocalizedStrings.translate("greeting_not_logged_in_morning");
                }
            } else if (hour < 11 || hour >= 18) {
                if (isLoggedIn) {
                    label = MessageFormat.format(LocalizedStrings.translate("greeting_logged_in_evening"), customerName, "").trim();
                } else {
                    label = LocalizedStrings.translate("greeting_not_logged_in_evening");
                }
            } else if (isLoggedIn) {
                label = MessageFormat.format(LocalizedStrings.translate("greeting_logged_in_day"), customerName, "").trim();
            } else {
                label = LocalizedStrings.translate("greeting_not_logged_in_day");
            }
        } else {
            label = LocalizedStrings.translate("greeting_wow");
        }

        return label;
    }
}
