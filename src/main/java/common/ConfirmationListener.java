/*
 * Each answer calls one argument-free method, and neither returns a value.
 */
package common;

/**
 * Answers the app expiration dialog: remind later or download the update.
 */
public interface ConfirmationListener {
  void onRemind();

  void onDownload();
}
