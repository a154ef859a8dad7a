/*
 * A Predicate that wraps DeliveryOptionsMapper.isApprovalOption, used with Stream.anyMatch. It
 * passes an option only when its id is exactly DEFAULT_APPROVAL or CAC_APPROVAL.
 */
package checkout.delivery;

import com.torlera.core.models.services.GetDeliveryOptionsResponse;

import java.util.function.Predicate;

public final class ApprovalOptionFilter implements Predicate<GetDeliveryOptionsResponse.DeliveryOption> {
    public ApprovalOptionFilter() {
    }

    @Override // java.util.function.Predicate
    public final boolean test(GetDeliveryOptionsResponse.DeliveryOption deliveryOption) {
        return DeliveryOptionsMapper.isApprovalOption(deliveryOption);
    }
}
