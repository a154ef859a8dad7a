package com.torlera.core.models.views;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class FileChooserData {
    private String supportedTypes;
    private String sourceChooserTitle;
}
