/*
 * A contract that builds a ChallengeInitializer from strings, a list, a public key, an SDK
 * transaction id, a flag and an SdkConfig.
 */
package app.threeds;

import com.stripe.android.stripe3ds2.transaction.SdkTransactionId;

import java.security.PublicKey;
import java.util.List;

import constants.SdkConfig;

public interface ChallengeInitializerFactory {
    ChallengeInitializer create(String str, List list, PublicKey publicKey, String str2, SdkTransactionId sdkTransactionId, boolean z, SdkConfig sdkConfig);
}
