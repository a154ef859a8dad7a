/*
 * Shows a list of branches in a RecyclerView above a search field and an error/status view. It
 * forwards lifecycle events, search text and clicks to a presenter and implements the view
 * interface that the presenter drives. The binding is created once and reused when the view is
 * rebuilt, and initialize wires the adapter and text watcher. The presenter's callbacks toggle the
 * shimmer placeholder, the list and the error view, open system settings screens, or pass data to
 * the host activity through MainView.
 */
package app.branches;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common2.BaseViewFragment;
import app.contract.LoginView2;
import app.contract.OpeningSummary;
import app.resources3.SnackbarHelper;
import app.ui.DisplayItemAdapters;
import app.ui.GridItemAdapter;
import app.ui.MainView;

import com.torlera.core.models.views.BranchDisplayItem;
import com.torlera.core.models.views.DisplayItem;
import com.torlera.core.presenters.BranchListView;
import com.welsaza.android.wuerth.wuerthapp.R;

import java.util.List;

import kotlin.Unit;
import ui.binding3.SearchBinding;

/**
 * The branches tab: the branch overview with a search over all branches.
 */
public class BranchesFragment extends BaseViewFragment implements LoginView2, BranchListAdapter.ItemClickListener {

    /**
     * Package-visible so BranchesFragmentInjector can set it before the view is created.
     */
    BranchListView presenter;

    private MainView navigationHelper;
    private SearchBinding binding;
    private BranchListAdapter branchAdapter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a host that is not a MainView throws, so navigationHelper is set whenever
        // the fragment is attached.
        if (!(context instanceof MainView)) {
            throw new RuntimeException(context.toString() + " must implement NavigationHelper");
        }
        navigationHelper = (MainView) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is inflated only on the first call and reused afterwards, so later views
        // keep the same view objects.
        binding = binding == null ? SearchBinding.inflate(inflater, container, false) : binding;
        return createView(binding, this::initialize);
    }

    /**
     * Creates a new adapter each time it runs and wires the search field so that every text change
     * reaches the presenter as a query, including the empty text that clearFields sets.
     */
    private void initialize() {
        branchAdapter = new BranchListAdapter(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        binding.recyclerView.setAdapter(branchAdapter);
        binding.searchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                presenter.onSearchTextChanged(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // start runs on every onStart and pause on every onStop, so the presenter can see several
        // start/pause pairs before destroy in onDestroy.
        presenter.start();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.pause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.destroy();
    }

    @Override
    public void setTitle(String title) {
        requireActivity().setTitle(title);
    }

    @Override
    public void clearFields() {
        binding.searchView.setText("");
    }

    @Override
    public void showStart() {
        // showStart stops the shimmer animation and hides it, and showLogin shows it and starts it
        // again.
        binding.shimmerLayout.stopShimmer();
        binding.shimmerLayout.setVisibility(View.GONE);
    }

    @Override
    public void showLogin() {
        binding.shimmerLayout.setVisibility(View.VISIBLE);
        binding.shimmerLayout.startShimmer();
    }

    @Override
    public void showSavedUsers(List users) {
        binding.recyclerView.setVisibility(View.VISIBLE);
        // The raw list is cast unchecked to BranchDisplayItem elements; the list is made visible
        // again after showRetry has hidden it.
        branchAdapter.submitList((List<BranchDisplayItem>) users);
    }

    @Override
    public void showHistory(List history) {
        // A new suggestion adapter is installed on the search field for each history list, and
        // picking an entry goes to onSearchResultClicked.
        binding.searchView.setAdapter(new GridItemAdapter(getContext(), history,
                DisplayItemAdapters.createCardItemFactory(null), this::onSearchResultClicked));
    }

    @Override
    public void showCredentials(String server, String user) {
        navigationHelper.showDetailPair(server, user);
    }

    @Override
    public void showChoices(String title, String message, String[] choices) {
        navigationHelper.showOptions(title, message, choices);
    }

    @Override
    public void showProgress() {
        // Opens the system location settings screen.
        startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }

    @Override
    public void hideProgress() {
        // Opens this app's own details page in system settings; the package: URI names which app.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + requireContext().getPackageName()));
        startActivity(intent);
    }

    @Override
    public void showRetry() {
        binding.recyclerView.setVisibility(View.GONE);
    }

    @Override
    public void showUser(String user) {
        binding.errorView.setVisibility(View.VISIBLE);
        // Only the message is filled, from user; the icon drawable argument is null and only the
        // colorPrimary tint is passed with it.
        binding.errorView.setIcon(null, R.color.colorPrimary).setTitle(null).setMessage(user).setButtonText(null);
    }

    @Override
    public void fillFields(String server, String user, String password) {
        binding.errorView.setVisibility(View.VISIBLE);
        // Reuses the error view with a retry button: user goes to the icon, server to the message
        // and password to the button text, and a tap calls presenter.onRefresh. The listener
        // returns Unit.INSTANCE because the setter takes a Kotlin function.
        binding.errorView.setIcon(user, R.color.colorPrimary).setTitle(null).setMessage(server).setButtonText(password)
                .setButtonOnClickListener(v -> {
                    presenter.onRefresh();
                    return Unit.INSTANCE;
                });
    }

    @Override
    public void showForm() {
        binding.errorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideForm() {
        binding.errorView.setVisibility(View.GONE);
    }

    @Override
    public void showMessage(String s) {
        SnackbarHelper.show(binding.getRoot(), s, -1L);
    }

    @Override
    public void onBranchClick(BranchDisplayItem branchDisplayItem) {
        presenter.onItemClick(branchDisplayItem);
    }

    @Override
    public void onNearbyItemClick(OpeningSummary openingSummary) {
        // A nearby-summary click becomes a search for its label rather than a direct item
        // selection.
        presenter.onSearchSelected(openingSummary.getLabel());
    }

    private void onSearchResultClicked(Object item) {
        // GridItemAdapter reports clicks as Object, so history entries must be DisplayItem
        // instances for this cast to hold.
        presenter.onDisplayItemSelected((DisplayItem) item);
    }
}
