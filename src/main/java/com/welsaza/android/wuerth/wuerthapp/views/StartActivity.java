/*
 * A VisibilityView presenter drives this activity through its lifecycle. onCreate passes the
 * splash flag, and onStart, onPause and onDestroy forward to start, pause and destroy. The
 * presenter calls back through the LoginView methods to show a message, open login full screen,
 * open the main screen or view a URL.
 */
package com.welsaza.android.wuerth.wuerthapp.views;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import app.common2.BaseViewFragment;
import app.contract.LoginView;
import app.login.fragments.GarneToFragmentBuilder;

import com.torlera.core.presenters.VisibilityView;
import com.welsaza.android.wuerth.wuerthapp.R;
import com.welsaza.android.wuerth.wuerthapp.views.mainnavigation.FullscreenActivity;
import com.welsaza.android.wuerth.wuerthapp.views.mainnavigation.MainActivity;

/**
 * Start of the app: runs the startup sequence, then opens the main screen, or the company
 * selection when no company is chosen yet. Shortcuts and restarts come in here too; a link in the
 * intent's data is handed on to the main screen.
 */
public class StartActivity extends WuerthActivity implements LoginView {
    /**
     * The intent extra read in onCreate; when it is absent it counts as true.
     */
    public static final String EXTRA_FLAG = "ARG_SHOW_SPLASH";

    /**
     * Package-private so StartActivityInjector can set it. It must be set before onCreate reaches
     * setLoading, or that call throws NullPointerException.
     */
    VisibilityView presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        presenter.setLoading(getIntent().getBooleanExtra(EXTRA_FLAG, true));
    }

    @Override
    protected void onStart() {
        super.onStart();
        presenter.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        presenter.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.destroy();
    }

    @Override
    public void showLogin() {
        // The fragment is built only to supply its class and arguments; only those are sent as
        // extras, not the instance.
        BaseViewFragment fragment = new GarneToFragmentBuilder().build();
        Intent intent = new Intent(this, FullscreenActivity.class);
        intent.putExtra(FullscreenActivity.EXTRA_FRAGMENT_CLASS, fragment.getClass());
        intent.putExtra(FullscreenActivity.EXTRA_FRAGMENT_ARGS, fragment.getArguments());
        startActivity(intent);
    }

    @Override
    public void showUser(String message) {
        ((TextView) findViewById(R.id.start_message)).setText(message);
    }

    @Override
    public void setRemember(boolean showSplash) {
        Intent intent = new Intent(this, MainActivity.class);
        // Only a launch that carries data forwards it as EXTRA_DEEPLINK_URL; otherwise the main
        // screen starts without a link.
        if (getIntent().getData() != null) {
            intent.putExtra(MainActivity.EXTRA_DEEPLINK_URL, getIntent().getData().toString());
        }
        startActivity(intent);
    }

    @Override
    public boolean validateInput(String url) {
        // Returns false when no installed app handles the URL, and true once one was started.
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(url)));
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
