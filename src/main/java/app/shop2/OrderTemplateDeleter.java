/*
 * Deletes a batch of order templates and emits only those the service reports as deleted. Each
 * template gets its own delete call, and any error from that call becomes a status response, so a
 * failed delete drops that template instead of failing the stream.
 */
package app.shop2;

import app.exception.TemplateNotFoundException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import com.torlera.core.models.services.DeleteOrderTemplateResponse;
import com.torlera.core.models.views.DalteRioOverviewDisplayItem;
import com.torlera.core.services.BasketService;

import java.util.Optional;

import java.util.ArrayList;

public class OrderTemplateDeleter {

    private final BasketService orderTemplateService;

    public OrderTemplateDeleter(BasketService orderTemplateService) {
        this.orderTemplateService = orderTemplateService;
    }

    private Observable<Optional<DalteRioOverviewDisplayItem>> combineDeleteResult(final DalteRioOverviewDisplayItem templateItem, Observable<DeleteOrderTemplateResponse> deleteResponse) {
        // zip pairs the single template with the first response. onErrorResumeNext sits on the
        // response side, so a failed call still yields one pair instead of ending the whole batch.
        return Observable.zip(Observable.just(templateItem), deleteResponse.onErrorResumeNext(OrderTemplateDeleter::toDeleteTemplateResult), OrderTemplateDeleter::isTemplateDeleted
        );
    }

    private Observable<Optional<DalteRioOverviewDisplayItem>> deleteTemplate(final DalteRioOverviewDisplayItem templateItem) {
        return combineDeleteResult(templateItem, orderTemplateService.deleteOrderTemplate(templateItem.getTemplateId()));
    }

    /**
     * Every error becomes a response here and is not propagated. A TemplateNotFoundException counts
     * as OK, and anything else as ERROR_UNKNOWN.
     */
    private static ObservableSource<DeleteOrderTemplateResponse> toDeleteTemplateResult(final Throwable throwable) {
        DeleteOrderTemplateResponse response = new DeleteOrderTemplateResponse();
        if (throwable instanceof TemplateNotFoundException) {
            response.setStatusCode("OK");
            return Observable.just(response);
        }
        response.setStatusCode("ERROR_UNKNOWN");
        return Observable.just(response);
    }

    private static Optional<DalteRioOverviewDisplayItem> isTemplateDeleted(DalteRioOverviewDisplayItem displayItem, DeleteOrderTemplateResponse response) {
        if ("OK".equals(response.getStatusCode())) {
            return Optional.of(displayItem);
        }
        return Optional.empty();
    }

    /**
     * The list is copied when this method is called, so later changes to the caller's list do not
     * alter the batch. flatMap merges the per-template results, so output order can differ from
     * input order. For three templates where one returns ERROR_UNKNOWN, two are emitted.
     */
    public Observable<DalteRioOverviewDisplayItem> deleteTemplates(final ArrayList<DalteRioOverviewDisplayItem> templates) {
        return Observable.just(new ArrayList<>(templates))
                .flatMap(Observable::fromIterable)
                .flatMap(this::deleteTemplate)
                .filter(Optional::isPresent)
                .map(Optional::get);
    }

}
