/*
 * Flattens the documents response into one list: for each document, a header item of type 0 named
 * after its label, followed by one type 1 link item per URL.
 */
package com.torlera.core.helpers.converters;

import com.torlera.core.models.services.GetDocumentsResponse;
import com.torlera.core.models.views.DocumentDisplayItem;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class DocumentConverter implements Function<GetDocumentsResponse, List<DocumentDisplayItem>> {

    @Override
    public List<DocumentDisplayItem> apply(GetDocumentsResponse response) {
        List<DocumentDisplayItem> documentDisplayItems = new ArrayList<>();

        for (GetDocumentsResponse.Document document : response.getDocuments()) {

            DocumentDisplayItem item = new DocumentDisplayItem().setName(document.getLabel());
            documentDisplayItems.add(item.setType(0));

            // Numbering starts at 1 because index is incremented before use; a label "Manual" with
            // two URLs yields "Manual", "Manual 1" and "Manual 2".
            int index = 0;
            for (String url : document.getUrls()) {
                index++;
                item = buildUrlItem(document.getLabel(), url, index);
                documentDisplayItems.add(item);
            }
        }

        return documentDisplayItems;
    }

    /**
     * Names a link item as label, space and its 1-based index.
     */
    DocumentDisplayItem buildUrlItem(String label, String url, int index){
        DocumentDisplayItem item;
        item = new DocumentDisplayItem();
        String text = label + " " + index;
        item.setName(text).setUrl(url).setType(1);
        return item;
    }
}
