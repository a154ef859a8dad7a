package app.contract;

import com.torlera.core.models.services.GetGDPRCompanyVersionResponse;

/**
 * Like GdprView, it receives the GetGDPRCompanyVersionResponse itself through showVersion.
 */
public interface GdprDetailView {
  void showError(String s);
  void showVersion(GetGDPRCompanyVersionResponse GetGDPRCompanyVersionResponse);
  void showPolicy(String s, String s2, boolean b);
  void finish();
  void showLinks(String s, String s2, String s3, String s4, String s5);
  void showLoading();
  void hideLoading();
}
