/*
 * Displays one plant's cart and passes user actions to an injected FendeMexCartPresenter, which
 * answers through the FendeMexCartView and PriceView methods below to show items, errors, dialogs
 * and bottom sheets. The plant string arrives in the fragment arguments and is read in setupView,
 * so it stays null until setupView has run; most presenter calls are then passed that value. Host
 * navigation goes through the activity, which onAttach requires to be a MainView. The presenter is
 * started with onCheckout during view setup, told onCartOpened on every start, paused on stop and
 * destroyed in onDestroy.
 */
package app.fendemex

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.CartAdapter
import app.common2.BaseViewFragment
import app.contract.PriceView
import app.contract.FendeMexCartView
import app.filter3.CouponInputDialog
import app.iconfont.WbiIconFont
import app.presenter.inject.AmountPickerBottomSheet
import app.resources3.DensityUtils
import app.resources3.DividerItemDecoration
import app.support.AmountSelectionListener
import app.ui.MainView
import app.ui.binding2.CartBinding
import com.welsaza.android.wuerth.common.animation.ScrollAwareFABBehavior
import com.torlera.core.models.presenters.FendeMexCartErrorType
import com.torlera.core.models.views.AmountPickerDisplayItem
import com.torlera.core.models.views.CartDisplayItem
import com.torlera.core.models.views.ErrorText
import com.torlera.core.presenters.FendeMexCartPresenter
import com.torlera.core.presenters.ShopMode
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import colors.IconColors
import javax.inject.Inject
import helpers.ToastHelper
import icons.IconBuilder

/**
 * Cart screen for one plant, driven by FendeMexCartPresenter. It also receives price callbacks
 * through PriceView. The host activity must implement MainView.
 */
class CartFragment : BaseViewFragment(), FendeMexCartView, PriceView {

    companion object {

        /**
         * Argument extra plant
         */
        private const val PARAM_PLANT = "plant"

        /**
         * Creates a new cart fragment
         *
         * @param plant plant
         * @return new fragment
         */
        @JvmStatic
        fun newInstance(plant: String): CartFragment {
            return CartFragment().apply {
                // The plant is stored in the arguments Bundle rather than a field, so it is still
                // there when the framework recreates the fragment, and setupView reads it back
                // from there.
                arguments = Bundle().apply {
                    putString(PARAM_PLANT, plant)
                }
            }
        }
    }

    /**
     * Field injection into a lateinit property: any presenter call made before injection has
     * happened throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var presenter: FendeMexCartPresenter

    /**
     * Only ever assigned, never reset to null in this class, so onCreateView reuses an existing
     * binding instead of inflating a new one.
     */
    private var _binding: CartBinding? = null

    /**
     * Non-null access to _binding; reading it while _binding is still null throws
     * NullPointerException, so it is only usable from onCreateView on.
     */
    private val binding get() = _binding!!

    // navigation helper
    private lateinit var navigationHelper: MainView

    // holds plant
    private var plant: String? = null

    // cart adapter
    private var adapter: CartAdapter? = null

    /**
     * Order matters: plant is read from the arguments before the buttons are wired and before
     * presenter.onCheckout, so the presenter gets the argument value and not the initial null.
     */
    private fun setupView() {
        arguments?.let { arguments ->

            // fetch arguments plant
            plant = arguments.getString(PARAM_PLANT)
        }

        // setup views
        binding.apply {
            // set floatingActionButton image
            fab.setImageDrawable(
                IconBuilder(requireContext(),
                            WbiIconFont.WbiIcon.wuerth_scanner
                )
            )

            // set on click listeners
            scanButton.setOnClickListener(::onScanClick)
            // The fab closes the cart, while the action button retries with the current plant.
            fab.setOnClickListener(::onCheckoutClick)
            actionButton.setOnClickListener(::onRetryClick)

            // update fab behavior
            root.viewTreeObserver.addOnGlobalLayoutListener(::updateFabBehavior)
        }

        // start presenter
        presenter.onCheckout(plant)
    }

    /**
     * Called when scan button is clicked
     *
     * @param view button view
     */
    private fun onScanClick(view: View) {
        // The scan button only resets the presenter and passes no plant.
        presenter.onReset()
    }

    /**
     * Called when checkout button is clicked
     *
     * @param view button view
     */
    private fun onCheckoutClick(view: View) {
        presenter.onCancel()
    }

    /**
     * Called when button is clicked
     *
     * @param view button view
     */
    private fun onRetryClick(view: View) {
        // Retry reuses the plant from the arguments, so the presenter gets null when the fragment
        // was built without one.
        presenter.onStoreScanned(plant)
    }


    /**
     * Updates the fab behavior when the visible window height changes
     */
    private fun updateFabBehavior() {
        // The root view's full height minus the height of the visible display frame gives the
        // number of pixels the window has lost, usually to the soft keyboard.
        val activityHeight = requireActivity().window.decorView.rootView.height
        val screenHeight = Rect().also { requireActivity().window.decorView.rootView.getWindowVisibleDisplayFrame(it) }
                .height()

        val diff = activityHeight - screenHeight

        val rawHeightLimit = 50f

        // Worked example: a root height of 2000 px and a visible frame of 1200 px give a diff of
        // 800. If the 50 dp limit converts to 150 px, then 800 > 150 marks the keyboard as
        // visible, while a diff of 0 clears it.
        val minPixelsLimit = DensityUtils.dpToPx(rawHeightLimit)

        // The casts throw ClassCastException unless the fab sits in a CoordinatorLayout whose
        // behavior is a ScrollAwareFABBehavior. This runs on every global layout pass, so it is
        // checked again and again.
        val fabLayoutParams = (binding.fab.layoutParams as CoordinatorLayout.LayoutParams)
        if (diff > minPixelsLimit) {
            (fabLayoutParams.behavior as ScrollAwareFABBehavior).setKeyboardVisible(true)
        }
        else {
            (fabLayoutParams.behavior as ScrollAwareFABBehavior).setKeyboardVisible(false)
        }
    }

    // ----- <FendeMexCartView> -------------------------------------------------------

    /**
     * Shows cart items
     *
     * @param cartDisplayItems items to show
     */
    override fun showCartItems(cartDisplayItems: List<*>) {
        // The adapter, layout manager and divider decoration are created only on the first call,
        // and later calls only submit the new list, so the decoration is never added twice. The
        // list is cast to List<CartDisplayItem> without a check, so a wrong element type fails
        // later, when an element is used, and not at the cast.
        if (adapter == null) {// create adapter
            // In the first listener only amount changes and deletes reach the presenter, and the
            // other callbacks do nothing. The second listener sends coupon input to the presenter.
            adapter = CartAdapter(object : CartAdapter.CartClickListener {

                override fun onInfo(item: CartDisplayItem.CartItem?) {
                }

                override fun onCartItemClicked(cartItem: CartDisplayItem.CartItem)
                {
                }

                override fun onAmountChange(item: CartDisplayItem.CartItem?) {

                    presenter.onChangeAmount(item)
                }

                override fun onScalePrice(item: CartDisplayItem.CartItem?) {
                }

                override fun onAdditionCost(item: CartDisplayItem.CartItem?) {
                }

                override fun onDelete(item: CartDisplayItem.CartItem?) {
                    presenter.onDeleteItem(item)
                }

                override fun onEncoreActionClicked(encoreActionsItem: CartDisplayItem.EncoreActionsItem) {
                }
            }, object : CouponInputDialog.FastEntryListener {
                override fun onInputSubmit(inputText: String) {
                    // Submitted coupon text is applied for the current plant.
                    presenter.applyCoupon(plant, inputText)
                }

                override fun onInputChanged(inputText: String) {
                    // Every change to the text is forwarded, so the presenter can follow the
                    // coupon field as it is typed.
                    presenter.setCouponState(inputText)
                }

                override fun onCouponSubmit(couponCode: String) {
                    // A code sent through onCouponSubmit goes to the presenter's onRemoveCoupon.
                    presenter.onRemoveCoupon(couponCode)
                }
            })

            // linear layout manager
            val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)

            // setup views
            binding.apply {
                // set layout manager
                recyclerView.layoutManager = layoutManager

                // set adapter
                recyclerView.adapter = adapter

                // add divider item decorator
                recyclerView.addItemDecoration(
                    DividerItemDecoration(
                        requireContext(),
                        { position, parent -> isFullWidthItem(position, parent) }
                    )
                )
            }
        }

        // submit items
        @Suppress("UNCHECKED_CAST")
        adapter!!.submitList(cartDisplayItems as List<CartDisplayItem>)
    }

    /**
     * Shows cart error
     *
     * @param errorText the errorText
     * @param errorType the error type
     */
    override fun showCartError(errorText: ErrorText, errorType: FendeMexCartErrorType) {

        // The error state hides the list and shows the error view; hideProgress reverses both.
        binding.apply {
            // hide cart
            recyclerView.visibility = View.GONE

            // show error view
            errorView.visibility = View.VISIBLE

            errorView
                .setIcon(errorText.icon, IconColors.defaultColor)
                .setTitle(errorText.title)
                .setMessage(errorText.message)
                .setButtonText(errorText.buttonTitle)
        }

        // check error type
        when (errorType) {
            // Only EMPTY gets a button action, which cancels through the presenter. Other error
            // types leave the error button's listener as it was.
            FendeMexCartErrorType.EMPTY -> {
                binding.errorView.setButtonOnClickListener {
                    presenter.onCancel()
                }
            }
            else -> {
            }
        }
    }

    override fun hideProgress() {
        // show cart
        binding.recyclerView.visibility = View.VISIBLE

        // hide error view
        binding.errorView.visibility = View.GONE
    }

    override fun setRefreshing(enabled: Boolean) {
        // The presenter's refreshing flag decides whether the retry action button is enabled.
        binding.actionButton.isEnabled = enabled
    }

    /**
     * Only the positive button calls back, removing the given cartItem; the negative button makes
     * no presenter call.
     */
    override fun updateCartItem(title: String, message: String, positiveText: String, negativeText: String, cartItem: CartDisplayItem.CartItem) {
        MaterialDialog.Builder(requireContext())
            .title(title)
            .content(message)
            .positiveText(positiveText)
            .negativeText(negativeText)
            .onPositive { dialog: MaterialDialog, action: DialogAction ->
                presenter.onRemoveItem(cartItem)
            }
            .build()
            .show()
    }

    /**
     * plant!! throws NullPointerException when the fragment was created without a plant. The sheet
     * is shown in the activity's fragment manager, not in this fragment's child manager.
     */
    override fun showEmptyCart() {
        val bottomSheet =
            PlantInfoDialog.create(plant!!)
        bottomSheet.show(
            requireActivity().supportFragmentManager,
            "FendeMexCheckoutGuideBottomSheetFragment"
        )
    }

    override fun close() {
        // Reports the plant to the host as not valid through setFieldValid. Unlike dismiss, it
        // does not finish the activity.
        navigationHelper.setFieldValid(plant, false)
    }

    override fun showTokenQrCode(
        title: String?,
        message: String?,
        shopMode: ShopMode?
    ) {
        navigationHelper.showDialogWithPresenter(title, message,shopMode)
    }

    /**
     * Only the positive button calls back, with the same coupon code that was passed in.
     */
    override fun showConfirmation(title: String, message: String, positiveText: String, negativeText: String, couponCode: String) {
        MaterialDialog.Builder(requireContext())
            .title(title)
            .content(message)
            .positiveText(positiveText)
            .negativeText(negativeText)
            .onPositive { dialog: MaterialDialog, action: DialogAction ->
                presenter.onCouponRemovedByUser(couponCode)
            }
            .build()
            .show()
    }

    /**
     * Confirming runs onStoreScanned with the current plant again, the same call the retry button
     * makes.
     */
    override fun showOrderDetails(title: String, message: String, positiveText: String, negativeText: String) {
        MaterialDialog.Builder(requireContext())
            .title(title)
            .content(message)
            .positiveText(positiveText)
            .negativeText(negativeText)
            .onPositive { dialog: MaterialDialog, action: DialogAction ->
                presenter.onStoreScanned(plant)
            }
            .build()
            .show()
    }

    override fun showPlantUrl() {
        navigationHelper.showUrl(plant)
    }

    /**
     * Shows alert
     *
     * @param title [String] title
     * @param message [String] message
     */
    override fun showPair(title: String, message: String) {
        // Reuses showAddedMessage, with the platform's OK string as the only button.
        showAddedMessage(title, message, resources.getString(android.R.string.ok))
    }

    override fun showNote(message: String?) {
        ToastHelper.show(requireContext(), message)
    }

    override fun showWarning(message: String?) {
        // A warning replaces the label of the action button instead of opening a dialog.
        binding.actionButton.text = message
    }

    override fun showMessage(message: String?) {
        binding.title.text = message
    }

    override fun showAddedMessage(title: String, message: String, buttonText: String) {
        MaterialDialog.Builder(requireContext())
            .title(title)
            .content(message)
            .positiveText(buttonText)
            .build()
            .show()
    }

    override fun hideLoading() {
        // hideLoading and hideNote both just call ToastHelper.hide.
        ToastHelper.hide()
    }

    override fun hideNote() {
        ToastHelper.hide()
    }

    override fun dismiss() {
        // Finishes the whole host activity. When the fragment is detached, activity is null and
        // nothing happens.
        activity?.finish()
    }

    override fun showAmountPicker(displayItem: AmountPickerDisplayItem, callback: AmountSelectionListener) {
        // The picker is shown in childFragmentManager, so it belongs to this fragment and not to
        // the activity.
        val bottomSheet = AmountPickerBottomSheet.newInstance(displayItem)
        bottomSheet.setAmountSelectedListener { selection ->
            callback.onAmountSelected(selection)
            // After passing the selection to the presenter's callback, the sheet dismisses itself,
            // so each selection closes the picker.
            bottomSheet.dismiss()
        }
        bottomSheet.show(childFragmentManager, "AmountBottomSheetDialogFragment")
    }

    /**
     * Returns true for negative positions and for items of type 5
     *
     * @param position item position
     * @param parent container
     */
    private fun isFullWidthItem(position: Int, parent: RecyclerView): Boolean {

        // A negative position returns true without touching the adapter. A position of 0 or more
        // indexes currentList directly, which relies on the adapter already existing; this holds
        // because the decoration is added only after the adapter is created. Examples: position -1
        // gives true, an item of type 5 gives true, an item of type 3 gives false.
        val item = if (position < 0) null else adapter!!.currentList[position]

        return item == null || item.type == 5
    }

    // ----- </FendeMexCartView> ------------------------------------------------------

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // check if context implements navigation helper
        if (context is MainView) {
            // The host is checked on attach, so navigationHelper is set before any view callback.
            // A host that is not a MainView fails at once with RuntimeException.
            navigationHelper = context
        } else {
            throw RuntimeException("$context must implement NavigationHelper")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // inflate binding unless it already exists
        _binding = _binding ?: CartBinding.inflate(inflater, container, false)

        // create view
        return createView(binding) {
            // setupView runs inside the block given to createView together with the binding, so
            // views are wired and the presenter is started from there.
            setupView()
        }
    }

    override fun onStart() {
        super.onStart()

        // Called on every start, including a return from the background, with the plant read in
        // setupView.
        presenter.onCartOpened(plant)
    }

    override fun onStop() {
        super.onStop()

        // The presenter is paused on stop. It is destroyed only in onDestroy, not when the view is
        // destroyed, so it lives on when the view is recreated.
        presenter.pause()
    }

    override fun onDestroy() {
        super.onDestroy()

        presenter.destroy()
    }
}
