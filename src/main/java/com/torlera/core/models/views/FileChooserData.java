/*
 * Texts for choosing a file source, gallery or documents, along with the list of supported types.
 */
package com.torlera.core.models.views;

import java.util.List;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class FileChooserData {
    private String sourceChooserTitle;
    private String sourceChooserDescription;
    private String sourceGallery;
    private String sourceDocuments;
    private List<String> supportedTypes;
}
