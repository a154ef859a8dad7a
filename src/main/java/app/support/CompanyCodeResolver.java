/*
 * Fills the "{company}" placeholder of a category id from the company code held in secure storage.
 * Only the leading segment before the first underscore is used.
 */
package app.support;

import app.tracking.SecureStorage;

public class CompanyCodeResolver {
    private final SecureStorage preferences;

    public CompanyCodeResolver(SecureStorage preferences) {
        this.preferences = preferences;
    }

    /**
     * Puts the stored company into the id's "{company}" placeholder, as the request executor does
     * in its URLs: only the part before the first "_" of the company code, "1401" when none is
     * stored. A null id stays null.
     */
    public String applyCompanyCode(String categoryId) {
        if (categoryId == null) {
            return null;
        }
        String company = preferences.get("preferences_company_code", "1401");
        // For example, a stored "1401_02" gives "1401"; a code without "_" is used whole.
        String singleCompany = company.contains("_") ? company.substring(0, company.indexOf("_")) : company;
        // String.replace substitutes every occurrence, and an id without the placeholder comes
        // back unchanged.
        return categoryId.replace("{company}", singleCompany);
    }
}
