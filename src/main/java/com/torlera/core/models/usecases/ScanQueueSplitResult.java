/*
 * Groups the outcome of splitting a scan queue into three lists: scanned items, EAN strings and
 * article numbers. All three start as empty ArrayLists, so a new instance can be read and appended
 * to without null checks. The setters replace the list references and may set them to null, which
 * equals, hashCode and toString all handle. The getters return the live lists, so adding through a
 * getter changes this object and its hash.
 */
package com.torlera.core.models.usecases;

import com.torlera.core.models.presenters.MultiScanItem;

import java.util.ArrayList;
import java.util.List;

public class ScanQueueSplitResult {
    private List<MultiScanItem> scannedItems = new ArrayList<>();
    private List<String> scannedEans = new ArrayList<>();
    private List<String> scannedArticleNumbers = new ArrayList<>();

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ScanQueueSplitResult that = (ScanQueueSplitResult) o;

        // List equality compares elements pairwise in order, so the same entries in a different
        // order make two results unequal.
        if (scannedItems != null ? !scannedItems.equals(that.scannedItems) : that.scannedItems != null)
            return false;
        if (scannedEans != null ? !scannedEans.equals(that.scannedEans) : that.scannedEans != null)
            return false;
        return scannedArticleNumbers != null ? scannedArticleNumbers.equals(that.scannedArticleNumbers) : that.scannedArticleNumbers == null;

    }

    public List<String> getScannedArticleNumbers() {
        return scannedArticleNumbers;
    }

    public List<String> getScannedEans() {
        return scannedEans;
    }

    public List<MultiScanItem> getScannedItems() {
        return scannedItems;
    }

    @Override
    public int hashCode() {
        // On a fresh instance each empty list hashes to 1, giving 1, then 31 * 1 + 1 = 32, then 31
        // * 32 + 1 = 993.
        int result = scannedItems != null ? scannedItems.hashCode() : 0;
        result = 31 * result + (scannedEans != null ? scannedEans.hashCode() : 0);
        result = 31 * result + (scannedArticleNumbers != null ? scannedArticleNumbers.hashCode() : 0);
        return result;
    }

    public void setScannedArticleNumbers(List<String> scannedArticleNumbers) {
        this.scannedArticleNumbers = scannedArticleNumbers;
    }

    public void setScannedEans(List<String> scannedEans) {
        this.scannedEans = scannedEans;
    }

    public void setScannedItems(List<MultiScanItem> scannedItems) {
        this.scannedItems = scannedItems;
    }

    @Override
    public String toString() {
        return "ScanQueueSplitResult{" +
                "scannedItems=" + scannedItems +
                ", scannedEans=" + scannedEans +
                ", scannedArticleNumbers=" + scannedArticleNumbers +
                '}';
    }
}
