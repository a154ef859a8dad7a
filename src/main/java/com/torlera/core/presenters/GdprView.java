package com.torlera.core.presenters;

import com.torlera.core.models.services.GetGDPRCompanyVersionResponse;

/**
 * Contract for the GDPR version, its progress state, errors and consent dialog.
 */
public interface GdprView extends BaseView
{
    void showVersion(GetGDPRCompanyVersionResponse response);
    void showProgress();
    void hideProgress();
    void showErrorMessage();
    void showConsentDialog();
}
