/*
 * Builds onboarding pages from a JSON resource and reacts to page changes and dismissal.
 * loadScenes asks the view for one page per scene of the current tenant and sets useDefault. That
 * flag later decides how the page-selection callbacks update the view. dismiss closes the screen
 * and records the dismissal in storage.
 */
package com.torlera.core.presenters;

import app.contract.SubscriptionView;
import app.support.AppConfig;
import app.support.LocalizedStrings;
import app.tracking.SecureStorage;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.stream.JsonReader;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Orchestrates onboarding screens and local preference storage.
 */
public class OnboardingPresenterImpl implements DialogView {
    private final SubscriptionView view;
    private final SecureStorage storage;
    /**
     * true until loadScenes gets a non-null resource path. It chooses between the two branches in
     * onLastPageSelected and onOtherPageSelected.
     */
    private boolean useDefault = true;

    public OnboardingPresenterImpl(SubscriptionView view, SecureStorage storage) {
        this.view = view;
        this.storage = storage;
    }

    @Override
    public void onLastPageSelected() {
        if (useDefault) {
            view.showRetry();
        } else {
            view.hideLoading();
        }
    }

    @Override
    public void loadScenes(String resourcePath) {
        // Taken from the caller's argument before the default path is filled in.
        useDefault = resourcePath == null;
        view.showEmpty();
        List items = new ArrayList<>();
        if (resourcePath == null) {
            resourcePath = "/onboarding.json";
        }
        // If the resource is missing, getResourceAsStream returns null and the InputStreamReader
        // constructor throws NullPointerException.
        InputStream stream = this.getClass().getResourceAsStream(resourcePath);
        JsonReader reader = new JsonReader(new InputStreamReader(stream));

        // The root must be an object keyed by tenant. An absent key makes getAsJsonArray return
        // null, and the loop then fails on scenes.size().
        JsonArray scenes = new JsonParser()
                .parse(reader)
                .getAsJsonObject()
                .getAsJsonArray(AppConfig.getTenant());

        for (int i = 0; i < scenes.size(); i++) {
            JsonObject scene = scenes.get(i).getAsJsonObject();
            // Title and description are looked up as translation keys, while the image value is
            // passed on as is.
            Object item = view.openSubscription(LocalizedStrings.translate(scene.get("title").getAsString()),
                    scene.get("image").getAsString(),
                    LocalizedStrings.translate(scene.get("description").getAsString()));
            items.add(item);
        }

        // Only the default set gets a trailing picker page, so three scenes yield four pages.
        if (useDefault) {
            items.add(view.openPicker(false));
        }

        // A custom set with one scene is already on its last page, so it gets the hideLoading call
        // that onLastPageSelected would make.
        if (!useDefault && items.size() == 1) {
            view.hideLoading();
        }

        view.showSubscriptions(items);
    }

    @Override
    public void dismiss() {
        view.finish();
        storage.put("preferences_wow_onboarding_dismissed", "1");
    }

    @Override
    public void onOtherPageSelected() {
        if (useDefault) {
            view.showEmpty();
        } else {
            view.showLoading();
        }
    }
}
