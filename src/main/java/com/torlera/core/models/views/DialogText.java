package com.torlera.core.models.views;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class DialogText {
    private String title;
    private String message;
    private String positiveText;
    private String negativeText;
}
