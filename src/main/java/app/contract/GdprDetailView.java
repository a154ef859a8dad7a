/*
 * Declares a GDPR detail screen's calls: error, loading and finish; a version response display; a
 * policy message with a canceled flag; and a five-String links view.
 */
package app.contract;

import com.torlera.core.models.services.GetGDPRCompanyVersionResponse;

public interface GdprDetailView {
  void showError(String s);
  void showVersion(GetGDPRCompanyVersionResponse getGDPRCompanyVersionResponse);
  void showPolicy(String message, String buttonText, boolean canceled);
  void finish();
  void showLinks(String title, String consentText, String consentUrl, String adjustText, String confirmText);
  void showLoading();
  void hideLoading();
}
