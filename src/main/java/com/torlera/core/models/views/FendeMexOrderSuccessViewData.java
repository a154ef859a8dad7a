/*
 * Content of the FendeMex order success view: title, description, icon, icon color and button
 * title.
 */
package com.torlera.core.models.views;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class FendeMexOrderSuccessViewData {
    private String title;
    private String description;
    private String icon;
    private String iconColor;
    private String buttonTitle;
}
