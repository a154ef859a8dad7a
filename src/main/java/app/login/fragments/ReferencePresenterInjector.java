/*
 * Writes an OrderTransferView presenter straight into a ProgressFragment's presenter field,
 * overwriting any previous value.
 */
package app.login.fragments;

import com.torlera.core.presenters.OrderTransferView;

public abstract class ReferencePresenterInjector {
   public static void injectPresenter(ProgressFragment target, OrderTransferView presenter) {
         target.presenter = presenter; 
   }
}
