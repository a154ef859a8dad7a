/*
 * Builds the ordered row list that a cart screen shows from a shopping-cart response.
 * buildCartItems first turns each of the cart's own items into a CartItem through createCartItem.
 * It then adds availability, extra costs, tax, favorite, threshold-product, quote and scale-price
 * data to each item. After those rows it appends an optional coupon row, a cart subtotal, one
 * title/items/subtotal block per supplier cart and an optional overall total. Only once that list
 * is complete are validation rows slotted in after the row they reference, and the header rows are
 * put in front.
 */
package com.torlera.core.helpers.converters;

import app.support.ArticleAvailabilityService;
import app.support.CartTotals;
import app.support.CostUnitUtils;
import app.support.CouponCodeAvailability;
import app.support.EncoreActionsHelper;
import support.FavoriteLookup;
import app.support.FormatUtils;
import app.support.LocalizedStrings;
import app.support.PriceFormatter;
import app.support.QuantityFormatter;
import app.support.Strings2;

import com.torlera.core.models.presenters.CartCouponState;
import com.torlera.core.models.services.ConfigResponse;
import com.torlera.core.models.services.EncoreActionsResponse;
import com.torlera.core.models.services.GetFavoritesResponse;
import com.torlera.core.models.services.GetShoppingCartResponse;
import com.torlera.core.models.services.GetShoppingCartResponse.BaseItem;
import com.torlera.core.models.services.GetShoppingCartResponse.Cart;
import com.torlera.core.models.services.GetShoppingCartResponse.Item;
import com.torlera.core.models.services.GetShoppingCartResponse.SupplierCart;
import com.torlera.core.models.services.LoginResponse;
import com.torlera.core.models.services.helpers.AdditionCostItem;
import com.torlera.core.models.views.CartDisplayItem;
import com.torlera.core.models.views.CartDisplayItem.CartCouponItem;
import com.torlera.core.models.views.CartDisplayItem.CartItem;
import com.torlera.core.models.views.CartDisplayItem.CartSummaryItem;
import com.torlera.core.models.views.CartDisplayItem.SupplierCartTitle;
import com.torlera.core.models.views.SummaryInfo;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Converts a {@link GetShoppingCartResponse} into a flat list of {@link CartDisplayItem}s (items, coupon, summaries, supplier carts),
 * also using {@link GetFavoritesResponse}, {@link EncoreActionsResponse} and the company config.
 */
public class CartDisplayItemConverter
{
	/**
	 * Collaborators set once in the constructor: availability mapping for each own cart item, the
	 * switch for the coupon row, and the builder for every summary row.
	 */
	private final ArticleAvailabilityService articleAvailabilityService;
	private final CouponCodeAvailability couponCodeAvailability;
	private final CartSummaryBuilder cartSummaryBuilder;

	public CartDisplayItemConverter(ArticleAvailabilityService articleAvailabilityService, CouponCodeAvailability couponCodeAvailability, CartSummaryBuilder cartSummaryBuilder)
	{
		this.articleAvailabilityService = articleAvailabilityService;
		this.couponCodeAvailability = couponCodeAvailability;
		this.cartSummaryBuilder = cartSummaryBuilder;
	}

	/**
	 * Returns a new list in which each validation row sits directly after the row whose identifier
	 * equals its reference id; the input list is not changed. Validation rows matching no row are
	 * dropped, and rows with a null identifier never match. Several validations for one row keep
	 * their order from validationItems. Example: rows [A, B], validations [vB, vA]: at i=0 vA goes
	 * to index 1, giving [A, vA, B] and count 1; at i=1 vB goes to 1+1+1=3, giving [A, vA, B, vB].
	 */
	private List insertValidationItems(List cartItems, List validationItems)
	{
		List result = new ArrayList(cartItems);
		// Earlier insertions shift the positions of the following cart items in the result
		int insertedCount = 0;
		for (int i = 0; i < cartItems.size(); i++)
		{
			CartDisplayItem item = (CartDisplayItem) cartItems.get(i);

			// Every element of validationItems must be a CartValidationItem, because the list is
			// cast to that type.
			for (CartDisplayItem.CartValidationItem validationItem : (List<CartDisplayItem.CartValidationItem>) validationItems)
			{
				if (item.getIdentifier() != null && item.getIdentifier().equals(validationItem.getReferenceId()))
				{
					result.add(i + 1 + insertedCount, validationItem);
					insertedCount++;
				}
			}
		}
		return result;
	}

	/**
	 * Fills the fields shared by the cart's own items and supplier-cart items from any BaseItem;
	 * callers then set the amount text and the rest. The cost center is shown only when
	 * CostUnitUtils reports an active item unit, and the position text only when the config
	 * doesn't disable it. Both fall back to a translated placeholder when the item has no value.
	 */
	private CartItem createCartItem(GetShoppingCartResponse.BaseItem itemMeta, LoginResponse companyMeta, ConfigResponse.CompanyConfig config)
	{
		final CartItem item = new CartItem();
		// The item UUID becomes the identifier that insertValidationItems matches against
		// validation reference ids.
		item.setType(0).setIdentifier(itemMeta.getItemUUID());

		item.setName(itemMeta.getName())
				.setDesignation(itemMeta.getDesignation())
				.setArticleNo(MessageFormat.format(LocalizedStrings.translate("subscription_detail_articlenumber"), itemMeta.getProduct()))
				.setAmountInt(itemMeta.getCount())
				.setQuantityUnit(itemMeta.getQuantityUnit())
				.setProductNo(itemMeta.getProduct());

		if (CostUnitUtils.hasActiveItemUnit(companyMeta))
		{
			item.setCostCenter(valueOrDefault(itemMeta.getCostUnit(), LocalizedStrings.translate("cart_item_no_costunit")));
		}

		if (!config.isDisablePositionTexts())
		{
			item.setPositionText(valueOrDefault(itemMeta.getText1(), LocalizedStrings.translate("cart_item_no_positiontext")));
		}

		if (itemMeta.isPriceVisible())
		{
			// Shows the line total rather than the unit price, e.g. price 2.50 × count 4 = 10.00,
			// in the item's own currency.
			item.setPrice(PriceFormatter.formatPrice(itemMeta.getPrice() * itemMeta.getCount(), itemMeta.getCurrency(), true, itemMeta.isPriceVisible()));
		}

		return item;
	}

	/**
	 * Only the first coupon on the cart is used; any further coupons don't show up in this row.
	 * The applied code and the typed value both go to Strings2.firstNonEmpty, with the applied
	 * code passed first. The fixed identifier "COUPON" gives the single coupon row a stable key.
	 */
	private CartDisplayItem.CartCouponItem createCouponItem(GetShoppingCartResponse cartPrice, String couponInputValue, CartCouponState.CouponDisplayMode couponDisplayMode)
	{
		String couponCode = null;

		if (hasCoupons(cartPrice))
		{
			couponCode = cartPrice.getCart().getCoupons().get(0).getCouponCode();
		}

		final CartCouponItem couponItem = new CartCouponItem();
		couponItem.setType(4).setIdentifier("COUPON");

		couponItem.setTitle(LocalizedStrings.translate("couponcodes_heading"))
				.setButtonTitle(LocalizedStrings.translate("add_encore_coupon"))
				.setPlaceholder(LocalizedStrings.translate("STR_COUPON_ALERT_HINT"))
				.setInputText(Strings2.firstNonEmpty(couponCode, couponInputValue))
				.setCurrentCouponCode(couponCode)
				.setDisplayMode(couponDisplayMode);

		return couponItem;
	}

	/**
	 * Null or zero-length counts as missing, so a whitespace-only value is kept as it is.
	 */
	private String valueOrDefault(String value, String defaultValue)
	{
		return value == null || value.length() <= 0 ? defaultValue : value;
	}

	/**
	 * Guards createCouponItem's read of index 0 against a null or empty coupon list; getCart()
	 * itself must not be null.
	 */
	private boolean hasCoupons(GetShoppingCartResponse cartPrice)
	{
		return cartPrice.getCart().getCoupons() != null && !cartPrice.getCart().getCoupons().isEmpty();
	}

	/**
	 * cartPrice, its cart and the cart's item list must be non-null, and headerItems must be
	 * non-null for the final addAll. companyMeta may be null, which turns off tax and every
	 * summary row. Row order: own items, coupon, cart subtotal, then for each supplier a title,
	 * its items and a subtotal, then the overall total; validations are inserted last and headers
	 * are prepended.
	 */
	public List buildCartItems(final GetShoppingCartResponse cartPrice, final LoginResponse companyMeta, final ConfigResponse.CompanyConfig companyConfig,
	                           final GetFavoritesResponse favoritesMeta, final EncoreActionsResponse encoreActionsMeta, final List validationItemsMeta,
	                           final List headerItems, final CartCouponState couponState)
	{
		final List cartItems = new ArrayList();
		// A null companyMeta counts as "don't display prices".
		final boolean displayPrices = companyMeta != null && companyMeta.getSettings().isDisplayPrices();
		// Controls the coupon row and the cart subtotal only.
		final boolean isCartEmpty = CartTotals.countItems(cartPrice, false) == 0;
		// Controls only the overall total at the end.
		final boolean isCartNotEmptyAndMultipleSuppliers = CartTotals.hasCartAndSuppliers(cartPrice);
		// Summary rows all use the response-level currency, while item prices and extra costs use
		// each item's own currency.
		final String currency = cartPrice.getCurrency();

		final Cart cart = cartPrice.getCart();

		for (final Item cartItemMeta : cart.getItems())
		{
			final String currencyOfItem = cartItemMeta.getCurrency();
			final CartItem cartItem = createCartItem(cartItemMeta, companyMeta, companyConfig);

			cartItem.setAmount(QuantityFormatter.formatQuantity(cartItemMeta.getCount(), cartItemMeta.getPu(), cartItemMeta.getQuantityUnit())).setImageUrl(cartItemMeta.getImageUrl()).setIdentifier2(cartItemMeta.getEan()).setPackagingSize(cartItemMeta.getPu());

			if (cartItemMeta.getAvailabilityStatus() != null)
			{
				// Availability is mapped only when a status is present; the threshold-product
				// check below can clear it again.
				cartItem.setAvailability(articleAvailabilityService.statusForCompany(cartItemMeta.getAvailabilityStatus(), cartItemMeta.getAvailabilityText()));
			}

			if (cartItemMeta.getAdditionCostItems() != null && !cartItemMeta.getAdditionCostItems().isEmpty())
			{
				// Each extra cost becomes one text line "description: formatted amount" in the
				// item's currency.
				List additionCostItemTexts = new ArrayList();
				for (AdditionCostItem additionCostItem : cartItemMeta.getAdditionCostItems())
				{
					final String formattedAmount = PriceFormatter.formatAmount(additionCostItem.getAmount(), currencyOfItem);
					additionCostItemTexts.add(additionCostItem.getDescription() + ": " + formattedAmount);
				}
				cartItem.setAdditionCostItems(additionCostItemTexts);
			}

			// The tax text is computed for every item but is set only when prices are displayed
			// and the formatter returned a value.
			final String tax = FormatUtils.formatVat(cartItemMeta.getVat(), cartItemMeta.getCurrency());

			if (displayPrices && tax != null)
			{
				cartItem.setTax(tax);
			}

			final String favoriteId = FavoriteLookup.findFavoriteId(cartItemMeta, favoritesMeta);

			if (favoriteId != null)
			{
				cartItem.setFavorite(true);
				cartItem.setFavoriteItemId(favoriteId);
			}

			// Runs after the availability step so that threshold products show no availability;
			// their amount can't be changed.
			if (EncoreActionsHelper.matchesThresholdProduct(cartItemMeta, encoreActionsMeta))
			{
				cartItem.setAvailability(null);
				cartItem.setEncoreArticle(true);
				cartItem.setAmountChangeDisabled(true);
			}

			// Items from a quote take their minimum amount from the quote's number of packing
			// units; all other own items have a minimum of 1.
			if (cartItemMeta.getQuoteInfo() != null)
			{
				final String validUntilDate = DateUtils.reformatDate(cartItemMeta.getQuoteInfo().getValidUntilDate(), "yyyy-MM-dd");
				final String quoteInfoText = MessageFormat.format(LocalizedStrings.translate("cart_item_quote_info"), cartItemMeta.getQuoteInfo().getQuoteNo(), validUntilDate);
				cartItem.setFromQuote(true);
				cartItem.setQuoteInfo(quoteInfoText);
				cartItem.setPackageDeal(cartItemMeta.getQuoteInfo().isPackageDeal());
				cartItem.setAmountMin(cartItemMeta.getQuoteInfo().getNumberOfPackingUnits());
			}
			else
			{
				cartItem.setAmountMin(1);
			}

			if (cartItemMeta.getScalePriceInfos() != null && !cartItemMeta.getScalePriceInfos().isEmpty())
			{
				// Nested check: a non-empty scale-price list is still hidden when the item's price
				// isn't visible.
				if (cartItemMeta.isPriceVisible())
				{
					cartItem.setScalePriceText(LocalizedStrings.translate("scale_price"));
					cartItem.setScalePriceInfos(cartItemMeta.getScalePriceInfos());
				}
			}

			cartItems.add(cartItem);
		}

		// Reads couponState only in this branch, so it must be non-null whenever the cart has
		// items and coupon codes are enabled.
		if (!isCartEmpty && couponCodeAvailability.isCouponCodeEnabled())
		{
			final String couponInputValue = couponState.getCouponInputValue();
			final CartCouponState.CouponDisplayMode couponDisplayMode = couponState.getCouponDisplayMode();
			cartItems.add(createCouponItem(cartPrice, couponInputValue, couponDisplayMode));
		}

		if (!isCartEmpty && displayPrices)
		{
			final CartSummaryItem sum = new CartSummaryItem();
			sum.setType(3);

			final SummaryInfo summaryInfo = new SummaryInfo()
					.setType(SummaryInfo.Type.SUBTOTAL)
					.setCurrency(currency)
					.setTotalGrossPrice(cart.getTotalGrossPrice())
					.setTotalNetPrice(cart.getTotalNetPrice())
					.setAdditionCostItems(cart.getAdditionCostItems())
					.setShippingFooterTexts(cart.getShippingFooterTexts());

			// Only the cart subtotal passes coupons to the summary builder; the supplier subtotals
			// and the overall total pass null.
			sum.setSummaryItem(cartSummaryBuilder.buildSummary(summaryInfo, cart.getCoupons()));
			cartItems.add(sum);
		}

		if (cartPrice.getSuppliers() != null)
		{
			for (final SupplierCart supplierCart : cartPrice.getSuppliers())
			{
				final CartDisplayItem titleSupplierCart = new SupplierCartTitle()
						.setName(supplierCart.getName())
						.setDetail(MessageFormat.format("{0}: {1}", LocalizedStrings.translate("order_detail_position_count"), supplierCart.getItems().size()));
				titleSupplierCart.setType(6);
				cartItems.add(titleSupplierCart);

				for (final BaseItem itemSupplierListMeta : supplierCart.getItems())
				{
					final CartItem supplierCartItem = createCartItem(itemSupplierListMeta, companyMeta, companyConfig);
					// Supplier items pass null as the second quantity argument and are flagged as
					// supplementary. Unlike own items, they get no availability, tax, favorite,
					// quote or minimum amount.
					supplierCartItem.setAmount(QuantityFormatter.formatQuantity(itemSupplierListMeta.getCount(), null, itemSupplierListMeta.getQuantityUnit())).setSupplementarySupplierItem(true);
					cartItems.add(supplierCartItem);
				}

				if (displayPrices)
				{
					final CartSummaryItem supplierSum = new CartSummaryItem();
					supplierSum.setType(3);

					final SummaryInfo summaryInfo = new SummaryInfo()
							.setType(SummaryInfo.Type.SUBTOTAL)
							.setCurrency(currency)
							.setTotalGrossPrice(supplierCart.getTotalGrossPrice())
							.setTotalNetPrice(supplierCart.getTotalNetPrice())
							.setAdditionCostItems(supplierCart.getAdditionCostItems())
							.setShippingFooterTexts(supplierCart.getShippingFooterTexts());

					supplierSum.setSummaryItem(cartSummaryBuilder.buildSummary(summaryInfo, null));
					cartItems.add(supplierSum);
				}
			}
		}

		if (isCartNotEmptyAndMultipleSuppliers && displayPrices)
		{
			final CartSummaryItem sum = new CartSummaryItem();
			sum.setType(3);

			// The overall total uses the response-level totals and is the only summary that
			// carries the hide-extra-shipping-cost-hint setting.
			final SummaryInfo summaryInfo = new SummaryInfo()
					.setType(SummaryInfo.Type.OVERALL_TOTAL)
					.setHideExtraShippingCostHint(companyConfig.isHideExtraShippingCostHint())
					.setCurrency(currency)
					.setTotalGrossPrice(cartPrice.getTotalGrossPrice())
					.setTotalNetPrice(cartPrice.getTotalNetPrice())
					.setAdditionCostItems(cartPrice.getAdditionCostItems())
					.setShippingFooterTexts(cartPrice.getShippingFooterTexts());

			sum.setSummaryItem(cartSummaryBuilder.buildSummary(summaryInfo, null));
			cartItems.add(sum);
		}

		// Validation rows are matched before the headers are prepended, so header rows never
		// receive validation rows.
		final List mergedListAll = insertValidationItems(cartItems, validationItemsMeta);
		mergedListAll.addAll(0, headerItems);
		return mergedListAll;
	}
}
