/*
 * Fetches price and availability for one product in parallel and combines them into a formatted
 * price and a status. Both requests carry the same product number, packaging unit and count, and a
 * result appears only after both calls have emitted.
 */
package app.shop2;

import app.support.ArticleAvailabilityService;
import app.support.PriceFormatter;

import io.reactivex.Observable;

import com.torlera.core.models.services.GetArticlesPriceRequest;
import com.torlera.core.models.services.GetArticlesPriceResponse;
import com.torlera.core.models.services.GetAvailabilityRequest;
import com.torlera.core.models.services.GetAvailabilityResponse;
import com.torlera.core.models.usecases.GetPriceAndAvailabilityParams;
import com.torlera.core.models.usecases.GetPriceAndAvailabilityResult;
import com.torlera.core.models.views.Status;
import com.torlera.core.services.CheckoutService2;

import java.util.Collections;

public class PriceAndAvailabilityLoader {

    private final CheckoutService2 catalogService;
    private final ArticleAvailabilityService statusMapper;

    public PriceAndAvailabilityLoader(CheckoutService2 catalogService, ArticleAvailabilityService statusMapper) {
        this.catalogService = catalogService;
        this.statusMapper = statusMapper;
    }

    private GetPriceAndAvailabilityResult buildPriceAndAvailability(GetArticlesPriceResponse priceInfo, GetAvailabilityResponse availabilityInfo) {
        // Only the first article and the first availability are read, because each request holds a
        // single product. An empty list makes get(0) throw, which fails the stream.
        GetArticlesPriceResponse.Article article = priceInfo.getArticles().get(0);
        GetAvailabilityResponse.Availability availability = availabilityInfo.getAvailabilities().get(0);
        String price = PriceFormatter.formatPrice(article.getPrice(), article.getCurrency(), true, article.isPriceVisible());
        // The price string is built from the amount, currency and visibility flag, and the status
        // from the availability code and its text.
        Status status = statusMapper.statusForCompany(availability.getAvailabilityStatus(), availability.getAvailabilityText());
        return new GetPriceAndAvailabilityResult(price, status);
    }

    public Observable<GetPriceAndAvailabilityResult> loadPriceAndAvailability(GetPriceAndAvailabilityParams params) {
        GetAvailabilityRequest.Product product = new GetAvailabilityRequest.Product();
        product.setProduct(params.getProductNumber());
        product.setPu(params.getPu());

        product.setCount(params.getCount());

        GetArticlesPriceRequest.Article article = new GetArticlesPriceRequest.Article();
        article.setProduct(params.getProductNumber());
        article.setPu(params.getPu());
        article.setCount(params.getCount());

        // zip pairs the nth price response with the nth availability response. With one emission
        // from each call the result is one item, and an error in either call fails the result.
        return Observable.zip(
                catalogService.removeItems(Collections.singletonList(article)),
                catalogService.addAllItems(Collections.singletonList(product)),
                this::buildPriceAndAvailability
        );
    }

}
