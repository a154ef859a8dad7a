/*
 * Shows favorite items as detail cards in a RecyclerView and passes card clicks, long clicks and
 * cart-icon taps to a FavoriteActionListener. onBindViewHolder fills each card from the item at
 * its position: a tinted image loaded with Glide, text fields, and icons coloured from
 * StyleConfig. removeItem and restoreItem work as a pair: removal saves the item's index in a map,
 * and a later restore puts the item back at that index. setItems replaces the whole backing list.
 */
package app.favorites;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.torlera.core.models.views.FavoriteDisplayItem;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.iconfont.WbiIconFont.WbiIcon;
import app.resources3.StyleConfig;
import app.image.ImageTintTransform;
import icons.IconBuilder;
import res.IntegerResources;
import ui.binding.DetailCardBinding;

public class FavoritesAdapter extends RecyclerView.Adapter<FavoritesAdapter.ItemViewHolder> {

  private final FavoriteActionListener listener;
  /**
   * Maps each removed item to the index it had, so lookups depend on the item's equals and
   * hashCode; removing an equal item again overwrites the saved index.
   */
  private Map removedPositions;
  private List items;


  public FavoritesAdapter(List items, FavoriteActionListener listener) {
    this.items = items;
    this.listener = listener;
    this.removedPositions = new java.util.HashMap<>();
  }

  public interface FavoriteActionListener {
    void onAddToCart(FavoriteDisplayItem item);
    void onItemClick(FavoriteDisplayItem item);
    boolean onItemLongClick();
  }

  public static class ItemViewHolder extends RecyclerView.ViewHolder {
    DetailCardBinding binding;

    public ItemViewHolder(DetailCardBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }
  }

  /**
   * The position must be a valid index into the list, or items.get throws. The index is saved
   * before the list is changed: removing the third row stores item -> 2, and then rows from index
   * 2 onward move up by one.
   */
  public FavoriteDisplayItem removeItem(int position){
    FavoriteDisplayItem item = (FavoriteDisplayItem) items.get(position);
    removedPositions.put(item, position);
    items.remove(position);
    notifyItemRemoved(position);
    return item;
  }

  /**
   * Restores only an item that removeItem saved, and deletes the entry first, so a second restore
   * of the same item does nothing. The saved index is used unchanged, so it refers to the list as
   * it was at removal time.
   */
  public void restoreItem(FavoriteDisplayItem item){
    Integer position = (Integer) removedPositions.get(item);
    if (position != null){
      removedPositions.remove(item);
      items.add(position, item);
      notifyItemInserted(position);
    }
  }

  @Override
  public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new ItemViewHolder(DetailCardBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
  }

  @Override
  public void onBindViewHolder(ItemViewHolder holder,  int position) {
    bindItem(holder, position);
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  /**
   * Listeners are set again on every bind because holders are recycled; each lambda captures the
   * item for the current position, so a reused card never reports a previous item.
   */
  public void bindItem(ItemViewHolder holder, int position) {
    FavoriteDisplayItem item = (FavoriteDisplayItem) items.get(position);
    DetailCardBinding binding = holder.binding;

    // The tint transform is applied to the loaded image, and fitCenter scales it inside the left
    // icon view.
    RequestBuilder requestCreator = Glide.with(binding.iconLeft.getContext())
                                                .load(item.getImageUrl())
                                                .transform(new ImageTintTransform(binding.iconLeft.getContext()));

    ((RequestBuilder) requestCreator.fitCenter()).into(binding.iconLeft);

    binding.subtitle.setText(item.getName());

    // The cart icon uses the style's primary colour, and its dp size comes from an integer
    // resource, not a fixed number.
    binding.iconRight.setImageDrawable( new IconBuilder( binding.iconRight.getContext())
                                                              .icon(WbiIcon.ecommerce_shopcart_download)
                                                              .color( Color.parseColor( StyleConfig.getPrimaryColor()))
                                                              .sizeDp( binding.getRoot().getResources().getInteger( IntegerResources.iconSize)));

    binding.caption.setText(item.getProductNumber());
    binding.title.setText(item.getDesignation());

    // The header background and the trash badge both take their colours from the
    // "ctaButtonNegative" style entry, so the two stay visually paired.
    binding.header.setBackgroundColor(Color.parseColor(StyleConfig.getBackgroundColor("ctaButtonNegative")));
    binding.header.setFocusable(true);
    binding.header.setClickable(true);
    binding.badge.setImageDrawable(new IconBuilder(binding.badge.getContext())
                                       .icon(WbiIcon.editorial_trash_l)
                                       .color(Color.parseColor(StyleConfig.getTextColor("ctaButtonNegative")))
                                       .sizeDp(24));

    binding.container.setLongClickable(true);

    // The listener's return value decides whether the long press is consumed; a true result also
    // stops a normal click from firing.
    binding.container.setOnLongClickListener(
      view -> {
        return handleLongClick(view);
      });

    binding.iconRight.setOnClickListener(view -> {
      handleAddToCart(item, view);
    });

    binding.container.setOnClickListener(view -> {
      handleItemClick(item, view);
    });

  }

  private boolean handleLongClick(android.view.View view) {
    return listener.onItemLongClick();
  }

  private void handleAddToCart(FavoriteDisplayItem item, android.view.View view) {
    listener.onAddToCart(item);
  }

  private void handleItemClick(FavoriteDisplayItem item, android.view.View view) {
    listener.onItemClick(item);
  }

  /**
   * Swaps in a new list and redraws all rows; the saved removal indexes are kept.
   */
  public void setItems(List items) {
    this.items = items;
    notifyDataSetChanged();
  }

}
