/*
 * Branch event entry with display texts, a link and its label, and a time span as two longs; date
 * is kept as text apart from them.
 */
package com.torlera.core.models.views;

import lombok.experimental.Accessors;

import com.torlera.core.models.views.BranchDetailDisplayItem.BranchDetailDescription;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class BranchEventItem implements Serializable {
    private String date;
    private BranchDetailDescription description;
    private String branchName;
    private String imageUrl;
    private String link;
    private String linkLabel;
    private long startMillis;
    private long endMillis;
}
