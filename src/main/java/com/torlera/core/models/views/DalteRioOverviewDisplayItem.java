package com.torlera.core.models.views;

import com.torlera.core.models.services.DeleteOrderTemplateResponse;
import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class DalteRioOverviewDisplayItem {
    private Observable<DeleteOrderTemplateResponse> templateId;
    private String templateName;
    private boolean selected;

    @Data
    @Accessors(chain = true)
    public static class Observable {
    }
}
