/*
 * Reply to creating a shopping cart from an order: a status string, a list of messages and a list
 * of articles added to the basket. The setters store lists as handed in, without copying, so a
 * caller that keeps and changes a list changes this object and its hash. equals and hashCode build
 * on the inherited state and compare lists element by element in order, so results depend on
 * Message.equals and on Article's own value equality defined below.
 */
package com.torlera.core.models.services;

import com.torlera.core.models.services.helpers.Message;

import java.util.List;

public class CreateShoppingCartFromOrderResponse extends IntershopServiceResponse {
    private String statusCode;
    private List<Message> messages;
    /**
     * Null and an empty list are different here. equals matches null only against null, so a reply
     * with this field unset compares unequal to one holding an empty list.
     */
    private List<Article> addedToBasket;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        CreateShoppingCartFromOrderResponse that = (CreateShoppingCartFromOrderResponse) o;
        // Each term is a hand-written null-safe equals. The list terms delegate to List.equals,
        // which needs the same size and pairwise equal elements in the same order.
        return (statusCode != null ? statusCode.equals(that.statusCode) : that.statusCode == null) &&
                (messages != null ? messages.equals(that.messages) : that.messages == null) &&
                (addedToBasket != null ? addedToBasket.equals(that.addedToBasket) : that.addedToBasket == null);
    }

    public List<Article> getAddedToBasket() {
        return addedToBasket;
    }

    public List<Message> getMessages() {
        return messages;
    }

    public String getStatusCode() {
        return statusCode;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (statusCode != null ? statusCode.hashCode() : 0);
        result = 31 * result + (messages != null ? messages.hashCode() : 0);
        result = 31 * result + (addedToBasket != null ? addedToBasket.hashCode() : 0);
        return result;
    }

    public void setAddedToBasket(List<Article> aAddedToBasket) {
        addedToBasket = aAddedToBasket;
    }


    public void setMessages(List<Message> aMessages) {
        messages = aMessages;
    }

    public void setStatusCode(String aStatusCode) {
        statusCode = aStatusCode;
    }

    @Override
    public String toString() {
        return "CreateShoppingCartFromOrderResponse{" +
                "statusCode='" + statusCode + '\'' +
                ", messages=" + messages +
                ", addedToBasket=" + addedToBasket +
                '}';
    }

    /**
     * Value type for one entry in addedToBasket. It extends nothing, so equality and the hash use
     * only its six fields.
     */
    public static class Article {

        private String ean;
        private String product;
        /**
         * Primitive ints default to 0 when never set, so an entry missing these values looks the
         * same as one holding an explicit 0.
         */
        private int quantityInPieces;
        private String name;
        private int pu;
        private String modelId;

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            Article article = (Article) o;
            // The cheap int comparisons run first, so a mismatch there short-circuits before any
            // string is compared.
            return quantityInPieces == article.quantityInPieces &&
                    pu == article.pu &&
                    (ean != null ? ean.equals(article.ean) : article.ean == null) &&
                    (product != null ? product.equals(article.product) : article.product == null) &&
                    (name != null ? name.equals(article.name) : article.name == null) &&
                    (modelId != null ? modelId.equals(article.modelId) : article.modelId == null);
        }

        public String getEan() {
            return ean;
        }

        public String getModelId() {
            return modelId;
        }

        public String getName() {
            return name;
        }

        public String getProduct() {
            return product;
        }

        public int getPu() {
            return pu;
        }

        public int getQuantityInPieces() {
            return quantityInPieces;
        }

        @Override
        public int hashCode() {
            // Builds the hash in field declaration order and adds the ints directly. With every
            // string null, quantityInPieces 2 and pu 1, the steps give 0, 0, 2, 62, 1923, 59613.
            int result = ean != null ? ean.hashCode() : 0;
            result = 31 * result + (product != null ? product.hashCode() : 0);
            result = 31 * result + quantityInPieces;
            result = 31 * result + (name != null ? name.hashCode() : 0);
            result = 31 * result + pu;
            result = 31 * result + (modelId != null ? modelId.hashCode() : 0);
            return result;
        }

        public void setEan(String aEan) {
            ean = aEan;
        }

        public void setModelId(String aModelId) {
            modelId = aModelId;
        }

        public void setName(String aName) {
            name = aName;
        }

        public void setProduct(String aProduct) {
            product = aProduct;
        }

        public void setPu(int aPu) {
            pu = aPu;
        }

        public void setQuantityInPieces(int aQuantityInPieces) {
            quantityInPieces = aQuantityInPieces;
        }

        @Override
        public String toString() {
            return "Article{" +
                    "ean='" + ean + '\'' +
                    ", product='" + product + '\'' +
                    ", quantityInPieces=" + quantityInPieces +
                    ", name='" + name + '\'' +
                    ", pu=" + pu +
                    ", modelId='" + modelId + '\'' +
                    '}';
        }
    }
}
