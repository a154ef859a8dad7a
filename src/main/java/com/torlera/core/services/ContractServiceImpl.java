/*
 * Sends authenticated contract requests through RequestExecutor. One reads the contract details;
 * the other posts the accepted flag, and its response goes through ContractStatusChecker, which
 * throws NoBranchStockException for any status other than "OK".
 */
package com.torlera.core.services;

import app.exception.NoBranchStockException;

import io.reactivex.Observable;

import com.torlera.core.models.services.GetContractDetailsRequest;
import com.torlera.core.models.services.GetContractDetailsResponse;
import com.torlera.core.models.services.UpdateContractStatusRequest;
import com.torlera.core.models.services.UpdateContractStatusResponse;
import com.torlera.core.models.services.helpers.Request;

import io.reactivex.functions.Function;

public class ContractServiceImpl implements ContractService {

	private final RequestExecutor requestExecutor;

	public ContractServiceImpl(RequestExecutor requestExecutor) {
		this.requestExecutor = requestExecutor;
	}

	@Override
	public Observable getContractDetails() {
		// The details call has no error checker, so any status code reaches subscribers unchanged.
		return requestExecutor.observeRequestWithRecovery(
			new Request<>(GetContractDetailsResponse.class)
				.setUrl("https://{domain}/EXT-REST-API/{company}/getContractDetails/{locale}/1.0;sid=")
				.setRequestBody(new GetContractDetailsRequest())
				.setAuthenticationRequired(true)
		);
	}

	@Override
	public Observable updateContractStatus(boolean contractAccepted) {
		UpdateContractStatusRequest r = new UpdateContractStatusRequest();
		r.setContract(contractAccepted);

		Observable response = requestExecutor.observeRequestWithRecovery(
			new Request<>(UpdateContractStatusResponse.class)
				.setUrl("https://{domain}/EXT-REST-API/{company}/updateContractStatus/{locale}/1.0;sid=")
				.setRequestBody(r)
				.setAuthenticationRequired(true)
				.setErrorChecker(new ContractStatusChecker())
		);

		return response;
	}

	public static class ContractStatusChecker implements Function {
		public UpdateContractStatusResponse checkStatus(UpdateContractStatusResponse response) {
			// "OK".equals is null-safe, so a missing status code also throws.
			if (! "OK".equals(response.getStatusCode())) {
				throw new NoBranchStockException();
			}
			return response;
		}

		@Override
		public Object apply(Object input) {
			// Casts the raw input; a response of another type fails with ClassCastException.
			return checkStatus((UpdateContractStatusResponse) input);
		}
	}
}
