/*
 * Listens to card stack events on the recommendations screen and forwards them to the fragment's
 * presenter and top card view. While a swipe is in progress it tints the top card with a positive
 * or negative overlay whose strength grows with horizontal distance. When the swipe ends it clears
 * the overlay and, past a fixed offset, reports an increment or decrement for the current card
 * index. Tapping the top card asks the presenter to set a quantity for that index.
 */
package ui.recommendations;

import icons.IconBuilder;

import android.graphics.Color;
import android.util.DisplayMetrics;

import androidx.core.content.ContextCompat;

import com.wenchao.cardstack.CardStack;

import app.resources3.StyleConfig;

import app.iconfont.WbiIconFont;
import com.welsaza.android.wuerth.wuerthapp.R;

class CardSwipeListener implements CardStack.CardEventListener {
    final RecommendationsFragment fragment;

    CardSwipeListener(RecommendationsFragment fragment) {
        this.fragment = fragment;
    }

    public void topCardTapped() {
        this.fragment.presenter.setQuantity(RecommendationsFragment.getBinding(this.fragment).cardStack.getCurrIndex());
    }

    public void discarded(int direction, int cardIndex) {
        System.out.println("discarded: " + direction);
    }

    public boolean swipeStart(int direction, float distance) {
        return false;
    }

    public boolean swipeContinue(int direction, float distanceX, float distanceY) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        this.fragment.requireActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Overlay strength is horizontal distance over half the screen width: on a 1080-pixel-wide
        // display a drag of 270 pixels gives 270 / 540 = 0.5.
        float halfWidth = displayMetrics.widthPixels / 2;

        int actionColor;
        IconBuilder icon;
        System.out.println("swipeContinued: " + distanceX + " distanceY: " + distanceY);

        float percentage = distanceX / halfWidth;
        // Directions 1 and 3 show the positive color with a happy icon; every other direction
        // shows the negative color with a sad icon, both sized 50 dp.
        if (direction == 1 || direction == 3) {
            actionColor = Color.parseColor(StyleConfig.getPositiveColor());
            icon = (new IconBuilder(this.fragment.requireActivity())).icon(WbiIconFont.WbiIcon.misc_mood_happy).color(ContextCompat.getColor(this.fragment.requireActivity(), R.color.swipe_icon)).sizeDp(50);
        } else {
            actionColor = Color.parseColor(StyleConfig.getNegativeColor());
            icon = (new IconBuilder(this.fragment.requireActivity())).icon(WbiIconFont.WbiIcon.misc_mood_sad).color(ContextCompat.getColor(this.fragment.requireActivity(), R.color.swipe_icon)).sizeDp(50);
        }

        ((RecommendationCardView)RecommendationsFragment.getBinding(this.fragment).cardStack.getTopView()).showOverlay(actionColor, percentage, icon);
        return false;
    }

    public boolean swipeEnd(int direction, float baseOffset) {
        ((RecommendationCardView)RecommendationsFragment.getBinding(this.fragment).cardStack.getTopView()).showOverlay(ContextCompat.getColor(this.fragment.requireActivity(), android.R.color.transparent), 0.0f, null);
        // Only offsets above 300 count: 250 returns false without calling the presenter, while 350
        // calls it and returns true.
        if (baseOffset > 300.0f) {
            // Directions 0 and 2 call onDecrement; all others call onIncrement.
            if (direction != 0 && direction != 2) {
                this.fragment.presenter.onIncrement(RecommendationsFragment.getBinding(this.fragment).cardStack.getCurrIndex());
            } else {
                this.fragment.presenter.onDecrement(RecommendationsFragment.getBinding(this.fragment).cardStack.getCurrIndex());
            }

            return true;
        } else {
            return false;
        }
    }
}
