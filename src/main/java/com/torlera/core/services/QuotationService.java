package com.torlera.core.services;

import bd.c_2;

import com.torlera.core.models.presenters.QuotationFilterEvent;

public interface QuotationService {
  c_2 getQuotations();
  c_2 getQuotation(String quotationId);
  c_2 filterQuotations(QuotationFilterEvent filter, boolean includeClosedQuotations);
  /**
   * Unlike the other calls, this returns nothing to observe.
   */
  void clearQuotations();
}
