package com.torlera.core.models.views;

import java.util.List;
import lombok.experimental.Accessors;


@lombok.Data
@Accessors(chain = true)
public class OrderDetailDisplayItem {

    @lombok.Data
    @Accessors(chain = true)
    public static class AddressDisplayItem {
        private String title;
        private List<Button> buttons;
        private int type;

    }

    @lombok.Data
    @Accessors(chain = true)
    public static class ArticleDisplayItem {
        private int type;

    }

    @lombok.Data
    @Accessors(chain = true)
    public static class ArticlesWithTitle {
        private TitleDisplayItem titleDisplayItem;
        private String articleDisplayItems;

    }

    @lombok.Data
    @Accessors(chain = true)
    public static class Button {
    }

    @lombok.Data
    @Accessors(chain = true)
    public static class Data {
        private String title;
        private String subtitle;
        private String icon;
        private String colorIndicator;
    }

    @lombok.Data
    @Accessors(chain = true)
    public static class DeliveryDisplayItem {
        private int type;
        private String title;
        private List<Button> buttons;
        private List<Step> steps;

    }

    @lombok.Data
    @Accessors(chain = true)
    public static class HeadDataDisplayItem {
        private String expandTitle;
        private int type;
        private List<Data> dataList;

    }

    @lombok.Data
    @Accessors(chain = true)
    public static class Step {
        private boolean reached;
        private String title;
        private String date;
        private String icon;
    }

    @lombok.Data
    @Accessors(chain = true)
    public static class TitleDisplayItem {
        private String title;
        private int type;
        private String style;

    }
}
