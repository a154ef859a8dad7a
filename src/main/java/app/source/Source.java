/*
 * Looks up a Transformer by session key; transformers convert raw bytes.
 */
package app.source;

public interface Source {
    interface Transformer extends Source {
        Transformer convert(byte[] raw);
    }

    Transformer lookup(String sessionKey);

}
