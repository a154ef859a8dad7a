package com.torlera.core.models.views.approvaldetail;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class Address {
    private Type viewType;
    private String description;
    private OpeningDetail openingDetail;

    private String combinedAddressFields;
    private String id;
    private String fields;
    private boolean addressSource;
    private boolean editable;
    private String displayAddress;
}
