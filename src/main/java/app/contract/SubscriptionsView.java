/*
 * Declares subscription screen calls plus showMessage. These cover a subscription list with dialog
 * texts, product text and amount data from AddProductToSubscriptionDisplayItem nested types,
 * counts, and a choice prompt whose action is a SubscriptionChoiceListener.
 */
package app.contract;

import com.torlera.core.models.views.AddProductToSubscriptionDisplayItem;
import com.torlera.core.models.views.AmountPickerDisplayItem;
import com.torlera.core.models.views.SubscriptionsDisplayItem;

import java.util.List;

public interface SubscriptionsView extends MessageView {
  void showSubscriptions(String title, String positiveText, String negativeText, List subscriptions);
  void showProductText(AddProductToSubscriptionDisplayItem.TextContent textContent);
  void showSubscriptionSummary(SubscriptionsDisplayItem subscriptionDataItem);
  void showSubtitle(String s);
  /**
   * Takes two ints, then two Strings: amount, packaging size, EAN and amount text, in that order.
   */
  void showCounts(int amount, int packagingSize, String ean, String amountText);
  void showAddProduct(AddProductToSubscriptionDisplayItem.AmountData amountData, AddProductToSubscriptionDisplayItem.SubscriptionData subscriptionData);
  void showNote(String s);
  void showEmpty();
  /**
   * Unlike AfterSearchView's showAmountPicker, this one takes no listener.
   */
  void showAmountPicker(AmountPickerDisplayItem amountPickerDisplayItemData);
  void showLoading();
  void hideLoading();
  void showPair(String title, String message);
  void finish();
  void showChoice(String title, String message, SubscriptionChoiceListener subscriptionChoiceListener);
  /**
   * Has a single method, so a lambda can supply it.
   */
  interface SubscriptionChoiceListener {
    void run();
  }
}
