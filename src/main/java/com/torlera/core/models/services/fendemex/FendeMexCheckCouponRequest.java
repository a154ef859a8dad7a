package com.torlera.core.models.services.fendemex;

import java.util.List;

/**
 * Value object for a coupon check: header fields plus the cart lines. Nothing is validated here,
 * so every field may stay null. equals and hashCode cover all eight fields declared in this class,
 * so any setter call changes the hash. Do not change an instance while it is held in a hash-based
 * collection.
 */
public class FendeMexCheckCouponRequest extends FendeMexServiceRequest
{
    private String CompanyNumber;
    private String CustomerNumber;
    private String OrderType;
    private String OrderReason;
    private String SalesOffice;
    private String Language;
    private String Coupon;

    /**
     * setArticles stores the caller's list itself. Later changes to that list show up here and in
     * hashCode.
     */
    private List<Article> Articles;

    /**
     * One cart line. Quantity is an int and reads 0 until set, whereas the response carries
     * quantities as text.
     */
    public static class Article
    {
        private String Position;
        private String Plant;
        private String ArticleNumber;
        private String QuantityUnit;
        private int    Quantity;

        @Override
        public boolean equals(Object o)
        {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            Article that = (Article) o;

            if (Quantity != that.Quantity) return false;
            // Position takes part in equality, so the same article on two cart positions gives two
            // unequal lines.
            if (Position != null ? !Position.equals(that.Position) : that.Position != null)
                return false;
            if (Plant != null ? !Plant.equals(that.Plant) : that.Plant != null) return false;
            if (ArticleNumber != null ? !ArticleNumber.equals(that.ArticleNumber) :
                    that.ArticleNumber != null)
                return false;
            return QuantityUnit != null ? QuantityUnit.equals(that.QuantityUnit) :
                    that.QuantityUnit == null;

        }

        /**
         * @return Article number.
         */
        public String getArticleNumber()
        {
            return ArticleNumber;
        }

        /**
         * @return Plant.
         */
        public String getPlant()
        {
            return Plant;
        }

        /**
         * @return Position of the article in the cart.
         */
        public String getPosition()
        {
            return Position;
        }

        /**
         * @return Number of pieces.
         */
        public int getQuantity()
        {
            return Quantity;
        }

        /**
         * @return Quantity unit of the article.
         */
        public String getQuantityUnit()
        {
            return QuantityUnit;
        }

        @Override
        public int hashCode()
        {
            // Must use the same five fields as equals. With every string null and Quantity 3, each
            // earlier step multiplies 0 by 31, so the result is 3.
            int result = Position != null ? Position.hashCode() : 0;
            result = 31 * result + (Plant != null ? Plant.hashCode() : 0);
            result = 31 * result + (ArticleNumber != null ? ArticleNumber.hashCode() : 0);
            result = 31 * result + (QuantityUnit != null ? QuantityUnit.hashCode() : 0);
            result = 31 * result + Quantity;
            return result;
        }

        /**
         * Set the Article Number
         *
         * @param articleNumber Article Number
         */
        public void setArticleNumber(String articleNumber)
        {
            ArticleNumber = articleNumber;
        }

        /**
         * Set the plant number.
         *
         * @param plant Plant
         */
        public void setPlant(String plant)
        {
            Plant = plant;
        }

        /**
         * Set the position
         *
         * @param position Position
         */
        public void setPosition(String position)
        {
            Position = position;
        }

        /**
         * Set the quantity
         *
         * @param quantity Quantity
         */
        public void setQuantity(int quantity)
        {
            Quantity = quantity;
        }

        /**
         * Set the quantity unit
         *
         * @param quantityUnit Quantity unit of the article.
         */
        public void setQuantityUnit(String quantityUnit)
        {
            QuantityUnit = quantityUnit;
        }

        @Override
        public String toString()
        {
            // A null field prints as 'null', which cannot be told apart from the text "null".
            return "Article{" +
                    "Position='" + Position + '\'' +
                    ", Plant='" + Plant + '\'' +
                    ", ArticleNumber='" + ArticleNumber + '\'' +
                    ", QuantityUnit='" + QuantityUnit + '\'' +
                    ", Quantity=" + Quantity +
                    '}';
        }
    }

    /**
     * Lists the items of the cart.
     *
     * @return Positions of the order shopping cart.
     */
    public List<Article> getArticles()
    {
        // Null until setArticles is called. equals treats a null list and an empty list as
        // different.
        return Articles;
    }

    /**
     * Get the Company Number which identifies the company for the user shopping.
     *
     * @return the Company Number
     */
    public String getCompanyNumber()
    {
        return CompanyNumber;
    }

    /**
     * Get coupon code.
     *
     * @return coupon.
     */
    public String getCoupon()
    {
        return Coupon;
    }

    /**
     * Get User Identification. Identifies the customer in the shop.
     *
     * @return the customer
     */
    public String getCustomerNumber()
    {
        return CustomerNumber;
    }

    /**
     * Get the Language, in ISO 639-1 standard.
     * <p/>
     * Used for internationalization purposes. Sets the language with which the request will be
     * answered.
     *
     * @return language
     */
    public String getLanguage()
    {
        return Language;
    }

    /**
     * Get the order reason.
     *
     * @return OrderReason
     */
    public String getOrderReason()
    {
        return OrderReason;
    }

    /**
     * Get the order type.
     *
     * @return OrderType
     */
    public String getOrderType()
    {
        return OrderType;
    }

    /**
     * Get sales office.
     *
     * @return the sales office code
     */
    public String getSalesOffice()
    {
        return SalesOffice;
    }

    /**
     * A list's hashCode depends on element order, so the same articles in another order hash
     * differently. List.equals is order-sensitive too, so such requests are also unequal.
     */
    @Override
    public int hashCode()
    {
        int result = CompanyNumber != null ? CompanyNumber.hashCode() : 0;
        result = 31 * result + (CustomerNumber != null ? CustomerNumber.hashCode() : 0);
        result = 31 * result + (OrderType != null ? OrderType.hashCode() : 0);
        result = 31 * result + (OrderReason != null ? OrderReason.hashCode() : 0);
        result = 31 * result + (SalesOffice != null ? SalesOffice.hashCode() : 0);
        result = 31 * result + (Language != null ? Language.hashCode() : 0);
        result = 31 * result + (Coupon != null ? Coupon.hashCode() : 0);
        result = 31 * result + (Articles != null ? Articles.hashCode() : 0);
        return result;
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        // getClass is used rather than instanceof, so a subclass instance never equals an instance
        // of this class. Fields inherited from FendeMexServiceRequest are not compared.
        if (o == null || getClass() != o.getClass()) return false;

        FendeMexCheckCouponRequest that = (FendeMexCheckCouponRequest) o;

        if (CompanyNumber != null ? !CompanyNumber.equals(that.CompanyNumber) : that.CompanyNumber != null)
            return false;
        if (CustomerNumber != null ? !CustomerNumber.equals(that.CustomerNumber) : that.CustomerNumber != null)
            return false;
        if (OrderType != null ? !OrderType.equals(that.OrderType) : that.OrderType != null)
            return false;
        if (OrderReason != null ? !OrderReason.equals(that.OrderReason) : that.OrderReason != null)
            return false;
        if (SalesOffice != null ? !SalesOffice.equals(that.SalesOffice) : that.SalesOffice != null)
            return false;
        if (Language != null ? !Language.equals(that.Language) : that.Language != null)
            return false;
        if (Coupon != null ? !Coupon.equals(that.Coupon) : that.Coupon != null)
            return false;
        // This double negation is true when both lists are null or both are equal element by
        // element.
        return !(Articles != null ? !Articles.equals(that.Articles) : that.Articles != null);

    }

    /**
     * Set the Articles of the shopping cart.
     *
     * @param articles Articles
     */
    public void setArticles(List<Article> articles)
    {
        Articles = articles;
    }

    /**
     * Set the Company Number which identifies the company for the user shopping.
     *
     * @param companyNumber the Company Number
     */
    public void setCompanyNumber(String companyNumber)
    {
        CompanyNumber = companyNumber;
    }

    /**
     * Set coupon code.
     *
     * @param coupon coupon
     */
    public void setCoupon(String coupon)
    {
        Coupon = coupon;
    }

    /**
     * Set User Identification. Identifies the customer in the shop.
     *
     * @param customerNumber the customer
     */
    public void setCustomerNumber(String customerNumber)
    {
        CustomerNumber = customerNumber;
    }

    /**
     * Set the Language, in ISO 639-1 standard.
     * <p/>
     * Used for internationalization purposes. Sets the language with which the request will be
     * answered.
     *
     * @param language language
     */
    public void setLanguage(String language)
    {
        // The value is stored as given. No check for an ISO 639-1 code happens here.
        Language = language;
    }

    /**
     * Set order reason.
     *
     * @param orderReason order reason
     */
    public void setOrderReason(String orderReason)
    {
        OrderReason = orderReason;
    }

    /**
     * Set order type.
     *
     * @param orderType order type
     */
    public void setOrderType(String orderType)
    {
        OrderType = orderType;
    }

    /**
     * Set sales office.
     *
     * @param sales identifier of a sales office
     */
    public void setSalesOffice(String sales)
    {
        SalesOffice = sales;
    }

    @Override
    public String toString()
    {
        return "FendeMexCheckCouponRequest{" +
                "CompanyNumber='" + CompanyNumber + '\'' +
                ", CustomerNumber='" + CustomerNumber + '\'' +
                ", OrderType='" + OrderType + '\'' +
                ", OrderReason='" + OrderReason + '\'' +
                ", SalesOffice='" + SalesOffice + '\'' +
                ", Language='" + Language + '\'' +
                ", Coupon='" + Coupon + '\'' +
                ", Articles=" + Articles +
                '}';
    }
}
