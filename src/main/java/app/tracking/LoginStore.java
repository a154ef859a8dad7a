/*
 * Saves username and password pairs, lists stored Login records and deletes one.
 */
package app.tracking;

import com.torlera.core.models.database.Login;

public interface LoginStore {
  boolean deleteLogin(Login login);

  void saveLogin(String username, String password);

  Login[] getLogins();
}
