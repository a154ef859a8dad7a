/*
 * Each subclass inherits one step: its onCreate first runs the framework's own creation, then
 * posts the fragment itself to EventBus2.
 */
package fragments;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.events.EventBus2;

/**
 * Common base of the app's screens: hands each one to the argument injector when it is created.
 */
public class BaseFragment extends Fragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus2.post(this);
    }
}
