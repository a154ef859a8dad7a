package app.contract;

/**
 * Base contract for scan screens. ScanView and FendeMexView extend it with their own overloads.
 */
public interface ScanLifecycleView {
  void showLoading();

  void hideLoading();

  void showEmpty();

  void showRetry();

  void showMessage(String message);

  void clearItems();

  void showError();

  void close();

  void showSuccess();

  void hideKeyboard();

  void showNext();
}
