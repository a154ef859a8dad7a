/*
 * Looks up catalogs in the user of the login response held by SessionState. It returns the first
 * catalog or the name of a catalog by id, and it gives null instead of throwing when there is no
 * login, no user or no catalogs.
 */
package app.support;

import com.torlera.core.models.services.LoginResponse;

import java.util.List;

/**
 * The catalogs of the logged-in user.
 */
public final class CatalogHelper {

    private CatalogHelper() {
    }

    private static List<LoginResponse.Catalog> catalogs() {
        LoginResponse login = SessionState.getLoginResponse();
        // Null rather than an empty list, so both public methods must check for null before
        // iterating.
        return login == null || login.getUser() == null ? null : login.getUser().getCatalogs();
    }

    /**
     * Null without a login or catalogs.
     */
    public static LoginResponse.Catalog getFirstCatalog() {
        List<LoginResponse.Catalog> catalogs = catalogs();
        return catalogs == null || catalogs.isEmpty() ? null : catalogs.get(0);
    }

    /**
     * The name of the user's catalog with this id, null when there is none.
     */
    public static String getCatalogName(String catalogId) {
        List<LoginResponse.Catalog> catalogs = catalogs();
        // A null id finds nothing. Among catalogs sharing an id, the first in the user's list
        // wins.
        if (catalogs != null && catalogId != null) {
            for (LoginResponse.Catalog catalog : catalogs) {
                if (catalogId.equals(catalog.getId())) {
                    return catalog.getName();
                }
            }
        }
        return null;
    }
}
