/*
 * Stores the four material values of ProductResultsFragment in a Bundle and reads them back into
 * its fields; filter values are not arguments of this fragment. The keys match those of
 * FilterFragmentBuilder, including materialgruppeEins and materialgruppeZwei for the groups.
 */
package app.garneto;

import android.os.Bundle;

public final class ProductResultsFragmentBuilder {
  private final Bundle arguments = new Bundle();

  public ProductResultsFragmentBuilder() {
  }

  public ProductResultsFragmentBuilder withMaterialEins(String materialEins) {
    // Null values are not stored, so the matching field stays null after injectArguments.
    if (materialEins != null) {
      arguments.putString("materialEins", materialEins);
    }
    return this;
  }

  public ProductResultsFragmentBuilder withMaterialZwei(String materialZwei) {
    if (materialZwei != null) {
      arguments.putString("materialZwei", materialZwei);
    }
    return this;
  }

  public ProductResultsFragmentBuilder withMaterialGroupEins(String materialGroupEins) {
    if (materialGroupEins != null) {
      arguments.putString("materialgruppeEins", materialGroupEins);
    }
    return this;
  }

  public ProductResultsFragmentBuilder withMaterialGroupZwei(String materialGroupZwei) {
    if (materialGroupZwei != null) {
      arguments.putString("materialgruppeZwei", materialGroupZwei);
    }
    return this;
  }

  /**
   * All fragments built by one builder share its single Bundle.
   */
  public ProductResultsFragment build() {
    ProductResultsFragment fragment = new ProductResultsFragment();
    fragment.setArguments(arguments);
    return fragment;
  }

  /**
   * Throws IllegalStateException when no Bundle is set. Otherwise it copies each present key; for
   * example, a Bundle with only materialEins sets materialOne alone.
   */
  public static final void injectArguments(ProductResultsFragment fragment) {
    Bundle args = fragment.getArguments();
    if (args == null) {
      throw new IllegalStateException("No arguments set. Have you set up this Fragment with the corresponding FragmentArgs Builder? ");
    }
    if (args.containsKey("materialZwei")) {
      fragment.materialTwo = args.getString("materialZwei");
    }
    if (args.containsKey("materialgruppeZwei")) {
      fragment.materialGroupTwo = args.getString("materialgruppeZwei");
    }
    if (args.containsKey("materialgruppeEins")) {
      fragment.materialGroupOne = args.getString("materialgruppeEins");
    }
    if (args.containsKey("materialEins")) {
      fragment.materialOne = args.getString("materialEins");
    }
  }
}
