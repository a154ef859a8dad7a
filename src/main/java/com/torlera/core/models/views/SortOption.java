/*
 * Generic sort choice: a sort key of type T, a title, a selected flag and a direction.
 */
package com.torlera.core.models.views;

import com.torlera.core.models.presenters.SortDirection;

import java.io.Serializable;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class SortOption<T> implements Serializable {
    private T sortType;
    private String title;
    private boolean selected;
    private SortDirection sortDirection;

    /**
     * Leaves selected false and sortDirection null until they are set.
     */
    public SortOption(T sortType, String title) {
        this.sortType = sortType;
        this.title = title;
    }
}
