/*
 * Collects the arguments of FilterFragment in a Bundle and copies them back into its fields. Each
 * with method stores its value under a fixed key, but only when the value is non-null. build
 * attaches the Bundle to a new FilterFragment, and injectArguments later reads each key that is
 * present into the matching field. The keys written and read must stay identical; the group keys
 * are materialgruppeEins and materialgruppeZwei, not the method names.
 */
package app.garneto;

import android.os.Bundle;

public final class FilterFragmentBuilder {
  /**
   * One Bundle per builder: every fragment that build returns from the same builder gets this same
   * object.
   */
  private final Bundle arguments = new Bundle();

  public FilterFragmentBuilder() {
  }

  public FilterFragmentBuilder withTemperature(String temperature) {
    // Skipping null leaves the key out, so injectArguments leaves the field at its default of
    // null.
    if (temperature != null) {
      arguments.putString("temperature", temperature);
    }
    return this;
  }

  public FilterFragmentBuilder withFixierung(String fixierung) {
    if (fixierung != null) {
      arguments.putString("fixierung", fixierung);
    }
    return this;
  }

  public FilterFragmentBuilder withSpaltfuellung(String spaltfuellung) {
    if (spaltfuellung != null) {
      arguments.putString("spaltfuellung", spaltfuellung);
    }
    return this;
  }

  public FilterFragmentBuilder withFlaechen(String flaechen) {
    if (flaechen != null) {
      arguments.putString("flaechen", flaechen);
    }
    return this;
  }

  public FilterFragmentBuilder withElastizitaet(String elastizitaet) {
    if (elastizitaet != null) {
      arguments.putString("elastizitaet", elastizitaet);
    }
    return this;
  }

  public FilterFragmentBuilder withMaterialEins(String materialEins) {
    if (materialEins != null) {
      arguments.putString("materialEins", materialEins);
    }
    return this;
  }

  public FilterFragmentBuilder withMaterialZwei(String materialZwei) {
    if (materialZwei != null) {
      arguments.putString("materialZwei", materialZwei);
    }
    return this;
  }

  public FilterFragmentBuilder withMaterialGroupEins(String materialGroupEins) {
    if (materialGroupEins != null) {
      arguments.putString("materialgruppeEins", materialGroupEins);
    }
    return this;
  }

  public FilterFragmentBuilder withMaterialGroupZwei(String materialGroupZwei) {
    if (materialGroupZwei != null) {
      arguments.putString("materialgruppeZwei", materialGroupZwei);
    }
    return this;
  }

  /**
   * The returned fragment always has a Bundle, possibly empty, so injectArguments does not throw
   * for it.
   */
  public FilterFragment build() {
    FilterFragment fragment = new FilterFragment();
    fragment.setArguments(arguments);
    return fragment;
  }

  /**
   * Copies only keys that exist; for example, a Bundle holding just temperature sets
   * fragment.temperature and leaves the other eight fields untouched. Throws IllegalStateException
   * when the fragment has no Bundle at all.
   */
  public static final void injectArguments(FilterFragment fragment) {
    Bundle args = fragment.getArguments();
    if (args == null) {
      throw new IllegalStateException("No arguments set. Have you set up this Fragment with the corresponding FragmentArgs Builder? ");
    }
    if (args.containsKey("fixierung")) {
      fragment.fixierung = args.getString("fixierung");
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
    if (args.containsKey("flaechen")) {
      fragment.flaechen = args.getString("flaechen");
    }
    if (args.containsKey("temperature")) {
      fragment.temperature = args.getString("temperature");
    }
    if (args.containsKey("spaltfuellung")) {
      fragment.spaltfuellung = args.getString("spaltfuellung");
    }
    if (args.containsKey("elastizitaet")) {
      fragment.elastizitaet = args.getString("elastizitaet");
    }
    if (args.containsKey("materialEins")) {
      fragment.materialOne = args.getString("materialEins");
    }
  }
}
