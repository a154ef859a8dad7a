/*
 * Shows recommendations in a horizontal RecyclerView in one of two modes. setRecommendations uses
 * a CarouselAdapter with one selection callback and side padding taken from dimension resources.
 * setRecommendationsWithActions uses a RecommendationAdapter whose two callbacks map to the
 * details and add actions. Each call installs a new layout manager and adapter, so the last call
 * decides the mode and the contents.
 */
package app.filter3;

import app.adapters.CarouselAdapter;
import app.adapters.RecommendationAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torlera.core.models.views.Recommendation;

import java.util.List;

import app.binding6.ShimmerListBinding;

import resvalues.DimenResIds;

public class RecommendationListView extends LinearLayout {

	public interface OnRecommendationSelectedListener {
		void onRecommendationSelected(Recommendation recommendation);
	}

	public interface OnRecommendationActionListener {
		void onDetailsClick(Recommendation recommendation);

		void onAddClick(Recommendation recommendation);
	}

	private final ShimmerListBinding binding;

	public static RecommendationListView create(Context context) {
		return new RecommendationListView(context);
	}

	public RecommendationListView(Context context) {
		super(context);
		binding = ShimmerListBinding.inflate(LayoutInflater.from(context), this, true);
	}

	public void setRecommendations(List<Recommendation> recommendations,
	                               OnRecommendationSelectedListener listener) {
		RecyclerView recyclerView = binding.recyclerView;
		Context context = binding.getRoot().getContext();
		recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

		// getDimension returns pixels as a float; the cast truncates them to whole pixels.
		int paddingStart  = (int) binding.getRoot().getContext().getResources()
				.getDimension(DimenResIds.paddingStart);
		int paddingEnd = (int) binding.getRoot().getContext().getResources()
				.getDimension(DimenResIds.paddingEnd);

		binding.recyclerView.setPadding(paddingStart, 0, paddingEnd, 0);
		// The method reference adapts the selection listener to the carousel's click interface, so
		// each carousel click reaches onRecommendationSelected.
		CarouselAdapter.CarouselClickListener clickListener = listener::onRecommendationSelected;
		CarouselAdapter carouselAdapter = new CarouselAdapter(recommendations, clickListener);
		binding.recyclerView.setAdapter(carouselAdapter);
	}

	public void setRecommendationsWithActions(List<Recommendation> recommendations,
	                                          OnRecommendationActionListener actionListener) {
		// This mode clears the loading container's padding, and setRecommendations leaves that
		// padding as it is.
		binding.loadingContainer.setPaddingRelative(0,0,0,0);
		binding.recyclerView
				.setLayoutManager(new LinearLayoutManager(binding.getRoot().getContext(), LinearLayoutManager.HORIZONTAL, false));
		binding.recyclerView.setNestedScrollingEnabled(false);
		// The adapter's two callbacks are mapped so that onRecommendationSelected opens details
		// and onRecommendationDeselected adds the item.
		binding.recyclerView.setAdapter(new RecommendationAdapter(recommendations, new RecommendationAdapter.RecommendationClickListener() {
			@Override
			public void onRecommendationSelected(Recommendation item) {
				actionListener.onDetailsClick(item);
			}

			@Override
			public void onRecommendationDeselected(Recommendation item) {
				actionListener.onAddClick(item);
			}
		}));
	}
}
