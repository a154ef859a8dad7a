/*
 * Fragment that shows recommendations as a swipeable card stack and serves as the view its
 * presenter drives. Arguments supply mediaCode and an injector supplies the presenter;
 * setupCardStack then hands mediaCode to the presenter and wires the swipe listener, and onStart
 * starts the presenter. The presenter calls back with the recommendation list, calls that switch
 * between the card stack and a progress view, a title pair, a four-step coach mark tour and a
 * product selection that is forwarded to the hosting activity.
 */
package ui.recommendations;

import app.support.ProductDetailState;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.dortero.cornedbeef.CoachMark;
import com.dortero.cornedbeef.LayeredCoachMark;
import com.torlera.core.models.views.Recommendation;
import com.torlera.core.presenters.ItemQuantityView;

import app.contract.SettingsView;

import java.util.ArrayList;
import java.util.List;

import app.ui.binding6.CardStackBinding;

import app.common2.BaseViewFragment;

import app.ui.MainView;
import com.welsaza.android.wuerth.wuerthapp.R;

public class RecommendationsFragment extends BaseViewFragment implements SettingsView {
    /**
     * Filled by RecommendationFragmentBuilder.injectArguments and stays null if the arguments lack
     * the key.
     */
    String mediaCode;

    /**
     * Set by RecommendationInjector and used by setupCardStack, onStart and the swipe listener, so
     * it must be in place before the view is created.
     */
    ItemQuantityView presenter;

    RecommendationAdapter adapter;
    private CardStackBinding binding;
    private MainView navigationHelper;

    /**
     * Package-level accessor so CardSwipeListener can reach the binding.
     */
    static CardStackBinding getBinding(RecommendationsFragment fragment) {
        return fragment.binding;
    }

    private void showCoachMarkOnly(String message) {
        this.showCoachMark(message, null);
    }

    private void showCoachMark(String message, CoachMark.OnDismissListener listener) {
        new LayeredCoachMark.LayeredCoachMarkBuilder(this.requireContext(), this.getView(), message).setOnDismissListener(listener)
                .build().show();
    }

    private void showCoachMarkChain(String firstMessage, String secondMessage) {
        // The second message appears only after the first coach mark is dismissed.
        this.showCoachMark(firstMessage, () -> {
            this.showCoachMarkOnly(secondMessage);
        });
    }

    private void showCoachMarkTriple(String firstMessage, String secondMessage, String thirdMessage) {
        this.showCoachMark(firstMessage, () -> {
            this.showCoachMarkChain(secondMessage, thirdMessage);
        });
    }

    private void setupCardStack() {
        this.presenter.showMessage(this.mediaCode);
        this.binding.cardStack.setContentResource(R.layout.recommendation_card);
        this.binding.cardStack.setStackMargin(20);
        this.binding.cardStack.setListener(new CardSwipeListener(this));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement MainView because product selections are forwarded to it; any
        // other host fails here with a RuntimeException.
        if (context instanceof MainView) {
            this.navigationHelper = (MainView)context;
        } else {
            throw new RuntimeException(context.toString() + " must implement NavigationHelper");
        }
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is kept across view recreation, so after the first inflation the same views
        // are reused.
        if (this.binding == null) {
            this.binding = CardStackBinding.inflate(inflater, container, false);
        }

        // Card stack setup is handed to createView as a callback rather than run here.
        return this.createView(this.binding, () -> {
            this.setupCardStack();
        });
    }

    public void onStart() {
        super.onStart();
        this.presenter.start();
    }

    @Override
    public void showSettings(List settings) {
        // Hides the title area when cards arrive; showPair makes it visible again.
        this.binding.contentLayout.setVisibility(View.GONE);
        // Copies the raw list, so later changes to the caller's list do not reach the adapter.
        List<Recommendation> recommendations = new ArrayList<Recommendation>(settings);
        this.adapter = new RecommendationAdapter(this.getActivity(), 0, recommendations);
        this.binding.cardStack.setAdapter(this.adapter);
        this.binding.cardStack.reset(true);
    }

    @Override public void showEmptySettings() {
        this.binding.cardStack.setVisibility(View.VISIBLE);
        this.binding.progressView.setVisibility(View.GONE);
    }

    @Override public void resetSettings() {
        this.binding.cardStack.setVisibility(View.GONE);
        this.binding.progressView.setVisibility(View.VISIBLE);
    }

    @Override public void showMessage(String message) { }

    @Override
    public void showValue(String first, String second) { }

     @Override
     public void showPair(String subtitle, String title) {
        this.binding.contentLayout.setVisibility(View.VISIBLE);
        this.binding.subtitleView.setText(subtitle);
        this.binding.titleView.setText(title);
     }

    @Override public void showPreference(String firstMessage, String secondMessage, String thirdMessage, String fourthMessage) {
        // The four messages appear one after another, each after the previous coach mark is
        // dismissed.
        this.showCoachMark(firstMessage, () -> {
            this.showCoachMarkTriple(secondMessage, thirdMessage, fourthMessage);
        });
    }

    @Override
    public void showSelection(ProductDetailState productDetailState) {
        this.navigationHelper.showDocument(productDetailState);
    }

    public class RecommendationAdapter extends ArrayAdapter<Recommendation> {
        public RecommendationAdapter(Context context, int resource, List<Recommendation> recommendations) {
            super(context, resource, recommendations);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Builds a new card for every position without reusing convertView, then fills it with
            // the name and image URL of that item.
            RecommendationCardView cardView = RecommendationCardView.create(RecommendationsFragment.this.getActivity());
            cardView.setName(this.getItem(position).getName());
            cardView.setImageUrl(this.getItem(position).getImageUrl());
            return cardView;
        }
    }
}
