/*
 * Models the rows of a quotation detail list as one base type carrying an int view type, with two
 * nested subclasses: one for the header block and one for a single line position. Each class
 * offers value equality, a matching hash and a readable string form. The subclasses build their
 * equals and hashCode on the base versions, so the view type is always part of the comparison and
 * the hash. All state is in mutable fields that are set through setters after construction.
 */
package com.torlera.core.models.views;

/**
 * Subclasses inherit the type field and do not set it themselves, so a new item reports type 0
 * (VIEW_TYPE_HEAD_DATA) until setType is called.
 */
public class QuotationDetailDisplayItem {

    /**
     * These are the only two view types declared here; the int field itself accepts any value.
     */
    public static final int VIEW_TYPE_HEAD_DATA = 0;
    public static final int VIEW_TYPE_POSITION = 1;

    /**
     * Read through getType to decide how an item is displayed, and compared by every equals in
     * this hierarchy.
     */
    private int type;

    /**
     * Uses getClass rather than instanceof, so a HeadDataItem and a PositionItem are never equal
     * to each other or to a plain base instance, even when their types match.
     */
    @Override
    public boolean equals(Object o) {

        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        QuotationDetailDisplayItem that = (QuotationDetailDisplayItem) o;

        return type == that.type;

    }

    public int getType() {

        return type;

    }

    /**
     * Returns the raw type, so equal base items, which must share a type, also share a hash.
     */
    @Override
    public int hashCode() {

        return type;

    }

    /**
     * Unlike the subclass setters this returns void, so in a chain of setter calls it has to be
     * called as a separate statement.
     */
    public void setType(int type) {

        this.type = type;

    }

    /**
     * The label inside the braces differs from the class name, and the subclass overrides of this
     * method do not print the type.
     */
    @Override
    public String toString() {

        return "QuoteDetailDisplayItem{" +
                "type=" + type +
                '}';

    }

    /**
     * Carries the header fields of a quotation; apart from status, every field is a String and is
     * stored as given, without parsing or checks.
     */
    public static class HeadDataItem extends QuotationDetailDisplayItem {

        private String createdAt;
        private String headerTextAdditional;
        private String pdfUrl;
        private String pdfDownload;
        private String pdfDownloadIcon;
        private String orderTemplate;
        private String quotationTitle;
        private String quotationNote;
        private String quoteNo;
        private String validUntil;
        /**
         * Compared and hashed through its own equals and hashCode, which are not defined in this
         * class.
         */
        private Status status;

        /**
         * Checks the exact class, then the inherited type, then each field in declaration order,
         * treating two nulls as equal and returning false at the first difference.
         */
        @Override
        public boolean equals(Object o) {

            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            // Without this call, two header items with different view types but identical fields
            // would count as equal.
            if (!super.equals(o)) return false;

            HeadDataItem that = (HeadDataItem) o;

            if (createdAt != null ? !createdAt.equals(that.createdAt) : that.createdAt != null)
                return false;
            if (headerTextAdditional != null ? !headerTextAdditional.equals(that.headerTextAdditional) : that.headerTextAdditional != null)
                return false;
            if (pdfUrl != null ? !pdfUrl.equals(that.pdfUrl) : that.pdfUrl != null) return false;
            if (pdfDownload != null ? !pdfDownload.equals(that.pdfDownload) : that.pdfDownload != null)
                return false;
            if (pdfDownloadIcon != null ? !pdfDownloadIcon.equals(that.pdfDownloadIcon) : that.pdfDownloadIcon != null)
                return false;
            if (orderTemplate != null ? !orderTemplate.equals(that.orderTemplate) : that.orderTemplate != null)
                return false;
            if (quotationTitle != null ? !quotationTitle.equals(that.quotationTitle) : that.quotationTitle != null)
                return false;
            if (quotationNote != null ? !quotationNote.equals(that.quotationNote) : that.quotationNote != null)
                return false;
            if (quoteNo != null ? !quoteNo.equals(that.quoteNo) : that.quoteNo != null) return false;
            if (validUntil != null ? !validUntil.equals(that.validUntil) : that.validUntil != null)
                return false;
            // The last field decides the result directly instead of going through another if.
            return status != null ? status.equals(that.status) : that.status == null;

        }

        public String getCreatedAt() {

            return createdAt;

        }

        public String getHeaderTextAdditional() {

            return headerTextAdditional;

        }

        public String getOrderTemplate() {

            return orderTemplate;

        }

        public String getPdfDownload() {

            return pdfDownload;

        }

        public String getPdfDownloadIcon() {

            return pdfDownloadIcon;

        }

        public String getPdfUrl() {

            return pdfUrl;

        }

        public String getQuotationNote() {

            return quotationNote;

        }

        public String getQuotationTitle() {

            return quotationTitle;

        }

        public String getQuoteNo() {

            return quoteNo;

        }

        public Status getStatus() {

            return status;

        }

        public String getValidUntil() {

            return validUntil;

        }

        /**
         * Combines the fields in the same order as equals using the usual 31 multiplier, with 0
         * for a null field, so any two items that equals accepts get the same hash.
         */
        @Override
        public int hashCode() {

            // Starts from the base hash, which is the type, so the type flows into every later
            // step; an item with type 0 and all fields null hashes to 0.
            int result = super.hashCode();
            result = 31 * result + (createdAt != null ? createdAt.hashCode() : 0);
            result = 31 * result + (headerTextAdditional != null ? headerTextAdditional.hashCode() : 0);
            result = 31 * result + (pdfUrl != null ? pdfUrl.hashCode() : 0);
            result = 31 * result + (pdfDownload != null ? pdfDownload.hashCode() : 0);
            result = 31 * result + (pdfDownloadIcon != null ? pdfDownloadIcon.hashCode() : 0);
            result = 31 * result + (orderTemplate != null ? orderTemplate.hashCode() : 0);
            result = 31 * result + (quotationTitle != null ? quotationTitle.hashCode() : 0);
            result = 31 * result + (quotationNote != null ? quotationNote.hashCode() : 0);
            result = 31 * result + (quoteNo != null ? quoteNo.hashCode() : 0);
            result = 31 * result + (validUntil != null ? validUntil.hashCode() : 0);
            result = 31 * result + (status != null ? status.hashCode() : 0);
            return result;

        }

        /**
         * Each setter returns this, so a header item can be filled in one chained expression after
         * construction.
         */
        public HeadDataItem setCreatedAt(String createdAt) {

            this.createdAt = createdAt;

            return this;

        }

        public HeadDataItem setHeaderTextAdditional(String headerTextAdditional) {

            this.headerTextAdditional = headerTextAdditional;

            return this;

        }

        public HeadDataItem setOrderTemplate(String orderTemplate) {

            this.orderTemplate = orderTemplate;

            return this;

        }

        public HeadDataItem setPdfDownload(String pdfDownload) {

            this.pdfDownload = pdfDownload;

            return this;

        }

        public HeadDataItem setPdfDownloadIcon(String pdfDownloadIcon) {

            this.pdfDownloadIcon = pdfDownloadIcon;

            return this;

        }

        public HeadDataItem setPdfUrl(String pdfUrl) {

            this.pdfUrl = pdfUrl;

            return this;

        }

        public HeadDataItem setQuotationNote(String quotationNote) {

            this.quotationNote = quotationNote;

            return this;

        }

        public HeadDataItem setQuotationTitle(String quotationTitle) {

            this.quotationTitle = quotationTitle;

            return this;

        }

        public HeadDataItem setQuoteNo(String quoteNo) {

            this.quoteNo = quoteNo;

            return this;

        }

        public HeadDataItem setStatus(Status status) {

            this.status = status;

            return this;

        }

        public HeadDataItem setValidUntil(String validUntil) {

            this.validUntil = validUntil;

            return this;

        }

        /**
         * Prints every field, including null ones as the text null.
         */
        @Override
        public String toString() {

            return "HeadDataItem{" +
                    "createdAt='" + createdAt + '\'' +
                    ", headerTextAdditional='" + headerTextAdditional + '\'' +
                    ", pdfUrl='" + pdfUrl + '\'' +
                    ", pdfDownload='" + pdfDownload + '\'' +
                    ", pdfDownloadIcon='" + pdfDownloadIcon + '\'' +
                    ", orderTemplate='" + orderTemplate + '\'' +
                    ", quotationTitle='" + quotationTitle + '\'' +
                    ", quotationNote='" + quotationNote + '\'' +
                    ", quoteNo='" + quoteNo + '\'' +
                    ", validUntil='" + validUntil + '\'' +
                    ", status=" + status +
                    '}';

        }

    }

    /**
     * Describes one line of a quotation, with text fields that are stored exactly as given and two
     * flags for selection state.
     */
    public static class PositionItem extends QuotationDetailDisplayItem {

        private String amountText;
        private String designation;
        private String imageUrl;
        private String itemNo;
        private String name;
        private String productNo;
        private String productNoText;
        private String totalPrice;
        /**
         * Both flags take part in equals and hashCode, so toggling selection changes equality and
         * the hash; an item kept in a hash-based collection will not be found again after such a
         * change.
         */
        private boolean selected;
        private boolean selectable;

        /**
         * Follows the same pattern as the header item: exact class, then the inherited type, then
         * the fields.
         */
        @Override
        public boolean equals(Object o) {

            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            if (!super.equals(o)) return false;

            PositionItem that = (PositionItem) o;

            // The cheap boolean comparisons run before the string comparisons and can end the
            // check early.
            if (selected != that.selected) return false;
            if (selectable != that.selectable) return false;
            if (amountText != null ? !amountText.equals(that.amountText) : that.amountText != null)
                return false;
            if (designation != null ? !designation.equals(that.designation) : that.designation != null)
                return false;
            if (imageUrl != null ? !imageUrl.equals(that.imageUrl) : that.imageUrl != null)
                return false;
            if (itemNo != null ? !itemNo.equals(that.itemNo) : that.itemNo != null) return false;
            if (name != null ? !name.equals(that.name) : that.name != null) return false;
            if (productNo != null ? !productNo.equals(that.productNo) : that.productNo != null)
                return false;
            if (productNoText != null ? !productNoText.equals(that.productNoText) : that.productNoText != null)
                return false;
            return totalPrice != null ? totalPrice.equals(that.totalPrice) : that.totalPrice == null;

        }

        public String getAmountText() {

            return amountText;

        }

        public String getDesignation() {

            return designation;

        }

        public String getImageUrl() {

            return imageUrl;

        }

        public String getItemNo() {

            return itemNo;

        }

        public String getName() {

            return name;

        }

        public String getProductNo() {

            return productNo;

        }

        public String getProductNoText() {

            return productNoText;

        }

        public String getTotalPrice() {

            return totalPrice;

        }

        /**
         * The string fields feed the hash in the order that equals checks them, followed by the
         * two flags; the order of the fields does not matter to correctness, only that the same
         * fields are used.
         */
        @Override
        public int hashCode() {

            int result = super.hashCode();
            result = 31 * result + (amountText != null ? amountText.hashCode() : 0);
            result = 31 * result + (designation != null ? designation.hashCode() : 0);
            result = 31 * result + (imageUrl != null ? imageUrl.hashCode() : 0);
            result = 31 * result + (itemNo != null ? itemNo.hashCode() : 0);
            result = 31 * result + (name != null ? name.hashCode() : 0);
            result = 31 * result + (productNo != null ? productNo.hashCode() : 0);
            result = 31 * result + (productNoText != null ? productNoText.hashCode() : 0);
            result = 31 * result + (totalPrice != null ? totalPrice.hashCode() : 0);
            // With type 1 and all eight strings null, the value after the string steps is 31^8,
            // which wraps around in int arithmetic; then selected true gives 31 * that + 1 and
            // selectable false adds 0, all without error.
            result = 31 * result + (selected ? 1 : 0);
            result = 31 * result + (selectable ? 1 : 0);
            return result;

        }

        /**
         * Stored independently of selected; nothing here stops an item from being marked selected
         * while it is not selectable.
         */
        public boolean isSelectable() {

            return selectable;

        }

        public boolean isSelected() {

            return selected;

        }

        public PositionItem setAmountText(String amountText) {

            this.amountText = amountText;

            return this;

        }

        public PositionItem setDesignation(String designation) {

            this.designation = designation;

            return this;

        }

        public PositionItem setImageUrl(String imageUrl) {

            this.imageUrl = imageUrl;

            return this;

        }

        public PositionItem setItemNo(String itemNo) {

            this.itemNo = itemNo;

            return this;

        }

        public PositionItem setName(String name) {

            this.name = name;

            return this;

        }

        public PositionItem setProductNo(String productNo) {

            this.productNo = productNo;

            return this;

        }

        public PositionItem setProductNoText(String productNoText) {

            this.productNoText = productNoText;

            return this;

        }

        public PositionItem setSelectable(boolean selectable) {

            this.selectable = selectable;

            return this;

        }

        /**
         * Returns this like the other setters, so a line item can be built and marked selected in
         * one chain.
         */
        public PositionItem setSelected(boolean selected) {

            this.selected = selected;

            return this;

        }

        public PositionItem setTotalPrice(String totalPrice) {

            this.totalPrice = totalPrice;

            return this;

        }

        /**
         * Lists the fields in the order that equals compares them and leaves out the inherited
         * type.
         */
        @Override
        public String toString() {

            return "PositionItem{" +
                    "amountText='" + amountText + '\'' +
                    ", designation='" + designation + '\'' +
                    ", imageUrl='" + imageUrl + '\'' +
                    ", itemNo='" + itemNo + '\'' +
                    ", name='" + name + '\'' +
                    ", productNo='" + productNo + '\'' +
                    ", productNoText='" + productNoText + '\'' +
                    ", totalPrice='" + totalPrice + '\'' +
                    ", selected=" + selected +
                    ", selectable=" + selectable +
                    '}';

        }

    }

}
