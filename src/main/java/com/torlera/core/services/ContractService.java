/*
 * Declares loading contract details and sending contract acceptance, both as Observables.
 */
package com.torlera.core.services;

import io.reactivex.Observable;

public interface ContractService {

	Observable getContractDetails();

	Observable updateContractStatus(boolean contractAccepted);

}
