package callbacks;

/**
 * Receives the text a sheet or screen hands back when the user is done with it.
 */
public interface Callback2 {
  void onResult(String value);
}
