/*
 * Shows the articles of one dowel in a list and reacts to taps on them. onViewCreated calls
 * loadList, which queries ZenteRa with dowelName, binds the resulting cursor through a
 * DowelCursorAdapter and then registers the click listener. A tap reads the row subtitle as the
 * SKU. If the subtitle contains the on-request text, a non-cancelable info dialog is shown;
 * otherwise the selection is tracked through the injected ShoppingCartService and MainActivity
 * shows the product detail. dowelName must be set before onViewCreated, because loadList reads it
 * there.
 */
package zentera;

import app.model.ZenteRa;
import app.support.ProductDetailState;
import app.ui.adapters.DowelCursorAdapter;
import app.resources3.ListItemView;
import app.common2.BaseViewFragment;
import app.ui.binding6.TextListBinding;

import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.afollestad.materialdialogs.MaterialDialog;
import com.welsaza.android.wuerth.wuerthapp.R;
import com.welsaza.android.wuerth.wuerthapp.views.mainnavigation.MainActivity;

import com.torlera.core.services.ShoppingCartService;

import javax.inject.Inject;

public class DowelListFragment extends BaseViewFragment {

    /**
     * Kept across view recreation; onCreateView reuses it instead of inflating again.
     */
    private TextListBinding binding;
    /**
     * Cached by getListView after the first lookup.
     */
    private ListView listView;
    /**
     * Package-private so DowelListFragmentBuilder.injectArguments can set it; stays null if the
     * argument was absent and is then passed as is to queryArticles.
     */
    String dowelName;
    /**
     * Holds the last availability dialog shown; stays null until showAvailabilityDialog runs.
     */
    private MaterialDialog dialog;

    /**
     * Filled by injection or by DowelListFragmentInjector; read only when a product is opened.
     */
    @Inject
    ShoppingCartService coreService;

    private void onItemClick(AdapterView parent, View view, int position, long id) {
        // Every row view must be a ListItemView or the cast fails; the subtitle text doubles as
        // the SKU.
        String sku = ((ListItemView) view).getTextViewSubtitle().getText().toString();
        // A substring match, so any subtitle containing this text opens the dialog instead of the
        // product.
        if (sku.contains("Lieferbar auf Anfrage")) {
            showAvailabilityDialog();
        }
        else
            openProduct(sku, dialog);
    }

    /**
     * Passed to createView as a callback that has nothing to set up.
     */
    private static void doNothing() {

    }

    /**
     * Returns the ListView of this fragment, looking it up on first use.
     */
    protected ListView getListView() {
        // requireView throws IllegalStateException when no view exists, so this only works between
        // onCreateView and view destruction.
        if (listView == null) {
            listView = (ListView) requireView().findViewById(android.R.id.list);
        }
        return listView;
    }

    /**
     * Registers the item click listener on the ListView.
     */
    protected void initListListener() {
        // A ListView holds one item click listener, so calling this again replaces the old one
        // instead of adding another.
        getListView().setOnItemClickListener((parent, view, position, id) -> onItemClick(parent, view, position, id));
    }

    /**
     * Queries the articles of the selected dowel and shows them in the list.
     */
    public void loadList() {
        // The cursor comes straight from ZenteRa for the current dowelName; the adapter gets empty
        // column and view id arrays.
        Cursor cursor = ZenteRa.getInstance().queryArticles(dowelName);
        setListAdapter(new DowelCursorAdapter(getContext(), R.layout.list_item_dowel, cursor, new String[]{}, new int[]{}));

        // Registered after the adapter is set, when the list has its rows.
        initListListener();
    }

    public void openProduct(String sku, MaterialDialog errorDialog) {

        // Tracking is sent before navigation, on every product tap.
        coreService.trackSelectContent("product");

        ((MainActivity) requireActivity()).showDocument(ProductDetailState.ofProductNumberMedia(sku, "FS002"));
    }

    protected void setListAdapter(ListAdapter adapter) {
        getListView().setAdapter(adapter);
    }

    /**
     * Show the availability dialog
     */
    protected void showAvailabilityDialog() {

        // The dialog has only a positive button and cannot be cancelled, so the user must confirm
        // it to close it.
        dialog = new MaterialDialog
                .Builder(requireContext())
                .title(getString(R.string.information))
                .content(R.string.product_availability_request_by_mail_subtitle)
                .positiveText(getString(android.R.string.yes))
                .cancelable(false)
                .show();

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Reuses the binding from an earlier call if there is one.
        binding = binding != null ? binding : TextListBinding.inflate(inflater, container, false);
        return this.createView(binding, DowelListFragment::doNothing);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super.onViewCreated, when requireView already returns the new view.
        this.loadList();
    }
}
