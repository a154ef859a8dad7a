package com.torlera.core.models.views.approvaldetail;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class Button {
    private int buttonType;
    private String title;

    @Data
    @Accessors(chain = true)
    public static class ButtonActionType {
    }
}
