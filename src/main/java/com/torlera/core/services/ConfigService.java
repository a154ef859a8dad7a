/*
 * Declares config access: Observable fetch, refresh and version calls, plus synchronous checks and
 * lookups on the loaded ConfigResponse, either whole or per company code.
 */
package com.torlera.core.services;

import io.reactivex.Observable;

import com.torlera.core.models.services.ConfigResponse;

public interface ConfigService {

  Observable fetchConfig();

  Observable refreshConfig();

  Observable getConfigVersion();

  boolean isMaintenanceMode();

  boolean isConfigLoaded();

  ConfigResponse getConfig();

  ConfigResponse.CompanyConfig getCompanyConfig(String companyCode);

  String getConfigUrl();

  ConfigResponse.CompanyConfig getDefaultCompanyConfig();


}
