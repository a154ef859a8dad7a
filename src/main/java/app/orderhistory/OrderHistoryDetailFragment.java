/*
 * Shows one order's details, its article list and a delivery button as the view of an
 * OrderHistoryDetailPresenter. onCreateView passes the binding to createView, whose first call
 * injects the fragment and runs setupViews once. setupViews reads requisitionNumber, hmac and
 * orderNumber from the arguments and calls presenter.initialize. The presenter then calls back to
 * switch the loading, content and error views, fill the header and article list, and set the
 * delivery button's text and state. It also opens URLs or product documents and offers a package
 * chooser dialog, whose selection goes back to showTrackingInfo.
 */
package app.orderhistory;

import app.support.LocalizedStrings;
import app.support.ProductDetailState;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.recyclerview.widget.LinearLayoutManager;

import bindings.FragmentOrderHistoryDetailBinding;
import app.iconfont.WbiIconFont;
import icons.IconBuilder;
import app.res.ResIdsB;
import app.resources3.ListItemView;
import app.ui.ItemListAdapter;
import app.ui.MainView;
import app.ui.RecyclerItemAdapter;

import com.welsaza.android.wuerth.common.SimpleListItemHeaderView;
import com.torlera.core.models.views.OrderHistoryDetailDisplayItem;
import com.torlera.core.presenters.OrderHistoryDetailPresenter;

import com.afollestad.materialdialogs.MaterialDialog;

import app.contract.OrderHistoryDetailView;

import java.util.List;

import app.common2.BaseViewFragment;

public class OrderHistoryDetailFragment extends BaseViewFragment implements OrderHistoryDetailView {
    private FragmentOrderHistoryDetailBinding binding;
    private MaterialDialog dialog;
    String hmac;
    private MainView navigationHelper;
    String orderNumber;
    OrderHistoryDetailPresenter presenter;
    String requisitionNumber;

    /**
     * Each package row in the chooser shows only its shipping number.
     */
    private static void bindTracking(ListItemView listItemView, OrderHistoryDetailDisplayItem.TrackingDisplayItem trackingDisplayItem) {
        listItemView.setTitle(trackingDisplayItem.getShippingNumber());
    }

    /**
     * Relies on showItems having stored the dialog, which is dismissed before the presenter
     * handles the chosen package.
     */
    private void onTrackingSelected(OrderHistoryDetailDisplayItem.TrackingDisplayItem trackingDisplayItem) {
        this.dialog.dismiss();
        this.presenter.showTrackingInfo(trackingDisplayItem);
    }

    /**
     * Whether this tap can happen depends on showReference, which disables the button, and
     * showNote, which enables it.
     */
    private void onDeliveryUrlClicked(View view) {
        this.presenter.showEmptyState();
    }

    /**
     * getItemAtPosition goes through the ListView's header wrapper, so position 0 is the article
     * header and position 1 the first article. The header was added with isSelectable false, which
     * ListView treats as disabled, so taps on it do not reach this cast.
     */
    private void onArticleClicked(AdapterView adapterView, View view, int position, long id) {
        this.presenter.showArticle((OrderHistoryDetailDisplayItem.ArticleDisplayItem) adapterView.getItemAtPosition(position));
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Reusing the kept binding makes the second createView return the same root without
        // calling setupViews, so initialize runs only once and the listeners are set up only once.
        FragmentOrderHistoryDetailBinding detailBinding = this.binding;
        if (detailBinding == null) {
            detailBinding = FragmentOrderHistoryDetailBinding.inflate(layoutInflater, viewGroup, false);
        }
        this.binding = detailBinding;
        return createView(this.binding, new ViewInitializer() {
            @Override
            public void onReady() {
                OrderHistoryDetailFragment.this.setupViews();
            }
        });
    }

    private void setupViews() {
        // Fills the three argument fields before initialize uses them; a key that was never put
        // leaves its field null.
        OrderHistoryDetailFragmentBuilder.injectArguments(this);
        this.binding.deliveryUrlButton.setText(LocalizedStrings.translateOrKey("mywuerth_To_Delivery_Url"));
        this.binding.deliveryUrlButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OrderHistoryDetailFragment.this.onDeliveryUrlClicked(view);
            }
        });
        this.binding.articleList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView adapterView, View view, int position, long id) {
                OrderHistoryDetailFragment.this.onArticleClicked(adapterView, view, position, id);
            }
        });
        this.binding.loadingView.setTitleText(LocalizedStrings.translateOrKey("applications_garneto_please_wait"));
        this.binding.errorIcon.setImageDrawable(new IconBuilder(requireActivity()).icon(WbiIconFont.WbiIcon.web_warning).colorRes(ResIdsB.accentColor).sizeDp(32));
        this.presenter.initialize(this.requisitionNumber, this.hmac, this.orderNumber);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof MainView) {
            this.navigationHelper = (MainView) context;
            return;
        }
        throw new RuntimeException(context.toString() + " must implement NavigationHelper");
    }

    @Override
    public void showLoading() {
        this.binding.loadingView.setVisibility(View.GONE);
        this.binding.errorView.setVisibility(View.GONE);
        this.binding.contentView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        // Shows the loading view and hides the content and error views; showLoading reverses the
        // loading and content views.
        this.binding.loadingView.setVisibility(View.VISIBLE);
        this.binding.errorView.setVisibility(View.GONE);
        this.binding.contentView.setVisibility(View.GONE);
    }

    @Override
    public void showError(String message) {
        this.binding.loadingView.setVisibility(View.GONE);
        this.binding.errorView.setVisibility(View.VISIBLE);
        this.binding.errorText.setText(message);
        this.binding.contentView.setVisibility(View.GONE);
    }

    @Override
    public void showDetail(OrderHistoryDetailDisplayItem orderHistoryDetailDisplayItem) {
        // Each call appends a header and two rows to headerContainer and another header to
        // articleList, so a second call would add them again.
        this.binding.headerContainer.addView(SimpleListItemHeaderView.create(getContext()).setTitle(LocalizedStrings.translateOrKey("mywuerth_order_history_order_details")).setHeight(175));
        this.binding.headerContainer.addView(ListItemView.create(getContext()).setTitle(LocalizedStrings.translateOrKey("costunit_type_orderno")).setDetail(orderHistoryDetailDisplayItem.getOrderNumber()));
        this.binding.headerContainer.addView(ListItemView.create(getContext()).setTitle(LocalizedStrings.translateOrKey("approval_order_date_title")).setDetail(orderHistoryDetailDisplayItem.getDate()));
        this.binding.articleList.addHeaderView(SimpleListItemHeaderView.create(getContext()).setTitle(LocalizedStrings.translateOrKey("mywuerth_order_history_article")), LocalizedStrings.translateOrKey("mywuerth_order_history_article"), false);
        this.binding.articleList.setHeaderDividersEnabled(false);
        // isItemEnabled returns true for each article, so every article row can be tapped and
        // reaches onArticleClicked.
        this.binding.articleList.setAdapter(new ItemListAdapter(getContext(), orderHistoryDetailDisplayItem.getArticles(), new ItemListAdapter.ViewDelegate<OrderHistoryDetailDisplayItem.ArticleDisplayItem>() {
            @Override
            public View createView(Context context) {
                return ListItemView.create(context);
            }

            @Override
            public View bindView(OrderHistoryDetailDisplayItem.ArticleDisplayItem articleDisplayItem, View view) {
                return ((ListItemView) view).setTitle(articleDisplayItem.getName()).setSubtitle(articleDisplayItem.getArticleNumberString()).setFootnote(articleDisplayItem.getDeliveryState()).setDetail(articleDisplayItem.getAmountString());
            }

            @Override
            public boolean isItemEnabled(OrderHistoryDetailDisplayItem.ArticleDisplayItem articleDisplayItem) {
                return true;
            }
        }));
    }

    @Override
    public void showReference(String text) {
        this.binding.deliveryUrlButton.setEnabled(false);
        this.binding.deliveryUrlButton.setText(text);
    }

    @Override
    public void showNote(String text) {
        this.binding.deliveryUrlButton.setEnabled(true);
        this.binding.deliveryUrlButton.setText(text);
    }

    @Override
    public void showTitle(String url) {
        // url is opened as a URI with ACTION_VIEW.
        startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
    }

    @Override
    public void showForm(ProductDetailState productDetailState) {
        this.navigationHelper.showDocument(productDetailState);
    }

    @Override
    public void showItems(List list) {
        // Each call builds a new adapter over list and a new dialog, replacing the stored dialog
        // that onTrackingSelected dismisses. Both lambdas cast each item to TrackingDisplayItem.
        RecyclerItemAdapter trackingAdapter = new RecyclerItemAdapter(getContext(), list,
                (RecyclerItemAdapter.ItemBinder) (listItemView, item) -> bindTracking(listItemView,
                        (OrderHistoryDetailDisplayItem.TrackingDisplayItem) item),
                item -> onTrackingSelected((OrderHistoryDetailDisplayItem.TrackingDisplayItem) item));
        this.dialog = new MaterialDialog.Builder(requireContext()).title(LocalizedStrings.translateOrKey("profile_order_history_choose_package")).adapter(trackingAdapter, new LinearLayoutManager(getContext(), 1, false)).show();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The presenter follows onStart, onStop and onDestroy, while initialize is called only
        // from the one-time setupViews.
        this.presenter.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.presenter.destroy();
    }

    @Override
    public void onStop() {
        super.onStop();
        this.presenter.pause();
    }
}
