/*
 * Receives three boolean option values together when settings change.
 */
package app.tracking;

public interface SettingsCallback {
  void onSettingsChanged(boolean firstOption, boolean secondOption, boolean thirdOption);
}
