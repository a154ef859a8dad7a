/*
 * Fills the contacts screen from the logged-in user's login data and the default company config. A
 * tapped contact becomes a map, phone, email or web action, and each action records a tracking
 * event. It holds no subscriptions, so pause and destroy have nothing to release.
 */
package com.torlera.core.presenters;

import com.torlera.core.helpers.converters.ContactConverter;
import com.torlera.core.models.views.DisplayItem;
import com.torlera.core.services.ConfigService;
import com.torlera.core.services.LoginService;
import com.torlera.core.services.ShoppingCartService;
import app.support.ContactPointMapper;
import app.support.LocalizedStrings;
import app.contract.StoreListView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ContactsPresenter implements ContactsView {

    private static final Logger LOG = Logger.getLogger(ContactsPresenter.class.getName());

    private final StoreListView view;
    private final ShoppingCartService tracker;
    private final LoginService userSession;
    private final ConfigService companyService;
    private final ContactPointMapper iconMapper;
    private final ContactConverter contactsRepository;

    public ContactsPresenter(
            final LoginService userSession,
            final ShoppingCartService tracker,
            final StoreListView view,
            final ConfigService companyService,
            final ContactPointMapper iconMapper,
            final ContactConverter contactsRepository) {
        this.userSession = userSession;
        this.tracker = tracker;
        this.view = view;
        this.companyService = companyService;
        this.iconMapper = iconMapper;
        this.contactsRepository = contactsRepository;
    }

    @Override
    public void showLoading() {
        view.showMessage(LocalizedStrings.translate("profile_contacts"));

        // Logged-out users get a login hint instead of a list; the title set above is shown either
        // way.
        if (userSession.isLoggedIn()) {
            List<DisplayItem> storeList = contactsRepository.buildContactItems(
                    userSession.getLoginResponse(), companyService.getDefaultCompanyConfig());

            if (storeList.isEmpty()) {
                // With no contacts, an alert with only a title and a null message is shown.
                view.showAlert(LocalizedStrings.translate("contacts_not_found_title"), null);
            } else {
                view.showStoreList(storeList);
            }
        } else {
            view.showMessage(null, LocalizedStrings.translate("login_necessary_message"));
        }
    }

    @Override
    public void start() {
        tracker.addArticles("Contacts");
    }

    @Override
    public void onContactSelected(final DisplayItem item) {
        // Each branch tracks the action with the "contacts" source and then hands the item's first
        // identifier to the view. Types not listed here are ignored.
        if (item.getType() == DisplayItem.TYPE.ADDRESS) {
            tracker.trackContact("navigation", "contacts", null, null);
            try {
                // The address is URL-encoded as form data, so "Main St 1" becomes "Main+St+1".
                view.showMap(URLEncoder.encode(item.getIdentifier1(), StandardCharsets.UTF_8.name()));
            } catch (final UnsupportedEncodingException e) {
                LOG.log(Level.WARNING, e.getMessage() != null ? e.getMessage() : "", e);
            }
        } else if (item.getType() == DisplayItem.TYPE.PHONE) {
            tracker.trackContact("phone", "contacts", null, null);
            view.dialPhone(item.getIdentifier1());
        } else if (item.getType() == DisplayItem.TYPE.EMAIL) {
            tracker.trackContact("email", "contacts", null, null);
            view.composeEmail(item.getIdentifier1());
        } else if (item.getType() == DisplayItem.TYPE.URL) {
            // URL entries are tracked under the icon name from iconMapper, so different link kinds
            // are told apart by their icon.
            tracker.trackContact(iconMapper.toIconName(item.getIconDrawable()), "contacts", null, null);
            view.openUrl(item.getIdentifier1());
        }
    }

    @Override
    public void pause() {
    }

    @Override
    public void destroy() {
    }
}
