package com.torlera.core.presenters;

import com.torlera.core.models.services.GetGDPRCompanyVersionResponse;

/**
 * Presenter contract of the GDPR consent details screen.
 */
public interface GdprView extends BaseView
{
    void showVersion(GetGDPRCompanyVersionResponse response);
    void close();
    void acceptAll();
    void reload();
    void adjustSettings();
}
