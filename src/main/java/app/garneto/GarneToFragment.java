/*
 * Drives a four-step cascading filter form whose steps are material group one, material one,
 * material group two and material two, shown in spinner3, spinner1, spinner4 and spinner2 in that
 * order. Each choice handled by the package's listeners starts a ShopService request on the io
 * scheduler. Its answer, observed on the main thread, fills and enables the next spinner, and a
 * choice in the last spinner requests a result count that enables the button. The button opens a
 * ProductResultsFragment with the four selections, with placeholders passed as null. All requests
 * share one CompositeDisposable, and the listeners reach the binding through static accessors.
 */
package app.garneto;

import app.common2.BaseViewFragment;
import app.support.LocalizedStrings;
import app.support.MainThreadScheduler;
import app.ui.binding6.SpinnerFormBinding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.welsaza.android.wuerth.wuerthapp.R;
import com.welsaza.android.wuerth.wuerthapp.views.mainnavigation.MainActivity;
import com.torlera.core.models.services.GlueOptionsResponse;
import com.torlera.core.models.services.GlueResultCountResponse;
import com.torlera.core.services.ShopService;
import com.torlera.core.services.ShoppingCartService;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class GarneToFragment extends BaseViewFragment {

    /**
     * Also assignable through GarneToFragmentInjector.injectService, which is why the field is
     * package-private.
     */
    @Inject
    ShopService glueService;

    /**
     * Used only in onStart, where each start of the fragment passes it the same pair of strings.
     */
    @Inject
    ShoppingCartService tracker;

    /**
     * Set in onCreateView and read by the view methods and, through getBinding, by the listeners;
     * it is null until onCreateView runs.
     */
    private SpinnerFormBinding binding;

    /** The option and count requests, disposed with the fragment so no answer reaches it after. */
    private final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    // Accessors used by the spinner listeners of this package
    static SpinnerFormBinding getBinding(GarneToFragment fragment) {
        return fragment.binding;
    }

    static void resetResultButton(GarneToFragment fragment) {
        fragment.disableResultButton();
    }

    static void resetSpinners(GarneToFragment fragment, Spinner[] spinners) {
        fragment.resetSpinnerAdapters(spinners);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A binding kept from an earlier call is reused instead of inflating a new one, so the
        // same views are returned and the listeners keep pointing at them.
        this.binding = binding != null ? binding : SpinnerFormBinding.inflate(inflater, container, false);
        // setupViews is handed to the base class's createView as a callback rather than called
        // here.
        return super.createView(binding, () -> this.setupViews());
    }

    private void setupViews() {
        // The progress bar stays visible until the material groups arrive or their request fails.
        binding.progressBar.setVisibility(View.VISIBLE);

        // spinner3 starts with the please-wait entry, which MaterialGroupOneListener treats as a
        // placeholder, so selecting it only resets the form.
        binding.spinner3.setAdapter(new FilterSpinnerAdapter(getContext(), Collections.singletonList(LocalizedStrings.translateOrKey("applications_garneto_please_wait")), binding.spinner3));
        binding.spinner1.setAdapter(new FilterSpinnerAdapter(getContext(), Collections.singletonList(LocalizedStrings.translateOrKey("applications_garneto_choose_other")), binding.spinner1));
        binding.spinner4.setAdapter(new FilterSpinnerAdapter(getContext(), Collections.singletonList(LocalizedStrings.translateOrKey("applications_garneto_choose_other")), binding.spinner4));
        binding.spinner2.setAdapter(new FilterSpinnerAdapter(getContext(), Collections.singletonList(LocalizedStrings.translateOrKey("applications_garneto_choose_other")), binding.spinner2));

        // The three dependent spinners stay disabled until the choice above them loads their
        // options; spinner3 is never disabled in this class.
        binding.spinner1.setEnabled(false);
        binding.spinner4.setEnabled(false);
        binding.spinner2.setEnabled(false);

        // Starts the first request; its answer replaces spinner3's please-wait adapter.
        loadMaterialGroups();

        binding.headerOne.setTitle(LocalizedStrings.translateOrKey("applications_garneto_material1"));

        binding.headerTwo.setTitle(LocalizedStrings.translateOrKey("applications_garneto_material2"));

        binding.label3.setText(LocalizedStrings.translateOrKey("applications_garneto_materialgroup"));

        binding.label1.setText(LocalizedStrings.translateOrKey("applications_garneto_material"));

        binding.label2.setText(LocalizedStrings.translateOrKey("applications_garneto_material2"));

        binding.label4.setText(LocalizedStrings.translateOrKey("applications_garneto_materialgroup"));

        binding.button.setText(LocalizedStrings.translateOrKey("applications_garneto_show_results"));

        // Each listener watches one spinner and loads what follows it: spinner3 feeds spinner1,
        // spinner1 feeds spinner4, spinner4 feeds spinner2, and spinner2 feeds the result count.
        binding.spinner3.setOnItemSelectedListener(new MaterialGroupOneListener(this));

        binding.spinner1.setOnItemSelectedListener(new MaterialOneListener(this));

        binding.spinner4.setOnItemSelectedListener(new MaterialGroupTwoListener(this));

        binding.spinner2.setOnItemSelectedListener(new MaterialTwoListener(this));

        binding.button.setOnClickListener(this::onShowResultsClicked);
    }

    private void onShowResultsClicked(View view) {
        showResults();
    }

    /**
     * The four option error handlers all hide progress, show one toast and print the trace; the
     * spinner that was waiting keeps its old adapter and enabled state.
     */
    private void onGroupTwoError(Throwable throwable) {
        hideProgress();
        showToast(LocalizedStrings.translateOrKey("error_loading_material_data"));
        throwable.printStackTrace();
    }

    private void onMaterialTwoError(Throwable throwable) {
        hideProgress();
        showToast(LocalizedStrings.translateOrKey("error_loading_material_data"));
        throwable.printStackTrace();
    }

    private void onMaterialOneError(Throwable throwable) {
        hideProgress();
        showToast(LocalizedStrings.translateOrKey("error_loading_material_data"));
        throwable.printStackTrace();
    }

    private void onGroupsError(Throwable throwable) {
        hideProgress();
        showToast(LocalizedStrings.translateOrKey("error_loading_material_data"));
        throwable.printStackTrace();
    }

    /**
     * Used only by loadResultCount: a failed count shows no toast, does not hide the progress bar
     * and leaves the button as it was.
     */
    private static void ignoreError(Throwable throwable) {
    }

    private void showToast(String error) {
        Toast.makeText(getContext(), error, Toast.LENGTH_SHORT).show();
    }

    /**
     * Returns the button to its idle look, undoing showResultCount: disabled,
     * product_available_color background and the label without a count.
     */
    private void disableResultButton() {
        binding.button.setEnabled(false);
        binding.button.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.product_available_color));
        binding.button.setText(LocalizedStrings.translateOrKey("applications_garneto_show_results"));
    }

    private void onResultCountLoaded(GlueResultCountResponse response) {
        showResultCount(response.getResultCount());
    }

    /**
     * Each spinner gets a fresh single-entry choose-other adapter, which drops its old options and
     * selection, and stays disabled until its parent is chosen again.
     */
    private void resetSpinnerAdapters(Spinner... spinners) {
        for (Spinner spinner : spinners) {
            spinner.setEnabled(false);
            spinner.setAdapter(new FilterSpinnerAdapter(getContext(), Collections.singletonList(LocalizedStrings.translateOrKey("applications_garneto_choose_other")), spinner));
        }
    }

    private void showResults() {
        // A spinner showing choose-other or select maps to null, otherwise its text is passed on;
        // group one chosen as G with spinner1 on select and the lower two reset gives filters G,
        // null, null, null.
        String mg1Filter = binding.spinner3.getSelectedItem().equals(LocalizedStrings.translateOrKey("applications_garneto_choose_other")) || binding.spinner3.getSelectedItem().equals(LocalizedStrings.translateOrKey("applications_garneto_select")) ? null : (String) binding.spinner3.getSelectedItem();
        String m1Filter = binding.spinner1.getSelectedItem().equals(LocalizedStrings.translateOrKey("applications_garneto_choose_other")) || binding.spinner1.getSelectedItem().equals(LocalizedStrings.translateOrKey("applications_garneto_select")) ? null : (String) binding.spinner1.getSelectedItem();
        String mg2Filter = binding.spinner4.getSelectedItem().equals(LocalizedStrings.translateOrKey("applications_garneto_choose_other")) || binding.spinner4.getSelectedItem().equals(LocalizedStrings.translateOrKey("applications_garneto_select")) ? null : (String) binding.spinner4.getSelectedItem();
        String m2Filter = binding.spinner2.getSelectedItem().equals(LocalizedStrings.translateOrKey("applications_garneto_choose_other")) || binding.spinner2.getSelectedItem().equals(LocalizedStrings.translateOrKey("applications_garneto_select")) ? null : (String) binding.spinner2.getSelectedItem();

        ((MainActivity) requireActivity()).addFragment(new ProductResultsFragmentBuilder()
                .withMaterialGroupEins(mg1Filter)
                .withMaterialEins(m1Filter)
                .withMaterialGroupZwei(mg2Filter)
                .withMaterialZwei(m2Filter)
                .build());
    }

    /**
     * INVISIBLE rather than GONE, so the layout keeps the bar's space and nothing shifts when it
     * toggles.
     */
    public void hideProgress() {
        binding.progressBar.setVisibility(View.INVISIBLE);
    }

    /**
     * The select entry goes first, so a response of [A, B] becomes [select, A, B] and index 0 is
     * the placeholder the listeners check for.
     */
    public void showMaterial1Options(GlueOptionsResponse response) {
        List<String> options = new ArrayList<>();
        options.add(LocalizedStrings.translateOrKey("applications_garneto_select"));
        options.addAll(response.getMaterial1());
        binding.spinner1.setAdapter(new FilterSpinnerAdapter(getContext(), options, binding.spinner1));
        binding.spinner1.setEnabled(true);
        hideProgress();
    }

    /**
     * Each load method runs its ShopService call on the io scheduler and observes the answer on
     * the main thread so it can touch the views; the subscription joins disposables.
     */
    public void loadMaterial1Options(String shownGroup) {
        disposables.add(glueService.getArticleAvailability(shownGroup)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(MainThreadScheduler.getInstance())
                .subscribe(value -> showMaterial1Options((GlueOptionsResponse) value), value -> onMaterialOneError((Throwable) value)));
    }

    /**
     * The count is passed as a string so MessageFormat inserts plain digits; an int argument would
     * get locale grouping, turning 1234 into 1,234.
     */
    public void showResultCount(int resultCount) {
        binding.button.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.secondaryBlue));
        binding.button.setText(MessageFormat.format(LocalizedStrings.translateOrKey("applications_garneto_show_results_count"), Integer.toString(resultCount)));
        binding.button.setEnabled(true);
        hideProgress();
    }

    /**
     * Called with the four current selections; failures go to ignoreError.
     */
    public void loadResultCount(String materialGroupOne, String materialOne, String materialGroupTwo, String materialTwo) {
        disposables.add(glueService.searchArticles(materialGroupOne, materialOne, materialGroupTwo, materialTwo)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(MainThreadScheduler.getInstance())
                .subscribe(value -> onResultCountLoaded((GlueResultCountResponse) value), value -> ignoreError((Throwable) value)));
    }

    /**
     * Answers fill spinner4 through showMaterialGroup2Options.
     */
    public void loadMaterialGroup2Options(String materialGroupOne, String materialOne) {
        disposables.add(glueService.getArticleDetails(materialGroupOne, materialOne)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(MainThreadScheduler.getInstance())
                .subscribe(value -> showMaterialGroup2Options((GlueOptionsResponse) value), value -> onGroupTwoError((Throwable) value)));
    }

    /**
     * Answers fill spinner3 through showMaterialGroup1Options.
     */
    public void loadMaterialGroups() {
        disposables.add(glueService.getShopInfo()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(MainThreadScheduler.getInstance())
                .subscribe(value -> showMaterialGroup1Options((GlueOptionsResponse) value), value -> onGroupsError((Throwable) value)));
    }

    /**
     * Answers fill spinner2 through showMaterial2Options.
     */
    public void loadMaterial2Options(String materialGroupOne, String materialOne, String materialGroupTwo) {
        disposables.add(glueService.getArticleImages(materialGroupOne, materialOne, materialGroupTwo)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(MainThreadScheduler.getInstance())
                .subscribe(value -> showMaterial2Options((GlueOptionsResponse) value), value -> onMaterialTwoError((Throwable) value)));
    }

    /**
     * Unlike the other show methods it does not call setEnabled, since spinner3 is enabled from
     * the start.
     */
    public void showMaterialGroup1Options(GlueOptionsResponse groupsResponse) {
        List<String> options = new ArrayList<>();
        options.add(LocalizedStrings.translateOrKey("applications_garneto_select"));
        options.addAll(groupsResponse.getMaterialgruppe1());
        binding.spinner3.setAdapter(new FilterSpinnerAdapter(getContext(), options, binding.spinner3));
        hideProgress();
    }

    /**
     * Same shape as showMaterial1Options, for spinner4.
     */
    public void showMaterialGroup2Options(GlueOptionsResponse response) {
        List<String> options = new ArrayList<>();
        options.add(LocalizedStrings.translateOrKey("applications_garneto_select"));
        options.addAll(response.getMaterialgruppe2());

        binding.spinner4.setAdapter(new FilterSpinnerAdapter(getContext(), options, binding.spinner4));
        binding.spinner4.setEnabled(true);

        hideProgress();
    }

    /**
     * Same shape, for spinner2, the last list before the count.
     */
    public void showMaterial2Options(GlueOptionsResponse response) {
        List<String> options = new ArrayList<>();
        options.add(LocalizedStrings.translateOrKey("applications_garneto_select"));
        options.addAll(response.getMaterial2());

        binding.spinner2.setAdapter(new FilterSpinnerAdapter(getContext(), options, binding.spinner2));
        binding.spinner2.setEnabled(true);

        hideProgress();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After dispose, any request added later is disposed at once instead of running.
        disposables.dispose();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so returning to the fragment makes the call again.
        tracker.addArticles("Application", "Garneto");
    }
}
