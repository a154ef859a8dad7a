/*
 * Login option with a title and a description.
 */
package com.torlera.core.models.views;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class LoginOptionDisplayItem {
    private String title;
    private String description;
}
