/*
 * Implements SimpleQueryService by sending coupon requests through
 * RequestExecutor.observeRequestWithRecovery, the counted and cacheable path. A keyword lookup
 * sends a delete-coupon request with no error checker. A code lookup creates a shopping cart
 * carrying the coupon and platform id, and checks the parsed reply with CartResponseErrorChecker.
 */
package com.torlera.core.services;

import app.exception.BasketException;
import app.exception.CouponCheckException;
import app.exception.CouponGeneralException;
import app.exception.NoBranchStockException;
import app.exception.FendeMexException;

import app.tracking.AppInfo;

import io.reactivex.Observable;

import com.torlera.core.models.services.CreateShoppingCartRequest;
import com.torlera.core.models.services.CreateShoppingCartResponse;
import com.torlera.core.models.services.DeleteShoppingCartCouponRequest;
import com.torlera.core.models.services.DeleteShoppingCartCouponResponse;
import com.torlera.core.models.services.helpers.Request;

import io.reactivex.functions.Function;

public class ShoppingCartServiceImpl implements SimpleQueryService {

	private final RequestExecutor executor;
	private final AppInfo deviceInfoProvider;

	public ShoppingCartServiceImpl(RequestExecutor executor, AppInfo appInfoProvider) {
		this.executor = executor;
		this.deviceInfoProvider = appInfoProvider;
	}

	@Override
	public Observable findByKeyword(String keyword) {
		// Without an error checker, observeRequestWithRecovery returns the bare stream, so
		// failures skip handleFailure and no cache downloads are paused.
		DeleteShoppingCartCouponRequest request = new DeleteShoppingCartCouponRequest(keyword);
		return executor.observeRequestWithRecovery(
				new Request<>(DeleteShoppingCartCouponResponse.class)
						.setUrl("https://{domain}/EXT-REST-API/{company}/"
								+ "deleteShoppingCartCoupon/{locale}/1.0;"
								+ "sid=")
						.setRequestBody(request)
						.setAuthenticationRequired(true));
	}

	static class CartResponseErrorChecker implements Function {
		/**
		 * Status OK still fails unless couponInfo is present, its message type is not Error and it
		 * carries a coupon. For example, OK with message type Error throws CouponCheckException
		 * with the server's message string.
		 */
		public CreateShoppingCartResponse apply(CreateShoppingCartResponse response) {
			if ("OK".equals(response.getStatusCode())) {
				if (response.getCouponInfo() == null) {
					throw new CouponGeneralException();
				} else if ("Error".equals(response.getCouponInfo().getMessageType())) {
					throw new CouponCheckException(response.getCouponInfo().getMessageString());
				} else if (response.getCouponInfo().getCoupon() == null) {
					throw new CouponGeneralException();
				}
			} else if ("ERROR_AUTHENTICATION".equals(response.getStatusCode())) {
				// ERROR_AUTHENTICATION gives FendeMexException and ERROR_OBTAIN_BASKET gives
				// BasketException. Any other status, null included, gives NoBranchStockException.
				throw new FendeMexException();
			} else  if ("ERROR_OBTAIN_BASKET".equals(response.getStatusCode())) {
				throw new BasketException();
			} else {
				throw new NoBranchStockException();
			}
			return response;
		}

		@Override
		public Object apply(Object o) {
			return apply((CreateShoppingCartResponse) o);
		}
	}

	/**
	 * os is the platform id from AppInfo. The error checker routes failures through
	 * handleFailure, which pauses pending cache downloads for this URL.
	 */
	@Override
	public Observable findByCode(String code) {
		CreateShoppingCartRequest request = new CreateShoppingCartRequest();
		request.setCouponCode(code);
		request.setOs(deviceInfoProvider.getPlatform().getId());
		// The URL ends in sid=, which buildUrl fills with the session id when it expands
		// placeholders for this body.
		return executor.observeRequestWithRecovery(
				new Request<>(CreateShoppingCartResponse.class)
						.setUrl("https://{domain}/EXT-REST-API/{company}/createShoppingCart/{locale}/1.0;sid=")
						.setRequestBody(request)
						.setAuthenticationRequired(true)
                        .setErrorChecker(new CartResponseErrorChecker()));
	}
}
