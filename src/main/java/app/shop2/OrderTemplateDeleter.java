package app.shop2;

import app.exception.DeleteSuccessException;

import bd.c_2;
import bd.f_2;

import com.torlera.core.models.services.DeleteOrderTemplateResponse;
import com.torlera.core.models.views.DalteRioOverviewDisplayItem;
import com.torlera.core.services.BasketService;

import j$.util.Optional;

import java.util.ArrayList;

/**
 * Deletes order templates and passes on only those whose deletion reports OK.
 */
public class OrderTemplateDeleter {

    private final BasketService orderTemplateService;

    public OrderTemplateDeleter(BasketService orderTemplateService) {
        this.orderTemplateService = orderTemplateService;
    }

    /**
     * Pairs each template with its delete response, so that the result refers to the template that
     * was deleted.
     */
    private c_2<Optional<DalteRioOverviewDisplayItem>> combineDeleteResult(final DalteRioOverviewDisplayItem templateItem, c_2<DeleteOrderTemplateResponse> o) {
        return c_2.r0(c_2.N(templateItem), o.U(OrderTemplateDeleter::toDeleteTemplateResult), OrderTemplateDeleter::isTemplateDeleted
        );
    }

    private c_2<Optional<DalteRioOverviewDisplayItem>> deleteTemplate(final DalteRioOverviewDisplayItem templateItem) {
        c_2<DeleteOrderTemplateResponse> o = orderTemplateService.deleteBasket(templateItem.getTemplateId());
        return combineDeleteResult(templateItem, o);
    }

    /**
     * Every error becomes a response here and is not propagated. A DeleteSuccessException counts
     * as OK, and anything else as ERROR_UNKNOWN.
     */
    private static f_2<DeleteOrderTemplateResponse> toDeleteTemplateResult(final Throwable throwable) {
        DeleteOrderTemplateResponse response = new DeleteOrderTemplateResponse();
        if (throwable instanceof DeleteSuccessException) {
            response.setStatusCode("OK");
            return c_2.N(response);
        }
        response.setStatusCode("ERROR_UNKNOWN");
        return c_2.N(response);
    }

    /**
     * Only the exact status OK yields the item. A null status gives empty.
     */
    private static Optional<DalteRioOverviewDisplayItem> isTemplateDeleted(DalteRioOverviewDisplayItem displayItem, DeleteOrderTemplateResponse response) {
        if ("OK".equals(response.getStatusCode())) {
            return Optional.of(displayItem);
        }
        return Optional.empty();
    }

    /**
     * The list is copied first, so changes to the caller's list do not reach the deletion run.
     * Empty results are screened out by isPresent before Optional::get.
     */
    public c_2<DalteRioOverviewDisplayItem> deleteTemplates(final ArrayList<DalteRioOverviewDisplayItem> templates) {
        return c_2.N(new ArrayList<>(templates))
                .G(c_2::M)
                .G(this::deleteTemplate)
                .E(Optional::isPresent)
                .O(Optional::get);
    }

}
