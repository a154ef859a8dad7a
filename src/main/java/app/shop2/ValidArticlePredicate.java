package app.shop2;

import com.torlera.core.models.services.GetMultipleProductDataResponse;

import j$.util.function.Predicate$_CC;

import java.util.function.Predicate;

/**
 * Despite its name, this predicate passes exactly the articles that isArticleNotAvailable reports.
 */
public final class ValidArticlePredicate implements Predicate {
	public ValidArticlePredicate() {
	}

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
		return ScanQueueProcessor.isArticleNotAvailable((GetMultipleProductDataResponse.MultipleProductArticle) obj);
	}
}
