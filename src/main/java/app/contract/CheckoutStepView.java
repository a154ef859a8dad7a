package app.contract;

public interface CheckoutStepView {
  void showTitle(String s);
  void showSubtitle(String s);
  /**
   * Texts and actions are positional; each StepAction has one method, so lambdas fit.
   */
  void showThreeChoices(String s, String s2, String s3, String s4, String s5, CheckoutStepView.StepAction StepAction, CheckoutStepView.StepAction StepAction2, CheckoutStepView.StepAction StepAction3);
  void showNote(String s);
  void showTwoChoices(String s, String s2, String s3, String s4, CheckoutStepView.StepAction StepAction, CheckoutStepView.StepAction StepAction2);
  void showTotals(String s, String s2, String s3);
  void setEnabled(boolean b);
  void hideLoading();
  interface StepAction {
    void run();
  }
}
