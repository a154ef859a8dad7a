/*
 * Stores each availability response it is given on the product-detail head data object passed at
 * construction.
 */
package app.shop2;

import com.torlera.core.models.presenters.AdditionalProductDetailHeadData;
import com.torlera.core.models.services.GetAvailabilityResponse;

import java.util.function.Consumer;

import java.util.function.Consumer;

public final class AvailabilityConsumer implements Consumer {
	public final AdditionalProductDetailHeadData details;

	public AvailabilityConsumer(AdditionalProductDetailHeadData details) {
		this.details = details;
	}

	/**
	 * As a raw Consumer it receives an Object, and the cast throws ClassCastException for anything
	 * that is not a GetAvailabilityResponse.
	 */
	@Override
	public final void accept(Object obj) {
		this.details.setGetAvailabilityResponse((GetAvailabilityResponse) obj);
	}

	public Consumer andThen(Consumer consumer) {
		return Consumer.super.andThen(consumer);
	}
}
