/*
 * Shows a list of detail display items; each row has a tinted image, four text fields, a trash
 * icon and a selection checkbox. The list passed in is kept by reference, so removeItem also
 * changes the caller's list. A click on the image reaches the listener as an item click. A tap on
 * the details or price area flips the checkbox and reports selection or deselection.
 * onCreateViewHolder creates the rows and bindItem fills them through onBindViewHolder.
 */
package app.dalterio;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.torlera.core.models.views.DalteRioDetailDisplayItem;

import java.util.List;

import app.iconfont.WbiIconFont;
import icons.IconBuilder;
import app.resources3.StyleConfig;
import app.resources3.TextFormatter;

import app.image.ImageTintTransform;

import ui.binding3.ItemBinding;

public class DalteRioDetailAdapter extends RecyclerView.Adapter {
  private final OnItemActionListener listener;
  private List<DalteRioDetailDisplayItem> items;

  public DalteRioDetailAdapter(final List<DalteRioDetailDisplayItem> items, final OnItemActionListener listener) {
    this.items = items;
    this.listener = listener;
  }

  private void onImageClick(DalteRioDetailDisplayItem item, View view) {
    listener.onItemClick(item);
  }

  private void onDetailsClick(ItemBinding binding, DalteRioDetailDisplayItem item, View view) {
    toggleSelection(binding, item);
  }

  private void onPriceClick(ItemBinding binding, DalteRioDetailDisplayItem item, View view) {
    toggleSelection(binding, item);
  }

  /**
   * Returning true consumes the long press on the price area, so no other long-click handling runs
   * for that view.
   */
  private static boolean onLongClick(final View v) {
    return true;
  }

  /**
   * Flips the checkbox first and then reports its new state: an unchecked box becomes checked and
   * triggers onItemSelected. The item itself is not changed here, so the next bind resets the box
   * to item.isSelected().
   */
  private void toggleSelection(ItemBinding binding, DalteRioDetailDisplayItem item) {
    binding.selectCheckbox.setChecked(!binding.selectCheckbox.isChecked());
    if (binding.selectCheckbox.isChecked()) {
      listener.onItemSelected(item);
    } else {
      listener.onItemDeselected(item);
    }
  }

  public void removeItem(DalteRioDetailDisplayItem item) {
    // indexOf compares with equals and removal takes only the first match. When the item is absent
    // the method returns without notifying.
    int index = items.indexOf(item);
    if (index < 0) {
      return;
    }
    items.remove(index);
    notifyItemRemoved(index);
  }

  public interface OnItemActionListener {
    void onItemClick(DalteRioDetailDisplayItem item);

    void onItemSelected(DalteRioDetailDisplayItem item);

    void onItemDeselected(DalteRioDetailDisplayItem item);
  }

  /**
   * The position must be inside the list; List.get throws for anything else.
   */
  public DalteRioDetailDisplayItem getItem(final int position) {
    return items.get(position);
  }

  public static class DetailViewHolder extends RecyclerView.ViewHolder {
    private final ItemBinding binding;

    public DetailViewHolder(ItemBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }
  }

  /**
   * Listeners are set again on every bind because recycled holders are reused for other positions;
   * each lambda captures the item at this position.
   */
  public void bindItem(final DetailViewHolder holder, final int position) {
    DalteRioDetailDisplayItem item = items.get(position);
    ItemBinding binding = holder.binding;

    RequestBuilder<Drawable> requestBuilder = Glide.with(binding.leadingIcon.getContext())
        .load(item.getImageUrl());
    requestBuilder.transform(new ImageTintTransform(binding.leadingIcon.getContext())).fitCenter().into(binding.leadingIcon);
    binding.leadingIcon.setOnClickListener((v) -> onImageClick(item, v));

    binding.valueView.setText(TextFormatter.format(item.getName()));
    binding.unitView.setText(item.getProductNr());
    binding.subtitleView.setText(item.getDesignation());
    binding.titleView.setText(item.getAmount());

    binding.detailsLayout.setOnClickListener((v) -> onDetailsClick(binding, item, v));
    binding.priceLayout.setOnClickListener((v) -> onPriceClick(binding, item, v));
    binding.priceLayout.setLongClickable(true);
    binding.priceLayout.setOnLongClickListener(DalteRioDetailAdapter::onLongClick);

    // Color.parseColor throws IllegalArgumentException if StyleConfig returns a string it cannot
    // parse.
    binding.contentLayout.setBackgroundColor(Color.parseColor(StyleConfig.getBackgroundColor("ctaButtonNegative")));
    binding.trailingIcon.setImageDrawable(new IconBuilder(
        binding.trailingIcon.getContext())
        .icon(WbiIconFont.WbiIcon.editorial_trash_l)
        .color(Color.parseColor(StyleConfig.getTextColor("ctaButtonNegative")))
        .sizeDp(24));

    // Set last and from the item, so a recycled row does not keep the checkbox state of the row it
    // showed before.
    binding.selectCheckbox.setChecked(item.isSelected());
  }

  @Override
  public DetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new DetailViewHolder(ItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
  }

  public void setItems(List<DalteRioDetailDisplayItem> items) {
    this.items = items;
    notifyDataSetChanged();
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // The cast holds because onCreateViewHolder only builds DetailViewHolder instances.
    bindItem((DetailViewHolder) holder, position);
  }
}
