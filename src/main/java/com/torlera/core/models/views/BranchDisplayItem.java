/*
 * Row of the branch list whose ITEMTYPE picks the layout: headings, messages, nearby branches,
 * loading states, countries, hints and branches with stock. The six-argument constructor fills
 * type, title, imageUrl, identifier, clickLabel and the nearby list. Every other field stays null
 * or false until set through the chained setters.
 */
package com.torlera.core.models.views;

import app.contract.OpeningSummary;

import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.experimental.Accessors;

@Data
@NoArgsConstructor
@Accessors(chain = true)
public class BranchDisplayItem {

    public enum ITEMTYPE {
        TYPE_HEADING,
        TYPE_MESSAGE_WITH_TITLE,
        TYPE_NEARBY,
        TYPE_LOADING,
        TYPE_COUNTRIES,
        TYPE_COUNTRIES_LOADING,
        TYPE_WUERTH24_HINT,
        TYPE_OPENINGS_HINT,
        BRANCH_WITH_STOCK
    }

    private ITEMTYPE type;
    private String title;
    private String subtitle;
    private String subtitle2;
    private String identifier;
    private String clickLabel;
    private String imageUrl;
    private List<OpeningSummary> branchNearbyItemViewList;
    private String countryISO;
    private String detailColor;
    private String detail;
    private boolean clickable;
    private boolean enabled;
    private boolean showDetailLoading;
    private boolean showWuerth24Badge;
    private boolean showSelfCheckoutBadge;
    private boolean show247BranchBadge;

    /**
     * Parameter order differs from field order: imageUrl comes third, before identifier.
     */
    public BranchDisplayItem(ITEMTYPE type, String title, String imageUrl, String identifier, String clickLabel, List<OpeningSummary> branchNearbyItemViewList) {
        this.type = type;
        this.title = title;
        this.imageUrl = imageUrl;
        this.identifier = identifier;
        this.clickLabel = clickLabel;
        this.branchNearbyItemViewList = branchNearbyItemViewList;
    }
}
