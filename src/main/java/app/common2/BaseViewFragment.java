/*
 * Base for view-binding fragments: createView keeps the first binding it receives, runs Dagger
 * injection and then the subclass's ViewInitializer, and on later calls returns the kept binding's
 * root. onAttach keeps the context as host only when it implements Host.
 */
package app.common2;

import android.content.Context;
import android.view.View;

import fragments.BaseFragment;

public class BaseViewFragment extends BaseFragment {
    private Object binding;
    public Host host;
    dagger.android.DispatchingAndroidInjector<Object> androidInjector;

    public interface Host {
    }

    public interface ViewInitializer {
        void onReady();
    }

    public void initView() {
    }

    /**
     * The first call stores binding and runs setup. Later calls ignore binding and return the root
     * of the stored one.
     */
    public View createView(Object binding, ViewInitializer viewInitializer) {
        if (this.binding == null) {
            this.binding = binding;
            // Injection comes before onReady, so injected members are already set when the
            // subclass's setup code uses them.
            dagger.android.support.AndroidSupportInjection.inject(this);
            viewInitializer.onReady();
        } else {
            binding = this.binding;
        }
        return ((androidx.viewbinding.ViewBinding) binding).getRoot();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Host) {
            this.host = (Host) context;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
