package com.torlera.core.services;

import io.reactivex.Observable;

import java.util.List;

/**
 * Implemented by SameDayDeliveryServiceImpl, which sends the branch list to version 2.0.
 */
public interface SameDayDeliveryService {
	/**
	 * send request to server for same day delivery branch data
	 *
	 * @param branchList
	 *            branch list
	 * @return observable
	 */
	Observable getSameDayDeliveryBranchData(List<String> branchList);

}
