/*
 * Shows one switch for the scan setting inside a dialog fragment and writes every change through
 * the ToggleableView presenter. The presenter must be set before onCreateView, which asks it to
 * load the stored value, and the presenter pushes that value back through setChecked. The
 * presenter is started in onStart, paused in onStop and destroyed in onDestroy.
 */
package app.presenters.binding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SwitchCompat;

import app.common2.BaseDialogFragment;
import app.contract.ToggleView;

import com.torlera.core.presenters.ToggleableView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Scan settings sheet: one switch for the stored scan button setting. The listener hears of each
 * change so the scanner can apply it.
 */
public class ToggleScreen extends BaseDialogFragment implements ToggleView {
    public static final Factory FACTORY = new Factory();

    /**
     * Package-private and assigned from outside. It must be set before onCreateView, which calls
     * it at once.
     */
    ToggleableView presenter;

    private SwitchCompat toggle;
    private Function0<Unit> onChangedListener;

    public static final class Factory {
        public ToggleScreen create() {
            return new ToggleScreen();
        }
    }

    public void setOnChangedListener(Function0<Unit> listener) {
        onChangedListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        toggle = new SwitchCompat(inflater.getContext());
        // Loading happens before the listener is attached, so a setChecked call made during the
        // load does not write the value back or notify onChangedListener.
        presenter.loadScanSetting();
        // The listener fires only when the checked state really changes. Each change is stored
        // first, and only then is the optional listener told.
        toggle.setOnCheckedChangeListener((button, checked) -> {
            presenter.setScanEnabled(checked);
            if (onChangedListener != null)
                onChangedListener.invoke();
        });
        return toggle;
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.pause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.destroy();
    }

    /**
     * Valid only after onCreateView has created the switch. A change made here also passes through
     * the listener above.
     */
    @Override
    public void setChecked(boolean checked) {
        toggle.setChecked(checked);
    }
}
