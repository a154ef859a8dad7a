/*
 * Shows an order's documents in a RecyclerView as the view of an InputFieldsView presenter.
 * onCreateView hands the binding to createView, whose first call injects the fragment and runs
 * setupViews. setupViews reads erpOrderNo and orderUuid from the arguments and asks the presenter
 * to load the order. The presenter then drives the screen through the ShopView callbacks: it
 * switches among the loading, list and error views, fills the adapter, and opens dialogs, URLs,
 * downloads or other screens through the attached MainView. Row and button taps go back to the
 * presenter.
 */
package app.orderhistory;

import app.support.LocalizedStrings;
import app.support.ProductDetailState;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import adapters.OrderDocumentAdapter;
import bindings.FragmentOrderDocumentBinding;
import app.iconfont.WbiIconFont;
import icons.IconBuilder;
import app.resources3.StyleConfig;
import app.ui.DownloadHelper;
import app.ui.MainView;

import com.welsaza.android.wuerth.wuerthapp.helper.DownloadBroadcastReceiver;
import com.torlera.core.presenters.InputFieldsView;
import com.torlera.core.presenters.ShopMode;

import com.afollestad.materialdialogs.MaterialDialog;

import app.contract.ShopView;

import java.util.List;

import helpers.SnackbarHelper;
import helpers.ToastHelper;

import app.common2.BaseViewFragment;

public class OrderDocumentFragment extends BaseViewFragment implements ShopView {
    String erpOrderNo;
    String orderUuid;
    InputFieldsView presenter;
    private FragmentOrderDocumentBinding binding;
    private OrderDocumentAdapter adapter;
    private MainView navigationHelper;

    private void onRetryClicked(View view) {
        this.presenter.addDeliveryToCart();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Reusing the kept binding makes this field and the one stored in BaseViewFragment the
        // same object. After the view is recreated, createView returns its root and does not run
        // setupViews or loadOrder again.
        FragmentOrderDocumentBinding fragmentBinding = this.binding;
        if (fragmentBinding == null) {
            fragmentBinding = FragmentOrderDocumentBinding.inflate(layoutInflater, viewGroup, false);
        }
        this.binding = fragmentBinding;
        return createView(this.binding, new ViewInitializer() {
            @Override
            public void onReady() {
                OrderDocumentFragment.this.setupViews();
            }
        });
    }

    private void setupViews() {
        // Must run before loadOrder below, since it fills erpOrderNo and orderUuid. It throws
        // IllegalStateException when the fragment has no arguments Bundle.
        OrderDocumentFragmentBuilder.injectArguments(this);
        this.binding.loadingView.setTitleText(LocalizedStrings.translateOrKey("applications_garneto_please_wait"));
        this.binding.downloadButton.setImageDrawable(new IconBuilder(requireContext(), WbiIconFont.WbiIcon.ecommerce_shopcart_download).color(Color.parseColor(StyleConfig.getTextColor("ctaButton"))));
        // The download button's click goes to presenter.addDeliveryToCart().
        this.binding.downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OrderDocumentFragment.this.onRetryClicked(view);
            }
        });
        this.presenter.loadOrder(this.erpOrderNo, this.orderUuid);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof MainView) {
            this.navigationHelper = (MainView) context;
            return;
        }
        // Attaching to a context that is not a MainView fails at once, so later callbacks use
        // navigationHelper without a null check.
        throw new RuntimeException(context.toString() + " must implement NavigationHelper");
    }

    @Override
    public void showLoading() {
        // Hides loadingView and errorView and shows recyclerView; the download button is left as
        // it is.
        this.binding.loadingView.setVisibility(View.GONE);
        this.binding.errorView.setVisibility(View.GONE);
        this.binding.recyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        // Shows loadingView, hides errorView and recyclerView, and hides the download button,
        // which only showShops shows again.
        this.binding.loadingView.setVisibility(View.VISIBLE);
        this.binding.errorView.setVisibility(View.GONE);
        this.binding.recyclerView.setVisibility(View.GONE);
        this.binding.downloadButton.hide();
    }

    @Override
    public void showDialog(String title, String message, String buttonText) {
        // cancelable(false) and canceledOnTouchOutside(false) leave the positive button as the
        // only way to close this dialog, unlike the one in showStatus.
        new MaterialDialog.Builder(requireActivity()).title(title).content(message).cancelable(false).canceledOnTouchOutside(false).positiveText(buttonText).build().show();
    }

    @Override
    public void showSubtitle(String url) {
        startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
    }

    @Override
    public void showForm(ProductDetailState productDetailState) {
        this.navigationHelper.showDocument(productDetailState);
    }

    @Override
    public void showStatus(String title, String message) {
        new MaterialDialog.Builder(requireActivity()).title(title).content(message).positiveText(android.R.string.ok).build().show();
    }

    @Override
    public void showShops(List list) {
        // The first call creates the layout manager and adapter; later calls only pass the new
        // list to updateItems, so the listener below is built once.
        OrderDocumentAdapter documentAdapter = this.adapter;
        if (documentAdapter != null) {
            documentAdapter.updateItems(list);
        } else {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), 1, false);
            this.binding.recyclerView.setLayoutManager(linearLayoutManager);
            // Each row callback forwards to the presenter: showProgress requests the invoice
            // token, showTitle opens an invoice, showMessage opens a product, showWarning opens a
            // tracking URL and showNotice downloads a delivery note.
            this.adapter = new OrderDocumentAdapter(list, new OrderDocumentAdapter.Listener() {
                @Override
                public void showProgress() {
                    OrderDocumentFragment.this.presenter.requestInvoiceToken();
                }

                @Override
                public void showTitle(String invoiceNumber) {
                    OrderDocumentFragment.this.presenter.onInvoiceClicked(invoiceNumber);
                }

                @Override
                public void showMessage(String productNumber) {
                    OrderDocumentFragment.this.presenter.openProduct(productNumber);
                }

                @Override
                public void showWarning(String trackingUrl) {
                    OrderDocumentFragment.this.presenter.openTracking(trackingUrl);
                }

                @Override
                public void showNotice(String url, String deliveryNumber) {
                    OrderDocumentFragment.this.presenter.downloadDeliveryNote(url, deliveryNumber);
                }
            });
            this.binding.recyclerView.setAdapter(this.adapter);
        }
        // Shown after every list update, since hideLoading and showError hide it.
        this.binding.downloadButton.show();
    }

    @Override
    public void showProgressMessage(String message) {
        ToastHelper.show(getContext(), message);
    }

    @Override
    public void hideMessage() {
        ToastHelper.hide();
    }

    @Override
    public void showError(String message) {
        // The error view replaces both the list and the loading view, and the download button
        // stays hidden until the next showShops.
        this.binding.loadingView.setVisibility(View.GONE);
        this.binding.recyclerView.setVisibility(View.GONE);
        this.binding.errorView.setVisibility(View.VISIBLE);
        this.binding.errorText.setText(message);
        this.binding.downloadButton.hide();
    }

    @Override
    public void showEmpty() {
        this.navigationHelper.hideNoResults();
    }

    @Override
    public void showPair(String url, String fileName) {
        // Only an id above -1 gets a new receiver carrying that id; when the id is -1, nothing is
        // registered.
        long downloadId = DownloadHelper.enqueueDownload(requireContext(), url, fileName);
        if (downloadId > -1) {
            DownloadBroadcastReceiver downloadBroadcastReceiver = new DownloadBroadcastReceiver();
            downloadBroadcastReceiver.setDownloadId(downloadId);
            // Flag 2 is Context.RECEIVER_EXPORTED, so the system's download-complete
            // broadcast can reach this receiver.
            requireContext().registerReceiver(downloadBroadcastReceiver, new IntentFilter("android.intent.action.DOWNLOAD_COMPLETE"), 2);
        }
    }

    @Override
    public void showBuyBoxToken(String token) {
        this.navigationHelper.showDialogWithPresenter(token, null, ShopMode.BUYBOX);
    }

    @Override
    public void showTitle(String message) {
        SnackbarHelper.show(getView(), message, -1, this.binding.downloadButton);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The presenter is started, paused and destroyed in step with onStart, onStop and
        // onDestroy, while loadOrder is issued only from the one-time setupViews.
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
