/*
 * Empty abstract class: no members, no state, no behavior.
 */
package payment.sheet.di;

public abstract class PaymentSheetBindingHolder {}
