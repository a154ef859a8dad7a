package com.torlera.core.models.views;

import com.torlera.core.models.presenters.SortDirection;
import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class SortOption {
    private String sortType;
    private String title;
    private boolean selected;
    private SortDirection sortDirection;
}
