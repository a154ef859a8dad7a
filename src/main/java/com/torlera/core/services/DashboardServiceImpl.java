/*
 * Loads the dashboard entries for the current user. It builds a GetDashboardRequest from the login
 * state and posts it through RequestExecutor as a cacheable request, whose response is parsed as a
 * list of GetDashboardResponse.
 */
package com.torlera.core.services;

import com.google.common.reflect.TypeToken;
import com.torlera.core.models.services.GetDashboardRequest;
import com.torlera.core.models.services.GetDashboardResponse;
import com.torlera.core.models.services.helpers.Request;

import io.reactivex.Observable;

import java.util.List;

public class DashboardServiceImpl implements DashboardService {

	private final RequestExecutor requestExecutor;
	private final LoginService userSession;

	public DashboardServiceImpl(
			RequestExecutor requestExecutor,
			LoginServiceImpl userSession
	) {
		this.requestExecutor = requestExecutor;
		this.userSession = userSession;
	}

	@Override
	public Observable loadDashboard() {
		final GetDashboardRequest request = new GetDashboardRequest();

		request.setLoggedIn(userSession.isLoggedIn());

		// Consumer groups are added only for a logged-in user who has both a login response and a
		// user. Anyone else sends just the logged-in flag.
		if (userSession.isLoggedIn()
				&& userSession.getLoginResponse() != null
				&& userSession.getLoginResponse().getUser() != null)
		{
			final List<String> consumerGroups = userSession.getLoginResponse().getUser().getConsumerGroups();
			final String highestPriorityConsumerGroup = userSession.getLoginResponse().getUser().getHighestPriorityConsumerGroup();

			request.setConsumerGroups(consumerGroups);
			request.setHighestPriorityConsumerGroup(highestPriorityConsumerGroup);
		}

		// Cached with a TTL of 30 * 60 = 1800, in whatever unit setCacheTtl takes.
		return requestExecutor.observeRequestWithRecovery(
			new Request<>(new TypeToken<List<GetDashboardResponse>>(){})
				.setCacheable(true)
				.setCacheTtl(30 * 60)
				.setUrl("https://{domainMM}/mobile/service/index.php/dashboard/{company}/{language}/11/{debug}")
				.setRequestBody(request)
		);
	}

}
