/*
 * Chainable holder of one search row with an int type, titles, image, value and an enabled flag.
 */
package com.torlera.core.models.views;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class SearchDisplayItem {
    private String title;
    private int type;
    private String subtitle;
    private String subtitle2;
    private String imageUrl;
    private String value;
    private boolean enabled;
}
