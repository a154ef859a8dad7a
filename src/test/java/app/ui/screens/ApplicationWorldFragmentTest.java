/*
 * Checks under Robolectric that the fragment's loading toggles switch the shimmer placeholder and
 * the recycler list between visible and gone. It uses a real inflated view binding placed into the
 * fragment's private field.
 */
package app.ui.screens;

import static org.junit.Assert.assertEquals;

import android.view.LayoutInflater;
import android.view.View;

import app.ui.binding6.ImageRecyclerShimmerBinding;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ApplicationWorldFragmentTest {
    @Test
    public void loadingShowsTheShimmerAndItsEndShowsTheList() throws Exception {
        ApplicationWorldFragment fragment = new ApplicationWorldFragment();
        ImageRecyclerShimmerBinding binding = ImageRecyclerShimmerBinding.inflate(
                LayoutInflater.from(RuntimeEnvironment.getApplication()), null, false);
        // The binding is injected by reflection, so the toggles run without attaching the fragment
        // or running its view lifecycle. Renaming the private field makes this lookup throw
        // NoSuchFieldException.
        Field field = ApplicationWorldFragment.class.getDeclaredField("binding");
        field.setAccessible(true);
        field.set(fragment, binding);

        // The two views are expected to be exclusive: after each call exactly one of them is
        // VISIBLE and the other is GONE.
        fragment.showLoading();
        assertEquals(View.VISIBLE, binding.shimmerLayout.getVisibility());
        assertEquals(View.GONE, binding.recyclerView.getVisibility());
        fragment.hideLoading();
        assertEquals(View.GONE, binding.shimmerLayout.getVisibility());
        assertEquals(View.VISIBLE, binding.recyclerView.getVisibility());
    }
}
