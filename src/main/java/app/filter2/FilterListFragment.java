/*
 * Shows a list of filter parameters and opens the matching editor when one is tapped. setItems
 * supplies ParameterNode items. bindListView, called from onActivityCreated or from setItems in
 * navigation mode 2, turns them into FilterRow entries for a SelectableListAdapter and attaches
 * the click handler. A click records the position on the root node's current child, then builds an
 * OptionListFragment for a ChoiceParameter or a QuantityFragment otherwise. The editor is placed
 * according to the parent ZenteRaFragment's navigation mode.
 */
package app.filter2;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.ListView;

import com.welsaza.android.wuerth.wuerthapp.R;

import app.model.ChoiceParameter;
import app.model.ZenteRa;
import app.model.FilterRow;
import app.model.NumericParameter;
import app.model.Parameter;
import app.model.ParameterNode;
import app.ui.adapters.SelectableListAdapter;
import zentera.ZenteRaFragment;

import java.util.ArrayList;
import java.util.List;

public class FilterListFragment extends Fragment {

    /**
     * ParameterNode entries set through setItems. While null, bindListView attaches nothing.
     */
    protected ArrayList items;

    /**
     * Row to check again after refreshAdapter; -1 means none. Only navigation mode 2 sets it to a
     * position.
     */
    protected int selectedPosition = -1;
    protected ListView listView;

    /**
     * Builds one FilterRow per item, in item order. A numeric parameter with non-empty value text
     * gets the string resource whose id getStep returns appended after a space, e.g. "5" plus a
     * unit gives "5 unit". Empty value text stays empty, so no unit appears alone.
     */
    private SelectableListAdapter createAdapter() {
        List lst = new ArrayList<String>();
        FilterRow[] rows = new FilterRow[items.size()];
        for (int i = 0; i < items.size(); i++) {
            ParameterNode node = (ParameterNode)items.get(i);
            if (node.getParameter() instanceof NumericParameter) {
                String valueText;
                if(node.getParameter().getValueText().length() > 0) {
                    valueText = (node.getParameter().getValueText() + " " + getActivity().getString(((NumericParameter)node.getParameter()).getStep()));
                } else{
                    valueText = "";
                }
                rows[i] = new FilterRow(0,
                        node.getName(), valueText,
                        node.getParameter().isEnabled(), node.getPriority());
            } else {
                rows[i] = new FilterRow(0,
                        node.getName(), node.getParameter().getValueText(),
                        node.getParameter().isEnabled(), node.getPriority());
            }
        }
        for (int i = 0; i < items.size(); i++) {
            lst.add(((ParameterNode)items.get(i)).getName());
        }
        return new SelectableListAdapter(getActivity(), R.layout.filteritemlayout, rows);
    }

    public void bindListView(){
        // The list view is found through the activity, not this fragment's own view. Nothing is
        // bound if it is missing or items are not yet set.
        listView = (ListView)getActivity().findViewById(R.id.filterList_listView);
        if (listView != null && items != null) {
            listView.setAdapter(createAdapter());
            setupItemClick();
        }
    }

    /**
     * Looks the list view up again and assumes it exists; bindListView calls this only after
     * finding it.
     */
    public void setupItemClick(){
        final ListView list = (ListView)getActivity().findViewById(R.id.filterList_listView);
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The parent must be a ZenteRaFragment, or this cast fails on every click.
                final ZenteRaFragment parentFragment = (ZenteRaFragment) FilterListFragment.this.getParentFragment();
                // Mode 2 keeps the tapped row checked and remembers it; other modes uncheck it and
                // forget any remembered row.
                if (parentFragment.getNavigationMode() == 2) {
                    list.setItemChecked(position, true);
                    selectedPosition = position;
                } else {
                    list.setItemChecked(position, false);
                    selectedPosition = -1;
                }
                //Send selected entry to ParameterNode
                ParameterNode model = ZenteRa.getInstance().getRootNode();
                ((ParameterNode)model.getChildren().get(model.getOrder())).setOrder(position);
                //Get parameter for the clicked entry
                Parameter param = ((ParameterNode)items.get(position)).getParameter();
                //Decide on needed list fragment
                Fragment fragment;
                String tag;
                // Compared by simple class name: any parameter whose class name differs from
                // ChoiceParameter's goes to a QuantityFragment through a NumericParameter cast.
                if (param.getClass().getSimpleName().equals(ChoiceParameter.class.getSimpleName())) {
                    fragment = new OptionListFragment();
                    ((OptionListFragment)fragment).setDataSource((ChoiceParameter)param);
                    tag = "CHECKLIST_FILTER_FRAGMENT";
                } else {
                    fragment = new QuantityFragment();
                    ((QuantityFragment)fragment).setModel((NumericParameter) param);
                    tag = "SLIDER_FILTER_FRAGMENT";
                }
                FragmentManager fragmentManager = getFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                if (parentFragment.getNavigationMode() == 2) {
                    // In mode 2 the editor always uses the single tag FILTER_FRAGMENT, so a
                    // previous editor is removed before the new one is added. No back-stack entry
                    // is made.
                    if (fragmentManager.findFragmentByTag("FILTER_FRAGMENT") == null) { //If there was no fragment yet
                        transaction.add(R.id.selected_filterlist_fragment_container, fragment, "FILTER_FRAGMENT");
                    } else {
                        transaction.remove(fragmentManager.findFragmentByTag("FILTER_FRAGMENT")); //Remove old fragment
                        transaction.add(R.id.selected_filterlist_fragment_container, fragment, "FILTER_FRAGMENT"); //Add new one
                    }
                    transaction.commit();
                    final HorizontalScrollView scrollView = (HorizontalScrollView) getActivity().findViewById(R.id.zentera_menu_scrollview);
                    // Scrolls the menu to its right end 250 ms later, giving the asynchronously
                    // committed transaction time to run first.
                    scrollView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            scrollView.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
                        }
                    }, 250);
                } else if (parentFragment.getNavigationMode() == 1) {
                    // Mode 1 swaps the sub-category fragment for the editor under its type tag and
                    // adds a back-stack entry, so Back restores the sub-category list. Any other
                    // mode builds the editor but commits nothing.
                    transaction.remove(fragmentManager.findFragmentByTag("SUB_CATEGORIE_FRAGMENT")); //Remove sub category fragment
                    transaction.add(R.id.selected_category_fragment_container, fragment, tag); //Set selected filter fragment
                    transaction.addToBackStack(null);
                    transaction.commit();
                }
            }
        });
    }

    public void clearSelection(){
        selectedPosition = -1;
    }

    /**
     * Stores items even before the fragment is attached; onActivityCreated binds them later. Once
     * attached, only mode 2 rebinds immediately.
     */
    public void setItems(ArrayList items) {
        this.items = items;
        if (getActivity() == null) {
            return;
        }
        if (((ZenteRaFragment)getParentFragment()).getNavigationMode() == 2) {
            bindListView();
        }
    }

    public void refreshAdapter(){
        // listView must already be set by bindListView. A fresh adapter shows changed values, and
        // the remembered row is checked again.
        listView.setAdapter(createAdapter());
        if(selectedPosition >= 0){
            listView.setItemChecked(selectedPosition, true); //Restore selected entry when list is updated
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Binding happens here because the list view is looked up through the activity, which
        // exists by this callback.
        bindListView();
        super.onActivityCreated(savedInstanceState);
    }

    public FilterListFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container; the fragment manager adds the returned view
        // itself.
        return inflater.inflate(R.layout.fragment_filterlist, container, false);
    }
}
