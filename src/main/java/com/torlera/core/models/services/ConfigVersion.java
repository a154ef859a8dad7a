/*
 * Holds one integer version number; a missing value reads as 0.
 */
package com.torlera.core.models.services;

import lombok.Data;

@Data
public class ConfigVersion {
    private int version;
}
