/*
 * Deletes order-template items one at a time by uuid and emits those counted as deleted. Each
 * delete runs on the io scheduler, and its errors become status responses, so a failing item is
 * dropped instead of ending the stream.
 */
package app.shop2;

import app.exception.ServiceException;

import io.reactivex.Observable;

import com.torlera.core.models.services.DeleteOrderTemplateItemResponse;
import com.torlera.core.models.views.DalteRioDetailDisplayItem;
import com.torlera.core.services.BasketService;

import java.util.Optional;

import java.util.List;

import io.reactivex.schedulers.Schedulers;

public class OrderTemplateItemDeleter {

    private final BasketService orderTemplateService;

    public OrderTemplateItemDeleter(BasketService orderTemplateService) {
        this.orderTemplateService = orderTemplateService;
    }

    /**
     * A ServiceException counts as a successful delete with status OK. Any other error becomes
     * ERROR_UNKNOWN, and the item is then filtered out.
     */
    private static DeleteOrderTemplateItemResponse toDeleteItemResponse(Throwable throwable) {
        DeleteOrderTemplateItemResponse response = new DeleteOrderTemplateItemResponse();
        if (throwable instanceof ServiceException) {
            response.setStatusCode("OK");
            return response;
        }
        response.setStatusCode("ERROR_UNKNOWN");
        return response;
    }

    private static Optional<DalteRioDetailDisplayItem> isItemDeleted(DalteRioDetailDisplayItem displayItem, DeleteOrderTemplateItemResponse response) {
        if ("OK".equals(response.getStatusCode())) {
            return Optional.of(displayItem);
        }
        return Optional.empty();
    }

    /**
     * zip emits one value per pair, so only the first response of each delete call counts.
     */
    private Observable<Optional<DalteRioDetailDisplayItem>> deleteItem(final DalteRioDetailDisplayItem detailsItem) {
        return Observable.zip(
                Observable.just(detailsItem),
                orderTemplateService.deleteOrderTemplateItem(detailsItem.getUuid()).subscribeOn(Schedulers.io()).onErrorReturn(error -> toDeleteItemResponse((Throwable) error)),
                OrderTemplateItemDeleter::isItemDeleted
        );
    }

    /**
     * flatMap subscribes to every item's delete, so items are emitted in the order their calls
     * complete, not in list order.
     */
    public Observable<DalteRioDetailDisplayItem> deleteItems(final List<DalteRioDetailDisplayItem> items) {
        return Observable.fromIterable(items)
                .flatMap(this::deleteItem)
                .filter(Optional::isPresent)
                .map(Optional::get);
    }

}
