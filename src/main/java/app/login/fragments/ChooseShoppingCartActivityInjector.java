/*
 * Hands a ShoppingCartView presenter to a ChooseShoppingCartActivity by writing it straight into
 * the activity's presenter field.
 */
package app.login.fragments;

import com.welsaza.android.wuerth.wuerthapp.views.login.ChooseShoppingCartActivity;
import com.torlera.core.presenters.ShoppingCartView;

public abstract class ChooseShoppingCartActivityInjector {
   public static void injectPresenter(ChooseShoppingCartActivity target, ShoppingCartView presenter) {
         target.presenter = presenter; 
   }
}
