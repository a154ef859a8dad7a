/*
 * Turns a delivery-address response into overview rows, one per address in response order. It
 * implements RxJava's Function, whose apply casts its input and delegates to toOverviewItems. The
 * edit and delete buttons always share one flag. That flag is true only when the address is
 * editable and the session holds the right that matches the address source.
 */
package com.torlera.core.helpers.converters;

import app.shop.PreferenceListUtils;
import app.support.FormFields;

import com.torlera.core.models.services.GetDeliveryAddressesResponse;
import com.torlera.core.models.views.ShippingAddressOverviewDisplayItem;
import com.torlera.core.services.LoginService;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class ShippingAddressOverviewConverter implements Function
{
	private final LoginService userSession;

	public ShippingAddressOverviewConverter(LoginService userSession)
	{
		this.userSession = userSession;
	}

	/**
	 * The title comes from the address's "AddressName" form field, and the display address lines
	 * are joined with newlines; the address list must be non-null.
	 */
	public List toOverviewItems(final GetDeliveryAddressesResponse deliveryAddressesResponse)
	{
		final List shippingAddressOverviewDisplayItems = new ArrayList();

		for (GetDeliveryAddressesResponse.Address address : deliveryAddressesResponse.getAddresses())
		{
			final boolean addressEditable = hasAddressRight(address.getAddressSource()) && address.isEditable();

			final ShippingAddressOverviewDisplayItem item = new ShippingAddressOverviewDisplayItem();
			item.setId(address.getId())
				.setTitle(FormFields.findFieldValue(address, "AddressName"))
				.setAddressSource(address.getAddressSource())
				.setAddress(PreferenceListUtils.join(address.getDisplayAddress(), "\n"))
				.setDisplayEditButton(addressEditable)
				.setDisplayDeleteButton(addressEditable);

			shippingAddressOverviewDisplayItems.add(item);
		}

		return shippingAddressOverviewDisplayItems;
	}

	@Override
	public Object apply(Object deliveryAddressesResponse)
	{
		return toOverviewItems((GetDeliveryAddressesResponse) deliveryAddressesResponse);
	}

	/**
	 * "USER" and "ORGANIZATION" sources each check a different right on the session; any other
	 * source, including null, yields false.
	 */
	protected boolean hasAddressRight(String addressSource)
	{
		if ("USER".equals(addressSource))
		{
			return userSession.isAccountActive("Right.USER_ADDRESS_MANAGE");
		}
		else if ("ORGANIZATION".equals(addressSource))
		{
			return userSession.isAccountActive("Right.ADDRESS_MANAGE");
		}

		return false;
	}
}
