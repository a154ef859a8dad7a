/*
 * Address entry with id and source, an editable flag, its form fields and the lines used to
 * display it.
 */
package com.torlera.core.models.services.helpers;

import java.util.List;

import lombok.Data;

@Data
public class RemoteAddress {
    private String id;
    private String addressSource;
    private boolean editable;
    private List<FormField> fields;
    private List<String> displayAddress;
}
