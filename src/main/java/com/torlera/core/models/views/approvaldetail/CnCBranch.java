package com.torlera.core.models.views.approvaldetail;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class CnCBranch {
    private String plant;
}
