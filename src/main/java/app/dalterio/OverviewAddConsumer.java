/*
 * Wraps the overview fragment's add path as a Consumer so showMethods can pass it to List.forEach;
 * each accepted item reaches the adapter through onOverviewAdd.
 */
package app.dalterio;

import com.torlera.core.models.views.DalteRioOverviewDisplayItem;

import java.util.function.Consumer;

public final class OverviewAddConsumer implements Consumer<DalteRioOverviewDisplayItem> {
  public final DalteRioOverviewFragment overviewFragment;

  public OverviewAddConsumer(DalteRioOverviewFragment overviewFragment) {
    this.overviewFragment = overviewFragment;
  }

  @Override
  public void accept(DalteRioOverviewDisplayItem item) {
    DalteRioOverviewFragment.onOverviewAdd(overviewFragment, item);
  }
}
