/*
 * Shows a customer card screen: it inflates a progress-list layout, wires its button, and lets an
 * injected presenter drive what is shown through the ReceiptView callbacks. The presenter comes
 * from CustomerCardFragmentInjector and must be set before onStart, which calls its start method,
 * and before setUp, which asks it to show loading. Lists render with two item view types, messages
 * appear as toasts or a dialog, and byte data is saved as a pass file for another app to open.
 */
package app.customercard;

import app.cardviews.CustomerCardItemView;
import app.common2.BaseViewFragment;
import app.contract.ReceiptView;
import helpers.ToastHelper;
import app.resources3.ListItemView;
import app.support.LocalizedStrings;
import app.ui.ItemListAdapter;
import app.ui.progresslist.ProgressListBinding;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.FileProvider;

import com.torlera.core.models.views.CustomerCardDisplayItem;
import com.torlera.core.presenters.LoadingView;

import com.afollestad.materialdialogs.MaterialDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class CustomerCardFragment extends BaseViewFragment implements ReceiptView {

    /**
     * Package-private so CustomerCardFragmentInjector can assign it; it stays null until then.
     */
    LoadingView presenter;

    private ProgressListBinding binding;

    //region Lifecycle

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // Keeps the first binding across view recreations and inflates only when none exists yet.
        binding = binding != null ? binding : ProgressListBinding.inflate(inflater, parent, false);
        return createView(binding, this::setUp);
    }

    @Override public void onStart() {
        super.onStart();
        presenter.start();
    }

    //endregion

    //region Setup

    private void setUp() {
        // Throws IllegalStateException unless arguments were set, which
        // CustomerCardFragmentBuilder.build does even with an empty Bundle.
        CustomerCardFragmentBuilder.checkArguments(this);
        binding.button.setOnClickListener(this::onButtonClicked);
        presenter.showLoading();
    }

    //endregion

    //region Listeners

    private void onButtonClicked(View view) {
        presenter.hideLoadingIndicator();
    }

    //endregion

    //region ReceiptView Implementation

    @Override public void showProgress() { ToastHelper.hide(); }

    @Override public void showList(List list, String tag) {
        binding.list.setAdapter(new ItemListAdapter<>(getContext(), list, new ItemListAdapter.ViewTypeDelegate<CustomerCardDisplayItem>() {
            @Override public boolean isItemEnabled(CustomerCardDisplayItem item) {
                return false;
            }

            @Override public int getItemType(CustomerCardDisplayItem item) {
                // The item type picks the view. Type 1 builds a CustomerCardItemView bound with
                // the list tag, and type 0 builds a ListItemView filled with title and subtitle.
                // Any other value gets a ListItemView that bindItem returns unfilled.
                return typeOf(item);
            }

            @Override public int getViewTypeCount() {
                // Two matches the two types that are handled, 0 and 1.
                return 2;
            }

            @Override public View bindView(CustomerCardDisplayItem item, View view, int type) {
                return bindItem(item, view, type);
            }

            @Override
            public View createView(Context context, int type) {
                if (type != 1) {
                    return ListItemView.create(context);
                } else {
                    return CustomerCardItemView.create(context);
                }
            }

            public View bindItem(CustomerCardDisplayItem item, View view, int type) {
                switch(type) {
                    case 0:
                        ((ListItemView)view).setTitle(item.getTitle()).setSubtitle(item.getSubtitle());
                        break;
                    case 1:
                        ((CustomerCardItemView)view).bind(item, tag);
                        break;
                    default:
                        return view;
                }
                return view;
            }

            public int typeOf(CustomerCardDisplayItem item) {
                return item.getType();
            }

        }));
    }

    /**
     * Writes data to pass.pkpass in the app's external files directory, replacing any earlier
     * file. Failures are printed rather than thrown, so callers get the File even if writing did
     * not finish.
     */
    private File writePassFile(Context context, byte[] data) {
        File wallet = null;
        try {
            wallet = new File(context.getExternalFilesDir(null), "pass.pkpass");
            FileOutputStream fileOutputStream = new FileOutputStream(wallet);
            try {
                fileOutputStream.write(data);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    // Closing in finally releases the stream whether or not the write failed.
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return wallet;
    }

    @Override public void showMessage(String message) {
        ToastHelper.show(getContext(), message);
    }

    @Override public void showImage(byte[] image){
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);

            File passFile = writePassFile(requireActivity(), image);
            // The authority is the package name plus .fileprovider, which must match the
            // FileProvider set up for this app.
            Uri data = FileProvider.getUriForFile(requireActivity(), requireActivity().getPackageName() + ".fileprovider", passFile);
            intent.setDataAndType(data, "application/vnd.apple.pkpass");
            // The read grant lets the receiving app open the content URI.
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);

            startActivity(intent);
        } catch (ActivityNotFoundException exc) {
            exc.printStackTrace();
            String error = LocalizedStrings.translate("customer_card_error_app");
            showUrl(error);
        }
    }

    @Override public void showUrl(String url) {
        // Shows the given text, not a link, in a dialog that back presses and outside taps cannot
        // close.
        new MaterialDialog.Builder(requireActivity())
                .content(url)
                .cancelable(false)
                .canceledOnTouchOutside(false)
                .positiveText(getResources().getString(android.R.string.ok))
                .build()
                .show();
    }


    //endregion
}
