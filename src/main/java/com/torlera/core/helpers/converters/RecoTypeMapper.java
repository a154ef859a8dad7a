/*
 * Maps a dashboard response type to its lowercase, hyphenated recommendation type. Any unlisted
 * value falls back to "reco-custom".
 */
package com.torlera.core.helpers.converters;

public abstract class RecoTypeMapper {
    public static String toRecoType(String recoType) {
        // A switch on a null string throws NullPointerException, so the argument must be non-null.
        switch (recoType) {
            case "LASTSEEN":
                return "last-seen";
            case "RECODIVISION":
                return "reco-division";
            case "OFFERS":
                return "offer";
            case "RECOUSER":
                return "reco-user";
            default:
                return "reco-custom";
        }
    }
}
