/*
 * Shows one receipt and its presenter's messages, for a presenter that drives the screen through
 * the ReceiptDetailView callbacks. The app component's DetailsFragment entry sets presenter from
 * outside. onCreateView inflates the layout once and passes setupViews to
 * BaseViewFragment.createView. setupViews copies the builder's arguments into the four string
 * fields, wires the pay button and starts the presenter with three of them. The presenter then
 * answers through showReceipt, showError and the show… rows, and lifecycle callbacks forward
 * resume, pause and destroy to it. The host activity must be a MainView, which the error button
 * and the delivery info step navigate through.
 */
package details;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import app.common2.BaseViewFragment;
import app.contract.ReceiptDetailView;
import app.resource.ColorResourceIds;
import app.ui.DownloadHelper;
import app.ui.MainView;

import com.torlera.core.models.views.ErrorText;
import com.torlera.core.models.views.ReceiptDetail;
import com.torlera.core.presenters.ViewWithFilters;
import com.welsaza.android.wuerth.common.ErrorView;
import com.welsaza.android.wuerth.receiptdetail.views.DetailView;
import com.welsaza.android.wuerth.receiptdetail.views.SummaryItemView;
import com.welsaza.android.wuerth.wuerthapp.R;

import kotlin.Unit;

/**
 * One receipt: its details and summary lines, a payment button and a PDF download. title is the
 * receipt number, subtitle the receipt date, code the customer the receipt must belong to (null
 * skips that check) and value the file name of the download.
 */
public class DetailsFragment extends BaseViewFragment implements ReceiptDetailView {
    /**
     * These four fields are package-private rather than private so that
     * DetailsFragmentBuilder.injectArguments, in the same package, can write them. All four stay
     * null until setupViews runs that copy.
     */
    String title;
    String subtitle;
    String code;
    String value;

    /**
     * Written by DetailsFragmentInjector from the component's DetailsFragment entry. Every
     * lifecycle callback and click path below dereferences it, so it must be set before onResume,
     * setupViews or a click runs.
     */
    @javax.inject.Inject
    ViewWithFilters presenter;

    /**
     * Set in onAttach. The error button and showDeliveryInfo navigate through it.
     */
    private MainView navigationHelper;
    /**
     * Kept across view recreations. onCreateView inflates and looks up the child views only while
     * this is null, so a fragment coming back from the back stack reuses one view tree and the
     * references below stay valid.
     */
    private View root;
    private TextView titleView;
    private ProgressBar progress;
    private ErrorView errorView;
    private View content;
    private TextView infoView;
    private LinearLayout detailsView;
    private Button payButton;
    private Button downloadButton;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that is not a MainView fails when attached instead of later, at its first
        // navigation call.
        if (context instanceof MainView) {
            navigationHelper = (MainView) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement NavigationHelper");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation and lookups run once per fragment instance. A second onCreateView skips
        // straight to createView with the kept tree.
        if (root == null) {
            root = inflater.inflate(R.layout.fragment_receipt_detail, container, false);
            titleView = root.findViewById(R.id.receipt_title);
            progress = root.findViewById(R.id.receipt_progress);
            errorView = root.findViewById(R.id.receipt_error);
            content = root.findViewById(R.id.receipt_content);
            infoView = root.findViewById(R.id.receipt_info);
            detailsView = root.findViewById(R.id.receipt_details);
            payButton = root.findViewById(R.id.receipt_pay);
            downloadButton = root.findViewById(R.id.receipt_download);
        }
        // The lambda hands createView the cached root as a ViewBinding. setupViews is passed along
        // for createView to run.
        return createView((androidx.viewbinding.ViewBinding) () -> root, this::setupViews);
    }

    private void setupViews() {
        // Arguments must be copied first: initialize reads title, subtitle and code, which are
        // null until this line. A fragment built without arguments throws IllegalStateException
        // here.
        DetailsFragmentBuilder.injectArguments(this);
        // The click only asks the presenter. The presenter answers through
        // showDeliveryInfo(receiptId, receiptYear), which navigates via the host.
        payButton.setOnClickListener(v -> presenter.showDeliveryInfo());
        presenter.initialize(title, subtitle, code);
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.resume("ReceiptDetail");
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.pause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.destroy();
    }

    @Override
    public void showLoading() {
        progress.setVisibility(View.GONE);
    }

    @Override
    public void hideLoading() {
        errorView.setVisibility(View.GONE);
        content.setVisibility(View.GONE);
        progress.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideContent() {
        content.setVisibility(View.GONE);
    }

    @Override
    public void showError(ErrorText error, boolean retryable) {
        // Content is hidden first so that an error replacing a shown receipt doesn't leave both
        // panes visible. When retryable is false, the button text is null.
        content.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
        errorView.setIcon(error.getIcon(), ColorResourceIds.accentColor)
                .setTitle(error.getTitle())
                .setMessage(error.getMessage())
                .setButtonText(retryable ? error.getButtonTitle() : null);
        // The listener is a Kotlin function type, so the Java lambda must return Unit.INSTANCE.
        errorView.setButtonOnClickListener(v -> {
            navigationHelper.hideEmpty();
            return Unit.INSTANCE;
        });
    }

    @Override
    public void showReceipt(ReceiptDetail detail) {
        errorView.setVisibility(View.GONE);
        content.setVisibility(View.VISIBLE);
        infoView.setText(detail.getInfoText());
        // Clearing first keeps repeated showReceipt calls, such as after a reload, from stacking
        // rows. It also drops rows added earlier by showAmount, showDate or showReference.
        detailsView.removeAllViews();
        // A null detail list leaves the section empty, but the buttons below are still set.
        if (detail.getDetails() != null) {
            for (ReceiptDetail.Detail item : detail.getDetails()) {
                DetailView row = new DetailView(requireContext());
                row.setContent(item);
                detailsView.addView(row);
                // Summary rows go straight after their parent detail row. A receipt with detail A
                // (two summary items) and detail B renders as A, A1, A2, B.
                if (item instanceof ReceiptDetail.DetailWithSummaryItems) {
                    for (ReceiptDetail.SummaryItem summaryItem : ((ReceiptDetail.DetailWithSummaryItems) item).getSummaryItems()) {
                        addSummaryRow(summaryItem);
                    }
                }
            }
        }
        payButton.setText(detail.getPaymentLabel());
        payButton.setEnabled(detail.isPaymentButtonEnabled());
        downloadButton.setText(detail.getDownloadLabel());
        // The listener captures this detail's download URL together with value, the file name from
        // the arguments. A later showReceipt replaces the listener, so the button always downloads
        // the latest receipt.
        downloadButton.setOnClickListener(v -> presenter.downloadReceipt(detail.getDownloadUrl(), value));
    }

    /**
     * Appends to the end of detailsView, so rows from the three show… callbacks come after
     * whatever showReceipt has built.
     */
    private void addSummaryRow(ReceiptDetail.SummaryItem item) {
        SummaryItemView row = new SummaryItemView(requireContext());
        row.setContent(item);
        detailsView.addView(row);
    }

    @Override
    public void showAmount(String label, String total) {
        // Each of these three builds a throwaway SummaryItem from label and value and renders it
        // like any other summary line.
        addSummaryRow(new ReceiptDetail.SummaryItem().setTitle(label).setValue(total));
    }

    @Override
    public void showDate(String label, String date) {
        addSummaryRow(new ReceiptDetail.SummaryItem().setTitle(label).setValue(date));
    }

    @Override
    public void showReference(String label, String purchaseOrderNumber) {
        addSummaryRow(new ReceiptDetail.SummaryItem().setTitle(label).setValue(purchaseOrderNumber));
    }

    @Override
    public void setTitle(String title) {
        titleView.setText(title);
    }

    @Override
    public void downloadPdf(String pdfPath, String filename) {
        DownloadHelper.enqueueDownload(requireContext(), pdfPath, filename);
    }

    @Override
    public void close() {
        // Leaves through the activity's back handling, so the host decides where the user returns.
        requireActivity().onBackPressed();
    }

    @Override
    public void showDeliveryInfo(String receiptId, String receiptYear) {
        navigationHelper.showNamedValue(receiptId, receiptYear);
    }

    @Override
    public void showStatus(String title, String message) {
        // The OK button has a null listener, so pressing it just dismisses the dialog.
        new AlertDialog.Builder(requireContext())
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show();
    }
}
