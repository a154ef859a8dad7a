/*
 * Builds the media slider item from image URLs and video entries. Every image URL becomes an image
 * asset in the given order. Then RelativePathFilter keeps each video entry that does not start
 * with "http", and MediaAssetAdder adds it as a video asset whose thumbnail and watch URLs come
 * from the YouTube helper. Images therefore always come before videos, and the item has view type
 * 0.
 */
package app.productdetail;

import io.reactivex.functions.BiFunction;
import app.support.YouTube;

import com.torlera.core.models.views.BetterProductDetailDisplayItem;


import java.util.ArrayList;
import java.util.List;

public class ImageSliderMapper implements BiFunction {

    public static boolean isNotAbsoluteUrl(String contentUrl) {
        return hasNoHttpPrefix(contentUrl);
    }

    public static void addMediaAsset(List list, String url) {
        addVideoAsset(list, url);
    }

    private static boolean hasNoHttpPrefix(String url) {
        // startsWith is case-sensitive, so "https" entries are dropped as well while "HTTP" ones
        // pass; a null entry throws.
        return !url.startsWith("http");
    }

    private static void addVideoAsset(List list, String url) {
        String imageUrl = YouTube.thumbnailUrl(url);
        String videoUrl = YouTube.watchUrl(url);

        list.add(new BetterProductDetailDisplayItem.MediaAsset()
                .setImageUrl(imageUrl)
                .setVideoUrl(videoUrl)
                .setMediaType(BetterProductDetailDisplayItem.MediaAsset.MediaType.VIDEO));
    }

    @Override
    public Object apply(Object imageUrls, Object videoUrls) {
        return createImageSlider((List) imageUrls,
                (List) videoUrls);
    }

    public BetterProductDetailDisplayItem.ImageSliderDisplayItem createImageSlider(
            List<String> imageUrls,
            List<String> videoUrls
    ) {
        List<BetterProductDetailDisplayItem.MediaAsset> mediaAssets = new ArrayList<>();

        // imageUrls must not be null, whereas a null videoUrls is skipped below and yields a
        // slider with images only.
        for (String imageUrl : imageUrls) {
            mediaAssets.add(new BetterProductDetailDisplayItem.MediaAsset()
                    .setImageUrl(imageUrl)
                    .setMediaType(BetterProductDetailDisplayItem.MediaAsset.MediaType.IMAGE));
        }

        if (videoUrls != null) {
            videoUrls.stream().filter(new RelativePathFilter())
                    .forEach(new MediaAssetAdder(mediaAssets));
        }

        BetterProductDetailDisplayItem.ImageSliderDisplayItem item = new BetterProductDetailDisplayItem.ImageSliderDisplayItem();

        item
                .setMediaAssets(mediaAssets)
                .setViewType(0)
                .setViewIdentifier(String.valueOf(0));

        return item;
    }
}
