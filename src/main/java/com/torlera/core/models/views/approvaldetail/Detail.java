package com.torlera.core.models.views.approvaldetail;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class Detail {
    private String icon;
    private String value;

    private String title;
    private String name;
}
