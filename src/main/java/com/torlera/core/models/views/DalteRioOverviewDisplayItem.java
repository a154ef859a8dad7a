/*
 * DalteRio template summary with id, name, creation date, type and article count, all as text,
 * plus a selected flag.
 */
package com.torlera.core.models.views;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class DalteRioOverviewDisplayItem {
    private String templateId;
    private String templateName;
    private String creationDate;
    private String type;
    private String articleCount;
    private boolean selected;
}
