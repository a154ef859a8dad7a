/*
 * Names three registration stages: email input, email verification, and phone or name input.
 */
package app.auth;

public enum RegistrationStep {
    InputtingEmail,
    VerifyingEmail,
    InputtingPhoneOrName
}
