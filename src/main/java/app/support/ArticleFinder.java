/*
 * Picks one article from a price response list, by EAN first and by product number second.
 * findArticle is a plain alias of find.
 */
package app.support;

import com.torlera.core.models.services.GetArticlesPriceResponse;

import java.util.List;

public final class ArticleFinder {

    private ArticleFinder() {
    }

    public static GetArticlesPriceResponse.Article findArticle(String ean, String product, List<GetArticlesPriceResponse.Article> articles) {
        return find(ean, product, articles);
    }

    /**
     * The first article with the given ean; without an ean or a match, the first article of the
     * given product number; null when neither matches or there are no articles.
     */
    public static GetArticlesPriceResponse.Article find(String ean, String product, List<GetArticlesPriceResponse.Article> articles) {
        if (articles == null) {
            return null;
        }
        // An empty EAN counts as none. Articles without an EAN never match, because
        // ean.equals(null) is false.
        if (ean != null && !ean.isEmpty()) {
            for (GetArticlesPriceResponse.Article article : articles) {
                if (ean.equals(article.getEan())) {
                    return article;
                }
            }
        }
        // In the second pass, if EAN X finds no match and product P is given, the first article
        // with product P is returned even when its EAN differs.
        if (product != null) {
            for (GetArticlesPriceResponse.Article article : articles) {
                if (product.equals(article.getProduct())) {
                    return article;
                }
            }
        }
        return null;
    }
}
