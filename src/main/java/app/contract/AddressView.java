/*
 * Declares the operations an address display must offer: city, street and zip text, loading, empty
 * and error states, alerts, a save toggle and dismissal.
 */
package app.contract;

public interface AddressView {
  void showCity(String city);

  void showStreet(String street);

  void showLoading();

  void showEmpty(String code);

  void showZip(String zip);

  void showAlert(String title, String message);

  void setSaveEnabled(boolean enabled);

  void showError(String code);

  void dismiss();
}
