/*
 * Stores the given presenter in the instance's presenter field.
 */
package app.dalterio;

import com.torlera.core.presenters.ChatBotView;

public abstract class PresenterInjector {

  public static void injectPresenter(final OrderTemplateFragment2 instance,
      final ChatBotView presenter) {
    instance.presenter = presenter;
  }
}
