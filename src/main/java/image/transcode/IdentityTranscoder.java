/*
 * Transcoder that hands back its input unchanged, shared as one stateless instance.
 */
package image.transcode;

import com.bumptech.glide.load.engine.Resource;

import app.options.Options;

public class IdentityTranscoder implements ResourceTranscoder {
    /**
     * Holds no state, so one instance serves every caller, including the registry's same-type
     * case.
     */
    private static final IdentityTranscoder INSTANCE = new IdentityTranscoder();

    public static ResourceTranscoder getInstance() {
        return INSTANCE;
    }

    @Override
    public Resource transcode(Resource resource, Options options) {
        return resource;
    }
}
