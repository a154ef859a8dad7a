/*
 * Stores each replacement-products map it is given on the AddScanQueueToCartResult passed at
 * construction.
 */
package app.shop2;

import com.torlera.core.models.usecases.AddScanQueueToCartResult;

import java.util.function.Consumer;

import java.util.Map;
import java.util.function.Consumer;

public final class ReplacementMapConsumer implements Consumer {
	public final AddScanQueueToCartResult addResult;

	public ReplacementMapConsumer(AddScanQueueToCartResult addResult) {
		this.addResult = addResult;
	}

	/**
	 * The Object is cast to a raw Map, so a value that is not a Map throws ClassCastException.
	 */
	@Override
	public final void accept(Object obj) {
		this.addResult.setReplacementProductsMap((Map) obj);
	}

	public Consumer andThen(Consumer consumer) {
		return Consumer.super.andThen(consumer);
	}
}
