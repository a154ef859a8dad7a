/*
 * Turns a packaging-units response into a list of availability-request products, one per packaging
 * unit in response order. Each product carries only the unit's EAN, and an empty units list gives
 * an empty product list.
 */
package com.torlera.core.helpers.converters;

import io.reactivex.functions.Function;
import com.torlera.core.models.services.GetAvailabilityRequest;
import com.torlera.core.models.services.GetPackagingUnitsResponse;

import java.util.ArrayList;
import java.util.List;

public class AvailabilityProductConverter implements Function<GetPackagingUnitsResponse, List<GetAvailabilityRequest.Product>>{

	@Override
	public List<GetAvailabilityRequest.Product> apply(GetPackagingUnitsResponse response) {
		List<GetAvailabilityRequest.Product> productList = new ArrayList<>();
		for (GetPackagingUnitsResponse.PackagingUnit packagingUnit : response.getPackagingUnits()) {
			GetAvailabilityRequest.Product product = new GetAvailabilityRequest.Product();
			// Only the EAN is carried over, so every other product field stays at its default.
			product.setEan(packagingUnit.getEan());
			productList.add(product);
		}
		return productList;
	}

}
