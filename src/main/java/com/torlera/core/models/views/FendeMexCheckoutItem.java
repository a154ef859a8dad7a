/*
 * FendeMex checkout row: a HEADING or SETTING type, an id naming which row it is, texts and an
 * enabled flag.
 */
package com.torlera.core.models.views;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class FendeMexCheckoutItem {
    private FendeMexCheckoutItemType type;
    private FendeMexCheckoutItemId identifier;
    private String title;
    private String subtitle;
    private boolean enabled;
}
