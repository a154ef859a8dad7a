/*
 * Supplies the row views for the checkout list as the ItemListAdapter delegate. A row's integer
 * type picks the view class in createView, the binding in bindItem and whether the row can be
 * tapped. Row button and file events go to a CheckoutActions listener, which CheckoutFragment
 * implements. A state map set by setStateMap is passed to each type 7 row when it is bound.
 */
package checkout.ui;

import android.content.Context;
import android.view.View;

import app.iconfont.WbiIconFont;
import app.resource.ColorResourceIds;
import app.resources3.ContainerView;
import app.resources3.LabelView;
import app.resources3.ListItemView;
import app.resources3.StyleConfig;
import app.ui.ItemListAdapter;

import com.welsaza.android.wuerth.common.SimpleListItemHeaderView;
import com.welsaza.android.wuerth.common.WuerthHintView;
import com.torlera.core.models.views.CheckoutDisplayItem;
import com.torlera.core.models.views.FileDisplayItem;

import icons.IconBuilder;

import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;
import com.welsaza.android.wuerth.wuerthapp.R;

public class CheckoutListAdapter implements ItemListAdapter.ViewTypeDelegate {
	public interface CheckoutActions {
		void onPrimaryAction();

		void onSecondaryAction();

		void onFileSelected(FileDisplayItem file);

		void onItemCleared();
	}

	private final CheckoutActions listener;
	/**
	 * Starts empty until setStateMap replaces it; the fragment passes in its pending-file map.
	 */
	private Map stateMap = new HashMap();

	public CheckoutListAdapter(CheckoutActions listener) {
		this.listener = listener;
	}

	@Override
	public boolean isItemEnabled(Object item) {
		return isItemSelectable((CheckoutDisplayItem) item);
	}

	@Override
	public int getItemType(Object item) {
		return typeOf((CheckoutDisplayItem) item);
	}

	@Override
	public View bindView(Object item, View convertView, int position) {
		return bindItem((CheckoutDisplayItem) item, convertView, position);
	}

	/**
	 * Types 0, 2 and 5 share ListItemView, and an unlisted type returns null.
	 */
	@Override
	public View createView(Context context, int viewType) {
		View view = null;

		switch (viewType) {
			case 0:
			case 2:
			case 5: {
				view = ListItemView.create(context);
				break;
			}
			case 1: {
				view = SimpleListItemHeaderView.create(context);
				break;
			}
			case 3: {
				view = ContainerView.create(context);
				break;
			}
			case 7: {
				view = CheckoutItemView.create(context);
				break;
			}
			case 4: {
				view = LabelView.create(context);
				break;
			}
			case 6: {
				view = WuerthHintView.create(context);
				break;
			}
		}

		return view;
	}

	/**
	 * Row types must stay within 0 to 7 to fit this count.
	 */
	@Override
	public int getViewTypeCount() {
		return 8;
	}

	/**
	 * Each case casts the view to the class createView made for the same type. Type 3 has no case,
	 * so its ContainerView is returned as created.
	 */
	public View bindItem(CheckoutDisplayItem item, View view, int position) {
		switch (item.getType()) {
			case 7: {
				((CheckoutItemView) view).bind(item, stateMap, () -> firePrimaryAction(), file -> fireFileSelected(file), () -> fireSecondaryAction());
				break;
			}
			case 2: {
				ListItemView itemView = (ListItemView) view;

				itemView.setItemTag(item).setTitle(item.getTitle());
				itemView.getTextViewTitle().setStyle(item.getTitleStyle());
				itemView.setSubtitle(item.getSubtitle()).setCheckboxState(item.isChecked(), item.isEnabled(), item.getRadioColor());

				if (item.getDetail() != null) {
					itemView.setDetail(item.getDetail());
					itemView.setDetailStyle(item.getDetailStyle());
				} else {
					// Setting null clears a detail that a recycled view may still show.
					itemView.setDetail(null);
				}
				break;
			}
			case 0:
			case 5: {
				ListItemView itemView = (ListItemView) view;

				itemView.setTitle(item.getTitle()).setSubtitle(item.getSubtitle());

				// Clearable rows get an accent-colored cross icon. Only its secondary action does
				// anything, reporting onItemCleared; the primary handler is empty.
				if (item.isClearable()) {
					itemView.setLeadingIconClickable(new IconBuilder(view.getContext()).icon(WbiIconFont.WbiIcon.interface_cross).colorRes(ColorResourceIds.accentColor).
							sizeDp(view.getContext().getResources().getInteger(R.integer.icon_size)), new ListItemView.ActionHandler() {
						@Override
						public void onPrimary(Object itemState) {
							handlePrimary((CheckoutDisplayItem) itemState);
						}

						public void handlePrimary(CheckoutDisplayItem item) {
						}

						@Override
						public void onSecondary(Object itemState) {
							handleSecondary((CheckoutDisplayItem) itemState);
						}

						public void handleSecondary(CheckoutDisplayItem item) {
							listener.onItemCleared();
						}
					});
				} else {
					// Removes any icon and handler that a recycled row may still carry.
					itemView.setLeadingIconClickable(null, null);
				}
				break;
			}
			case 4: {
				LabelView labelView = (LabelView) view;
				labelView.setLabel(item.getTitle()).setBadgeVisible(!item.isEnabled());
				break;
			}
			case 6: {
				WuerthHintView hintView = (WuerthHintView) view;
				hintView.setHeading(item.getTitle());
				hintView.setMessage(item.getSubtitle());
				hintView.setMarginsDp(20.0F, 10.0F);
				hintView.setType(WuerthHintView.HintType.INFO);
				break;
			}
			case 1: {
				SimpleListItemHeaderView headerView = (SimpleListItemHeaderView) view;
				headerView.setTitle(item.getTitle());
				break;
			}
		}

		return view;
	}

	/**
	 * The three fire helpers adapt listener calls to Kotlin Unit-returning callbacks and return
	 * null in place of a Unit value.
	 */
	private Unit firePrimaryAction() {
		listener.onPrimaryAction();
		return null;
	}

	private Unit fireFileSelected(FileDisplayItem file) {
		listener.onFileSelected(file);
		return null;
	}

	private Unit fireSecondaryAction() {
		listener.onSecondaryAction();
		return null;
	}

	public int typeOf(CheckoutDisplayItem item) {
		return item.getType();
	}

	/**
	 * Types 1, 3, 4 and 6 are never selectable, types 0, 2 and 5 only when the item is enabled,
	 * and any other type, such as 7, always. A disabled type 2 row gives false, while a disabled
	 * type 7 row gives true.
	 */
	public boolean isItemSelectable(CheckoutDisplayItem item) {
		return item.getType() != 1 && item.getType() != 3 && item.getType() != 4 && item.getType() != 6 && ((item.getType() != 2) || item.isEnabled()) && ((item.getType() != 0) || item.isEnabled()) && ((item.getType() != 5) || item.isEnabled());
	}

	public void setStateMap(Map stateMap) {
		this.stateMap = stateMap;
	}
}
