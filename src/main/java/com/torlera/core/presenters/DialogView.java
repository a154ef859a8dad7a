package com.torlera.core.presenters;

/**
 * Onboarding pager events. loadScenes takes the path of the scenes resource, or null for the bundled one.
 */
public interface DialogView {

    void onLastPageSelected();

    void loadScenes(String resourcePath);

    void dismiss();

    void onOtherPageSelected();
}
