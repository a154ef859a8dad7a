/*
 * Shows same-day combinations in a list and forwards lifecycle events and user choices to a
 * presenter, which calls back through the CartView methods to show items, an empty state, alerts
 * or messages. onAttach requires the host context to be a MainView and keeps it for hideLoading.
 * showItems builds a sectioned list from two delegates: one for combination rows, whose button
 * passes the chosen item to presenter.showCombination, and one for plain display items.
 * onCreateView reuses a single binding and passes the unavailable-articles warning to createView
 * as a callback.
 */
package order.sameday;

import app.support.LocalizedStrings;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.common2.BaseViewFragment;
import app.contract.CartView;
import app.iconfont.WbiIconFont;
import icons.IconBuilder;
import app.resources3.ListItemView;
import app.ui.DisplayItemBinder;
import app.ui.ItemListAdapter;
import app.ui.MainView;
import app.ui.SectionedAdapter;
import app.ui.binding6.SameDayCombinationFragmentBinding;

import com.torlera.core.models.views.DisplayItem;
import com.torlera.core.models.views.SameDayCombinationDisplayItem;

import java.util.List;
import com.welsaza.android.wuerth.wuerthapp.R;

/**
 * presenter, combinationJson and timeframeJson are assigned from outside, by
 * FragmentPresenterInjector and SameDayCombinationFragmentBuilder.injectArguments, and must be set
 * before onStart and the view callbacks call into the presenter.
 */
public class SameDayCombinationFragment extends BaseViewFragment implements CartView {

    String combinationJson;
    String timeframeJson;
    com.torlera.core.presenters.SameDayCombinationView presenter;

    /**
     * Set only in onAttach. hideLoading uses it without a null check, so hideLoading must not run
     * before attach.
     */
    private MainView navigationHelper;

    /**
     * Inflated on the first onCreateView and reused afterwards, so later view creations get the
     * same views back.
     */
    private SameDayCombinationFragmentBinding binding;

    @Override
    public void hideLoading() {
        navigationHelper.showNoResults();
    }

    @Override
    public void showEmpty() {
        // Hides only the list. The alert and message views keep whatever state they had.
        binding.listContainer.setVisibility(View.GONE);
    }

    @Override
    public void showItems(List items) {
        binding.listContainer.setVisibility(View.VISIBLE);
        // Each call sets a new layout manager and a new adapter, so every call replaces the whole
        // previous list.
        binding.recyclerView.setLayoutManager(
                new LinearLayoutManager(getContext()));
        // The last argument is ignoreItem, so anything the adapter reports through that callback
        // has no effect. A combination is chosen only through the button wired in
        // SameDayCombinationsDelegate.bindView.
        binding.recyclerView.setAdapter(new SectionedAdapter<>(
                requireContext(),
                binding.recyclerView,
                items,
                SameDayCombinationDisplayItem.class,
                new SameDayCombinationsDelegate(),
                new DisplayItemsDelegate(),
                SameDayCombinationFragment::ignoreItem));
    }

    private static void ignoreItem(SameDayCombinationDisplayItem item) {
        // No-op
    }

    @Override
    public void showAlert(String message, String title) {
        binding.alertMessage.setText(message);
        binding.alertTitle.setText(title);
        // The container is made visible only after both texts are set. close hides it again.
        binding.alertContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void close() {
        binding.alertContainer.setVisibility(View.GONE);
    }

    @Override
    public void showMessage(String message) {
        binding.messageView.setVisibility(View.VISIBLE);
        binding.messageView.setTitleText(message);
    }

    @Override
    public void showProgress() {
        binding.messageView.setVisibility(View.GONE);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof MainView) {
            navigationHelper = (MainView) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement NavigationHelper");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = binding == null ? SameDayCombinationFragmentBinding.inflate(inflater, container, false) : binding;
        // showUnavailableWarning is passed on as a callback. It reads presenter and both JSON
        // strings, which must be set by then.
        return createView(binding, this::showUnavailableWarning);
    }

    private void showUnavailableWarning() {
        // The presenter is asked first. Then the warning text and a 32 dp warning icon in the
        // inactive icon colour are set.
        presenter.showAvailability(combinationJson, timeframeJson);
        binding.warningText.setText(LocalizedStrings.translateOrKey("order_sameday_not_all_articles_available"));
        binding.warningIcon.setImageDrawable(new IconBuilder(requireContext()).icon(WbiIconFont.WbiIcon.web_warning)
                .colorRes(R.color.icon_inactive)
                .sizeDp(32));
    }

    /**
     * Combination rows have a single view type and report themselves as not enabled. Their only
     * action is the button set up in bindView.
     */
    class SameDayCombinationsDelegate implements ItemListAdapter.ViewTypeDelegate<SameDayCombinationDisplayItem> {
        @Override
        public int getViewTypeCount() {
            return 1;
        }

        @Override
        public boolean isItemEnabled(SameDayCombinationDisplayItem item) {
            return false;
        }

        @Override
        public int getItemType(SameDayCombinationDisplayItem item) {
            return 0;
        }

        /**
         * convertView is cast to this package's SameDayCombinationView, which is what createView
         * returns. It is not the presenter type of the same simple name, which the presenter field
         * spells out in full.
         */
        @Override
        public View bindView(SameDayCombinationDisplayItem item, View convertView, int position) {
            ((SameDayCombinationView) convertView).bind(item, view -> openItem(item, view));
            return convertView;
        }

        @Override
        public View createView(Context context, int viewType) {
            return SameDayCombinationView.create(context);
        }

        /**
         * The clicked view is not used; only the item reaches the presenter.
         */
        private void openItem(SameDayCombinationDisplayItem cart, View view) {
            presenter.showCombination(cart);
        }
    }

    class DisplayItemsDelegate implements ItemListAdapter.ViewTypeDelegate<DisplayItem> {

        @Override
        public boolean isItemEnabled(DisplayItem item) {
            return item.isEnabled();
        }

        @Override
        public int getItemType(DisplayItem displayItem) {
            return 0;
        }

        @Override
        public View bindView(DisplayItem item, View convertView, int position) {
            return DisplayItemBinder.bindDisplayItem((ListItemView) convertView, item, null);
        }

        @Override
        public View createView(Context context, int viewType) {
            return ListItemView.create(context);
        }

        @Override
        public int getViewTypeCount() {
            return 1;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is released after the fragment's own teardown, so it must still be set at
        // this point.
        presenter.destroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        // start and pause pair with onStart and onStop, so the presenter can be started and paused
        // several times before destroy.
        presenter.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.pause();
    }
}
