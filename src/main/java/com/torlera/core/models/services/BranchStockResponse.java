/*
 * Models a stock answer as a three-level tree: the response holds a list of branch entries, each
 * branch holds products, and each product holds articles with an integer stock count. All levels
 * are mutable beans filled through setters, with lists kept by reference. Equality is structural
 * down the tree, since each level compares its lists and List.equals calls the element equals in
 * order. Two responses therefore match only if every branch, product and article matches in the
 * same order. Hashing follows the same path, combining list hashes built from the element hashes.
 */
package com.torlera.core.models.services;

import java.util.List;

public class BranchStockResponse extends IntershopServiceResponse {

    private String statusCode;
    private List<BranchStockResponse.BranchStock> branchStock;

    public BranchStockResponse() {
    }

    public List<BranchStockResponse.BranchStock> getBranchStock() {
        return this.branchStock;
    }

    public String getStatusCode() {
        return this.statusCode;
    }

    public void setBranchStock(List<BranchStockResponse.BranchStock> branchStock) {
        this.branchStock = branchStock;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    /**
     * Compares exact runtime classes and then only statusCode and branchStock, with null matching
     * only null. super.equals is not called, so state inherited from IntershopServiceResponse
     * takes no part in the result.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && this.getClass() == o.getClass()) {
            BranchStockResponse that = (BranchStockResponse)o;
            if (this.statusCode != null) {
                if (!this.statusCode.equals(that.statusCode)) {
                    return false;
                }
            } else if (that.statusCode != null) {
                return false;
            }

            if (this.branchStock != null) {
                return this.branchStock.equals(that.branchStock);
            } else {
                return that.branchStock == null;
            }
        } else {
            return false;
        }
    }

    /**
     * Hashes the same two fields as equals, without the superclass hash; for example, a null
     * status code and a null list give 31 * 0 + 0 = 0.
     */
    public int hashCode() {
        int result = this.statusCode != null ? this.statusCode.hashCode() : 0;
        result = 31 * result + (this.branchStock != null ? this.branchStock.hashCode() : 0);
        return result;
    }

    public String toString() {
        return "BranchStockResponse{statusCode='" + this.statusCode + '\'' + ", branchStock=" + this.branchStock + '}';
    }

    /**
     * Stock for one branch: branchID identifies the branch, and products holds the per-product
     * results in order.
     */
    public static class BranchStock {
        private String branchID;
        private List<BranchStockResponse.Product> products;

        public BranchStock() {
        }

        public String getBranchID() {
            return this.branchID;
        }

        public List<BranchStockResponse.Product> getProducts() {
            return this.products;
        }

        public void setBranchID(String branchID) {
            this.branchID = branchID;
        }

        public void setProducts(List<BranchStockResponse.Product> products) {
            this.products = products;
        }

        /**
         * Same null-aware, order-sensitive comparison as the outer class: branch ids must be equal
         * or both null, then the product lists must be equal element by element.
         */
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            } else if (o != null && this.getClass() == o.getClass()) {
                BranchStockResponse.BranchStock that = (BranchStockResponse.BranchStock)o;
                if (this.branchID != null) {
                    if (!this.branchID.equals(that.branchID)) {
                        return false;
                    }
                } else if (that.branchID != null) {
                    return false;
                }

                if (this.products != null) {
                    return this.products.equals(that.products);
                } else {
                    return that.products == null;
                }
            } else {
                return false;
            }
        }

        public int hashCode() {
            int result = this.branchID != null ? this.branchID.hashCode() : 0;
            result = 31 * result + (this.products != null ? this.products.hashCode() : 0);
            return result;
        }

        public String toString() {
            return "BranchStock{branchID='" + this.branchID + '\'' + ", products=" + this.products + '}';
        }
    }

    /**
     * Carries its own status code alongside the product number and article list, so a status is
     * recorded per product as well as for the whole response.
     */
    public static class Product {
        private String statusCode;
        private String number;
        private List<BranchStockResponse.Article> articles;

        public Product() {
        }

        public List<BranchStockResponse.Article> getArticles() {
            return this.articles;
        }

        public String getNumber() {
            return this.number;
        }

        public String getStatusCode() {
            return this.statusCode;
        }

        public void setArticles(List<BranchStockResponse.Article> articles) {
            this.articles = articles;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public void setStatusCode(String statusCode) {
            this.statusCode = statusCode;
        }

        /**
         * All three fields must match; a mismatch in statusCode or number returns false before the
         * article lists are compared.
         */
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            } else if (o != null && this.getClass() == o.getClass()) {
                BranchStockResponse.Product product = (BranchStockResponse.Product)o;
                if (this.statusCode != null) {
                    if (!this.statusCode.equals(product.statusCode)) {
                        return false;
                    }
                } else if (product.statusCode != null) {
                    return false;
                }

                if (this.number != null) {
                    if (!this.number.equals(product.number)) {
                        return false;
                    }
                } else if (product.number != null) {
                    return false;
                }

                if (this.articles != null) {
                    return this.articles.equals(product.articles);
                } else {
                    return product.articles == null;
                }
            } else {
                return false;
            }
        }

        /**
         * Folds statusCode, number and articles in that order, each null adding 0, in step with
         * equals.
         */
        public int hashCode() {
            int result = this.statusCode != null ? this.statusCode.hashCode() : 0;
            result = 31 * result + (this.number != null ? this.number.hashCode() : 0);
            result = 31 * result + (this.articles != null ? this.articles.hashCode() : 0);
            return result;
        }

        public String toString() {
            return "Product{statusCode='" + this.statusCode + '\'' + ", number='" + this.number + '\'' + ", articles=" + this.articles + '}';
        }
    }

    /**
     * The smallest unit, an article number and its stock count; stock stays 0 when the no-argument
     * or one-argument constructor is used.
     */
    public static class Article {
        private String number;
        private int stock;

        public Article() {
        }

        public Article(String number) {
            this.number = number;
        }

        public Article(String number, int stock) {
            this.number = number;
            this.stock = stock;
        }

        public String getNumber() {
            return this.number;
        }

        public int getStock() {
            return this.stock;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public void setStock(int stock) {
            this.stock = stock;
        }

        /**
         * Compares stock first, then number, with null equal only to null.
         */
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            } else if (o != null && this.getClass() == o.getClass()) {
                BranchStockResponse.Article article = (BranchStockResponse.Article)o;
                if (this.stock != article.stock) {
                    return false;
                } else {
                    return this.number != null ? this.number.equals(article.number) : article.number == null;
                }
            } else {
                return false;
            }
        }

        /**
         * Adds any int stock, negative included, as is; for example, a null number with stock 5
         * gives 31 * 0 + 5 = 5.
         */
        public int hashCode() {
            int result = this.number != null ? this.number.hashCode() : 0;
            result = 31 * result + this.stock;
            return result;
        }

        public String toString() {
            return "Article{number='" + this.number + '\'' + ", stock=" + this.stock + '}';
        }
    }
}
