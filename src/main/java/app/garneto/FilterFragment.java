/*
 * Lets the user pick one value for each of five filters and hands the picks to a FilterListener.
 * setupViews titles the headers, opens a progress dialog, puts one placeholder row in each spinner
 * and calls loadOptions. The options arrive in showOptions, which closes the dialog and fills each
 * spinner; on failure showLoadError runs instead. On apply, applySelection reports every spinner
 * to the listener and leaves the screen. The material fields, the preselected values and
 * filterService are set from outside, by FilterFragmentBuilder.injectArguments and
 * FilterFragmentInjector, and must be in place before setupViews runs.
 */
package app.garneto;

import static app.support.LocalizedStrings.translate;
import static app.support.MainThreadScheduler.getInstance;

import app.common2.BaseViewFragment;
import app.ui.binding6.SpinnerHeaderBinding;
import com.afollestad.materialdialogs.MaterialDialog;
import io.reactivex.schedulers.Schedulers;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.Toast;

import com.torlera.core.models.services.GlueOptionsResponse;
import com.torlera.core.services.ShopService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FilterFragment extends BaseViewFragment {

    /**
     * Source of the filter options; set by FilterFragmentInjector and called once per loadOptions.
     */
    ShopService filterService;

    /**
     * Preselected values for the five spinners, filled from arguments; null preselects the
     * applications_garneto_egal entry.
     */
    String temperature;
    String fixierung;
    String spaltfuellung;
    String flaechen;
    String elastizitaet;

    /**
     * Query parameters for loadOptions, filled from arguments and passed as group one, material
     * one, group two, material two.
     */
    String materialOne;
    String materialTwo;
    String materialGroupOne;
    String materialGroupTwo;

    private MaterialDialog loadingDialog;
    /**
     * Receives the selection in applySelection, so setListener must be called before the apply
     * button is pressed.
     */
    private FilterListener listener;

    private SpinnerHeaderBinding binding;

    /**
     * With two or more values, the applications_garneto_egal entry is added and sorted together
     * with them, so its position depends on its translated text; for example, values ["B","A"]
     * give three rows in sorted order. The selection is then found by indexOf on that sorted list.
     * With one value or none, only the values are shown and the spinner is disabled, so with
     * exactly one value that value is reported rather than null.
     */
    private void setupSpinner(Spinner spinner, List<String> values, String selected) {
        ArrayList<String> items = new ArrayList<String>();
        if(values.size()>1) {
            items.add(translate("applications_garneto_egal"));
            items.addAll(values);
            Collections.sort(items);
            spinner.setAdapter(new FilterSpinnerAdapter(getContext(), items, spinner));
            if(selected==null) {
                spinner.setSelection(items.indexOf(translate("applications_garneto_egal")));
            } else {
                spinner.setSelection(items.indexOf(selected));
            }
        } else {
            items.addAll(values);
            spinner.setAdapter(new FilterSpinnerAdapter(getContext(), items, spinner));
            spinner.setEnabled(false);
        }
    }

    /**
     * The spinners keep their please-wait rows after a failure; only the dialog is closed.
     */
    private void showLoadError(Throwable t) {
        Toast.makeText(
                getContext(), translate("error_loading_filters"), Toast.LENGTH_LONG).show();
        dismissLoading();
        t.printStackTrace();
    }

    private void onApplyClick(View ignored) {
        applySelection();
    }

    private void setupViews() {
        binding.header5.setTitle(translate("applications_garneto_temperature"));
        binding.header2.setTitle(translate("applications_garneto_fixierung"));
        binding.header4.setTitle(translate("applications_garneto_spaltfuellung"));
        binding.header3.setTitle(translate("applications_garneto_flaechen"));
        binding.header1.setTitle(translate("applications_garneto_elastizitaet"));

        binding.button.setText(translate("applications_garneto_apply_filter"));
        binding.button.setOnClickListener(this::onApplyClick);

        // Opened before loadOptions so that showOptions or showLoadError has a dialog to close;
        // cancelable(false) keeps it up until one of them runs.
        loadingDialog = new MaterialDialog.Builder(requireContext())
                .content(translate("applications_garneto_loading_filter"))
                .progress(true, 0)
                .cancelable(false)
                .show();
        showPleaseWait(binding.spinner5);
        showPleaseWait(binding.spinner2);
        showPleaseWait(binding.spinner4);
        showPleaseWait(binding.spinner3);
        showPleaseWait(binding.spinner1);
        loadOptions();
    }

    /**
     * Each spinner pairs with one setter, the same pairing as in setupViews and showOptions:
     * spinner5 temperature, spinner2 fixierung, spinner4 spaltfuellung, spinner3 flaechen,
     * spinner1 elastizitaet. Choosing the applications_garneto_egal entry sends null, and anything
     * else is sent as its text. All five setters are called on every apply.
     */
    private void applySelection() {
        if(!translate("applications_garneto_egal").equals(binding.spinner5.getSelectedItem())) {
            listener.setTemperature((String) binding.spinner5.getSelectedItem());
        } else {
            listener.setTemperature(null);
        }
        if(!translate("applications_garneto_egal").equals(binding.spinner2.getSelectedItem())) {
            listener.setFixierung((String) binding.spinner2.getSelectedItem());
        } else {
            listener.setFixierung(null);
        }
        if(!translate("applications_garneto_egal").equals(binding.spinner4.getSelectedItem())) {
            listener.setSpaltfuellung((String) binding.spinner4.getSelectedItem());
        } else {
            listener.setSpaltfuellung(null);
        }
        if(!translate("applications_garneto_egal").equals(binding.spinner3.getSelectedItem())) {
            listener.setFlaechen((String) binding.spinner3.getSelectedItem());
        } else {
            listener.setFlaechen(null);
        }
        if(!translate("applications_garneto_egal").equals(binding.spinner1.getSelectedItem())) {
            listener.setElastizitaet((String) binding.spinner1.getSelectedItem());
        } else {
            listener.setElastizitaet(null);
        }

        // Leaves the screen only after the listener has received all five values.
        requireActivity().onBackPressed();
    }

    private void showPleaseWait(Spinner spinner) {
        spinner.setAdapter(new FilterSpinnerAdapter(getContext(), Collections.singletonList(translate("applications_garneto_please_wait")), spinner));
    }

    public void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    public void showOptions(GlueOptionsResponse options) {
        dismissLoading();
        setupSpinner(binding.spinner5, options.getTemperatur(), temperature);
        setupSpinner(binding.spinner2, options.getFixierung(), fixierung);
        setupSpinner(binding.spinner4, options.getSpaltfuellung(), spaltfuellung);
        setupSpinner(binding.spinner3, options.getFlaechen(), flaechen);
        setupSpinner(binding.spinner1, options.getElastizitaet(), elastizitaet);
    }

    /**
     * Runs the request on the io scheduler and handles the result or the error on the scheduler
     * from MainThreadScheduler.getInstance, where the views are updated.
     */
    public void loadOptions() {
        filterService.getCategoryArticles(materialGroupOne, materialOne, materialGroupTwo, materialTwo)
                .subscribeOn(Schedulers.io())
                .observeOn(getInstance())
                .subscribe(options -> showOptions((GlueOptionsResponse) options), error -> showLoadError((Throwable) error));
    }


    public FilterFragment setListener(FilterListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Keeps the first binding when onCreateView runs again, so the same view objects are
        // returned.
        SpinnerHeaderBinding b = binding == null ? SpinnerHeaderBinding.inflate(inflater,container,false) : binding;
        binding = b;
        return createView(b,this::setupViews);
    }

    /**
     * A null argument means the applications_garneto_egal entry was chosen for that filter.
     */
    interface FilterListener {
        void setTemperature(String temperature);

        void setElastizitaet(String elastizitaet);

        void setSpaltfuellung(String spaltfuellung);

        void setFixierung(String fixierung);

        void setFlaechen(String flaechen);
    }

}
