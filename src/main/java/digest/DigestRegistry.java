package digest;

import java.util.HashMap;
import java.util.Map;

import hashing.Digest;

import digests.DigestA;
import digests.DigestB;
import digests.DigestC;
import digests.DigestD;
import digests.DigestE;
import digests.DigestJ;
import digests.ShaDigest;
import digests.ShakeDigest;

/**
 * A registry of digest implementations, keyed by their names.
 */
public abstract class DigestRegistry {

    /**
     * Built while the class initializes, so every digest constructor below runs at that point. An
     * exception in any of them fails initialization of the whole class. Keys are digest names.
     * Values are empty placeholder objects, so only which names are present carries meaning.
     */
    private static final Map algorithms =
            new HashMap() {
                {
                    // Each digest is created only to read its name and is then dropped. If two
                    // digests report the same name, the later put replaces the earlier entry.
                    put(createDigestA().getName(), new Object() {
                    });
                    put(createDigestB().getName(), new Object() {
                    });
                    put(createDigestC().getName(), new Object() {
                    });
                    put(createDigestD().getName(), new Object() {
                    });
                    put(createDigestE().getName(), new Object() {
                    });
                    put(createDigestJ().getName(), new Object() {
                    });
                    put(createSha224().getName(), new Object() {
                    });
                    put(createSha256().getName(), new Object() {
                    });
                    put(createSha384().getName(), new Object() {
                    });
                    put(createSha512().getName(), new Object() {
                    });
                    put(createShake128().getName(), new Object() {
                    });
                    put(createShake256().getName(), new Object() {
                    });
                }
            };

    /**
     * Creates a fresh {@link DigestA} instance.
     */
    public static Digest createDigestA() {
        return new DigestA();
    }

    /**
     * Creates a fresh {@link DigestB} instance.
     */
    public static Digest createDigestB() {
        return new DigestB();
    }

    /**
     * Creates a fresh {@link DigestC} instance.
     */
    public static Digest createDigestC() {
        return new DigestC();
    }

    /**
     * Creates a fresh {@link DigestD} instance.
     */
    public static Digest createDigestD() {
        return new DigestD();
    }

    /**
     * Creates a fresh {@link DigestE} instance.
     */
    public static Digest createDigestE() {
        return new DigestE();
    }

    /**
     * Creates a fresh 224-bit {@link ShaDigest} instance.
     */
    public static Digest createSha224() {
        return new ShaDigest(224);
    }

    /**
     * Creates a fresh 256-bit {@link ShaDigest} instance.
     */
    public static Digest createSha256() {
        return new ShaDigest(256);
    }

    /**
     * Creates a fresh 384-bit {@link ShaDigest} instance.
     */
    public static Digest createSha384() {
        return new ShaDigest(384);
    }

    /**
     * Creates a fresh 512-bit {@link ShaDigest} instance.
     */
    public static Digest createSha512() {
        return new ShaDigest(512);
    }

    /**
     * Creates a fresh {@link DigestJ} instance.
     */
    public static Digest createDigestJ() {
        return new DigestJ();
    }

    /**
     * Creates a fresh 128-bit {@link ShakeDigest} instance.
     */
    public static Digest createShake128() {
        return new ShakeDigest(128);
    }

    /**
     * Creates a fresh 256-bit {@link ShakeDigest} instance.
     */
    public static Digest createShake256() {
        return new ShakeDigest(256);
    }

}
