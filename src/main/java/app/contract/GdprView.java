package app.contract;

import com.torlera.core.models.services.GetGDPRCompanyVersionResponse;

public interface GdprView {
  void onGdprVersionReceived(GetGDPRCompanyVersionResponse GetGDPRCompanyVersionResponse);
  /**
   * Five same-typed flags; only their position tells them apart, as in setFlags.
   */
  void setOptions(boolean b, boolean b1, boolean b2, boolean b3, boolean b4);
  void showFooter();
  void showIntro();
  void showStep(int i);
  void setAccepted(boolean b);
  void showPolicy(String s, String s2, String s3, String s4, String s5);
  void showProgress(int i);
  void showDecline();
  void setFlags(boolean b, boolean b1, boolean b2, boolean b3, boolean b4);
  void showLinks(String s, String s2, String s3);
  void showConsent();
  void showHeader();
  void showBody();
  void showOnboarding(String onboardingResource);
  void showLoading();
  void hideLoading();
  void openFullscreenFragment();
  /**
   * Two same-typed flags; keep the argument order in sync with callers.
   */
  void setChecks(boolean b, boolean b1);
  void openDynamicLink();
}
