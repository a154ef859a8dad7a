/*
 * Declares the calls a GDPR consent flow screen must accept. These cover a version callback, step
 * and progress indexes, and intro, policy, consent and onboarding displays. Navigation options and
 * badge flags are set through five-boolean calls.
 */
package app.contract;

import com.torlera.core.models.services.GetGDPRCompanyVersionResponse;

public interface GdprView {
  void onGdprVersionReceived(GetGDPRCompanyVersionResponse getGDPRCompanyVersionResponse);
  /**
   * Takes five booleans in a fixed order: home, search, cart, branches, account. setFlags uses the
   * same order, and a swap compiles silently.
   */
  void setOptions(boolean showHome, boolean showSearch, boolean showCart, boolean showBranches, boolean showAccount);
  void showFooter();
  void showIntro();
  void showStep(int i);
  void setAccepted(boolean b);
  void showPolicy(String title, String detailText, String icon, String dialogTitle, String dialogMessage);
  void showProgress(int i);
  void showDecline();
  void setFlags(boolean homeBadge, boolean searchBadge, boolean cartBadge, boolean branchesBadge, boolean accountBadge);
  void showLinks(String title, String message, String confirmText);
  void showConsent();
  void showHeader();
  void showBody();
  void showOnboarding(String onboardingResource);
  void showLoading();
  void hideLoading();
  void openFullscreenFragment();
  void setChecks(boolean b, boolean b1);
  void openDynamicLink();
}
