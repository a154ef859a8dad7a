/*
 * Builds a tab-linked ViewPager whose adapter inflates one photo page per image string and loads
 * it with Glide. The image list and the start index travel in the fragment arguments set by
 * newInstance, and they are read back when the views are set up.
 */
package lists;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import app.binding6.TabPagerBinding;
import app.common2.BaseViewFragment;
import app.ui.binding6.PhotoViewBinding;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a product's images one per page, zoomable, starting at the image that was tapped.
 */
public class ListFragment extends BaseViewFragment {
    private static final String ARG_POSITION = "position";
    private static final String ARG_ITEMS = "items";

    private TabPagerBinding binding;

    /**
     * items must hold Strings because it is stored as a string list; position is the index of the
     * page shown first.
     */
    public static ListFragment newInstance(int position, ArrayList items) {
        ListFragment fragment = new ListFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_POSITION, position);
        args.putStringArrayList(ARG_ITEMS, items);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is inflated once and reused if the view is created again.
        if (binding == null)
            binding = TabPagerBinding.inflate(inflater, container, false);
        return createView(binding, this::setupViews);
    }

    private void setupViews() {
        List<String> images = requireArguments().getStringArrayList(ARG_ITEMS);
        // A missing list becomes an empty adapter, leaving the pager with no pages.
        binding.pager.setAdapter(new ImagePagerAdapter(images != null ? images : new ArrayList<>()));
        binding.tabs.setupWithViewPager(binding.pager);
        // Set after the adapter, since ViewPager clamps the index to the pages present; e.g.
        // position 5 with three images shows the last one.
        binding.pager.setCurrentItem(requireArguments().getInt(ARG_POSITION));
    }

    private static class ImagePagerAdapter extends PagerAdapter {
        private final List<String> images;

        ImagePagerAdapter(List<String> images) {
            this.images = images;
        }

        @Override
        public int getCount() {
            return images.size();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // The page is attached to the container at once, and its root is returned as the page
            // key that destroyItem removes and isViewFromObject compares by identity.
            PhotoViewBinding page = PhotoViewBinding.inflate(LayoutInflater.from(container.getContext()), container, true);
            Glide.with(container.getContext()).load(images.get(position)).into(page.photoView);
            return page.getRoot();
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    }
}
