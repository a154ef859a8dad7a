/*
 * Adds only two public, mutable MaterialDialog fields to DaggerAppCompatActivity. They start null,
 * and nothing here assigns them.
 */
package com.welsaza.android.wuerth.wuerthapp.views;

import com.afollestad.materialdialogs.MaterialDialog;

import dagger.android.support.DaggerAppCompatActivity;

/**
 * Base of the app's activities: injected by dagger-android, and holding the dialogs that its
 * fragments open on it.
 */
public class WuerthActivity extends DaggerAppCompatActivity {
    public MaterialDialog dialog;
    public MaterialDialog currentDialog;
}
