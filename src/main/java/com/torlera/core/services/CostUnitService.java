package com.torlera.core.services;

import bd.c_2;

/**
 * Supplies the cost units for the current account.
 */
public interface CostUnitService {

	c_2 getCostUnits();

}
