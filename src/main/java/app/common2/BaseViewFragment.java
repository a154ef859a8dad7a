package app.common2;

import android.content.Context;
import android.view.View;

import fragments.BaseFragment;

/**
 * Base fragment that keeps its view binding across view recreation. Setup runs only once per
 * fragment instance.
 */
public class BaseViewFragment extends BaseFragment {
    private Object binding;
    public Host host;
    dagger.android.DispatchingAndroidInjector<Object> androidInjector;

    public interface Host {
    }

    /**
     * Called once, the first time a binding is handed to createView.
     */
    public interface ViewInitializer {
        void onReady();
    }

    public void initView() {
    }

    /**
     * The first call stores obj and runs setup. Later calls ignore obj and return the root of the
     * stored binding.
     */
    public View createView(Object obj, ViewInitializer viewInitializer) {
        if (this.binding == null) {
            this.binding = obj;
            dagger.android.support.AndroidSupportInjection.inject(this);
            viewInitializer.onReady();
        } else {
            obj = this.binding;
        }
        return ((androidx.viewbinding.ViewBinding) obj).getRoot();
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
