/*
 * Keeps an ordered list of entries, each pairing a source class and a target class with a
 * transcoder, and answers which transcoder or which target types apply to a requested conversion.
 * When the source is already assignable to the target, lookups short-circuit to the identity case.
 * Otherwise entries are scanned in registration order. Every public method synchronizes on the
 * registry, so registration and lookup may run on different threads.
 */
package image.transcode;

import java.util.ArrayList;
import java.util.List;

public class TranscoderRegistry {
    private final List transcoders = new ArrayList();

    private static final class TranscoderEntry {
        final Class fromClass;
        final Class toClass;
        final ResourceTranscoder transcoder;

        TranscoderEntry(Class cls, Class cls2, ResourceTranscoder resourceTranscoder) {
            this.fromClass = cls;
            this.toClass = cls2;
            this.transcoder = resourceTranscoder;
        }

        public boolean handles(Class cls, Class cls2) {
            // Matches when the requested source is the entry's source or a subclass of it, and the
            // entry's target can stand in for the requested target; e.g. an entry from Bitmap to
            // byte[] handles a request from Bitmap to Object.
            return this.fromClass.isAssignableFrom(cls) && cls2.isAssignableFrom(this.toClass);
        }
    }

    public synchronized ResourceTranscoder getTranscoder(Class cls, Class cls2) {
        if (cls2.isAssignableFrom(cls)) {
            return IdentityTranscoder.getInstance();
        }
        // The first matching entry wins, so earlier registrations take precedence over later ones
        // that also match.
        for (TranscoderEntry transcoderEntry : (List<TranscoderEntry>) this.transcoders) {
            if (transcoderEntry.handles(cls, cls2)) {
                return transcoderEntry.transcoder;
            }
        }
        // A missing pairing fails loudly instead of returning null.
        throw new IllegalArgumentException("No transcoder registered to transcode from " + cls + " to " + cls2);
    }

    public synchronized List getTranscodeTypes(Class cls, Class cls2) {
        ArrayList arrayList;
        arrayList = new ArrayList();
        if (cls2.isAssignableFrom(cls)) {
            // A same-type or supertype request reports only the requested target class itself.
            arrayList.add(cls2);
        } else {
            for (TranscoderEntry transcoderEntry : (List<TranscoderEntry>) this.transcoders) {
                // Each distinct target type is listed once, in the order of its first matching
                // entry; the fresh list is empty when nothing matches.
                if (transcoderEntry.handles(cls, cls2) && !arrayList.contains(transcoderEntry.toClass)) {
                    arrayList.add(transcoderEntry.toClass);
                }
            }
        }
        return arrayList;
    }

    public synchronized void register(Class cls, Class cls2, ResourceTranscoder resourceTranscoder) {
        this.transcoders.add(new TranscoderEntry(cls, cls2, resourceTranscoder));
    }
}
