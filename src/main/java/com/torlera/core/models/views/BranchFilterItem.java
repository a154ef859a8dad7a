/*
 * Checkable branch list filter with a name and a type, plus a static lookup from deeplink names to
 * filter ids.
 */
package com.torlera.core.models.views;

import java.util.HashMap;
import java.util.Map;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class BranchFilterItem {

    /**
     * Filter ids of the branch list by their lower-case deeplink name.
     */
    public static final Map<String, String> BRANCH_FILTERS = new HashMap<>();

    static {
        // Each key maps to an identical value, and HashMap keys match case-sensitively, so a name
        // must be lower-cased before lookup or get returns null.
        BRANCH_FILTERS.put("wuerth24", "wuerth24");
        BRANCH_FILTERS.put("powerdays", "powerdays");
        BRANCH_FILTERS.put("buybox", "buybox");
        BRANCH_FILTERS.put("branch247", "branch247");
    }

    private String name;
    private String type;
    private boolean checked;
}
