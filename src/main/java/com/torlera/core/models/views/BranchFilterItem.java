package com.torlera.core.models.views;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class BranchFilterItem {
    public static final String BRANCH_FILTERS = "BRANCH_FILTERS";
    private String name;
    private boolean checked;
    private String type;
}
