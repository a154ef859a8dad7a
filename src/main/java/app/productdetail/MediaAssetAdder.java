/*
 * Wraps a target list as a Consumer so each streamed video string is appended through
 * ImageSliderMapper.addMediaAsset; the list is changed in place.
 */
package app.productdetail;

import java.util.function.Consumer;

import java.util.List;
import java.util.function.Consumer;

public final class MediaAssetAdder implements Consumer {
    public final List list;

    public MediaAssetAdder(List list) {
        this.list = list;
    }

    @Override
    public final void accept(Object obj) {
        ImageSliderMapper.addMediaAsset(list, (String) obj);
    }

    public Consumer andThen(Consumer consumer) {
        return Consumer.super.andThen(consumer);
    }
}
