/*
 * Chainable holder of one section: a heading and the DisplayItem rows under it.
 */
package com.torlera.core.models.views;

import java.util.List;
import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class SectionedDisplayItem {
    private String heading;
    private List<DisplayItem> displayItems;
}
