/*
 * Declares news screen calls plus the inherited showMessage. Articles come as a raw List, and
 * showPair takes workflowId then requisitionId.
 */
package app.contract;

import java.util.List;

public interface NewsView extends MessageView {
  void showArticles(List objects);
  void showInfo(String title, String message);
  void showLoading();
  void hideLoading();
  void showPair(String workflowId, String requisitionId);
  void setTitle(String s);
}
