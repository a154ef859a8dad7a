/*
 * Looks up the translated heading for one recommendation slot of a page. The key is plain
 * concatenation with no escaping, so both parts flow into it unchanged.
 */
package app.support;

public final class RecommendationHeadings {

    private RecommendationHeadings() {
    }

    /**
     * The translated heading of a recommendation on a page, under the key page + "_" + id, e.g.
     * "userprofileproducts_app_reco1". A translation of "" hides the recommendation.
     */
    public static String getRecommendationHeading(String page, String recoId) {
        return LocalizedStrings.translate(page + "_" + recoId);
    }
}
