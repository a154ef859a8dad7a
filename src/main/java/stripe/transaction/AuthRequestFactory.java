/*
 * Declares creation of a ChallengeInitializer for a 3DS2 transaction from its SdkTransactionId, a
 * public key, UI customization and further string, flag and list values.
 */
package stripe.transaction;

import app.threeds.ChallengeInitializer;

import com.stripe.android.stripe3ds2.init.ui.StripeUiCustomization;
import com.stripe.android.stripe3ds2.transaction.SdkTransactionId;

import java.security.PublicKey;
import java.util.List;

public interface AuthRequestFactory {
    ChallengeInitializer createAuthRequest(SdkTransactionId sdkTransactionId, String firstValue, String secondValue, boolean flag, String thirdValue, List values, PublicKey publicKey, String fourthValue, StripeUiCustomization stripeUiCustomization);
}
