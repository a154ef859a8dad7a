/*
 * RecyclerView adapter that keeps its own copy of the template list and binds each item to an
 * OrderTemplateViewHolder2. Every row gets an edit callback. While at least one item reports
 * isSelected, rows also get callbacks for template click and order click; otherwise their
 * selection UI is hidden. Every click goes to the ItemListAdapter given at construction.
 */
package app.dalterio;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.torlera.core.models.views.DalteRioOverviewDisplayItem;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import ui.binding3.OrderTemplateItemBinding;

/**
 * The order templates of the overview. A tap opens a template; while any template is selected,
 * every row shows its checkbox and a tap on it selects or deselects that template.
 */
public class DalteRioOverviewAdapter extends RecyclerView.Adapter<OrderTemplateViewHolder2> {

  public interface ItemListAdapter {
    void onTemplateClick(DalteRioOverviewDisplayItem item);

    void onTemplateEditClick(DalteRioOverviewDisplayItem item);

    void onTemplateOrderClick(DalteRioOverviewDisplayItem item);
  }

  private List<DalteRioOverviewDisplayItem> items;
  private final ItemListAdapter listener;

  public DalteRioOverviewAdapter(final List<DalteRioOverviewDisplayItem> items, final ItemListAdapter listener) {
    // Copies the list, so later changes to the caller's list do not reach the adapter.
    this.items = new ArrayList<>(items);
    this.listener = listener;
  }

  /**
   * Returns the adapter's own list, so changing it bypasses the notify calls.
   */
  public List<DalteRioOverviewDisplayItem> getItems() {
    return items;
  }

  public void setItems(final List<DalteRioOverviewDisplayItem> items) {
    // A full refresh rebinds every row, which also checks again whether the selection UI is shown.
    this.items = new ArrayList<>(items);
    notifyDataSetChanged();
  }

  public void addItem(final DalteRioOverviewDisplayItem item) {
    items.add(item);
    // Only the new row is bound; rows already on screen keep the selection UI they were bound
    // with.
    notifyItemInserted(items.size() - 1);
  }

  public void removeItem(final DalteRioOverviewDisplayItem item) {
    // indexOf uses equals, so the first equal item is removed, and an item not in the list is
    // ignored.
    final int position = items.indexOf(item);
    if (position >= 0) {
      items.remove(position);
      notifyItemRemoved(position);
    }
  }

  @Override
  public OrderTemplateViewHolder2 onCreateViewHolder(final ViewGroup parent, final int viewType) {
    final OrderTemplateViewHolder2 holder = new OrderTemplateViewHolder2(
        OrderTemplateItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    // setupViews runs once per holder, not on every bind.
    holder.setupViews();
    return holder;
  }

  @Override
  public void onBindViewHolder(final OrderTemplateViewHolder2 holder, final int position) {
    final DalteRioOverviewDisplayItem item = items.get(position);
    // The edit callback is set on every bind, so it captures the item now at this position.
    holder.bind(item, view -> listener.onTemplateEditClick(item));
    // hasSelection scans the whole list on each bind, so binding n rows costs n scans.
    if (hasSelection()) {
      holder.bindSelection(item, () -> {
        listener.onTemplateClick(item);
        // The holder takes Kotlin function types, so each Java lambda returns Unit.INSTANCE.
        return Unit.INSTANCE;
      }, () -> {
        listener.onTemplateOrderClick(item);
        return Unit.INSTANCE;
      });
    } else {
      holder.hideSelection();
    }
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  /**
   * Returns true as soon as any item is selected, and false for an empty list.
   */
  private boolean hasSelection() {
    for (final DalteRioOverviewDisplayItem item : items) {
      if (item.isSelected()) {
        return true;
      }
    }
    return false;
  }
}
