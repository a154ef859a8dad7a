/*
 * A contract for an authentication request built from strings, two public keys and an SDK
 * transaction id. The result comes back through a Kotlin Continuation.
 */
package app.threeds;

import com.stripe.android.stripe3ds2.transaction.SdkTransactionId;

import java.security.PublicKey;

import kotlin.coroutines.Continuation;

public interface AuthenticationRequester {
    Object request(String str, PublicKey publicKey, String str2, SdkTransactionId sdkTransactionId, PublicKey publicKey2, Continuation continuation);
}
