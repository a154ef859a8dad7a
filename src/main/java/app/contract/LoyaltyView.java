/*
 * Declares loyalty screen calls plus the inherited showMessage. Registration details arrive as one
 * LoyaltyProgramRegistrationInformation object, and status arrives as three Strings.
 */
package app.contract;

import com.torlera.core.models.views.LoyaltyProgramRegistrationInformation;

public interface LoyaltyView extends MessageView {
  void showCode(String s);
  void showRegistered();
  void showRegistration(LoyaltyProgramRegistrationInformation loyaltyProgramRegistrationInformation);
  void showNote(String s);
  void hideLoading();
  void showStatus(String title, String message, String buttonText);
  void setEnabled(boolean b);
}
