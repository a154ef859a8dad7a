package app.shop2;

import com.torlera.core.models.views.DashboardDisplayItem;

import j$.util.function.Predicate$_CC;

import java.util.function.Predicate;

/**
 * Matches dashboard items whose view identifier is "chatBot". Any argument that is not a
 * DashboardDisplayItem fails the cast.
 */
public final class ChatBotItemPredicate implements Predicate {
    public Predicate and(Predicate predicate) {
        return Predicate$_CC.$default$and(this, predicate);
    }

    public Predicate negate() {
        return Predicate$_CC.$default$negate(this);
    }

    public Predicate or(Predicate predicate) {
        return Predicate$_CC.$default$or(this, predicate);
    }

    @Override
    public final boolean test(Object obj) {
        return DashboardLoader.isChatBotItem((DashboardDisplayItem) obj);
    }
}
