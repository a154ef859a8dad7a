/*
 * Lists the options of a ChoiceParameter as a single-choice list of labels and icons.
 * setDataSource and onActivityCreated each call populateList when the other has already happened,
 * so the list fills once both the view and the data exist. A tap selects the option in the model,
 * optionally asks for confirmation in a dialog, then calls queryGroups. It then either pops the
 * back stack in navigation mode 1 or refreshes the category fragments.
 */
package app.filter2;

import zentera.ZenteRaFragment;

import app.model.ChoiceOption;
import app.model.ChoiceParameter;
import app.model.ZenteRa;
import app.ui.adapters.IconLabelAdapter;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.welsaza.android.wuerth.wuerthapp.R;
import com.welsaza.android.wuerth.wuerthapp.views.WuerthActivity;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * Shows a single-choice list with the options of a choice parameter.
 */
public class OptionListFragment extends BaseFragment {
      /**
       * Set in onActivityCreated; until then setDataSource only stores the parameter, because the
       * list view is not yet reachable.
       */
      protected boolean loaded = false;
      protected ChoiceParameter dataSource = null;

      public void setDataSource(ChoiceParameter dataSource) {
          this.dataSource = dataSource;
          if (loaded) {
            populateList();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loaded = true;
        if (dataSource != null) {
            populateList();
        }
    }

    /**
     * Puts bindings of model and control.
     */
    public void populateList() {
        ArrayList<ChoiceOption> options = dataSource.getOptions();

        final ListView listView = (ListView) getActivity().findViewById(R.id.view_option_list);
        List<String> labels = new ArrayList<String>();
        List<Integer> icons = new ArrayList<Integer>();

        // Defaults to 0, so the first row is checked when no option is selected; if several report
        // selected, the last one wins.
        int pos = 0;
        for (int i = 0; i < options.size(); i++) {
            labels.add(options.get(i).getLabel());
            // Each option's value is used as the icon entry for its row.
            icons.add(options.get(i).getValue());
            if(options.get(i).isSelected())
                pos = i;
        }

        listView.setAdapter(new IconLabelAdapter(getActivity(),labels, icons));

        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setItemChecked(pos,true);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The model is updated before the row is checked and before any dialog, so the
                // selection holds even if the dialog is never confirmed.
                dataSource.select(position);
                listView.setItemChecked(position, true);

                final ZenteRaFragment dowelFragment = (ZenteRaFragment) getParentFragment();
                ChoiceOption option = dataSource.getOption(position);
                // Options whose minimum is not -1 show a dialog whose title and content take the
                // option's maximum and minimum as resource IDs; options with -1 apply the change
                // at once.
                if(option.getMinimum() != -1) {
                    ((WuerthActivity) getActivity()).currentDialog = new com.afollestad.materialdialogs.MaterialDialog.Builder(getActivity())
                            .title(dowelFragment.getString(option.getMaximum()))
                            .content(option.getMinimum())
                            .positiveText(getString(android.R.string.yes))
                            .callback(new com.afollestad.materialdialogs.MaterialDialog.ButtonCallback() {
                                @Override
                                public void onPositive(com.afollestad.materialdialogs.MaterialDialog dialog) {
                                    // Runs the same query-then-navigate steps as the immediate
                                    // branch, but only after the positive button; tapping outside
                                    // the dialog does not dismiss it.
                                    ZenteRa.getInstance().queryGroups();
                                    if (dowelFragment.getNavigationMode() == 1) {
                                        dowelFragment.getFragmentManager().popBackStackImmediate();
                                    } else {
                                        notifyCategoryFragments();
                                    }
                                }
                            })
                            .canceledOnTouchOutside(false).show();
                }
                else {
                    // Notify selected parameter has changed.
                    ZenteRa.getInstance().queryGroups();
                    // Mode 1 returns to the previous screen; any other mode stays and refreshes
                    // the lists in place.
                    if (dowelFragment.getNavigationMode() == 1) {
                        dowelFragment.getFragmentManager().popBackStackImmediate();
                    } else {
                        notifyCategoryFragments();
                    }
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_filter_options, container, false);
    }

    /**
     * If current controller handles selectable content, update dependent content and data source.
     */
    private void notifyCategoryFragments() {
        // Refreshes happen only when a fragment is registered under SUB_CATEGORIE_FRAGMENT. Both
        // tagged fragments are then cast and refreshed, the sub-category adapter before the main
        // category list.
        Object frag = getFragmentManager().findFragmentByTag("SUB_CATEGORIE_FRAGMENT");
        if (frag != null) {
            ((FilterListFragment)getFragmentManager().findFragmentByTag("SUB_CATEGORIE_FRAGMENT")).refreshAdapter();
            ((CategoryFragment)getFragmentManager().findFragmentByTag("MAIN_CATEGORIE_FRAGMENT")).refreshList();
        }
    }
}
