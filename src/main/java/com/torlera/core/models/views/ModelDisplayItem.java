package com.torlera.core.models.views;

import java.util.List;
import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class ModelDisplayItem {
    private ArrayList imageUrls;
    private int type;
    private String title;
    private String description;
    private List<Recommendation> recommendations;
    private List<ContactPoint> contactPointList;

    @Data
    @Accessors(chain = true)
    public static class ArrayList {
    }

    @Data
    @Accessors(chain = true)
    public static class ContactPoint {
    }
}
