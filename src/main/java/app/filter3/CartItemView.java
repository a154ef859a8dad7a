/*
 * Fills an inflated order form layout from one cart item and forwards taps on it to a
 * CartItemActionListener. bind reads the item's getters, writes texts into the binding's views and
 * shows or hides each optional part, setting a state in both branches for most parts so that a
 * rebound view drops values from an earlier item. The tap handlers capture the item and the
 * listener and each call one listener method. The delete and additional-cost icons also get a
 * larger touch area, which is built after layout by posting work to their parent.
 */
package app.filter3;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.Spanned;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.TouchDelegate;
import android.view.View;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.torlera.core.models.views.CartDisplayItem;

import app.resources3.StyleConfig;
import app.resources3.TextFormatter;

import app.binding6.OrderFormBinding;

import app.ui.TouchDelegateGroup;

import app.image.ImageTintTransform;

public class CartItemView extends LinearLayout {

	/**
	 * Child views inflated into this layout in the constructor; bind only writes into them, so one
	 * view can be bound many times.
	 */
	private final OrderFormBinding binding;

	public static CartItemView create(Context context) {
		return new CartItemView(context);
	}

	public CartItemView(Context context) {
		super(context);
		binding = OrderFormBinding.inflate(LayoutInflater.from(context), this, true);
	}

	public CartItemView bind(CartDisplayItem.CartItem item, CartItemActionListener listener) {
		// Image urls not starting with "https" carry Base64 encoded image data
		if (item.getImageUrl() != null && !item.getImageUrl().startsWith("https")) {
			// Decodes with Base64.DEFAULT; both paths apply the same ImageTintTransform, so
			// decoded and remote images get the same treatment.
			byte[] bytes = Base64.decode(item.getImageUrl(), Base64.DEFAULT);
			Glide.with(getContext())
					.load(bytes)
					.transform(new ImageTintTransform(getContext()))
					.into(binding.badge);
		} else {
			Glide.with(getContext())
					.load(item.getImageUrl())
					.transform(new ImageTintTransform(getContext()))
					.into(binding.badge);
		}

		// Stays null when the item has no name, so setText(null) clears binding.quantity rather
		// than keeping an earlier item's text.
		Spanned designation = null;
		if (item.getName() != null) {
			designation = TextFormatter.format(item.getName());
		}
		binding.quantity.setText(designation);
		binding.title.setText(item.getArticleNo());
		// Calling equals on the constant keeps a null identifier2 on the normal subtitle style.
		if ("NO_SCAN".equals(item.getIdentifier2())) {
			binding.title.setStyle("subtitleWarning");
		} else {
			binding.title.setStyle("subtitle");
		}
		// binding.price and binding.total never show together: with USP text only total shows;
		// without it, price shows when a designation exists, and neither shows when both are null.
		if (item.getUspText() == null && item.getDesignation() != null) {
			binding.price.setText(TextFormatter.format(item.getDesignation()));
			binding.price.setVisibility(VISIBLE);
		} else {
			binding.price.setVisibility(GONE);
		}
		if (item.getUspText() != null) {
			binding.total.setText(item.getUspText());
			binding.total.setVisibility(VISIBLE);
		} else {
			binding.total.setVisibility(GONE);
		}
		// Disabled, encore and supplementary supplier items get no tap handler on the badge, so
		// onInfo is never called for them.
		if (item.isDisabled() || item.isEncoreArticle() || item.isSupplementarySupplierItem()) {
			binding.badge.setOnClickListener(null);
		} else {
			binding.badge.setOnClickListener(v -> onCartItemClick(listener, item, v));
		}
		if (item.getPositionText() != null && item.getPositionText().length() > 0) {
			binding.status.setVisibility(VISIBLE);
			binding.status.setText(item.getPositionText());
		} else {
			binding.status.setVisibility(GONE);
		}
		if (item.getCostCenter() != null && item.getCostCenter().length() > 0) {
			binding.subtitle.setVisibility(VISIBLE);
			binding.subtitle.setText(item.getCostCenter());
		} else {
			binding.subtitle.setVisibility(GONE);
		}
		if (item.getAvailability() != null) {
			binding.indicator.setVisibility(VISIBLE);
			binding.indicator.setIndicatorLabel(item.getAvailability().getDescription());
			binding.indicator.setIndicatorColorHexes(item.getAvailability().getColor(), item.getAvailability().getBorderColor());
		} else {
			binding.indicator.setVisibility(GONE);
		}
		// While prices load, note becomes INVISIBLE, which keeps its space, and the progress view
		// shows; after loading, the price text is set and note shows only for a non-empty price.
		if (item.isPricesLoading()) {
			binding.note.setVisibility(INVISIBLE);
			binding.progress.setVisibility(VISIBLE);
		} else {
			binding.note.setText(item.getPrice());
			binding.progress.setVisibility(GONE);
			if (item.getPrice() != null && item.getPrice().length() > 0) {
				binding.note.setVisibility(VISIBLE);
			} else {
				binding.note.setVisibility(GONE);
			}
		}
		if (item.isAvailabilityLoading()) {
			binding.text.setVisibility(VISIBLE);
			binding.text.setText(item.getAvailabilityLoadingText());
		} else {
			binding.text.setVisibility(GONE);
		}
		if (item.getTax() != null) {
			binding.amount.setText(item.getTax());
			binding.amount.setVisibility(VISIBLE);
		} else {
			binding.amount.setVisibility(GONE);
		}
		if (item.getAdditionCostItems() != null && item.getAdditionCostItems().size() > 0) {
			binding.image.setVisibility(VISIBLE);
			// The additional cost icon shows only for a non-empty list and gets an enlarged touch
			// area, as does the delete icon below.
			setExpandedClickListener(binding.image, v -> onAdditionCostClick(listener, item, v));
		} else {
			binding.image.setVisibility(GONE);
		}
		if (item.isDeleteIconVisible()) {
			binding.topImage.setVisibility(VISIBLE);
			setExpandedClickListener(binding.topImage, v -> onDeleteClick(listener, item, v));
		} else {
			binding.topImage.setVisibility(GONE);
		}
		binding.select.setHelperText(item.getAmount());
		// The enabled state and the tap handler of binding.select both follow
		// isAmountChangeDisabled.
		binding.select.setEnabled(!item.isAmountChangeDisabled());
		if (item.isAmountChangeDisabled()) {
			binding.select.setOnClickListener(null);
		} else {
			binding.select.setOnClickListener(v -> onAmountClick(listener, item, v));
		}
		if (item.isFromQuote()) {
			binding.hintText.setText(item.getQuoteInfo());
			binding.hintText.setTextColor(Color.parseColor(StyleConfig.getAccentColor()));
			binding.hintText.setVisibility(VISIBLE);
		} else {
			binding.hintText.setVisibility(GONE);
		}
		// A non-null scale price list, even an empty one, shows the footer; taps on binding.layout
		// report onScalePrice.
		if (item.getScalePriceInfos() != null) {
			binding.footer.setVisibility(VISIBLE);
			binding.footerText.setText(item.getScalePriceText());
			binding.footerText.setTextColor(Color.parseColor(StyleConfig.getPrimaryColor()));
			binding.layout.setOnClickListener(view -> onScalePriceClick(listener, item, view));
		} else {
			binding.footer.setVisibility(GONE);
		}
		return this;
	}

	/**
	 * Each on...Click helper passes the bound item to one listener method: badge to onInfo,
	 * additional cost to onAdditionCost, delete to onDelete, select to onAmountChange, layout to
	 * onScalePrice.
	 */
	private static void onCartItemClick(CartItemActionListener listener, CartDisplayItem.CartItem item, View v) {
		listener.onInfo(item);
	}

	private static void onAdditionCostClick(CartItemActionListener listener, CartDisplayItem.CartItem item,
											View v) {
		listener.onAdditionCost(item);
	}

	private static void onDeleteClick(CartItemActionListener listener, CartDisplayItem.CartItem item, View v) {
		listener.onDelete(item);
	}

	private static void onAmountClick(CartItemActionListener listener, CartDisplayItem.CartItem item, View v) {
		listener.onAmountChange(item);
	}

	private static void onScalePriceClick(CartItemActionListener listener, CartDisplayItem.CartItem item, View view) {
		listener.onScalePrice(item);
	}

	/**
	 * getHitRect only gives real bounds after layout, so the touch area is computed in a task
	 * posted to the parent, which also hosts the delegate group.
	 */
	private void setExpandedClickListener(View view, View.OnClickListener clickListener) {
		View parent = (View) view.getParent();
		TouchDelegateGroup touchDelegateGroup = new TouchDelegateGroup(parent);
		parent.post(() -> expandTouchArea(view, touchDelegateGroup, clickListener));
	}

	// Enlarges the touch area of the view through a delegate on its parent
	private static void expandTouchArea(View view,
											   TouchDelegateGroup touchDelegateGroup,
											   View.OnClickListener clickListener) {
		// Worked example: a hit rect of left 200, top 40, right 248, bottom 88 in parent
		// coordinates grows to 50, -60, 348, 238, so taps up to 150 px to the left or below and
		// 100 px above or to the right reach the view.
		Rect rect = new Rect();
		view.getHitRect(rect);
		rect.top -= 100;
		rect.left -= 150;
		rect.bottom += 150;
		rect.right += 100;

		touchDelegateGroup.addDelegate(new TouchDelegate(rect, view));
		view.setOnClickListener(clickListener);
	}

	public interface CartItemActionListener {
		void onAmountChange(CartDisplayItem.CartItem item);

		void onAdditionCost(CartDisplayItem.CartItem item);

		void onDelete(CartDisplayItem.CartItem item);

		void onScalePrice(CartDisplayItem.CartItem item);

		void onInfo(CartDisplayItem.CartItem item);
	}
}
