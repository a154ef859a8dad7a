/*
 * Declares an abstract class with no fields or methods.
 */
package payment.sheet.di;

public abstract class PaymentSheetDeclarationHolder {}
