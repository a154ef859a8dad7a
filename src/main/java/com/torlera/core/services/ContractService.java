package com.torlera.core.services;

import bd.c_2;

/**
 * Reads contract details and sends whether the contract was accepted.
 */
public interface ContractService {

	c_2 getContractDetails();

	c_2 updateContractStatus(boolean contractAccepted);

}
