/*
 * Names the states a verification flow can be in, including error.
 */
package auth.verification;

public enum VerificationState {
    Verified,
    NeedsVerification,
    VerificationStarted,
    SignedOut,
    Error
}
