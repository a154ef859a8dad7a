/*
 * Returns ScanQueueProcessor.isArticleNotAvailable for each article. The and, or and negate
 * overrides only forward to the interface defaults.
 */
package app.shop2;

import com.torlera.core.models.services.GetMultipleProductDataResponse;

import java.util.function.Predicate;

import java.util.function.Predicate;

public final class ValidArticlePredicate implements Predicate {
	public ValidArticlePredicate() {
	}

	public Predicate and(Predicate predicate) {
		return Predicate.super.and(predicate);
	}

	public Predicate negate() {
		return Predicate.super.negate();
	}

	public Predicate or(Predicate predicate) {
		return Predicate.super.or(predicate);
	}

	/**
	 * An argument that is not a MultipleProductArticle makes the cast throw ClassCastException.
	 */
	@Override
	public final boolean test(Object obj) {
		return ScanQueueProcessor.isArticleNotAvailable((GetMultipleProductDataResponse.MultipleProductArticle) obj);
	}
}
