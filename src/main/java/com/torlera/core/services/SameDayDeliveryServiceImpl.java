/*
 * Sends the given branch list to the same-day delivery branch data endpoint as an authenticated,
 * cacheable request through the shared RequestExecutor, and returns its Observable. No status-code
 * checker is attached, so the response reaches subscribers whatever its status.
 */
package com.torlera.core.services;

import io.reactivex.Observable;

import com.torlera.core.models.services.GetSameDayDeliveryBranchDataRequest;
import com.torlera.core.models.services.GetSameDayDeliveryBranchDataResponse;
import com.torlera.core.models.services.helpers.Request;

import java.util.List;

/**
 * Implementation of the sameday delivery services
 */
public class SameDayDeliveryServiceImpl implements SameDayDeliveryService {

	private final RequestExecutor client;

	public SameDayDeliveryServiceImpl(RequestExecutor client) {
		this.client = client;
	}

	@Override
	public Observable getSameDayDeliveryBranchData(List<String> branchList) {
		GetSameDayDeliveryBranchDataRequest req = new GetSameDayDeliveryBranchDataRequest();
		// The list is passed on as given; nothing here checks it for null or empty.
		req.setBranches(branchList);
		Request ssrReq = new Request(GetSameDayDeliveryBranchDataResponse.class)
				.setUrl("https://{domain}/EXT-REST-API/{company}/getSameDayDeliveryBranchData/{locale}/2.0;sid=")
				.setRequestBody(req).setCacheable(true)
				.setAuthenticationRequired(true);
		return client.observeRequestWithRecovery(ssrReq);
	}

}
