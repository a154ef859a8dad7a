/*
 * Wraps the overview fragment's remove path as a Consumer so showSlots can pass it to
 * List.forEach; each accepted item reaches the adapter through onOverviewRemove.
 */
package app.dalterio;

import com.torlera.core.models.views.DalteRioOverviewDisplayItem;

import java.util.function.Consumer;

public final class OverviewRemoveConsumer implements Consumer<DalteRioOverviewDisplayItem> {
  public final DalteRioOverviewFragment overviewFragment;

  public OverviewRemoveConsumer(DalteRioOverviewFragment overviewFragment) {
    this.overviewFragment = overviewFragment;
  }

  @Override
  public void accept(DalteRioOverviewDisplayItem item) {
    DalteRioOverviewFragment.onOverviewRemove(overviewFragment, item);
  }
}
