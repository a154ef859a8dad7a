/*
 * Holds a transfer-order request as a mutable bean: order-level strings on the outer class, plus a
 * list of CouponItem and a list of Article, where each Article in turn holds lists of Serial and
 * Text. Callers fill it through setters and read it back through getters; no method computes or
 * validates anything. Equality and hashing nest through the List contract: the outer equals
 * compares the lists, and each list compares its elements by position using the nested classes'
 * own equals. As a result, two requests match only when every nested value matches in the same
 * list order. toString recurses the same way. Because the hash is built from the current field
 * values, changing a field after the object is placed in a HashSet or used as a HashMap key makes
 * it unfindable there.
 */
package com.torlera.core.models.services.fendemex;

import java.util.Objects;

import java.util.List;

/**
 * Value object for a transfer-order request. equals, hashCode and toString cover only the fields
 * declared in this class, not those of FendeMexServiceRequest. Every reference field starts as
 * null, and no setter checks its argument.
 */
public class FendeMexTransferOrderRequest extends FendeMexServiceRequest {

    private String CompanyNumber;
    private String CustomerNumber;
    private String OrderHeader;
    private String BName;
    private String OrderType;
    private String OrderReason;
    private String SalesOffice;
    private String PurchaseOrderType;
    private String UniqueKey;
    private String CostCenter;
    private String OrderNumber;
    private String Coupon;
    /**
     * A null list and an empty list are not equal under equals. Objects.hashCode gives 0 for null,
     * while the List contract gives 1 for an empty list, so the two also hash differently.
     */
    private List<CouponItem> CouponItems;
    private String PartnerNumber;
    /**
     * Element order counts: two requests holding the same articles in a different order are
     * unequal, because List.equals compares position by position.
     */
    private List<Article> Articles;

    /**
     * Holds one string; equality and hash reduce to that string. A null Number hashes to 0 and
     * equals only another Serial whose Number is also null.
     */
    public static class Serial {
        private String Number;

        public String getNumber() {
            return Number;
        }

        public void setNumber(String number) {
            Number = number;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            // getClass is used rather than instanceof, so an instance of a subclass never equals a
            // Serial, even with the same Number.
            if (o == null || getClass() != o.getClass()) return false;
            Serial serial = (Serial) o;
            return Objects.equals(Number, serial.Number);
        }

        @Override
        public int hashCode() {
            return Number != null ? Number.hashCode() : 0;
        }

        @Override
        public String toString() {
            return "Serial{" +
                    "Number='" + Number + '\'' +
                    '}';
        }
    }

    /**
     * A pair of strings; both must match for equals to hold, and a null value matches only null.
     */
    public static class Text {
        private String Language;
        private String Line;

        public String getLanguage() {
            return Language;
        }

        public void setLanguage(String language) {
            Language = language;
        }

        public String getLine() {
            return Line;
        }

        public void setLine(String line) {
            Line = line;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            Text text = (Text) o;
            if (Language != null ? !Language.equals(text.Language) : text.Language != null) return false;
            return Line != null ? Line.equals(text.Line) : text.Line == null;
        }

        @Override
        public int hashCode() {
            // Worked example: Language null and Line "a" gives result 0 first, then 31 * 0 + 97 =
            // 97, since a one-character string hashes to its char code.
            int result = Language != null ? Language.hashCode() : 0;
            result = 31 * result + (Line != null ? Line.hashCode() : 0);
            return result;
        }

        @Override
        public String toString() {
            return "Text{" +
                    "Language='" + Language + '\'' +
                    ", Line='" + Line + '\'' +
                    '}';
        }
    }

    /**
     * Three strings, all of which must match for two items to be equal. It carries no quantity
     * value, only a unit.
     */
    public static class CouponItem {
        private String ArticleNumber;
        private String PositionType;
        private String QuantityUnit;

        public String getArticleNumber() {
            return ArticleNumber;
        }

        public void setArticleNumber(String articleNumber) {
            ArticleNumber = articleNumber;
        }

        public String getPositionType() {
            return PositionType;
        }

        public void setPositionType(String positionType) {
            PositionType = positionType;
        }

        public String getQuantityUnit() {
            return QuantityUnit;
        }

        public void setQuantityUnit(String quantityUnit) {
            QuantityUnit = quantityUnit;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            CouponItem that = (CouponItem) o;
            if (ArticleNumber != null ? !ArticleNumber.equals(that.ArticleNumber) : that.ArticleNumber != null)
                return false;
            if (PositionType != null ? !PositionType.equals(that.PositionType) : that.PositionType != null)
                return false;
            return QuantityUnit != null ? QuantityUnit.equals(that.QuantityUnit) : that.QuantityUnit == null;
        }

        @Override
        public int hashCode() {
            // Each 31 * result step wraps silently on int overflow. The fixed order ArticleNumber,
            // PositionType, QuantityUnit determines the value, so reordering these lines changes
            // every hash.
            int result = ArticleNumber != null ? ArticleNumber.hashCode() : 0;
            result = 31 * result + (PositionType != null ? PositionType.hashCode() : 0);
            result = 31 * result + (QuantityUnit != null ? QuantityUnit.hashCode() : 0);
            return result;
        }

        @Override
        public String toString() {
            return "CouponItem{" +
                    "ArticleNumber='" + ArticleNumber + '\'' +
                    ", PositionType='" + PositionType + '\'' +
                    ", QuantityUnit='" + QuantityUnit + '\'' +
                    '}';
        }
    }

    /**
     * One line of the request, with six strings, an int quantity and two nested lists. It is the
     * only class here with a primitive field.
     */
    public static class Article {
        private String Position;
        private String Plant;
        private String ArticleNumber;
        private String QuantityUnit;
        private String Comment;
        private String Image;
        /**
         * Being a primitive int, an unset Quantity reads as 0 and cannot be told from an explicit
         * 0. setQuantity accepts negative values as well.
         */
        private int Quantity;
        private List<Serial> Serials;
        private List<Text> Texts;

        public String getPosition() {
            return Position;
        }

        public void setPosition(String position) {
            Position = position;
        }

        public String getPlant() {
            return Plant;
        }

        public void setPlant(String plant) {
            Plant = plant;
        }

        public String getArticleNumber() {
            return ArticleNumber;
        }

        public void setArticleNumber(String articleNumber) {
            ArticleNumber = articleNumber;
        }

        public String getQuantityUnit() {
            return QuantityUnit;
        }

        public void setQuantityUnit(String quantityUnit) {
            QuantityUnit = quantityUnit;
        }

        public String getComment() {
            return Comment;
        }

        public void setComment(String comment) {
            Comment = comment;
        }

        public String getImage() {
            return Image;
        }

        public void setImage(String image) {
            Image = image;
        }

        public int getQuantity() {
            return Quantity;
        }

        public void setQuantity(int quantity) {
            Quantity = quantity;
        }

        public List<Serial> getSerials() {
            return Serials;
        }

        public void setSerials(List<Serial> serials) {
            Serials = serials;
        }

        public List<Text> getTexts() {
            return Texts;
        }

        public void setTexts(List<Text> texts) {
            Texts = texts;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            Article article = (Article) o;
            // The int field is checked first, needing no null handling; each string field after it
            // uses the null-matches-only-null pattern.
            if (Quantity != article.Quantity) return false;
            if (Position != null ? !Position.equals(article.Position) : article.Position != null) return false;
            if (Plant != null ? !Plant.equals(article.Plant) : article.Plant != null) return false;
            if (ArticleNumber != null ? !ArticleNumber.equals(article.ArticleNumber) : article.ArticleNumber != null)
                return false;
            if (QuantityUnit != null ? !QuantityUnit.equals(article.QuantityUnit) : article.QuantityUnit != null)
                return false;
            if (Comment != null ? !Comment.equals(article.Comment) : article.Comment != null) return false;
            if (Image != null ? !Image.equals(article.Image) : article.Image != null) return false;
            // Serials and Texts compare through List.equals, which calls Serial.equals and
            // Text.equals at each position, so list order and every nested field all count.
            if (Serials != null ? !Serials.equals(article.Serials) : article.Serials != null) return false;
            return Texts != null ? Texts.equals(article.Texts) : article.Texts == null;
        }

        @Override
        public int hashCode() {
            int result = Position != null ? Position.hashCode() : 0;
            result = 31 * result + (Plant != null ? Plant.hashCode() : 0);
            result = 31 * result + (ArticleNumber != null ? ArticleNumber.hashCode() : 0);
            result = 31 * result + (QuantityUnit != null ? QuantityUnit.hashCode() : 0);
            result = 31 * result + (Comment != null ? Comment.hashCode() : 0);
            result = 31 * result + (Image != null ? Image.hashCode() : 0);
            // Quantity enters as its raw int. Worked example: with every other field and both
            // lists null, result is 0 up to here, then becomes Q, then 31Q, then 961Q; so Quantity
            // 2 hashes to 1922.
            result = 31 * result + Quantity;
            result = 31 * result + (Serials != null ? Serials.hashCode() : 0);
            result = 31 * result + (Texts != null ? Texts.hashCode() : 0);
            return result;
        }

        @Override
        public String toString() {
            // Serials and Texts print through the lists' own toString, which calls Serial.toString
            // and Text.toString for each element; a null list prints as null.
            return "Article{" +
                    "Position='" + Position + '\'' +
                    ", Plant='" + Plant + '\'' +
                    ", ArticleNumber='" + ArticleNumber + '\'' +
                    ", QuantityUnit='" + QuantityUnit + '\'' +
                    ", Comment='" + Comment + '\'' +
                    ", Image='" + Image + '\'' +
                    ", Quantity=" + Quantity +
                    ", Serials=" + Serials +
                    ", Texts=" + Texts +
                    '}';
        }
    }

    public String getCompanyNumber() {
        return CompanyNumber;
    }

    public void setCompanyNumber(String companyNumber) {
        CompanyNumber = companyNumber;
    }

    public String getCustomerNumber() {
        return CustomerNumber;
    }

    public void setCustomerNumber(String customerNumber) {
        CustomerNumber = customerNumber;
    }

    public String getOrderHeader() {
        return OrderHeader;
    }

    public void setOrderHeader(String orderHeader) {
        OrderHeader = orderHeader;
    }

    public String getBName() {
        return BName;
    }

    public void setBName(String BName) {
        this.BName = BName;
    }

    public String getOrderType() {
        return OrderType;
    }

    public void setOrderType(String orderType) {
        OrderType = orderType;
    }

    public String getOrderReason() {
        return OrderReason;
    }

    public void setOrderReason(String orderReason) {
        OrderReason = orderReason;
    }

    public String getSalesOffice() {
        return SalesOffice;
    }

    public void setSalesOffice(String salesOffice) {
        SalesOffice = salesOffice;
    }

    public String getPurchaseOrderType() {
        return PurchaseOrderType;
    }

    public void setPurchaseOrderType(String purchaseOrderType) {
        PurchaseOrderType = purchaseOrderType;
    }

    public String getUniqueKey() {
        return UniqueKey;
    }

    public void setUniqueKey(String uniqueKey) {
        UniqueKey = uniqueKey;
    }

    public String getCostCenter() {
        return CostCenter;
    }

    public void setCostCenter(String costCenter) {
        CostCenter = costCenter;
    }

    public String getOrderNumber() {
        return OrderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        OrderNumber = orderNumber;
    }

    public String getCoupon() {
        return Coupon;
    }

    public void setCoupon(String coupon) {
        Coupon = coupon;
    }

    public List<CouponItem> getCouponItems() {
        return CouponItems;
    }

    /**
     * Stores the caller's list reference itself, so later changes the caller makes to that list
     * show through getCouponItems and alter equals and hashCode.
     */
    public void setCouponItems(List<CouponItem> couponItems) {
        CouponItems = couponItems;
    }

    public String getPartnerNumber() {
        return PartnerNumber;
    }

    public void setPartnerNumber(String partnerNumber) {
        PartnerNumber = partnerNumber;
    }

    public List<Article> getArticles() {
        return Articles;
    }

    /**
     * Also keeps the passed reference, so edits to that list, or to the Article objects in it,
     * change this request's equality and hash.
     */
    public void setArticles(List<Article> articles) {
        Articles = articles;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass rather than instanceof keeps subclass instances unequal to this class, which
        // keeps equals symmetric.
        if (o == null || getClass() != o.getClass()) return false;
        FendeMexTransferOrderRequest that = (FendeMexTransferOrderRequest) o;
        if (!Objects.equals(CompanyNumber, that.CompanyNumber)) return false;
        if (!Objects.equals(CustomerNumber, that.CustomerNumber))
            return false;
        if (!Objects.equals(OrderHeader, that.OrderHeader)) return false;
        if (!Objects.equals(BName, that.BName)) return false;
        if (!Objects.equals(OrderType, that.OrderType)) return false;
        if (!Objects.equals(OrderReason, that.OrderReason)) return false;
        if (!Objects.equals(SalesOffice, that.SalesOffice)) return false;
        if (!Objects.equals(PurchaseOrderType, that.PurchaseOrderType)) return false;
        if (!Objects.equals(UniqueKey, that.UniqueKey)) return false;
        if (!Objects.equals(CostCenter, that.CostCenter)) return false;
        if (!Objects.equals(OrderNumber, that.OrderNumber)) return false;
        if (!Objects.equals(Coupon, that.Coupon)) return false;
        // PartnerNumber is compared before the two lists, and hashCode mirrors this order. With
        // the lists last, a mismatch in any string rejects the pair before any walk through nested
        // objects.
        if (!Objects.equals(PartnerNumber, that.PartnerNumber)) return false;
        if (!Objects.equals(CouponItems, that.CouponItems)) return false;
        return Objects.equals(Articles, that.Articles);
    }

    @Override
    public int hashCode() {
        // Objects.hashCode maps null to 0, so an all-null request hashes to 0. If only Articles is
        // set, to an empty list, the final step gives 31 * 0 + 1 = 1.
        int result = Objects.hashCode(CompanyNumber);
        result = 31 * result + Objects.hashCode(CustomerNumber);
        result = 31 * result + Objects.hashCode(OrderHeader);
        result = 31 * result + Objects.hashCode(BName);
        result = 31 * result + Objects.hashCode(OrderType);
        result = 31 * result + Objects.hashCode(OrderReason);
        result = 31 * result + Objects.hashCode(SalesOffice);
        result = 31 * result + Objects.hashCode(PurchaseOrderType);
        result = 31 * result + Objects.hashCode(UniqueKey);
        result = 31 * result + Objects.hashCode(CostCenter);
        result = 31 * result + Objects.hashCode(OrderNumber);
        result = 31 * result + Objects.hashCode(Coupon);
        result = 31 * result + Objects.hashCode(PartnerNumber);
        result = 31 * result + Objects.hashCode(CouponItems);
        result = 31 * result + Objects.hashCode(Articles);
        return result;
    }

    @Override
    public String toString() {
        // The lists expand element by element through the nested toString methods, so a request
        // with many articles, each with serials and texts, yields a long string.
        return "FendeMexTransferOrderRequest{" +
                "CompanyNumber='" + CompanyNumber + '\'' +
                ", CustomerNumber='" + CustomerNumber + '\'' +
                ", OrderHeader='" + OrderHeader + '\'' +
                ", BName='" + BName + '\'' +
                ", OrderType='" + OrderType + '\'' +
                ", OrderReason='" + OrderReason + '\'' +
                ", SalesOffice='" + SalesOffice + '\'' +
                ", PurchaseOrderType='" + PurchaseOrderType + '\'' +
                ", UniqueKey='" + UniqueKey + '\'' +
                ", CostCenter='" + CostCenter + '\'' +
                ", OrderNumber='" + OrderNumber + '\'' +
                ", Coupon='" + Coupon + '\'' +
                ", CouponItems=" + CouponItems +
                ", PartnerNumber=" + PartnerNumber +
                ", Articles=" + Articles +
                '}';
    }
}
