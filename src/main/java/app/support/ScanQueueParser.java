/*
 * Turns the raw multi-scan queue into a ScanQueueSplitResult in one pass. Each code entry becomes
 * a MultiScanItem built from the current position metadata and an amount. Its article number or
 * EAN is also collected into a list without duplicates. One PositionMetaData is changed in place
 * by "B" entries and never reset, so a value stays in force until a later "B" entry overwrites it.
 */
package app.support;

import com.torlera.core.models.presenters.MultiScanItem;
import com.torlera.core.models.presenters.PositionMetaData;
import com.torlera.core.models.usecases.ScanQueueSplitResult;

import java.util.List;

/**
 * Reads the multi-scan queue. Each entry starts with the letter of its kind: "C" an article code,
 * "K" an EAN (optionally "ean;quantity"), "A" another code read as EAN, "B" a position text
 * ("TEXT-...") or a cost unit value ("value///TYPE"). Position texts and cost units apply to the
 * codes scanned after them.
 */
public class ScanQueueParser {

    public ScanQueueSplitResult parseScanQueue(List<String> entries) {
        ScanQueueSplitResult result = new ScanQueueSplitResult();
        PositionMetaData current = new PositionMetaData();
        for (String entry : entries) {
            if (entry == null || entry.isEmpty()) {
                continue;
            }
            // The kind letter is dropped; unknown letters reach default and are ignored, and a
            // lone "C" adds the article number "".
            String value = entry.substring(1);
            switch (entry.charAt(0)) {
                case 'C':
                    result.getScannedItems().add(new MultiScanItem(null, value, new PositionMetaData(current), 1));
                    addOnce(result.getScannedArticleNumbers(), value);
                    break;
                case 'K':
                case 'A':
                    String ean = value;
                    int amount = 1;
                    // Only the first two ";" parts count: "123;3" gives EAN "123" and amount 3,
                    // and so does "123;3;x". A non-numeric amount throws NumberFormatException out
                    // of the whole parse.
                    String[] parts = value.split(";");
                    if (parts.length > 1) {
                        ean = parts[0];
                        amount = Integer.parseInt(parts[1].trim());
                    }
                    result.getScannedItems().add(new MultiScanItem(ean, null, new PositionMetaData(current), amount));
                    addOnce(result.getScannedEans(), ean);
                    break;
                case 'B':
                    applyMetaData(current, value);
                    break;
                default:
                    break;
            }
        }
        return result;
    }

    private static void applyMetaData(PositionMetaData current, String value) {
        if (value.startsWith("TEXT-")) {
            current.setPositionText(value.substring(5));
        } else {
            int separator = value.indexOf("///");
            if (separator >= 0) {
                current.setCostCenter(value.substring(0, separator));
                // Text after "///" is the type: "X1///T" sets cost center "X1" and type "T".
                // Without "///" only the center changes and the previous type stays.
                current.setCostUnitType(value.substring(separator + 3));
            } else {
                current.setCostCenter(value);
            }
        }
    }

    /**
     * A linear contains check keeps values in first-seen order without duplicates.
     */
    private static void addOnce(List<String> list, String value) {
        if (!list.contains(value)) {
            list.add(value);
        }
    }
}
