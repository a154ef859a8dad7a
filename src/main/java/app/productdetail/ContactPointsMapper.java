/*
 * Turns a company configuration into a contact-points item titled with the
 * productdetail_service_question string, under view type 9. The configuration's contact points are
 * null-guarded, filtered by ContactPointFilter to those not hidden in the product detail, and each
 * one is converted through ContactPointMapper, which calls back into toDisplayContactPoint. As an
 * RxJava Function, apply casts its argument to CompanyConfig.
 */
package app.productdetail;

import io.reactivex.functions.Function;
import app.support.LocalizedStrings;

import com.torlera.core.models.services.ConfigResponse;
import com.torlera.core.models.views.BetterProductDetailDisplayItem;
import com.torlera.core.models.views.ProductDetailDisplayItem;

import java.util.Optional;
import java.util.stream.Collectors;

import java.util.Collections;
import java.util.List;

public class ContactPointsMapper implements Function {
    public BetterProductDetailDisplayItem.ContactPointsDisplayItem createContactPointsItem(ConfigResponse.CompanyConfig companyConfig) {
        BetterProductDetailDisplayItem.ContactPointsDisplayItem item = new BetterProductDetailDisplayItem.ContactPointsDisplayItem();

        item
                .setTitle(LocalizedStrings.translate("productdetail_service_question"))
                .setContactPoints(mapContactPoints(companyConfig.getContactPoints()))
                .setViewType(9)
                .setViewIdentifier(String.valueOf(9));

        return item;
    }

    /**
     * A null list becomes an empty list, so the item then holds no contact points. A null element
     * would fail in isVisible, which dereferences it.
     */
    List<ProductDetailDisplayItem.ContactPoint> mapContactPoints(List<ConfigResponse.ContactPoint> list) {
        return (List) ((List) Optional.ofNullable(list).orElseGet(Collections::emptyList)).stream().filter(new ContactPointFilter()).map(new ContactPointMapper(this)).collect(Collectors.toList());
    }

    public static boolean isVisible(ConfigResponse.ContactPoint contactPoint) {
        return isShownInProductDetail(contactPoint);
    }

    private static boolean isShownInProductDetail(ConfigResponse.ContactPoint contactPoint) {
        return !contactPoint.isHideInProductDetail();
    }

    /**
     * Only the getBudiconName value and the link are carried over; other contact point fields are
     * dropped.
     */
    ProductDetailDisplayItem.ContactPoint toDisplayContactPoint(ConfigResponse.ContactPoint contactPoint) {
        return new ProductDetailDisplayItem.ContactPoint()
                .setImage(contactPoint.getBudiconName())
                .setLink(contactPoint.getLink());
    }

    @Override
    public Object apply(Object obj) {
        return createContactPointsItem((ConfigResponse.CompanyConfig) obj);
    }
}
