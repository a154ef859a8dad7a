/*
 * Fills a material card from a Recommendation and routes taps to a CardActionListener.
 * bindRecommendation loads the tinted image, sets a fixed cart-download icon, and writes the name
 * and designation. setListener is separate, so a card can be bound again without setting its
 * listener again.
 */
package app.filter3;

import icons.IconBuilder;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;

import com.bumptech.glide.Glide;
import com.google.android.material.card.MaterialCardView;
import com.torlera.core.models.views.Recommendation;

import app.binding6.CardDetailBinding;

import app.resources3.StyleConfig;
import app.resources3.TextFormatter;

import app.image.ImageTintTransform;

import resvalues.IntegerResIds;

public class RecommendationCardView extends MaterialCardView {

	/**
	 * Interface for click listeners.
	 */
	public interface CardActionListener {
		void onCardClick();

		void onButtonClick();
	}

	private final CardDetailBinding binding;

	/**
	 * Creates a new view with the given context.
	 */
	public static RecommendationCardView create(Context context) {
		return new RecommendationCardView(context);
	}

	public RecommendationCardView(Context context) {
		super(context);
		binding = CardDetailBinding.inflate(LayoutInflater.from(context), this, true);
	}

	public void bindRecommendation(Recommendation recommendation) {
		Glide.with(getContext())
				.load(recommendation.getImageUrl())
				.transform(new ImageTintTransform(getContext()))
				.into(binding.icon);

		// The icon is the same for every recommendation; its color is read from the primary style
		// color at bind time.
		binding.image.setImageDrawable(new IconBuilder(getContext(),
				"wbi-ecommerce-shopcart-download")
				.color(Color.parseColor(StyleConfig.getPrimaryColor()))
				.sizeDp(getResources().getInteger(IntegerResIds.iconSize)));

		// The caption always gets a value: the formatted name when present, otherwise the
		// placeholder, so a rebound card does not keep an earlier caption.
		String placeholder = "";
		Spanned designation = new SpannableString(placeholder);
		if (recommendation.getName() != null) {
			designation = TextFormatter.format(recommendation.getName());
		}
		binding.caption.setText(designation);

		binding.title.setText(recommendation.getDesignation());
	}

	public void setListener(CardActionListener listener) {
		// A tap anywhere on the card root calls onCardClick, while a tap on the icon in
		// binding.image calls onButtonClick.
		binding.getRoot().setOnClickListener(v -> onCardClick(listener, v));
		binding.image.setOnClickListener(v -> onButtonClick(listener, v));
	}

	private static void onCardClick(CardActionListener listener, View v) {
		listener.onCardClick();
	}

	private static void onButtonClick(CardActionListener listener, View v) {
		listener.onButtonClick();
	}
}
