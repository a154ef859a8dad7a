/*
 * Turns a stored shipping address into a display item with a title and a multi-line subtitle,
 * using a field list to choose and order the lines. toMigrationItem, also reached through the
 * BiFunction apply, falls back to a fixed six-field list when no list is given. It reads each
 * field by internal name, drops empty values, and passes the country value through the injected
 * formatter before joining.
 */
package com.torlera.core.helpers.converters;


import com.torlera.core.models.database.ShippingAddress;
import com.torlera.core.models.services.ConfigResponse.ShippingAddressField;
import com.torlera.core.models.views.ShippingAddressMigrationDisplayItem;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiFunction;

public class ShippingAddressMigrationConverter implements BiFunction<ShippingAddress, List<ShippingAddressField>, ShippingAddressMigrationDisplayItem>
{
	private final app.tracking.LocalizedStrings countryFormatter;

	public ShippingAddressMigrationConverter(app.tracking.LocalizedStrings countryFormatter)
	{
		this.countryFormatter = countryFormatter;
	}

	/**
	 * Fallback order: name, name2, street, zip, city, country; only the internal names are set.
	 */
	private List<ShippingAddressField> defaultAddressFields()
	{
		List<ShippingAddressField> shippingAddressFields = new ArrayList<>();

		final ShippingAddressField nameField = new ShippingAddressField();
		nameField.setInternalName("name");
		shippingAddressFields.add(nameField);

		final ShippingAddressField name2Field = new ShippingAddressField();
		name2Field.setInternalName("name2");
		shippingAddressFields.add(name2Field);

		final ShippingAddressField streetField = new ShippingAddressField();
		streetField.setInternalName("street");
		shippingAddressFields.add(streetField);

		final ShippingAddressField zipField = new ShippingAddressField();
		zipField.setInternalName("zip");
		shippingAddressFields.add(zipField);

		final ShippingAddressField cityField = new ShippingAddressField();
		cityField.setInternalName("city");
		shippingAddressFields.add(cityField);

		final ShippingAddressField countryField = new ShippingAddressField();
		countryField.setInternalName("country");
		shippingAddressFields.add(countryField);

		return shippingAddressFields;
	}

	/**
	 * Unknown field names return null, which makes toMigrationItem skip them.
	 */
	private String getAddressFieldValue(String fieldName, ShippingAddress shippingAddress)
	{
		switch (fieldName)
		{
			case "name":
				return shippingAddress.getName();
			case "name2":
				return shippingAddress.getName2();
			case "name3":
				return shippingAddress.getName3();
			case "costunit":
				return shippingAddress.getCostUnit();
			case "street":
				return shippingAddress.getStreet();
			case "zip":
				return shippingAddress.getZip();
			case "city":
				return shippingAddress.getCity();
			case "region":
				return shippingAddress.getRegion();
			case "country":
				return shippingAddress.getCountry();
			default:
				return null;
		}
	}

	/**
	 * shippingAddress must be non-null. The title is the first non-empty value; the subtitle joins
	 * all values with newlines, title included, and is set only for two or more. Example: ["A",
	 * "B"] gives title "A" and subtitle "A\nB"; one value gives a title only; none leaves just the
	 * id.
	 */
	public ShippingAddressMigrationDisplayItem toMigrationItem(ShippingAddress shippingAddress, List<ShippingAddressField> shippingAddressFields)
	{
		List<String> addressFieldValues = new ArrayList<>();

		if (shippingAddressFields == null)
		{
			shippingAddressFields = defaultAddressFields();
		}

		for (ShippingAddressField addressField : shippingAddressFields)
		{
			String addressFieldValue = getAddressFieldValue(addressField.getInternalName(), shippingAddress);

			if (addressFieldValue == null || addressFieldValue.isEmpty())
			{
				// Skip empty address fields
				continue;
			}


			// The country is formatted only after the emptiness check, so the formatter never
			// receives null or "".
			if ("country".equals(addressField.getInternalName()))
			{
				addressFieldValue = countryFormatter.getString(addressFieldValue);
			}

			addressFieldValues.add(addressFieldValue);
		}

		ShippingAddressMigrationDisplayItem shippingAddressMigrationDisplayItem = new ShippingAddressMigrationDisplayItem();
		shippingAddressMigrationDisplayItem.setId(shippingAddress.getId());

		if (!addressFieldValues.isEmpty())
		{
			shippingAddressMigrationDisplayItem.setTitle(addressFieldValues.get(0));
		}

		if (addressFieldValues.size() > 1)
		{
			shippingAddressMigrationDisplayItem.setSubtitle(String.join("\n", addressFieldValues));
		}

		return shippingAddressMigrationDisplayItem;
	}

	@Override
	public ShippingAddressMigrationDisplayItem apply(ShippingAddress shippingAddress, List<ShippingAddressField> shippingAddressFields)
	{
		return toMigrationItem(shippingAddress, shippingAddressFields);
	}
}
