/*
 * Hosts the ZenteRa dowel finder screen and manages its child category and filter fragments.
 * onCreateView inflates a HorizontalScrollBinding and hands setupFragments to createView.
 * setupFragments chooses mode 1 (single-pane) when binding.frame exists and mode 2 (two-pane)
 * otherwise, and places a CategoryFragment tagged MAIN_CATEGORIE_FRAGMENT. onStart attaches the
 * shared ZenteRa instance to this fragment and its activity. On first load it initializes ZenteRa
 * behind a blocking dialog; otherwise it queries the groups again. The floating button and an
 * overflow menu item both open a confirmation dialog whose positive action runs resetNavigation.
 */
package zentera;

import app.filter2.CategoryFragment;
import app.filter2.FilterListFragment;
import app.model.ZenteRa;
import app.dialog.ProgressDialogManager;
import app.iconfont.WbiIconFont;
import app.ui.binding6.HorizontalScrollBinding;
import app.common2.BaseViewFragment;

import icons.IconBuilder;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.afollestad.materialdialogs.MaterialDialog;
import com.welsaza.android.wuerth.wuerthapp.R;
import com.welsaza.android.wuerth.wuerthapp.views.WuerthActivity;

import com.torlera.core.services.ShoppingCartService;

import javax.inject.Inject;

public class ZenteRaFragment extends BaseViewFragment {

    /**
     * Set to the shared ZenteRa instance in onStart and cleared in onDestroy; resetNavigation
     * dereferences it, so a reset only works between those two calls.
     */
    protected ZenteRa dowelController = null;
    /**
     * 0 until setupFragments runs, then 1 for single-pane or 2 for two-pane; resetNavigation
     * branches on it.
     */
    protected int navigationMode;


    /**
     * Filled from the arguments by ZenteRaFragmentBuilder.injectArguments.
     */
    boolean isFromDeepLink;

    @Inject
    ShoppingCartService coreService;

    /**
     * Pops the whole child back stack and removes each of the five tagged child fragments that is
     * present, all in one transaction; setupFragments calls it when the fragment is recreated from
     * saved state.
     */
    private void clearFragmentStack() {
        FragmentManager fm = getChildFragmentManager();

        FragmentTransaction trans = fm.beginTransaction();
        // The pop is queued before trans.commit, so it runs first.
        fm.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE); // removes the backstack
        // Each tag is looked up first, so only fragments that are present are removed.
        if (fm.findFragmentByTag("MAIN_CATEGORIE_FRAGMENT") != null) {
            trans.remove(fm.findFragmentByTag("MAIN_CATEGORIE_FRAGMENT"));
        }
        if (fm.findFragmentByTag("FILTER_FRAGMENT") != null) {
            trans.remove(fm.findFragmentByTag("FILTER_FRAGMENT"));
        }
        if (fm.findFragmentByTag("SUB_CATEGORIE_FRAGMENT") != null) {
            trans.remove(fm.findFragmentByTag("SUB_CATEGORIE_FRAGMENT"));
        }

        if (fm.findFragmentByTag("CHECKLIST_FILTER_FRAGMENT") != null) {
            trans.remove(fm.findFragmentByTag("CHECKLIST_FILTER_FRAGMENT"));
        }

        if (fm.findFragmentByTag("SLIDER_FILTER_FRAGMENT") != null) {
            trans.remove(fm.findFragmentByTag("SLIDER_FILTER_FRAGMENT"));
        }

        trans.commit();
    }

    private void onClearFilterClick(View v) {
        this.showResetDialog();
    }

    private void setupFragments(@Nullable Bundle savedInstanceState) {

        // The floating button shows a white filter-delete icon and opens the reset dialog.
        binding.fab.setImageDrawable(
                new IconBuilder(this.requireContext(), WbiIconFont.WbiIcon.wuerth_filter_loeschen)
                        .color(ContextCompat.getColor(this.requireContext(), R.color.white))
        );

        binding.fab.setOnClickListener(c -> this.onClearFilterClick(c));


        // binding.frame exists only in the single-pane layout, so its presence selects the mode.
        if (binding.frame != null) {
            // single-pane layout: an old main category fragment is removed before a new one is placed
            FragmentTransaction trans = this.getChildFragmentManager().beginTransaction();

            // test for an old main category fragment
            FragmentManager mgr = requireFragmentManager();
            CategoryFragment oldFragment = (CategoryFragment) mgr.findFragmentByTag("MAIN_CATEGORIE_FRAGMENT");
            if (oldFragment != null) {
                trans.remove(oldFragment);
            }

            // Set before the transaction commits, so getNavigationMode reports the mode as soon as
            // setup starts.
            this.navigationMode = 1;
            // create the fragments
            Fragment categoryFragment = new CategoryFragment();
            // The activity's intent extras become the category fragment's arguments and may be
            // null.
            categoryFragment.setArguments(requireActivity().getIntent().getExtras());
            // replace removes whatever the frame container held and puts the main category list
            // there.
            trans.replace(R.id.frame, categoryFragment, "MAIN_CATEGORIE_FRAGMENT");

            trans.commit();
        } else {
            // Two-pane layout: the main category list is added to the MainCategoryList container
            // in the child manager.
            this.navigationMode = 2;
            // test for an old main category fragment
            FragmentManager mgr = this.getChildFragmentManager();
            FragmentTransaction trans = mgr.beginTransaction();
            CategoryFragment oldFragment = (CategoryFragment) this.getChildFragmentManager().findFragmentByTag("MAIN_CATEGORIE_FRAGMENT");
            if (oldFragment != null) {
                trans.remove(oldFragment);
            }
            CategoryFragment categoryFragment = new CategoryFragment();
            categoryFragment.setArguments(requireActivity().getIntent().getExtras());

            trans.add(R.id.MainCategoryList, categoryFragment, "MAIN_CATEGORIE_FRAGMENT");

            trans.commit();
        }

        // After a recreation, the restored child back stack and tagged child fragments are
        // cleared.
        if (savedInstanceState != null) {
            this.clearFragmentStack();
        }
    }

    /**
     * Requires MAIN_CATEGORIE_FRAGMENT to be in the child manager; the dialog is closed first,
     * then the first category is selected.
     */
    private void onDialogConfirm(Dialog dialog, View v) {
        dialog.dismiss();
        ((CategoryFragment) this.getChildFragmentManager().findFragmentByTag("MAIN_CATEGORIE_FRAGMENT")).clickFirstItem();
    }

    @Override
    public void initView() {
        FragmentManager fm = this.getChildFragmentManager();
        // Pops one child back stack entry at once; with an empty stack it does nothing.
        fm.popBackStackImmediate();
    }

    /**
     * Checks if the child fragment manager has back stack entries.
     *
     * @return True, if there is at least one back stack entry, else false.
     */
    public boolean hasBackStack() {
        FragmentManager fm = this.getChildFragmentManager();

        return fm.getBackStackEntryCount() > 0;
    }

    /**
     * Returns the mode in which the zenteRa is running:
     * 1 for the single-pane layout,
     * 2 for the two-pane layout.
     */
    public int getNavigationMode() {
        return this.navigationMode;
    }

    /**
     * Resets the dowel finder and queries the groups again.
     * Empties the backStack if running in single-pane mode.
     * Updates the Lists depending on the mode.
     */
    protected void resetNavigation() {

        // The reset must come before queryGroups, so the groups are queried from the cleared
        // state.
        this.dowelController.reset();
        this.dowelController.queryGroups();


        FragmentManager mgr = this.getChildFragmentManager();

        // In single-pane mode the back stack holds the deeper levels, so emptying it returns to
        // the main category list.
        if (this.navigationMode == 1) {
            // empty the backstack
            mgr.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);

            // refresh the main category list
            CategoryFragment groupFragment = (CategoryFragment) mgr.findFragmentByTag("MAIN_CATEGORIE_FRAGMENT");
            // Refreshed only if the main category fragment is present.
            if (groupFragment != null) {
                groupFragment.refreshList();
            }
        } else {


            // Two-pane mode: the filter pane is removed, and the sub-category and main lists are
            // refreshed in place.
            FragmentTransaction trans = mgr.beginTransaction();

            // remove the filter fragment
            if (mgr.findFragmentByTag("FILTER_FRAGMENT") != null) {
                trans.remove(mgr.findFragmentByTag("FILTER_FRAGMENT"));
            }


            trans.commit();


            // The refresh runs only when a sub-category fragment exists, and then
            // MAIN_CATEGORIE_FRAGMENT must exist too, because it is used without a null check.
            if (mgr.findFragmentByTag("SUB_CATEGORIE_FRAGMENT") != null) {
                // clear any selected items in the FilterList Fragment
                FilterListFragment filterFragment = (FilterListFragment) mgr.findFragmentByTag("SUB_CATEGORIE_FRAGMENT");
                // The selection is cleared before the adapter is refreshed, so the redrawn list
                // shows no selected items.
                filterFragment.clearSelection();
                filterFragment.refreshAdapter();

                // refresh the main category list
                CategoryFragment groupFragment = (CategoryFragment) mgr.findFragmentByTag("MAIN_CATEGORIE_FRAGMENT");
                groupFragment.refreshList();

            }
        }
    }

    /**
     * Show the reset dialog
     */
    protected void showResetDialog() {

        // Non-cancelable: only the confirm button, which runs resetNavigation, or cancel can close
        // it.
        new MaterialDialog.Builder(this.requireContext())
                .title(getString(R.string.dialog_reset_filter_title))
                .content(R.string.dialog_reset_filter_desc)
                .positiveText(getString(R.string.dialog_reset_filter_confirm_text))
                .negativeText(getString(android.R.string.cancel))
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        resetNavigation();
                    }
                })
                .cancelable(false)
                .show();

    }

    /**
     * Reused by onCreateView when already inflated; its fab and frame views drive setupFragments.
     */
    private HorizontalScrollBinding binding;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = binding != null ? binding : HorizontalScrollBinding.inflate(inflater, container, false);
        // savedInstanceState is captured so setupFragments can tell a recreation from a first
        // creation.
        return this.createView(binding, () -> this.setupFragments(savedInstanceState));
    }

    @Override
    public void onDestroy() {
        // Drops this fragment's reference to the shared ZenteRa instance. The instance itself
        // remains.
        this.dowelController = null;

        // Only this fragment's reference is dropped; the instance itself lives on for the next
        // onStart.
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The overflow reset item opens the same confirmation dialog as the floating button.
        if (item.getItemId() == R.id.overflow_menu_reset_window_config) {
            this.showResetDialog();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Runs on every start, not only the first.
        this.coreService.addArticles("Application", "ZenteRa");

        // First load: a non-cancelable dialog without a title is shown, with its OK button
        // invisible, and is registered with ProgressDialogManager before ZenteRa.init runs.
        if (!ZenteRa.getInstance().getLoaded()) {
            Dialog dialog = new Dialog(requireContext());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_letter_insert_error);
            dialog.setCancelable(false);

            Button okBtn = dialog.findViewById(R.id.button_ok);
            // Confirming dismisses the dialog and selects the first main category.
            okBtn.setOnClickListener(v -> this.onDialogConfirm(dialog, v));
            okBtn.setVisibility(View.INVISIBLE);
            dialog.show();

            ProgressDialogManager.getInstance().setDialog(dialog);

            this.dowelController = ZenteRa.getInstance();
            // The activity and host fragment are set before init or queryGroups, in both branches.
            this.dowelController.setActivity((WuerthActivity) this.getActivity());
            this.dowelController.setHostFragment(this);
            this.dowelController.init();
        } else {
            this.dowelController = ZenteRa.getInstance();
            this.dowelController.setActivity((WuerthActivity) this.getActivity());
            this.dowelController.setHostFragment(this);

            // ZenteRa is already loaded, so only the groups are queried again and the progress
            // dialog is reset.
            this.dowelController.queryGroups();

            ProgressDialogManager.getInstance().resetDialog();
        }
    }
}
