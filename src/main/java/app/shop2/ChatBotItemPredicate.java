/*
 * Predicate that casts each object to DashboardDisplayItem and accepts it when
 * DashboardLoader.isChatBotItem does, meaning its view identifier is chatBot; DashboardLoader uses
 * it to choose where the branch event item goes.
 */
package app.shop2;

import com.torlera.core.models.views.DashboardDisplayItem;

import java.util.function.Predicate;

import java.util.function.Predicate;

public final class ChatBotItemPredicate implements Predicate {
    public Predicate and(Predicate predicate) {
        return Predicate.super.and(predicate);
    }

    public Predicate negate() {
        return Predicate.super.negate();
    }

    public Predicate or(Predicate predicate) {
        return Predicate.super.or(predicate);
    }

    @Override
    public final boolean test(Object obj) {
        return DashboardLoader.isChatBotItem((DashboardDisplayItem) obj);
    }
}
