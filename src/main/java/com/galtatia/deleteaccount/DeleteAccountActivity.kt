/*
 * Hosts the account-deletion screen in Compose and clears stored session data. onCreate reads the
 * saved customer JSON into customer once, then sets DeleteAccountScreen as content. That screen
 * collects the view model's uiState and accountDeleted flows and picks a body for each state
 * inside a modal bottom sheet. The sheet's Yes button sends a DeleteAccountRequest built from the
 * customer's phone number. The toolbar title is state shared through the view model: the
 * NoInternet branch writes one title and every other state writes the delete-account title, while
 * DeleteAccountContent reads it. resetPreferences wipes user, pass, cart and address data and the
 * FCM token, and saveAddressDetails reduces a full saved address to a locality-only one.
 */
package com.galtatia.deleteaccount

import android.os.Bundle
import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fr.settings.AppSettings
import com.fr.settings.SharedPrefs
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.google.gson.Gson
import com.galtatia.FCMMessagingService
import com.galtatia.R
import com.galtatia.address.util.AddressUtils
import com.galtatia.deleteaccount.models.DeleteAccountRequest
import com.galtatia.deleteaccount.models.DeleteAccountUiState
import com.galtatia.deleteaccount.viewmodel.DeleteAccountViewModel
import com.galtatia.deleteaccount.views.AccountDeletedConfirmationScreen
import com.galtatia.deleteaccount.views.BottomButtonsUI
import com.galtatia.deleteaccount.views.DeleteAccountConfirmationUI
import com.galtatia.models.customer.Address
import com.galtatia.models.customer.Customer
import com.galtatia.session.DataStoreController
import com.galtatia.util.AddressUtil
import com.galtatia.util.Navigator
import com.galtatia.util.Util
import com.galtatia.views.FullScreenLoader
import com.galtatia.views.NoInternetScreen
import com.galtatia.views.ToolbarUI
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class DeleteAccountActivity : Hilt_DeleteAccountActivity() {

    /**
     * Created lazily by viewModels() on first access and kept by the activity across configuration
     * changes, so uiState survives rotation.
     */
    private val viewModel: DeleteAccountViewModel by viewModels()
    /**
     * Stays null when the stored user JSON yields no object; the Yes and Retry handlers then show
     * a login-required toast instead of sending a request.
     */
    private var customer: Customer? = null
    private var toast: Toast? = null

    /**
     * DisposableEffect is keyed on the lifecycle owner, so the effect restarts only when that
     * owner changes, not on every recomposition; sendAnalyticsEffect must return the
     * DisposableEffectResult that DisposableEffect requires.
     */
    @Composable
    private fun SendAnalytics(screenName: String) {
        val lifecycleOwner = androidx.lifecycle.compose.LocalLifecycleOwner.current

        DisposableEffect(lifecycleOwner) {
            lifecycleOwner.sendAnalyticsEffect(this@DeleteAccountActivity, screenName)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read only once per activity creation, so later changes to the stored user data are not
        // seen by this screen.
        customer = Gson().fromJson(AppSettings.getValue(this, "PREF_USER_DATA", ""), Customer::class.java)

        setContent {
            DeleteAccountScreen(
                viewModel = viewModel,
                onNavigateBack = navigateBackAction(),
                onNavigateToMain = navigateToMainAction()
            )
        }
    }

    @Composable
    fun DeleteAccountScreen(
        viewModel: DeleteAccountViewModel,
        onNavigateBack: () -> Unit,
        onNavigateToMain: () -> Unit
    ) {
        // Both flows are collected as Compose state, so each new emission recomposes the screen
        // and reselects the branch below.
        val uiState by viewModel.uiState.collectAsState()
        val accountDeleted by viewModel.accountDeleted.collectAsState()

        // With half-expansion skipped, the sheet only moves between Hidden and Expanded.
        val sheetState = rememberModalBottomSheetState(
            initialValue = ModalBottomSheetValue.Hidden,
            skipHalfExpanded = true
        )
        val coroutineScope = rememberCoroutineScope()
        val systemUiController = rememberSystemUiController()
        val statusBarColor = colorResource(id = R.color.white)

        // Set outside NoInternet, so the title goes back to the delete-account text whenever the
        // screen leaves that state, which sets its own title below.
        if (uiState !is DeleteAccountUiState.NoInternet) viewModel.setToolbarTitle(stringResource(R.string.delete_account_text).uppercase())
        // SideEffect runs after every successful composition, so the system bar setup is applied
        // again each time the screen recomposes.
        SideEffect(
            sideEffectAction(systemUiController, statusBarColor)
        )


        // Back is always intercepted, and the handler is rebuilt on each recomposition, so it sees
        // the current accountDeleted value.
        BackHandler(
            enabled = true,
            onBack = backHandlerAction(onNavigateBack, onNavigateToMain, accountDeleted)
        )

        ModalBottomSheetLayout(
            sheetContent = {
                DeleteAccountConfirmationUI(
                    onNoClick = @Suppress("DEPRECATION") {
                        confirmDeleteCancelAction(
                            this@DeleteAccountActivity,
                            coroutineScope,
                            sheetState
                        )
                    },
                    onYesClick = {
                        customer?.let {
                            // Uses the customer parsed in onCreate, so the phone number sent is
                            // the one stored when the activity was created.
                            viewModel.deleteAccount(DeleteAccountRequest(it.phone_no, "1"))
                        } ?: run {
                            Util.intentCreateToast(
                                this@DeleteAccountActivity,
                                toast,
                                getString(R.string.login_required),
                                Toast.LENGTH_SHORT
                            )
                            // Without a stored customer, the toast is followed by opening the main
                            // activity with the back stack cleared, which leaves this screen.
                            Navigator.opeMainActivityAndClearAllStackedActivity(this@DeleteAccountActivity, null)
                        }
                    }
                )
            },
            sheetState = sheetState,
            sheetShape = RoundedCornerShape(
                topStart = 16.dp, topEnd = 16.dp,
                bottomStart = 0.dp, bottomEnd = 0.dp
            )
        ) {
            // Copying uiState into a local val lets Kotlin smart-cast it, because a delegated
            // property cannot be smart-cast; that is what gives the Success and Error branches
            // access to their own fields.
            when (val state = uiState) {
                is DeleteAccountUiState.Loading -> FullScreenLoader()
                is DeleteAccountUiState.Success -> {

                    // Keyed on Unit, the effect runs once while Success stays in composition;
                    // leaving Success and entering it again starts it anew.
                    LaunchedEffect(Unit) {
                        deleteAccountSuccessEffect(
                            coroutineScope,
                            viewModel,
                            this@DeleteAccountActivity,
                            state,
                            sheetState
                        )
                    }

                    AccountDeletedConfirmationScreen(
                        onDoneClick = accountDeletedDoneAction(
                            onNavigateToMain,
                            this@DeleteAccountActivity
                        )
                    )
                }

                is DeleteAccountUiState.NoInternet -> {
                    // This branch sets its own title; the check above the SideEffect skips
                    // NoInternet, so the two writes never run in the same composition.
                    ShowNoInternetScreen()
                    viewModel.setToolbarTitle(
                        stringResource(R.string.title_data_services).uppercase()
                    )
                    // Runs once per entry into NoInternet, receiving the sheet state and scope.
                    LaunchedEffect(Unit) {
                        noInternetEffect(
                            coroutineScope,
                            sheetState
                        )
                    }
                }

                is DeleteAccountUiState.Error -> {
                    // Keyed on the message, so a new error with different text reruns the effect,
                    // while the same message on recomposition does not.
                    LaunchedEffect(state.message) {
                        deleteAccountErrorEffect(
                            this@DeleteAccountActivity,
                            state,
                            coroutineScope,
                            sheetState
                        )
                    }
                    // The normal content stays visible under the error, and its delete button gets
                    // the retry action instead of the default one.
                    DeleteAccountContent(
                        onDeleteAccountClick = errorRetryAction(coroutineScope, sheetState),
                        onBackClick = onNavigateBack
                    )
                }

                else -> {
                    // Covers every state not matched above, showing the normal content with the
                    // default delete action.
                    DeleteAccountContent(
                        onDeleteAccountClick = defaultContentAction(coroutineScope, sheetState),
                        onBackClick = onNavigateBack
                    )
                }
            }

        }
    }

    /**
     * Retry goes through retryDeleteAccount rather than deleteAccount; with no customer it only
     * shows the toast and, unlike the sheet's Yes button, does not navigate away.
     */
    @Composable
    private fun ShowNoInternetScreen() {
        NoInternetScreen(
            onRetryClick = {
                customer?.let { customer ->
                    viewModel.retryDeleteAccount(DeleteAccountRequest(customer.phone_no, "1"))
                } ?: run {
                    Util.intentCreateToast(
                        this,
                        toast,
                        getString(R.string.login_required),
                        Toast.LENGTH_SHORT
                    )
                }
            }
        )
    }

    @Composable
    fun DeleteAccountContent(
        onDeleteAccountClick: () -> Unit,
        onBackClick: () -> Unit
    ) {
        // Read from the view model, so the title set by whichever branch last wrote it appears in
        // the toolbar.
        val title = viewModel.toolbarTitle.collectAsState()
        // Passes the resolved delete-account string as the screen name, so the reported name
        // follows the app's locale.
        SendAnalytics(stringResource(R.string.delete_account_text))

        Scaffold(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.White),
            topBar = {
                ToolbarUI(
                    title = title.value,
                    onBackClick = onBackClick,
                    modifier = Modifier.padding(WindowInsets.statusBars.asPaddingValues())
                )
            },
            bottomBar = {
                BottomButtonsUI(
                    positiveText = "Delete Account",
                    negativeText = "Cancel",
                    onPositiveClick = remember(onDeleteAccountClick) {
                        // Remembered against onDeleteAccountClick, so the wrapper is rebuilt only
                        // when a different callback instance arrives.
                        deleteAccountClickAction(onDeleteAccountClick)
                    },
                    onNegativeClick = cancelDeleteAction(this),
                    modifier = Modifier
                        .padding(horizontal = 16.dp, vertical = 0.dp)
                        .navigationBarsPadding(),

                    )
            },
            content = deleteAccountScaffoldContent()
        )
    }


    /**
     * Clears stored user data, the FAQ list and the dismissed feedback strip, sets the
     * feedback-screen dismiss flag to "true", resets the purchased pass list and the cart pass id
     * to 0, clears the local cart and address data, and deletes the FCM token.
     */
    fun resetPreferences() {
        AppSettings.setValue(
            this,
            "PREF_USER_DATA",
            ""
        )
        AppSettings.setValue(
            this,
            "PREF_FAQS_LIST",
            ""
        )

        AppSettings.setValue(
            this,
            "PREF_DISMISSED_FEEDBACK_STRIP",
            null
        )
        AppSettings.setValue(
            this,
            "PREF_FEEDBACK_SCREEN_DISMISS",
            "true"
        )

        SharedPrefs.setPurchasedPassList(
            this@DeleteAccountActivity,
            "PREF_PURCHASED_PASS",
            null
        )

        SharedPrefs.setPassId(
            this@DeleteAccountActivity,
            "PREF_PASS_IN_CART_ID",
            0
        )

        // Uses the synchronous setters, so cart and address data are already cleared when the
        // method returns.
        DataStoreController.setCartUpdatedLocallySync(null)

        AddressUtils.setCustomerAddressesSync(this, null)

        FCMMessagingService.deleteFcmToken()

    }

    /**
     * If a saved address exists and is not already locality-only, replaces it with one that keeps
     * lat and lon, uses formatted_locality as both address_line and formatted_locality, and is
     * marked locality-only.
     */
    fun saveAddressDetails() {
        val address = AddressUtil.getAddress()

        address?.let {
            // A null address or one already marked locality-only is left unchanged, so running
            // this twice gives the same result as running it once.
            if(!address.isOnlyLocality) {
                val tempAddress = Address().apply {
                    lat = address.lat
                    lon = address.lon
                    address_line = address.formatted_locality
                    formatted_locality = address.formatted_locality
                    isOnlyLocality = true
                }
                AddressUtil.setAddress(tempAddress)
            }
        }

    }

}
