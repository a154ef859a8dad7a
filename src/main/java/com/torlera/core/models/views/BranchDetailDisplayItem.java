/*
 * Row models for the branch detail screen: the base holds a Type value that selects the layout,
 * and each row subclass adds its content. BranchDetailDescription and BranchDetailIcon are shared
 * building blocks, while QuickAction and Openings are not rows but entries of QuickActionGroup and
 * OpeningsGroup. Subclasses do not set viewType themselves, so the code that builds a row must set
 * the matching value, for example Type.IMAGE on an Image row. Only getters and setters are
 * generated, so equality stays by identity.
 */
package com.torlera.core.models.views;

import java.util.List;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.AllArgsConstructor;
import lombok.Setter;
import lombok.experimental.Accessors;

@Getter
@Setter
public class BranchDetailDisplayItem {

    public enum Type {
        IMAGE, BUTTON, ADDRESS, QUICK_ACTION, OPENINGS, EQUIPMENT, EVENT, APPTEXT
    }

    private Type viewType;

    /**
     * Title and text pair; its chained setters and both constructors let it be built inline.
     */
    @Getter
    @Setter
    @Accessors(chain = true)
    @NoArgsConstructor
    @AllArgsConstructor
    public static class BranchDetailDescription {
        private String title;
        private String text;
    }

    /**
     * Icon name and color; unlike the description, its setters do not chain.
     */
    @Getter
    @Setter
    @NoArgsConstructor
    @AllArgsConstructor
    public static class BranchDetailIcon {
        private String icon;
        private String iconColor;
    }

    @Getter
    @Setter
    public static class Image extends BranchDetailDisplayItem {
        private String url;
    }

    @Getter
    @Setter
    public static class Apptext extends BranchDetailDisplayItem {
        private BranchDetailDescription description;
    }

    @Getter
    @Setter
    public static class BranchButton extends BranchDetailDisplayItem {
        public enum ButtonType {
            OPEN_TOKEN, LOGIN_TOKEN, SCAN_AND_GO
        }

        private BranchDetailDescription description;
        private BranchDetailIcon icon;
        private ButtonType buttonType;
        /**
         * Defaults to false, so a new button stays disabled until set.
         */
        private boolean enabled;
    }

    @Getter
    @Setter
    public static class Address extends BranchDetailDisplayItem {
        private BranchDetailDescription description;
        private OpeningDetail openingDetail;
    }

    /**
     * Entry of QuickActionGroup with its own action type and background color; it has no viewType.
     */
    @Getter
    @Setter
    public static class QuickAction {
        public enum QuickActionType {
            PHONE, ROUTE, MAIL, ADD_TO_CONTACT
        }

        private BranchDetailDescription description;
        private BranchDetailIcon icon;
        private QuickActionType quickActionType;
        private String backgroundColor;
    }

    @Getter
    @Setter
    public static class QuickActionGroup extends BranchDetailDisplayItem {
        private List<QuickAction> quickActions;
    }

    /**
     * Event row holding BranchEventItem entries, whose descriptions reuse BranchDetailDescription.
     */
    @Getter
    @Setter
    public static class BranchEventGroup extends BranchDetailDisplayItem {
        private List<BranchEventItem> branchEvents;
    }

    /**
     * One opening hours block with a string per weekday, listed inside OpeningsGroup.
     */
    @Getter
    @Setter
    public static class Openings {
        private BranchDetailDescription description;
        private String openingsMon;
        private String openingsTue;
        private String openingsWed;
        private String openingsThu;
        private String openingsFri;
        private String openingsSat;
        private String openingsSun;
    }

    @Getter
    @Setter
    public static class OpeningsGroup extends BranchDetailDisplayItem {
        private List<Openings> openingsList;
    }

    @Getter
    @Setter
    public static class Equipment extends BranchDetailDisplayItem {
        private BranchDetailDescription description;
    }
}
