/*
 * Shows the children of the model's root node as a single-choice list. loadSelection reads the
 * root from the ZenteRa singleton, fills the list and attaches a click listener. refreshList later
 * rebuilds the adapter from the same node and re-checks the listener's selected row, so
 * loadSelection must run first. onResume does nothing on the first call; on later calls it clicks
 * the first row in navigation mode 2 and otherwise reloads.
 */
package app.filter2;

import zentera.ZenteRaFragment;

import app.model.CategoryEntry;
import app.model.ZenteRa;
import app.model.ParameterNode;
import app.dialog.ProgressDialogManager;
import app.ui.adapters.FastenerListAdapter;
import app.ui.listeners.CategoryClickListener;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.welsaza.android.wuerth.wuerthapp.R;

import java.util.ArrayList;

/**
 *
 * Displays the categories.
 * @see Fragment
 *
 */
public class CategoryFragment extends Fragment {
    /**
     * False until the first onResume, which only sets it, so the reload paths run from the second
     * resume on.
     */
    protected boolean initialized = false;
    protected ParameterNode currentSelection;
    /**
     * Stays null until loadSelection finds the list view; refreshList reads its selected position.
     */
    protected CategoryClickListener itemClickListener = null;

    private FastenerListAdapter buildAdapter() {
        ArrayList<ParameterNode> nodes = currentSelection.getChildren();

        CategoryEntry[] entries = new CategoryEntry[nodes.size()];
        for (int i = 0; i < nodes.size(); i++) {
            // Each entry takes the child's level and name plus the comma-joined names of that
            // child's own children, shown in the row.
            entries[i] = new CategoryEntry(nodes.get(i).getLevel(), nodes.get(i).getName(),joinNames(nodes.get(i)));
        }

        return new FastenerListAdapter(
                getActivity(), R.layout.row_categories,
                entries);
    }

    /**
     * Returns an empty string when the node's children list is null or empty; otherwise it joins
     * the names with ", ". For example, children named A, B, C give "A, B, C".
     */
    private String joinNames(ParameterNode node) {
        ArrayList<ParameterNode> nodes = node.getChildren();
        String names = "";
        if(nodes == null)
        return "";
        nodes = node.getChildren();
        for (int i = 0; i< nodes.size(); i++) {
            // A separator is appended only when another child follows, so the result has no
            // trailing comma.
            if(i+1 < nodes.size())
            names = names + nodes.get(i).getName() + ", " ;
            else
            names = names + nodes.get(i).getName();
        }
        return names;
    }

    /**
     * Clicks the first entry of the list when the parent is in wizard mode.
     */
    public void clickFirstItem() {
        ListView listView = (ListView)getActivity().findViewById(R.id.view_category_list);
        ZenteRaFragment dowelFragment = (ZenteRaFragment) getParentFragment();
        if(dowelFragment.getNavigationMode() == 2) {
            // Simulates a tap on row 0 with a view freshly built by the adapter and row id 0, so
            // the list's click listener handles it as if the user chose the first category.
            listView.performItemClick(listView.getAdapter().getView(0, null, null), 0, 0);
        }
    }

    /**
     * Loads the model selection data into the adapter.
     */
    public void loadSelection() {
        currentSelection = ZenteRa.getInstance().getRootNode();
        // With no root node the method returns before touching the list or querying groups.
        if (currentSelection == null) {
            return;
        }

        ListView listView = (ListView) getActivity().findViewById(R.id.view_category_list);
        // The adapter and listener are set only when the list is present in the activity's view
        // hierarchy, but queryGroups below runs either way.
        if(listView != null) {
            ZenteRaFragment dowelFragment = (ZenteRaFragment) getParentFragment();

            listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            listView.setAdapter(buildAdapter());

            itemClickListener = new CategoryClickListener(
                    dowelFragment, listView, currentSelection);

            listView.setOnItemClickListener(itemClickListener);
        }
        ZenteRa.getInstance().queryGroups();
    }

    /**
     * Rebuilds the list adapter and restores the checked item.
     */
    public void refreshList() {

        ListView listView = (ListView) getActivity().findViewById(R.id.view_category_list);
        if (listView == null) {
            return;
        }
        listView.setAdapter(buildAdapter());
        // A position of -1 means nothing is selected, and no row is checked then.
        if (itemClickListener.getSelectedPosition() > -1) {
            listView.setItemChecked(itemClickListener.getSelectedPosition(), true);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registers this fragment with the shared progress dialog manager once the activity
        // exists.
        ProgressDialogManager.getInstance().setListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_filter_list, container, false);
    }

    @Override
    public void onResume() {
        // The first resume only sets the flag. Later resumes either replay the first-row click in
        // navigation mode 2 or reload the selection from the model.
        if(!initialized) {
            initialized = true;
        }
        else{
            ZenteRaFragment dowelFragment = (ZenteRaFragment) getParentFragment();
            if(dowelFragment.getNavigationMode() == 2) {
                clickFirstItem();
            }
            else {
                loadSelection();
            }
        }
        super.onResume();
    }

}
