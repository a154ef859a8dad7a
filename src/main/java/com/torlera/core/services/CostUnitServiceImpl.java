/*
 * Loads the cost units through one authenticated, cacheable request sent via RequestExecutor with
 * a default IntershopServiceRequest body.
 */
package com.torlera.core.services;

import io.reactivex.Observable;

import com.torlera.core.models.services.GetCostUnitsResponse;
import com.torlera.core.models.services.IntershopServiceRequest;
import com.torlera.core.models.services.helpers.Request;

public class CostUnitServiceImpl implements CostUnitService {

	private final RequestExecutor requestExecutor;

	public CostUnitServiceImpl(RequestExecutor requestExecutor) {
		this.requestExecutor = requestExecutor;
	}

	@Override
	public Observable getCostUnits() {
		// No error checker is set, so the response reaches subscribers whatever its status.
		return requestExecutor.observeRequestWithRecovery(
			new Request<>(GetCostUnitsResponse.class)
				.setUrl("https://{domain}/EXT-REST-API/{company}/getCostUnits/{locale}/1.0;sid=")
				.setCacheable(true)
				.setAuthenticationRequired(true)
				.setRequestBody(new IntershopServiceRequest())
		);
	}

}
