/*
 * Declares a step screen's text, totals and enable calls, and two- and three-button prompts whose
 * actions are StepAction callbacks.
 */
package app.contract;

public interface CheckoutStepView {
  void showTitle(String s);
  void showSubtitle(String s);
  /**
   * Each text is matched by position to the action of the same role. All texts are Strings and all
   * actions are StepAction, so a swap still compiles.
   */
  void showThreeChoices(String title, String message, String positiveText, String neutralText, String negativeText, CheckoutStepView.StepAction positiveAction, CheckoutStepView.StepAction neutralAction, CheckoutStepView.StepAction negativeAction);
  void showNote(String s);
  void showTwoChoices(String title, String message, String positiveText, String negativeText, CheckoutStepView.StepAction positiveAction, CheckoutStepView.StepAction negativeAction);
  void showTotals(String title, String message, String icon);
  void setEnabled(boolean b);
  void hideLoading();
  /**
   * Has a single method, so a lambda or method reference can supply each action.
   */
  interface StepAction {
    void run();
  }
}
