package app.contract;

import java.util.List;

/**
 * Extends MessageView; articles arrive as a raw, unchecked List.
 */
public interface NewsView extends MessageView {
  void showArticles(List objects);
  void showInfo(String s, String s2);
  void showLoading();
  void hideLoading();
  void showPair(String s, String s2);
  void setTitle(String s);
}
