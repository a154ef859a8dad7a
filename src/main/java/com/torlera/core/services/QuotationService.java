/*
 * Declares quotation lookups returning Observables, filtering by a QuotationFilterEvent with a
 * closed-quotations switch, and a synchronous clear.
 */
package com.torlera.core.services;

import io.reactivex.Observable;

import com.torlera.core.models.presenters.QuotationFilterEvent;

public interface QuotationService {
  Observable getQuotations();
  Observable getQuotation(String quotationId);
  Observable filterQuotations(QuotationFilterEvent filter, boolean includeClosedQuotations);
  void clearQuotations();
}
