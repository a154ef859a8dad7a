/*
 * Inflates every listed view binding under Robolectric in a themed activity and checks that its
 * root and every public View field are non-null. Bindings are reached only through reflection on
 * their static inflate methods, so the list alone decides what is covered. A single test method
 * walks the list in order. The first failing binding ends the run with a message that names the
 * class or field.
 */
package app.binding;

import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBinding;

import com.welsaza.android.wuerth.wuerthapp.R;

import app.resources3.StyleConfig;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Robolectric runs Android framework code on the JVM. The plain Application replaces the
 * manifest's application class, so no app-specific startup runs before the test.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BindingLayoutsTest {

    /**
     * Fully qualified names are needed because several packages hold bindings with the same simple
     * name, such as IconRowBinding, ShimmerListBinding and CardItemBinding. The wildcard bound
     * lets any binding class share the list, provided it has one of the static inflate methods
     * tried below. An entry like ui.binding3.OrderTemplateItemBinding passes only when its bind
     * finds all nine child views in the inflated layout. A binding left out of this list is never
     * inflated here.
     */
    private static final List<Class<? extends ViewBinding>> BINDINGS = Arrays.asList(
            app.binding.FpProductVariationBinding.class,
            app.binding.LinearLayoutBinding.class,
            app.binding.MaterialCardBinding.class,
            app.binding.RelativeLayoutBinding.class,
            app.binding.SearchResultsBinding.class,
            app.binding.SectionListBinding.class,
            app.binding2.DetailRowBinding.class,
            app.binding2.FragmentOrderHistoryBinding.class,
            app.binding2.ListRowBinding.class,
            app.binding2.OrderDetailItemBinding.class,
            app.binding2.OrderHistoryFilterBinding.class,
            app.binding2.ProductDetailBinding.class,
            app.binding2.SimpleTextBinding.class,
            app.binding3.IndicatorItemBinding.class,
            app.binding3.RefreshListBinding.class,
            app.binding3.ShimmerHeaderBinding.class,
            app.binding3.ShimmerListBinding.class,
            app.binding3.TabsLayoutBinding.class,
            app.binding3.TwoTextBinding.class,
            app.binding4.AddressFormBinding.class,
            app.binding4.BecsDebitFormBinding.class,
            app.binding4.CardDetailsBinding.class,
            app.binding4.CardFormViewBinding.class,
            app.binding4.CardNumberViewBinding.class,
            app.binding4.FragmentContainerBinding.class,
            app.binding4.IconRowBinding.class,
            app.binding4.IconTextBinding.class,
            app.binding4.ImageViewBinding.class,
            app.binding4.ListItemBinding.class,
            app.binding4.MaskedCardBinding.class,
            app.binding4.PaymentAuthBinding.class,
            app.binding4.PaymentMethodsBinding.class,
            app.binding4.ProgressBarBinding.class,
            app.binding4.ProgressToolbarBinding.class,
            app.binding4.RecyclerLayoutBinding.class,
            app.binding4.RecyclerViewBinding.class,
            app.binding4.ShippingCardBinding.class,
            app.binding4.ShippingInfoBinding.class,
            app.binding4.ShippingMethodBinding.class,
            app.binding4.SimpleViewBinding.class,
            app.binding4.TextLayoutBinding.class,
            app.binding4.TextViewBinding.class,
            app.binding4.ViewOnlyBinding.class,
            app.binding5.CardItemBinding.class,
            app.binding5.HeaderSectionBinding.class,
            app.binding5.ImageOnlyBinding.class,
            app.binding5.LoadingItemBinding.class,
            app.binding5.ProgressRowBinding.class,
            app.binding5.RootOnlyBinding.class,
            app.binding5.SearchResultBinding.class,
            app.binding5.ShapeImageBinding.class,
            app.binding6.CardDetailBinding.class,
            app.binding6.CardSummaryBinding.class,
            app.binding6.ContentTableBinding.class,
            app.binding6.DetailsBinding.class,
            app.binding6.ExpandableSectionBinding.class,
            app.binding6.FragmentChipListBinding.class,
            app.binding6.IconRowBinding.class,
            app.binding6.ImageTextPairBinding.class,
            app.binding6.ImageTextRowBinding.class,
            app.binding6.ItemTextBinding.class,
            app.binding6.ListPanelBinding.class,
            app.binding6.NumberPickerFormBinding.class,
            app.binding6.RadioButtonBinding.class,
            app.binding6.RecyclerListBinding.class,
            app.binding6.RecyclerPanelBinding.class,
            app.binding6.RelativeTextPairBinding.class,
            app.binding6.ScrollContentBinding.class,
            app.binding6.SectionLayoutBinding.class,
            app.binding6.ShimmerListBinding.class,
            app.binding6.SimpleFrameBinding.class,
            app.binding6.TabPagerBinding.class,
            app.binding6.TableTextBinding.class,
            app.binding6.TextRowBinding.class,
            app.binding6.TitleValueRowBinding.class,
            app.binding6.TwoTextRowBinding.class,
            app.databinding.ActionRowBinding.class,
            app.databinding.BranchEventBinding.class,
            app.databinding.CardImageBinding.class,
            app.databinding.CardSummaryBinding.class,
            app.databinding.CountryItemBinding.class,
            app.databinding.FilterSectionBinding.class,
            app.databinding.FilterValueBinding.class,
            app.databinding.FragmentBranchSearchBinding.class,
            app.databinding.ImagePanelBinding.class,
            app.databinding.ItemListBinding.class,
            app.databinding.MediaRowBinding.class,
            app.databinding.ScreenDetailBinding.class,
            app.databinding.SearchSuggestionItemBinding.class,
            app.databinding.SingleContainerBinding.class,
            app.databinding.SpecTableBinding.class,
            app.databinding.TwoLabelBinding.class,
            app.ui.binding.AgbWebViewBinding.class,
            app.ui.binding.AnimatedTextBinding.class,
            app.ui.binding.ChipGroupBinding.class,
            app.ui.binding.ContainerBinding.class,
            app.ui.binding.DeliveryBinding.class,
            app.ui.binding.IconTextBinding.class,
            app.ui.binding.ImageTextBinding.class,
            app.ui.binding.SearchBinding.class,
            app.ui.binding.ThreeButtonBinding.class,
            app.ui.binding.ThreeTextBinding.class,
            app.ui.binding2.ArticleSheetBinding.class,
            app.ui.binding2.CartBinding.class,
            app.ui.binding2.FragmentCheckoutBinding.class,
            app.ui.binding2.InputBottomSheetBinding.class,
            app.ui.binding2.PlantBinding.class,
            app.ui.binding2.PlantInfoBinding.class,
            app.ui.binding2.SingleTextBinding.class,
            app.ui.binding2.TwoTextBinding.class,
            app.ui.binding3.CardItemBinding.class,
            app.ui.binding3.ListScreenBinding.class,
            app.ui.binding3.ProgressScreenBinding.class,
            app.ui.binding3.TabbedScreenBinding.class,
            app.ui.binding4.DetailBinding.class,
            app.ui.binding4.ItemDetailBinding.class,
            app.ui.binding4.ItemPositionBinding.class,
            app.ui.binding4.ItemQuotationHeadBinding.class,
            app.ui.binding4.OverviewBinding.class,
            app.ui.binding5.ListItemRadioBinding.class,
            app.ui.binding6.AppBarRecyclerBinding.class,
            app.ui.binding6.CardItemBinding.class,
            app.ui.binding6.CardStackBinding.class,
            app.ui.binding6.ChipGroupListBinding.class,
            app.ui.binding6.ConstraintImageBinding.class,
            app.ui.binding6.ContainerTextBinding.class,
            app.ui.binding6.ControlPanelBinding.class,
            app.ui.binding6.CoordinatorTextRecyclerBinding.class,
            app.ui.binding6.FlexTableBinding.class,
            app.ui.binding6.FourTextBinding.class,
            app.ui.binding6.FragmentSettingsBinding.class,
            app.ui.binding6.FrameBinding.class,
            app.ui.binding6.FrameListBinding.class,
            app.ui.binding6.HorizontalScrollBinding.class,
            app.ui.binding6.ImageRecyclerShimmerBinding.class,
            app.ui.binding6.ImageTextBinding.class,
            app.ui.binding6.ImageTextBinding2.class,
            app.ui.binding6.ImageTitleSubtitleBinding.class,
            app.ui.binding6.InfoBinding.class,
            app.ui.binding6.ListBinding.class,
            app.ui.binding6.ListProgressBinding.class,
            app.ui.binding6.ListProgressBinding2.class,
            app.ui.binding6.ListViewBinding.class,
            app.ui.binding6.MaterialCardBinding.class,
            app.ui.binding6.OnboardingPagerBinding.class,
            app.ui.binding6.PhotoViewBinding.class,
            app.ui.binding6.PlainLinearBinding.class,
            app.ui.binding6.PlantQrBinding.class,
            app.ui.binding6.RecyclerListBinding.class,
            app.ui.binding6.RecyclerProgressBinding.class,
            app.ui.binding6.RecyclerProgressBinding2.class,
            app.ui.binding6.RelativeFabListBinding.class,
            app.ui.binding6.SameDayCombinationFragmentBinding.class,
            app.ui.binding6.ScrollChipBinding.class,
            app.ui.binding6.TextImageBinding.class,
            app.ui.binding6.TextListBinding.class,
            app.ui.binding6.ThreeTextImageBinding.class,
            app.ui.binding6.TwoTextImageBinding.class,
            app.ui.binding6.WebProgressBinding.class,
            app.ui.binding6.WebViewBinding.class,
            app.ui.bindings.DividerTextItemBinding.class,
            app.ui.bindings.EmptyBinding.class,
            app.ui.bindings.ImageTextItemBinding.class,
            app.ui.bindings.ItemBinding.class,
            app.ui.bindings.RecyclerBinding.class,
            app.ui.bindings.SingleTextItemBinding.class,
            app.ui.bindings.SummaryBinding.class,
            binding2.ContainerLayoutBinding.class,
            bindings.ArticleAvailabilityBinding.class,
            bindings.EmptyViewBinding.class,
            bindings.FragmentOrderDocumentBinding.class,
            bindings.FragmentOrderHistoryDetailBinding.class,
            bindings.GarneToBinding.class,
            bindings.ImageTextBinding.class,
            bindings.IndicatorBinding.class,
            bindings.ListBinding.class,
            bindings.OrderItemsBinding.class,
            bindings.TextPairBinding.class,
            databinding.CartRowBinding.class,
            databinding.ChooseShoppingCartBinding.class,
            databinding.ContractBinding.class,
            databinding.DetailViewBinding.class,
            databinding.FragmentGdprDetailBinding.class,
            databinding.FragmentLoginBinding.class,
            databinding.FragmentPrivacySettingsBinding.class,
            databinding.FragmentProfilePictureBinding.class,
            databinding.FragmentSearchBinding.class,
            databinding.ItemViewBinding.class,
            databinding.RowProfileContactBinding.class,
            databinding.RowProfileLimitBinding.class,
            databinding.RowProfilePictureBinding.class,
            databinding.SearchSuggestionBinding.class,
            databinding.ShippingAddressDetailBinding.class,
            databinding.ShippingAddressFragmentBinding.class,
            databinding.ShippingAddressItemBinding.class,
            databinding.ShippingAddressMigrationBinding.class,
            databinding.ShippingAddressMigrationItemBinding.class,
            databinding.SummaryItemViewBinding.class,
            quotationbinding.ActivityRowBinding.class,
            quotationbinding.QuotationFilterBinding.class,
            searchbinding.SearchListBinding.class,
            ui.binding.DetailCardBinding.class,
            ui.binding.RecyclerProgressBinding.class,
            ui.binding2.LabelBinding.class,
            ui.binding2.TwoLabelBinding.class,
            ui.binding3.ItemBinding.class,
            ui.binding3.OrderTemplateItemBinding.class,
            views.bindings.FormBinding.class,
            views.bindings.ItemRowBinding.class);

    /**
     * All bindings run in one method, so a failure hides the results of the entries after it.
     * Reflective calls throw checked exceptions, hence throws Exception. An exception raised
     * inside a binding's inflate arrives wrapped in InvocationTargetException, and its cause names
     * the problem; this includes bind's NullPointerException for a missing view.
     */
    @Test
    public void eachBindingInflatesItsLayoutAndFindsItsViews() throws Exception {
        // An activity's inflater, which places the fragments that layouts name.
        FragmentActivity context = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Set before any inflation, because attributes the layouts take from the theme are
        // resolved when each view is created; without it, views would see the activity's default
        // theme.
        context.setTheme(R.style.AppTheme);
        // Called once, before the loop, so every binding inflates under the same loaded
        // configuration.
        StyleConfig.load(context, "wuerth");
        // The activity's own inflater carries its themed context, and one instance serves every
        // binding.
        LayoutInflater inflater = context.getLayoutInflater();
        // Entries are handled in list order with no reset between them. Views are inflated
        // unattached or into a throwaway parent, so nothing accumulates in the activity.
        for (Class<? extends ViewBinding> type : BINDINGS) {
            // Declared outside the try so both inflate paths can assign it before the checks
            // below.
            ViewBinding binding;
            try {
                // The three-argument inflate is the form that bindings of ordinary layouts offer,
                // as OrderTemplateItemBinding shows. It is static, so invoke takes null as the
                // receiver, and a null parent with attachToParent false inflates the layout
                // detached. Any failure during inflation propagates from here; only a missing
                // method falls through to the catch.
                binding = (ViewBinding) type.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                        .invoke(null, inflater, null, false);
            } catch (NoSuchMethodException mergeLayout) {
                // Bindings of layouts whose root is a merge tag offer only inflate(inflater,
                // parent). Merge children must be added straight into an existing parent, and
                // inflating a merge with no parent throws. A fresh FrameLayout serves as that
                // parent, and for such bindings getRoot returns the parent itself, which the root
                // check below then sees as non-null.
                binding = (ViewBinding) type.getMethod("inflate", LayoutInflater.class, ViewGroup.class)
                        .invoke(null, inflater, new FrameLayout(context));
            }
            // getRoot belongs to the ViewBinding interface, so it needs no reflection once the
            // cast succeeds; the class name as the message tells which entry produced no root.
            assertNotNull(type.getName(), binding.getRoot());
            // getFields returns public fields only, inherited ones included. The private root
            // field of a binding such as OrderTemplateItemBinding is therefore covered only by the
            // check above.
            for (Field field : type.getFields()) {
                // Only fields typed as View or a subclass are checked. A field whose type is
                // another binding, as generated for an included layout, is skipped, as is any
                // non-view value.
                if (View.class.isAssignableFrom(field.getType())) {
                    // Fields are read from this binding instance. A message such as
                    // ui.binding3.OrderTemplateItemBinding.checkBox points to the exact null view.
                    assertNotNull(type.getName() + "." + field.getName(), field.get(binding));
                }
            }
        }
    }
}
