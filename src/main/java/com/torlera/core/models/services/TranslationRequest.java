/*
 * Asks for translations of the given file ids at a version and flavour; fileIds is a raw list, so
 * its element type is unchecked.
 */
package com.torlera.core.models.services;

import java.util.List;
import lombok.Data;
import lombok.EqualsAndHashCode;

@EqualsAndHashCode(callSuper = true)
@Data
public class TranslationRequest extends MobileManagementServiceRequest {
    private List fileIds;
    private int version;
    private String flavour;
}
