/*
 * Empty abstract type; nothing here can be called or stored.
 */
package payment.sheet.di;

public abstract class PaymentSheetModuleHolder {}
