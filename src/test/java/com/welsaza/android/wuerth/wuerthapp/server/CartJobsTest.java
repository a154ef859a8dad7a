package com.welsaza.android.wuerth.wuerthapp.server;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.support.ProductDetailState;

import cart.CartFragment;

import com.welsaza.android.wuerth.wuerthapp.R;
import com.welsaza.android.wuerth.wuerthapp.views.mainnavigation.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The cart's jobs against the stand-in server: put products in, change an amount, remove a line. */
/** A tall screen, so that every line of a long cart is laid out. */
@Config(qualifiers = "w411dp-h2000dp")
@RunWith(RobolectricTestRunner.class)
public class CartJobsTest {
    /** The first view under the root showing the text, or null. */
    static View byText(View view, String text) {
        if (view.getVisibility() == View.VISIBLE && view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = byText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the view showing the text, or the nearest of its parents that takes taps. */
    static void tap(View root, String text) {
        View view = byText(root, text);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    static View dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null || !dialog.isShowing() ? null : dialog.getWindow().getDecorView();
    }

    /** Opens the cart screen and waits for its lines. */
    static FragmentActivity cart(MainActivity main) {
        FragmentActivity host = AppStart.open(main, MainActivity::resetFilters);
        AppStart.until("the cart", () -> AppStart.texts(host).contains("cart_title") && byText(host.getWindow().getDecorView(), "Checkout") != null);
        return host;
    }

    @Test
    public void productsGoInAtTheServersPricesAndLinesChangeAndGo() {
        MainActivity main = AppStart.startLoggedIn();
        FragmentActivity detail = AppStart.open(main, a -> a.showDocument(ProductDetailState.ofProductNumber("0700 0001")));
        AppStart.until("the product", () -> AppStart.texts(detail).contains("last_order_details_short_text")
                && byText(detail.getWindow().getDecorView(), "productdetail_addToCart") != null
                && byText(detail.getWindow().getDecorView(), "productdetail_addToCart").isEnabled());
        tap(detail.getWindow().getDecorView(), "productdetail_addToCart");
        AppStart.until("the product in the cart", () -> AppStart.texts(detail).contains("1") || AppStart.texts(detail).contains("2"));

        FragmentActivity host = cart(AppStart.back());
        AppStart.find(host, CartFragment.class).onQuerySubmitted("0700 1501");
        AppStart.until("both lines", () -> AppStart.texts(host).contains("Holzschraube 4x40") && AppStart.texts(host).contains("Pressfitting 15 mm"));

        // A line's menu: the amount picker sets 4 packaging units, priced by the server.
        RecyclerView lines = host.findViewById(R.id.recyclerView);
        // The list may be laid out anew as the cart's answer arrives: a tap on a line gone by then is tapped again.
        AppStart.until("the line's menu", () -> {
            if ((dialog() == null || byText(dialog(), "cart_item_change_amount") == null) && byText(lines, "Pressfitting 15 mm") != null) {
                tap(lines, "Pressfitting 15 mm");
            }
            return dialog() != null && byText(dialog(), "cart_item_change_amount") != null;
        });
        tap(dialog(), "cart_item_change_amount");
        AppStart.until("the amount picker", () -> dialog() != null && dialog().findViewById(R.id.heading) != null);
        View picker = dialog();
        ((NumberPicker) first(picker, NumberPicker.class)).setValue(4);
        picker.findViewById(R.id.heading).performClick();
        AppStart.until("the new amount", () -> AppStart.texts(host).contains("€15.80"));

        // Removing the other line.
        // The list may be laid out anew as the cart's answer arrives: a tap on a line gone by then is tapped again.
        AppStart.until("the line's menu", () -> {
            if ((dialog() == null || byText(dialog(), "cart_item_delete") == null) && byText(lines, "Holzschraube 4x40") != null) {
                tap(lines, "Holzschraube 4x40");
            }
            return dialog() != null && byText(dialog(), "cart_item_delete") != null;
        });
        tap(dialog(), "cart_item_delete");
        AppStart.until("the question", () -> dialog() != null && byText(dialog(), "cart_item_delete_positive") != null);
        tap(dialog(), "cart_item_delete_positive");
        AppStart.until("the line gone", () -> !AppStart.texts(host).contains("Holzschraube 4x40"));
        assertTrue(AppStart.texts(host).contains("Pressfitting 15 mm"));
        assertFalse(AppStart.texts(host).contains("Holzschraube 4x40"));
    }

    static View first(View view, Class<?> type) {
        if (type.isInstance(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = first(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
