/*
 * Starts ChooseShoppingCartActivity under Robolectric with two cart responses as intent extras,
 * stored under the keys its companion object supplies. It then checks that the activity created a
 * ChooseCartPresenter and that the chooseCartDescription text equals the translated
 * choosecart_description string. Both carts come from the cart helper, so they differ only in
 * their items: the local one has a single empty item and the remote one has none.
 */
package com.welsaza.android.wuerth.wuerthapp.views.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import app.support.LocalizedStrings;

import com.torlera.core.models.services.GetShoppingCartResponse;
import com.torlera.core.presenters.ChooseCartPresenter;
import com.welsaza.android.wuerth.wuerthapp.R;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The cart choice shows the difference of the two carts it is given. */
@RunWith(RobolectricTestRunner.class)
public class ChooseShoppingCartActivityTest {
    @Test
    public void showsTheChoiceBetweenBothCarts() {
        GetShoppingCartResponse local = cart(new GetShoppingCartResponse.Item());
        GetShoppingCartResponse remote = cart();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChooseShoppingCartActivity.class)
                .putExtra(ChooseShoppingCartActivity.Companion.getLocalCartKey(), local)
                .putExtra(ChooseShoppingCartActivity.Companion.getRemoteCartKey(), remote);
        // setup() takes the activity through create, start and resume. The presenter field and the
        // layout views therefore exist before the assertions read them.
        ChooseShoppingCartActivity activity = Robolectric.buildActivity(ChooseShoppingCartActivity.class, intent).setup().get();

        assertTrue(activity.presenter instanceof ChooseCartPresenter);
        assertEquals(LocalizedStrings.translate("choosecart_description"),
                ((TextView) activity.findViewById(R.id.chooseCartDescription)).getText().toString());
    }

    /**
     * With no arguments the varargs list is empty, which is how the remote cart gets no items.
     * Suppliers are set to an empty list, and each call returns a new response with a new cart.
     */
    private static GetShoppingCartResponse cart(GetShoppingCartResponse.Item... items) {
        GetShoppingCartResponse.Cart cart = new GetShoppingCartResponse.Cart();
        cart.setItems(Arrays.asList(items));
        GetShoppingCartResponse response = new GetShoppingCartResponse();
        response.setCart(cart);
        response.setSuppliers(Collections.emptyList());
        return response;
    }
}
