/*
 * Contract for turning one Glide resource into another, implemented by the transcoders in this
 * package and looked up through the registry.
 */
package image.transcode;

import app.options.Options;

import com.bumptech.glide.load.engine.Resource;

public interface ResourceTranscoder {
    Resource transcode(Resource resource, Options options);
}
