/*
 * Document entry with an int type, a name and a URL.
 */
package com.torlera.core.models.views;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class DocumentDisplayItem {
    private int type;
    private String name;
    private String url;
}
