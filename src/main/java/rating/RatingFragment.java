/*
 * Shows approval overview items in a list backed by an injected presenter, which the fragment
 * drives through its lifecycle: started in onStart, paused in onStop and destroyed in onDestroy.
 * The presenter calls back through the NewsView methods to fill the list, show a message or a
 * toast, set the title or navigate. Item taps are passed back to it.
 */
package rating;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Toast;

import app.common2.BaseViewFragment;
import app.contract.NewsView;
import app.ui.DisplayItemAdapter;
import app.ui.MainView;
import app.ui.binding6.ListProgressBinding;

import com.torlera.core.models.views.DisplayItem;
import com.torlera.core.presenters.ApprovalOverviewView;

import java.util.List;

/**
 * Approval carts: the orders waiting for approval. Tapping one opens its approval detail.
 */
public class RatingFragment extends BaseViewFragment implements NewsView {
    /**
     * Set by injection; it must be present before onStart, since the lifecycle callbacks and item
     * taps all call it.
     */
    @javax.inject.Inject
    ApprovalOverviewView presenter;

    private MainView navigationHelper;
    private ListProgressBinding binding;

    public static RatingFragment newInstance() {
        RatingFragment fragment = new RatingFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement MainView because showPair forwards navigation to it;
        // any other host fails at attach time.
        if (context instanceof MainView) {
            navigationHelper = (MainView) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement NavigationHelper");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses the binding if the view is created again.
        binding = binding != null ? binding : ListProgressBinding.inflate(inflater, container, false);
        return createView(binding, () -> binding.listView.setOnItemClickListener(this::onItemClicked));
    }

    private void onItemClicked(AdapterView<?> parent, View view, int position, long id) {
        // Adapter items must be DisplayItems; any other type throws ClassCastException here.
        presenter.openItem((DisplayItem) binding.listView.getItemAtPosition(position));
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.start();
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
    public void showArticles(List objects) {
        binding.messageView.setVisibility(View.GONE);
        binding.listView.setVisibility(View.VISIBLE);
        // A new adapter is made on every call, replacing the previous list.
        binding.listView.setAdapter(new DisplayItemAdapter(getActivity(), objects));
    }

    @Override
    public void showInfo(String title, String message) {
        binding.listView.setVisibility(View.GONE);
        // Title and message share the one message view, separated by a line break.
        binding.messageView.setText(title + "\n" + message);
        binding.messageView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoading() {
        binding.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void hideLoading() {
        binding.messageView.setVisibility(View.GONE);
        binding.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void showPair(String workflowId, String requisitionId) {
        navigationHelper.showPair(workflowId, requisitionId);
    }

    @Override
    public void setTitle(String title) {
        // requireActivity here and requireContext below throw IllegalStateException if the
        // fragment is not attached when the presenter calls back.
        requireActivity().setTitle(title);
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show();
    }
}
