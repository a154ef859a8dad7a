package com.torlera.core.models.views;

import java.util.List;
import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class CartSummary {
    private List<Detail> details;

    private String sumName;
    private String summaryType;

    @Data
    @Accessors(chain = true)
    public static class Detail {
    }
}
