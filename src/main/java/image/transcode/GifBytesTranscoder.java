/*
 * Converts a GIF drawable resource into a byte-array resource by copying the drawable's buffer,
 * leaving the input resource unrecycled.
 */
package image.transcode;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.resource.bytes.BytesResource;

import app.options.Options;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import com.bumptech.glide.util.ByteBufferUtil;

import java.nio.ByteBuffer;

public class GifBytesTranscoder implements ResourceTranscoder {
    @Override
    public Resource transcode(Resource resource, Options options) {
        // ByteBufferUtil.toBytes copies the buffer's contents into a new byte array for the
        // result.
        ByteBuffer buffer = ((GifDrawable) resource.get()).getBuffer();
        return new BytesResource(ByteBufferUtil.toBytes(buffer));
    }
}
