/*
 * Tests whether a multi-scan item matches the one article held from construction by delegating to
 * ScanQueueProcessor.matchesArticle. The and, or and negate overrides only forward to the
 * interface defaults.
 */
package app.shop2;

import com.torlera.core.models.presenters.MultiScanItem;
import com.torlera.core.models.services.GetMultipleProductDataResponse;

import java.util.function.Predicate;

import java.util.function.Predicate;

public final class MultiScanArticlePredicate implements Predicate {
	public final GetMultipleProductDataResponse.MultipleProductArticle article;

	public MultiScanArticlePredicate(GetMultipleProductDataResponse.MultipleProductArticle article) {
		this.article = article;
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
	 * As a raw Predicate it receives an Object, so any object that is not a MultiScanItem makes
	 * the cast throw ClassCastException.
	 */
	@Override
	public final boolean test(Object obj) {
		return ScanQueueProcessor.matchesArticle(this.article, (MultiScanItem) obj);
	}
}
