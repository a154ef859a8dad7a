/*
 * Pages through product pictures in a ViewPager. An instance comes from one of three factories,
 * each of which fills one source: plain image URLs, product images or media assets. getCount and
 * instantiateItem check the sources in the same order: URLs first, then product images, then media
 * assets. Each page is a LinearLayout holding a picture that Glide loads with the same tint
 * transform. Pages from product images or media assets also stack a play icon over the picture,
 * shown only for videos. Every tap on a picture goes to the one click listener, with no position
 * attached.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;

import app.image.ImageTintTransform;
import app.resources3.DrawableIds;
import com.bumptech.glide.Glide;
import com.torlera.core.models.views.BetterProductDetailDisplayItem;
import com.torlera.core.models.views.ProductDetailDisplayItem;

import java.util.List;

public class ProductImagePagerAdapter extends PagerAdapter {
    private final Context context;
    private final ImageClickListener listener;
    private List<BetterProductDetailDisplayItem.MediaAsset> mediaAssets;
    private List<ProductDetailDisplayItem.ProductImage> productImages;
    private List<String> imageUrls;

    /**
     * Private, so every instance comes from a factory that sets one source.
     */
    private ProductImagePagerAdapter(Context context, ImageClickListener imageClickListener) {
        this.context = context;
        this.listener = imageClickListener;
    }

    /**
     * Both click handlers report the same event, so the listener can't tell which page or mode was
     * tapped.
     */
    private void onImageClick(View view) {
        this.listener.onImageClicked();
    }

    private void onMediaClick(View view) {
        this.listener.onImageClicked();
    }

    public static ProductImagePagerAdapter forMediaAssets(Context context,
            List<BetterProductDetailDisplayItem.MediaAsset> list, ImageClickListener imageClickListener) {
        ProductImagePagerAdapter productImagePagerAdapter = new ProductImagePagerAdapter(context,
                imageClickListener);
        productImagePagerAdapter.mediaAssets = list;
        return productImagePagerAdapter;
    }

    public static ProductImagePagerAdapter forProductImages(Context context,
            List<ProductDetailDisplayItem.ProductImage> list, ImageClickListener imageClickListener) {
        ProductImagePagerAdapter productImagePagerAdapter = new ProductImagePagerAdapter(context,
                imageClickListener);
        productImagePagerAdapter.productImages = list;
        return productImagePagerAdapter;
    }

    public static ProductImagePagerAdapter forImageUrls(Context context, List<String> list,
            ImageClickListener imageClickListener) {
        ProductImagePagerAdapter productImagePagerAdapter = new ProductImagePagerAdapter(context,
                imageClickListener);
        productImagePagerAdapter.imageUrls = list;
        return productImagePagerAdapter;
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int i, Object obj) {
        // The page returned by instantiateItem is always a LinearLayout, which is what makes this
        // cast hold.
        viewGroup.removeView((LinearLayout) obj);
    }

    @Override
    public int getCount() {
        List<String> list = this.imageUrls;
        if (list != null) {
            return list.size();
        }
        List<ProductDetailDisplayItem.ProductImage> list2 = this.productImages;
        // Falls through to media assets when both other lists are null, in the same order
        // instantiateItem uses.
        return list2 != null ? list2.size() : this.mediaAssets.size();
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, int i) {
        LinearLayout linearLayout = new LinearLayout(this.context);
        if (this.imageUrls != null) {
            ImageView imageView = new ImageView(this.context);
            // -1 is MATCH_PARENT and gravity 17 is CENTER, so the image fills the page and is
            // centered in it.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -1);
            layoutParams.gravity = 17;
            imageView.setLayoutParams(layoutParams);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    ProductImagePagerAdapter.this.onImageClick(view);
                }
            });
            linearLayout.addView(imageView);
            Glide.with(this.context)
                    .load(this.imageUrls.get(i))
                    .transform(new ImageTintTransform(this.context, 50.0f))
                    .into(imageView);
        } else {
            // true when the item is a video, which shows an overlay icon
            boolean isVideo = true;
            // A product image counts as a video when it has a YouTube id, and a media asset when
            // its media type is VIDEO.
            if (this.productImages != null
                    ? this.productImages.get(i).getYoutubeId() == null
                    : this.mediaAssets.get(i).getMediaType()
                            != BetterProductDetailDisplayItem.MediaAsset.MediaType.VIDEO) {
                isVideo = false;
            }
            String imageUrl;
            if (this.productImages != null) {
                imageUrl = this.productImages.get(i).getUrl();
            } else {
                imageUrl = this.mediaAssets.get(i).getImageUrl();
            }
            FrameLayout frameLayout = new FrameLayout(this.context);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
            layoutParams.gravity = 17;
            frameLayout.setLayoutParams(layoutParams);
            ImageView imageView = new ImageView(this.context);
            imageView.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    ProductImagePagerAdapter.this.onMediaClick(view);
                }
            });
            // The play icon is always added and then either shown or hidden, so every page in
            // these two modes has the same two layers. INVISIBLE keeps the icon laid out but
            // doesn't draw it.
            ImageView playIcon = new ImageView(this.context);
            playIcon.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
            playIcon.setScaleType(ImageView.ScaleType.CENTER);
            playIcon.setImageDrawable(this.context.getResources().getDrawable(DrawableIds.videoPlayIcon));
            frameLayout.addView(imageView);
            frameLayout.addView(playIcon);
            if (isVideo) {
                playIcon.setVisibility(View.VISIBLE);
            } else {
                playIcon.setVisibility(View.INVISIBLE);
            }
            linearLayout.addView(frameLayout);
            Glide.with(this.context)
                    .load(imageUrl)
                    .transform(new ImageTintTransform(this.context, 50.0f))
                    .into(imageView);
        }
        // The page is added to the pager and also returned as its key, which isViewFromObject
        // compares by identity.
        viewGroup.addView(linearLayout);
        return linearLayout;
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }

    public interface ImageClickListener {
        void onImageClicked();
    }
}
