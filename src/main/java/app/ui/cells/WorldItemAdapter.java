/*
 * A RecyclerView adapter that shows a list as image tiles with a title, casting each entry to
 * ApplicationWorldDisplayItem. onCreateViewHolder inflates a ConstraintImageBinding for each
 * holder. onBindViewHolder forwards to bindViewHolder, which sets the text, a transition name, a
 * tinted Glide image and a click handler. A click sends the item and the holder's content layout
 * back to the ClickListener.
 */
package app.ui.cells;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding6.ConstraintImageBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.torlera.core.models.views.ApplicationWorldDisplayItem;

import app.image.ImageTintTransform;

import java.util.List;

public class WorldItemAdapter extends RecyclerView.Adapter {
    /**
     * The list passed in is stored as is. getItemCount and every bind read it live, so any change
     * to it must be followed by a notify call.
     */
    private final List items;
    private final ClickListener listener;

    public WorldItemAdapter(List list, ClickListener clickListener) {
        this.items = list;
        this.listener = clickListener;
    }

    /**
     * The position is read at click time, not bind time, so a click after items move reports the
     * item now in that slot. NO_POSITION (-1) means the holder has no current adapter position, so
     * the method returns early instead of indexing the list with -1.
     */
    private void onItemClicked(ViewHolder worldItemAdapterViewHolder, View view) {
        int position = worldItemAdapterViewHolder.getAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        this.listener.onItemClick(this.items.get(position), worldItemAdapterViewHolder.binding.contentLayout);
    }

    public void bindViewHolder(ViewHolder worldItemAdapterViewHolder, int position) {
        // A new listener is set on every bind and replaces the one from the holder's previous
        // item.
        worldItemAdapterViewHolder.binding.contentLayout.setOnClickListener(view -> onItemClicked(worldItemAdapterViewHolder, view));
        worldItemAdapterViewHolder.binding.textView.setText(((ApplicationWorldDisplayItem) this.items.get(position)).getTitle());
        // The image URL doubles as the transition name, so two items with the same URL get the
        // same name. Glide then loads that URL into imageView through an ImageTintTransform built
        // from the layout's context.
        worldItemAdapterViewHolder.binding.contentLayout.setTransitionName(((ApplicationWorldDisplayItem) this.items.get(position)).getImageUrl());

        ((RequestBuilder) Glide.with(worldItemAdapterViewHolder.binding.contentLayout.getContext()).load(((ApplicationWorldDisplayItem) this.items.get(position)).getImageUrl()).transform(new ImageTintTransform(worldItemAdapterViewHolder.binding.contentLayout.getContext()))).into(worldItemAdapterViewHolder.binding.imageView);
    }

    public interface ClickListener {
        void onItemClick(Object obj, View view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ConstraintImageBinding binding;

        ViewHolder(ConstraintImageBinding constraintImageBinding) {
            super(constraintImageBinding.getRoot());
            this.binding = constraintImageBinding;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false here because RecyclerView adds the holder's view to the parent
        // itself.
        return new ViewHolder(ConstraintImageBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false));
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // The cast assumes every holder came from onCreateViewHolder above.
        bindViewHolder((ViewHolder) holder, i);
    }
}
