/*
 * A plain data holder for a reply that carries one overall status code and a list of Article
 * entries, each with its own identifiers, status, pricing figures, visibility and orderability
 * flags and scale price data. It adds nothing to its IntershopServiceResponse parent except these
 * fields, accessors, toString, equals and hashCode. Article setters return the Article so a caller
 * can chain them, while the outer setters return nothing. Equality and hashing of the reply build
 * on the parent's result and then on the status code and the whole article list, so they also
 * depend on each Article's own equals and hashCode.
 */
package com.torlera.core.models.services;

import com.torlera.core.models.services.helpers.ScalePriceInfo;

import java.util.Objects;

import java.util.List;

public class GetArticlesPriceResponse extends IntershopServiceResponse{
    /**
     * Status of the reply as a whole; each Article keeps a separate statusCode, so the two can
     * differ.
     */
    private String statusCode;
    /**
     * Kept as given, with no copy or null check; getArticles returns this same reference, so
     * changes made through it show up in this object.
     */
    private List<Article> articles;

    /**
     * One entry of the reply, with no validation: numeric fields default to 0.0, the flags to
     * false and the references to null until set.
     */
    public static class Article{
        private String ean;
        private String statusCode;
        private String currency;
        private String condition;
        private String product;
        private String conditionReasonTitle;
        private String conditionReasonMessage;
        private double price;
        private double pricePsl;
        private double psl;
        private double disposalCosts;
        private boolean priceVisible;
        private boolean orderable;
        /**
         * The list is compared with List.equals in equals, so order matters and each
         * ScalePriceInfo is compared with its own equals.
         */
        private List<ScalePriceInfo> scalePriceInfos;

        public String getEan() {
            return ean;
        }

        public String getStatusCode() {
            return statusCode;
        }

        public String getCurrency() {
            return currency;
        }

        public String getCondition() {
            return condition;
        }

        public String getProduct() {
            return product;
        }

        public String getConditionReasonTitle() {
            return conditionReasonTitle;
        }

        public String getConditionReasonMessage() {
            return conditionReasonMessage;
        }

        public double getPrice() {
            return price;
        }

        public double getPricePsl() {
            return pricePsl;
        }

        public double getPsl() {
            return psl;
        }

        public double getDisposalCosts() {
            return disposalCosts;
        }

        public boolean isPriceVisible() {
            return priceVisible;
        }

        public boolean isOrderable() {
            return orderable;
        }

        public List<ScalePriceInfo> getScalePriceInfos() {
            return scalePriceInfos;
        }

        /**
         * Each setter here returns this, so a caller can write new Article().setEan(e).setPrice(p)
         * in one expression.
         */
        public Article setEan(String ean) {
            this.ean = ean;
            return this;
        }

        public Article setStatusCode(String statusCode) {
            this.statusCode = statusCode;
            return this;
        }

        public Article setCurrency(String currency) {
            this.currency = currency;
            return this;
        }

        public Article setCondition(String condition) {
            this.condition = condition;
            return this;
        }

        public Article setProduct(String product) {
            this.product = product;
            return this;
        }

        public Article setConditionReasonTitle(String conditionReasonTitle) {
            this.conditionReasonTitle = conditionReasonTitle;
            return this;
        }

        public Article setConditionReasonMessage(String conditionReasonMessage) {
            this.conditionReasonMessage = conditionReasonMessage;
            return this;
        }

        /**
         * Stored as a raw double with no rounding and no currency handling; currency is a separate
         * field.
         */
        public Article setPrice(double price) {
            this.price = price;
            return this;
        }

        public Article setPricePsl(double pricePsl) {
            this.pricePsl = pricePsl;
            return this;
        }

        public Article setPsl(double psl) {
            this.psl = psl;
            return this;
        }

        public Article setDisposalCosts(double disposalCosts) {
            this.disposalCosts = disposalCosts;
            return this;
        }

        public Article setPriceVisible(boolean priceVisible) {
            this.priceVisible = priceVisible;
            return this;
        }

        public Article setOrderable(boolean orderable) {
            this.orderable = orderable;
            return this;
        }

        public Article setScalePriceInfos(List<ScalePriceInfo> scalePriceInfos) {
            this.scalePriceInfos = scalePriceInfos;
            return this;
        }

        @Override
        public String toString() {
            // Null fields print as the text null, and the scale price list prints through its own
            // toString.
            return "Article{" +
                    "ean='" + ean + '\'' +
                    ", statusCode='" + statusCode + '\'' +
                    ", currency='" + currency + '\'' +
                    ", condition='" + condition + '\'' +
                    ", product='" + product + '\'' +
                    ", conditionReasonTitle='" + conditionReasonTitle + '\'' +
                    ", conditionReasonMessage='" + conditionReasonMessage + '\'' +
                    ", price=" + price +
                    ", pricePsl=" + pricePsl +
                    ", psl=" + psl +
                    ", disposalCosts=" + disposalCosts +
                    ", priceVisible=" + priceVisible +
                    ", orderable=" + orderable +
                    ", scalePriceInfos=" + scalePriceInfos +
                    '}';
        }

        @Override
        public boolean equals(@androidx.annotation.Nullable Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            Article article = (Article) o;
            // Double.compare is used rather than ==, so two NaN prices count as equal and 0.0 and
            // -0.0 count as different, which matches how hashCode folds the bits.
            return Double.compare(article.price, price) == 0 &&
                    Double.compare(article.pricePsl, pricePsl) == 0 &&
                    Double.compare(article.psl, psl) == 0 &&
                    Double.compare(article.disposalCosts, disposalCosts) == 0 &&
                    priceVisible == article.priceVisible &&
                    orderable == article.orderable &&
                    Objects.equals(ean, article.ean) &&
                    Objects.equals(statusCode, article.statusCode) &&
                    Objects.equals(currency, article.currency) &&
                    Objects.equals(condition, article.condition) &&
                    Objects.equals(product, article.product) &&
                    Objects.equals(conditionReasonTitle, article.conditionReasonTitle) &&
                    Objects.equals(conditionReasonMessage, article.conditionReasonMessage) &&
                    Objects.equals(scalePriceInfos, article.scalePriceInfos);
        }

        @Override
        public int hashCode() {
            // Each field is mixed in with the usual multiply-by-31 step, in the same order as they
            // are listed; a null reference adds 0.
            int result = ean != null ? ean.hashCode() : 0;
            result = 31 * result + (statusCode != null ? statusCode.hashCode() : 0);
            result = 31 * result + (currency != null ? currency.hashCode() : 0);
            result = 31 * result + (condition != null ? condition.hashCode() : 0);
            result = 31 * result + (product != null ? product.hashCode() : 0);
            result = 31 * result + (conditionReasonTitle != null ? conditionReasonTitle.hashCode() : 0);
            result = 31 * result + (conditionReasonMessage != null ? conditionReasonMessage.hashCode() : 0);
            long temp;
            // The 64 bits of the double are folded into 32 by XOR with their upper half; for price
            // 1.0 the bits are 0x3FF0000000000000, the fold gives 0x3FF000003FF00000, and the int
            // cast keeps 0x3FF00000, which is 1072693248.
            temp = Double.doubleToLongBits(price);
            result = 31 * result + (int) (temp ^ (temp >>> 32));
            temp = Double.doubleToLongBits(pricePsl);
            result = 31 * result + (int) (temp ^ (temp >>> 32));
            temp = Double.doubleToLongBits(psl);
            result = 31 * result + (int) (temp ^ (temp >>> 32));
            temp = Double.doubleToLongBits(disposalCosts);
            result = 31 * result + (int) (temp ^ (temp >>> 32));
            // A true flag adds 1 and false adds 0 before the next multiply, so flipping either
            // flag changes the hash.
            result = 31 * result + (priceVisible ? 1 : 0);
            result = 31 * result + (orderable ? 1 : 0);
            result = 31 * result + (scalePriceInfos != null ? scalePriceInfos.hashCode() : 0);
            return result;
        }
    }

    public String getStatusCode() {
        return statusCode;
    }

    public List<Article> getArticles() {
        return articles;
    }

    /**
     * Unlike Article's setters these return void, so they cannot be chained.
     */
    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public void setArticles(List<Article> articles) {
        this.articles = articles;
    }

    @Override
    public String toString() {
        return "GetArticlesPriceResponse{" +
                "statusCode='" + statusCode + '\'' +
                ", articles=" + articles +
                '}';
    }

    @Override
    public boolean equals(@androidx.annotation.Nullable Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // The parent's equals has to agree first; only then are the status code and the article
        // list compared.
        if (!super.equals(o)) return false;
        GetArticlesPriceResponse that = (GetArticlesPriceResponse) o;
        // A null field only matches a null field on the other side; a non-null list is compared
        // element by element, in order.
        return (statusCode != null ? statusCode.equals(that.statusCode) : that.statusCode == null) &&
                (articles != null ? articles.equals(that.articles) : that.articles == null);

    }

    @Override
    public int hashCode() {
        // Starts from the parent's hash so that parent state feeds into the result just as it does
        // in equals.
        int result = super.hashCode();
        result = 31 * result + (statusCode != null ? statusCode.hashCode() : 0);
        result = 31 * result + (articles != null ? articles.hashCode() : 0);
        return result;
    }
}
