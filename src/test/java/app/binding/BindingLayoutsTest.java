package app.binding;

import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.viewbinding.ViewBinding;

import com.welsaza.android.wuerth.wuerthapp.R;

import app.resources3.StyleConfig;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BindingLayoutsTest {

    private static final List<Class<? extends ViewBinding>> BINDINGS = Arrays.asList(
            app.binding4.FragmentContainerBinding.class,
            app.binding4.IconRowBinding.class,
            app.binding4.IconTextBinding.class,
            app.binding4.ImageViewBinding.class,
            app.binding4.ListItemBinding.class,
            app.binding4.ProgressBarBinding.class,
            app.binding4.RecyclerLayoutBinding.class,
            app.binding4.RecyclerViewBinding.class,
            app.binding4.SimpleViewBinding.class,
            app.binding4.TextLayoutBinding.class,
            app.binding4.TextViewBinding.class,
            app.binding4.ViewOnlyBinding.class,
            app.binding5.ImageOnlyBinding.class,
            app.binding5.RootOnlyBinding.class,
            app.binding5.ShapeImageBinding.class,
            app.binding6.ScrollContentBinding.class,
            app.binding6.SimpleFrameBinding.class,
            app.binding6.TabPagerBinding.class,
            app.databinding.ActionRowBinding.class,
            app.databinding.ImagePanelBinding.class,
            app.databinding.MediaRowBinding.class,
            app.databinding.SingleContainerBinding.class,
            app.ui.binding.ChipGroupBinding.class,
            app.ui.binding.ContainerBinding.class,
            app.ui.binding.ThreeButtonBinding.class,
            app.ui.binding6.FrameBinding.class,
            app.ui.binding6.FrameListBinding.class,
            app.ui.binding6.HorizontalScrollBinding.class,
            app.ui.binding6.ListBinding.class,
            app.ui.binding6.ListViewBinding.class,
            app.ui.binding6.PlainLinearBinding.class,
            app.ui.binding6.RecyclerListBinding.class,
            app.ui.binding6.RelativeFabListBinding.class,
            app.ui.binding6.WebProgressBinding.class,
            app.ui.binding6.WebViewBinding.class,
            app.ui.bindings.EmptyBinding.class,
            app.ui.bindings.RecyclerBinding.class,
            binding2.ContainerLayoutBinding.class);

    @Test
    public void eachBindingInflatesItsLayoutAndFindsItsViews() throws Exception {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        StyleConfig.load(context, "wuerth");
        LayoutInflater inflater = LayoutInflater.from(context);
        for (Class<? extends ViewBinding> type : BINDINGS) {
            ViewBinding binding;
            try {
                binding = (ViewBinding) type.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                        .invoke(null, inflater, null, false);
            } catch (NoSuchMethodException mergeLayout) {
                binding = (ViewBinding) type.getMethod("inflate", LayoutInflater.class, ViewGroup.class)
                        .invoke(null, inflater, new FrameLayout(context));
            }
            assertNotNull(type.getName(), binding.getRoot());
            for (Field field : type.getFields()) {
                if (View.class.isAssignableFrom(field.getType())) {
                    assertNotNull(type.getName() + "." + field.getName(), field.get(binding));
                }
            }
        }
    }
}
