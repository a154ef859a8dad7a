/*
 * Base type for deciding whether a feature promotion should be shown and for recording that it was
 * seen, plus a static listener list that every subclass instance shares and that
 * FeaturePromotionImpl notifies on markSeen.
 */
package com.torlera.core.services;

import java.util.ArrayList;
import java.util.List;

public abstract class FeaturePromotion {
    /**
     * Static, so a listener added once is reached from every instance; the ArrayList accepts the
     * same listener twice and has no synchronization.
     */
    protected static List listeners = new ArrayList();
    
    public static void addListener(PromoListener listener) {
        listeners.add(listener);
    }
    
    public static void removeListener(PromoListener listener) {
        listeners.remove(listener);
    }

    public abstract boolean shouldShowContracts();
    public abstract boolean shouldShow(String featureId);
    public abstract void markSeen(String featureId);
    
    public interface PromoListener {
        void onPromoSeen();
    }
}
