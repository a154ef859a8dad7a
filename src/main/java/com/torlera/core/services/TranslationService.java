/*
 * Declares clearing stored translations and fetching translation files by id.
 */
package com.torlera.core.services;

import io.reactivex.Observable;

import java.util.List;

public interface TranslationService {

  void clearTranslations();

  Observable fetchTranslations(List fileIds);
}
