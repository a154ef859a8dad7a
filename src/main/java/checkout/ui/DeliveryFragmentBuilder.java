/*
 * Builds a DeliveryFragment whose argument bundle carries optional mail and delivery type strings,
 * and copies them back into the fragment's fields. The setters skip null values, so a missing key
 * leaves the field null after injection. Injecting into a fragment with no bundle throws
 * IllegalStateException. The mail is stored under the key "mail1".
 */
package checkout.ui;

import android.os.Bundle;

public final class DeliveryFragmentBuilder {
  private final Bundle args = new Bundle();

  public static final void injectArguments(DeliveryFragment target) {
    Bundle args = target.getArguments();
    if (args == null) {
      throw new IllegalStateException("No arguments set. Have you set up this Fragment with the corresponding FragmentArgs Builder? ");
    }
    if (args.containsKey("mail1")) {
      target.mail = args.getString("mail1");
    }
    if (args.containsKey("deliveryType")) {
      target.deliveryType = args.getString("deliveryType");
    }
  }

  public DeliveryFragmentBuilder setMail(String mail) {
    if (mail != null) {
      args.putString("mail1", mail);
    }
    return this;
  }

  public DeliveryFragmentBuilder setDeliveryType(String deliveryType) {
    if (deliveryType != null) {
      args.putString("deliveryType", deliveryType);
    }
    return this;
  }

  public DeliveryFragment build() {
    DeliveryFragment fragment = new DeliveryFragment();
    fragment.setArguments(args);
    return fragment;
  }
}
