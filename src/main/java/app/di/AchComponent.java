/*
 * Declares the Ach component, whose create() returns a c_2, and its builder, which takes a P_2 and
 * a c_2.b_2 before build().
 */
package app.di;

import androidx.lifecycle.P_2;

import com.stripe.android.paymentsheet.paymentdatacollection.ach.c_2;

public interface AchComponent {
  c_2 create();

  public interface AchComponentBuilder {
    AchComponent build();

    AchComponentBuilder lifecycleOwner(P_2 lifecycleOwner);

    AchComponentBuilder achModule(com.stripe.android.paymentsheet.paymentdatacollection.ach.c_2.b_2 module);
  }
}
