/*
 * View contract for a profile screen. Most methods take no arguments and only switch which section
 * or dialog is shown; a few carry texts, country or section lists, or the profile itself. retry
 * asks the view to act rather than to display something.
 */
package app.contract;

import com.torlera.core.models.views.ProfileDisplayItem;

import java.util.List;

/**
 * Extends RefreshView; the listener in showChoice has one run method, so a lambda fits.
 */
public interface ProfileView2 extends RefreshView {
  void clearForm();
  void showNewsletter();
  /**
   * The int arrives with the ProfileDisplayItem in the same call.
   */
  void showProfile(ProfileDisplayItem profileDisplayItemData, int i);
  void showGender();
  void showAddress();
  void showDeleteConfirm();
  void showSaved();
  void showPasswordForm();
  void showAvatar();
  void showCompany();
  void hideLoading();
  void showSuccess();
  void showEmail(String s);
  void showPreferences();
  /**
   * Raw List, so the element type of the countries is not checked.
   */
  void showCountries(List objects);
  void showName(String s);
  /**
   * profileChoiceListener comes in the same call as the dialog texts.
   */
  void showChoice(String title, String message, ProfileChoiceListener profileChoiceListener);
  void showSections(List objects);
  void showContact(String title, String message, String loginText);
  /**
   * Four strings in a fixed order; swapping the confirm and cancel texts still compiles.
   */
  void showAccount(String title, String message, String confirmText, String cancelText);
  void showPhone();
  void showRetry();
  void retry();
  void showCustomerCard();
  /**
   * Takes no argument, unlike the string-based showError in other contracts.
   */
  void showError();
  void showBirthday();
  void showEmpty();
  void showLanguage();
  void showEditMode();
  void showLogout();
  void finish();
  void showLoading();
  interface ProfileChoiceListener {
    void run();
  }
}
