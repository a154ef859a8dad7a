/*
 * Decides whether the app handles a URL itself. A URL with the tenant scheme, or one containing a
 * non-empty match of any supported company's webshop regex, goes to the view's showCode, and
 * isValid returns false. start hides the scanner and destroy shows it again, both only when adjust
 * is enabled.
 */
package com.torlera.core.presenters;

import app.support.AdjustTokenProvider;
import app.support.AppConfig;

import app.contract.BarcodeView;

import com.torlera.core.models.services.ConfigResponse;
import com.torlera.core.services.ConfigService;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WebshopUrlPresenter implements ScreenPresenter {

    private final ConfigService configService;
    private final BarcodeView view;
    private final AdjustTokenProvider adjustTokenProvider;

    public WebshopUrlPresenter(final ConfigService configService, final BarcodeView view, final AdjustTokenProvider adjustTokenProvider) {
        this.configService = configService;
        this.view = view;
        this.adjustTokenProvider = adjustTokenProvider;
    }

    @Override
    public void start() {
        if(adjustTokenProvider.isAdjustEnabled()) {
            this.view.hideScanner();
        }
    }

    @Override
    public void destroy() {
        if(adjustTokenProvider.isAdjustEnabled()) {
            this.view.showScanner();
        }
    }

    // Returns false when the url was handed to the view, true when it should be loaded normally.
    @Override
    public boolean isValid(String url) {
        if(url.startsWith(AppConfig.getTenant() + "://")) {
            view.showCode(url);
            return false;
        }

        // Companies are tried in config order, and the first non-empty match wins. For example,
        // pattern x* on "abxx" finds empty matches at 0 and 1, which are skipped, then "xx", which
        // is shown. Each pattern is compiled anew on every call.
        for(ConfigResponse.CompanyConfig c : configService.getConfig().getSupportedCompanies()) {
            Pattern pattern = Pattern.compile(c.getWebshopRegexUrl());
            Matcher matcher = pattern.matcher(url);
            while(matcher.find()) {
                if ("".equals(matcher.group(0))) {
                    continue;
                }
                view.showCode(matcher.group(0));
                return false;
            }
        }

        return true;
    }

}
