/*
 * Picked file entry with a name, a size already formatted as text and an icon; buildable empty or
 * from all three.
 */
package com.torlera.core.models.views;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.experimental.Accessors;

@Data
@NoArgsConstructor
@AllArgsConstructor
@Accessors(chain = true)
public class FileDisplayItem {
    private String fileName;
    private String fileSizeText;
    private String icon;
}
