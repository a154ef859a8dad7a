package image.transcode;

import resource.Resource;

import app.data.ByteArrayFetcher;

import app.options.Options;

import gif.GifDrawable;

import util.ByteBufferUtils;

import java.nio.ByteBuffer;

/**
 * Turns a gif drawable resource into a byte array resource holding its buffer contents.
 */
public class GifBytesTranscoder implements ResourceTranscoder {
    @Override
    public Resource transcode(Resource resource, Options options) {
        ByteBuffer buffer = ((GifDrawable) resource.get()).getBuffer();
        return new ByteArrayFetcher(ByteBufferUtils.toBytes(buffer));
    }
}
