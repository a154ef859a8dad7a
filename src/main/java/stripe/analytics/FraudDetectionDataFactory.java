/*
 * Converts fraud detection data into a FraudDetectionDataParams value.
 */
package stripe.analytics;

import com.stripe.android.networking.FraudDetectionData;

public interface FraudDetectionDataFactory {
    FraudDetectionDataParams create(FraudDetectionData input);
}
