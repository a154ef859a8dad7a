package com.torlera.core.models.services.helpers;

import java.util.List;
import lombok.Data;

@Data
public class RemoteAddress {
    private List<String> fields;
    private String displayAddress;
}
