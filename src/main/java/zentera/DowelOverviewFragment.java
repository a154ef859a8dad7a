package zentera;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.model.ZenteRa;
import app.resources3.ListItemView;
import app.common2.BaseViewFragment;
import app.ui.adapters.DowelImageAdapter;
import app.ui.binding6.TextListBinding;

import com.welsaza.android.wuerth.wuerthapp.R;
import com.welsaza.android.wuerth.wuerthapp.views.mainnavigation.MainActivity;

/**
 * Lists the dowels in the current ZenteRa result and opens a DowelListFragment for the tapped
 * one.
 */
public class DowelOverviewFragment extends BaseViewFragment {

    private TextListBinding binding;
    private ListView listView;

    private void onItemClick(AdapterView parent, View view, int position, long id) {
        // The row title is passed on as the dowel name, so it must match the name
        // ZenteRa.queryArticles expects.
        String dowelName = ((ListItemView) view).getTextViewTitle().getText().toString();
        ((MainActivity) requireActivity()).addFragment(new DowelListFragmentBuilder().dowelName(dowelName).build());
    }

    private static void doNothing() {

    }

    protected ListView getListView() {
        if (listView == null) {
            listView = (ListView) requireView().findViewById(android.R.id.list);
        }
        return listView;
    }

    /**
     * Registers the item click listener that opens the list of the selected dowel.
     */
    protected void initListListener() {
        getListView().setOnItemClickListener((parent, view, position, id) -> onItemClick(parent, view, position, id));
    }

    /**
     * Shows the dowel result cursor in the list.
     */
    public void loadList() {
        // Rewinds the shared result cursor, so the adapter starts at the first row even if the
        // cursor was read before.
        ZenteRa.getInstance().getResultCursor(false).moveToFirst();
        setListAdapter(new DowelImageAdapter(getContext(), R.layout.list_item_image, ZenteRa.getInstance().getResultCursor(false), new String[]{}, new int[]{}));

        initListListener();
    }

    protected void setListAdapter(ListAdapter adapter) {
        getListView().setAdapter(adapter);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is reused when the view is recreated.
        binding = binding != null ? binding : TextListBinding.inflate(inflater, container, false);
        return this.createView(binding, DowelOverviewFragment::doNothing);
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loading runs after the view exists, since getListView needs requireView.
        this.loadList();
    }
}
