/*
 * Shows the personal-information editing screen and drives its save through
 * ProfileDetailsViewModel. The stored customer is read from AppSettings as JSON, converted with
 * Customer.fromOld, and copied into the view model's name, phone, email and birthday fields, which
 * the form edits. Saves from the toolbar action, the bottom bar or the no-internet retry all pass
 * through handleSaveClick, validateData and performApiCall. That last step sends a new Customer
 * built from the view model fields, and validation messages come back as snackbars. The screen
 * reacts to uiState: success and error show snackbars and reset the state, loading and no-internet
 * replace the content, and a customerUpdated signal reloads the stored customer.
 */
package com.galtatia.profiledetails.views

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import com.fr.settings.AppSettings
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.galtatia.R
import com.galtatia.analytics.Events
import com.galtatia.models.customer.CustomerInfo
import com.galtatia.profiledetails.models.Customer
import com.galtatia.profiledetails.models.ProfileDetailsUiState
import com.galtatia.profiledetails.models.fromOld
import com.galtatia.profiledetails.viewmodel.ProfileDetailsViewModel
import com.galtatia.session.SessionHelper
import com.galtatia.util.Constants
import com.galtatia.util.Navigator
import com.galtatia.util.Util
import com.galtatia.views.FullScreenLoader
import com.galtatia.views.NoInternetScreen
import com.galtatia.views.ToolbarUI
import java.util.Locale
import kotlinx.coroutines.launch

/**
 * Holds the screen composable and its private helpers but declares no fields, so all state lives
 * in composition or in the view model.
 */
object PersonalInfoMainScreen {
    /**
     * onBack calls onClose before resetting the save button state, and firebaseAnalytics is used
     * only for the one-time screen event.
     */
    @Composable
    fun MainScreenUI(
        onClose: () -> Unit,
        viewModel: ProfileDetailsViewModel,
        firebaseAnalytics: FirebaseAnalytics
    ) {

        val systemUiController = rememberSystemUiController()
        val useDarkIcons = true
        // The title is set once when the screen enters composition.
        val personalInfoTitle = stringResource(R.string.title_personal_information).uppercase(
            Locale.ROOT
        )
        LaunchedEffect(Unit) {
            viewModel.setToolbarTitle(personalInfoTitle)
        }
        // SideEffect runs after every successful recomposition, so the white status bar with dark
        // icons is applied again each time, not just once.
        SideEffect {
            systemUiController.setStatusBarColor(Color.White, darkIcons = useDarkIcons)
        }

        val context = LocalContext.current
        // This flag drives both the toolbar save label and the enabled state passed to the bottom
        // bar.
        val isEnabled by viewModel.saveEnabled.collectAsState()
        // Until the flow emits, the screen treats itself as Idle, so the bottom bar and the form
        // are drawn at once.
        val uiState by viewModel.uiState.collectAsState(initial = ProfileDetailsUiState.Idle)
        val isCustomerUpdated by viewModel.customerUpdated.collectAsState(initial = false)
        val snackBarHostState = remember { SnackbarHostState() }
        // This scope is tied to the composition and runs the snackbars launched from click
        // callbacks and from the success branch.
        val coroutineScope = rememberCoroutineScope()
        // Read from the stored JSON once per composition and replaced only by the
        // isCustomerUpdated effect. Save clicks change its fields in place, and the error branch
        // refills the form from it.
        var customer: Customer by remember {
            mutableStateOf(
                    Customer.fromOld(Gson().fromJson(AppSettings.getValue(context, "PREF_USER_DATA", ""), com.galtatia.models.customer.Customer::class.java))
            )
        }
        // While true, this flag hides the save label and the bottom bar, makes toolbar saves do
        // nothing, and draws the dimming overlay over the content.
        var isSnackBarVisible by remember { mutableStateOf(false) }
        // The view model supplies the title, which the first effect and the loading and
        // no-internet branches set.
        val toolbarText by viewModel.toolbarText.collectAsState()

        // This runs once when the screen enters composition, so the view model fields are set
        // from customer a single time and the screen event is logged once.
        LaunchedEffect(Unit) {
            // The form is seeded only here, on a customerUpdated reload and after an error, so
            // other recompositions leave the edited fields alone.
            initDefaultValues(customer, viewModel)
            Util.behaviourAnalytics(
                firebaseAnalytics,
                Constants.CUSTOM_SCREEN_EVENT,
                Constants.PREVIOUS_SCREEN,
                context.getString(R.string.title_personal_information)
            )
        }

        // This effect restarts whenever uiState changes and cancels any run still in progress. The
        // resetUiState calls below change the key again, and the new run does nothing unless the
        // new state is Success or Error.
        LaunchedEffect(uiState) {
            when (uiState) {
                is ProfileDetailsUiState.Success -> {
                    isSnackBarVisible = true
                    // The success snackbar runs in the screen scope, so it survives this effect
                    // being restarted by resetUiState and does not hold up the token update below.
                    coroutineScope.launch {
                        snackBarHostState.showSnackbar(
                            context.getString(R.string.msg_saved_successfully),
                            duration = SnackbarDuration.Short
                        )
                    }
                    // The snackbar was launched, not awaited, so in this branch the flag is
                    // cleared straight away.
                    isSnackBarVisible = false

                    with((uiState as ProfileDetailsUiState.Success).response) {
                        // Only a non-null response carrying a customerToken triggers
                        // updateCustomerDetails, together with the current session token.
                        this?.customerToken?.let {
                            val sessionToken = SessionHelper.sessionToken
                            viewModel.updateCustomerDetails(
                                sessionToken ?: "",
                                it
                            )
                        }
                    }

                    viewModel.resetUiState()
                    viewModel.resetSaveButtonState()
                }

                is ProfileDetailsUiState.Error -> {
                    isSnackBarVisible = true
                    // Here showSnackbar is awaited inside the effect. The flag therefore stays
                    // true, hiding the save controls and showing the overlay, until the snackbar
                    // is dismissed or the effect is cancelled.
                    snackBarHostState.showSnackbar(
                        (uiState as ProfileDetailsUiState.Error).message,
                        duration = SnackbarDuration.Short
                    )
                    isSnackBarVisible = false

                    // The form fields are set back from customer before the state and the save
                    // button are reset.
                    initDefaultValues(customer, viewModel)
                    viewModel.resetUiState()
                    viewModel.resetSaveButtonState()
                }

                else -> {}
            }
        }

        LaunchedEffect(isCustomerUpdated) {
            // Runs on each change of the flag. Only a true value rereads PREF_USER_DATA, replaces
            // customer and refills the view model, while a change back to false does nothing.
            if (isCustomerUpdated == true) {
                customer = Customer.fromOld(Gson().fromJson(
                    AppSettings.getValue(context, "PREF_USER_DATA", ""),
                    com.galtatia.models.customer.Customer::class.java
                ))
                initDefaultValues(customer, viewModel)
            }
        }
        val interactionSource = remember { MutableInteractionSource() }
        // The outer Box consumes clicks anywhere on the screen without a ripple and takes focus,
        // so touches are not passed to what lies beneath it.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.White)
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,  // this prevents ripple or any visual indication
                    onClick = {
                        // Block clicks but do nothing
                    }
                )
                .focusable()
        ) {
            Scaffold(
                modifier = Modifier
                    .fillMaxSize(),
                topBar = {
                    ToolbarUI(
                        titleText = toolbarText,
                        navActionText = {
                            if (isEnabled == true && isSnackBarVisible != true) {
                                // The save label appears only when saving is enabled and no
                                // snackbar is flagged.
                                Text(
                                    text = stringResource(R.string.button_text_save).uppercase(
                                        Locale.ROOT
                                    ),
                                    style = TextStyle(
                                        color = colorResource(id = R.color.text_color_dark),
                                        fontFamily = FontFamily(
                                            Font(
                                                R.font.regular
                                            )
                                        ),
                                        fontSize = 12.sp
                                    )
                                )
                            }
                        },
                        onNavActionClicked = {
                            if (isSnackBarVisible != true) {
                                // Copies the edited name, email and birthday into customer before
                                // validation. The birthday copy is skipped when customerInfo is
                                // null.
                                if (isEnabled == true) {
                                    customer.name = viewModel.name.value
                                    customer.email = viewModel.email.value
                                    customer.customerInfo?.birthday = viewModel.dateOfBirth.value
                                    // Validation messages are shown through a launched snackbar
                                    // that does not set isSnackBarVisible, so the save controls
                                    // stay usable while it is shown.
                                    handleSaveClick(context, viewModel, customer) { message ->
                                        coroutineScope.launch {
                                            snackBarHostState.showSnackbar(message)
                                        }
                                    }
                                }
                            }
                        },
                        onBack = {
                            onClose()
                            viewModel.resetSaveButtonState()
                        }
                    )
                },
                bottomBar = {
                    if (isSnackBarVisible != true) {
                        // The bottom bar is composed only in the Idle state with no snackbar
                        // flagged, so it disappears during loading, no-internet, success and
                        // error.
                        if (uiState is ProfileDetailsUiState.Idle) {
                            SaveOrDeleteAccountOptionUI(
                                modifier = Modifier
                                    .background(Color.White)
                                    .fillMaxWidth()
                                    .navigationBarsPadding()
                                    .padding(16.dp),
                                isEnabled == true
                            ) { isSavedClicked ->
                                if (isSavedClicked && isSnackBarVisible != true) {
                                    // A true flag with no snackbar flagged runs the same save path
                                    // as the toolbar action.
                                    customer.name = viewModel.name.value
                                    customer.email = viewModel.email.value
                                    customer.customerInfo?.birthday = viewModel.dateOfBirth.value
                                    handleSaveClick(context, viewModel, customer) { message ->
                                        coroutineScope.launch {
                                            snackBarHostState.showSnackbar(message)
                                        }
                                    }
                                } else {
                                    // Any other call logs the account-deletion event. With a
                                    // customer it sends that customer's phone and email and opens
                                    // the delete-account screen. Otherwise it logs nulls, shows
                                    // the login snackbar and opens the accounts tab.
                                    customer?.let {
                                        Events.accountDeletion(
                                            R.string.initiate_account_deletion,
                                            it.phoneNo,
                                            it.email
                                        )
                                        Navigator.deleteAccountActivity(context)
                                    } ?: run {
                                        Events.accountDeletion(
                                            R.string.initiate_account_deletion,
                                            null,
                                            null
                                        )
                                        coroutineScope.launch {
                                            snackBarHostState.showSnackbar(
                                                context.getString(R.string.login_required),
                                                duration = SnackbarDuration.Short
                                            )
                                        }
                                        Navigator.navigateToMainActivityTabSelected(
                                            context,
                                            "accounts",
                                            false
                                        )
                                    }
                                }
                            }
                        }
                    }
                },
                snackbarHost = {
                    SnackbarHost(snackBarHostState) { snackbarData ->
                        Snackbar(snackbarData)
                    }
                },
                content = { innerPadding ->
                    when (uiState) {
                        ProfileDetailsUiState.Loading -> {
                            FullScreenLoader()
                            // The title is set from the composition body, so it is set again on
                            // every recomposition while the state is Loading.
                            viewModel.setToolbarTitle(
                                stringResource(R.string.title_personal_information).uppercase(
                                    Locale.ROOT
                                )
                            )
                        }
                        is ProfileDetailsUiState.NoInternet -> {
                                // No-internet switches the toolbar title to the data-services
                                // text, and its retry runs the full validation and save again.
                                viewModel.setToolbarTitle(
                                    stringResource(R.string.title_data_services).uppercase(
                                        Locale.ROOT
                                    )
                                )
                                NoInternetScreen {
                                    handleSaveClick(context, viewModel, customer) { message ->
                                        coroutineScope.launch {
                                            snackBarHostState.showSnackbar(message)
                                        }
                                    }
                                }
                            }
                        else -> {
                            // Every other state, Idle, Success and Error included, shows the form
                            // with the Scaffold padding.
                            MainUI(
                                modifier = Modifier.padding(innerPadding),
                                viewModel,
                                customer
                            )
                        }
                    }
                    if (isSnackBarVisible == true) {
                        // While the flag is true, this translucent layer covers the content and
                        // swallows clicks.
                        Box(
                            modifier = Modifier
                                .fillMaxSize()
                                .background(Color.Black.copy(alpha = 0.3f))
                                .clickable(
                                    interactionSource = remember { MutableInteractionSource() },
                                    indication = null,  // this prevents ripple or any visual indication
                                    onClick = {}
                                ))
                    }
                }
            )
        }
    }

    /**
     * Does nothing for a null customer. Missing name, phone and email become empty strings, and a
     * missing birthday becomes the yyyy-mm-dd placeholder, which validateData and performApiCall
     * read as no birthday set.
     */
    private fun initDefaultValues(customer: Customer?, model: ProfileDetailsViewModel) {
        customer?.let {
            model.setName(it.name ?: "")
            model.setPhoneNumber(it.phoneNo ?: "")
            model.setEmail(it.email ?: "")
            model.setDateOfBirth(it.customerInfo?.birthday ?: "yyyy-mm-dd")
        }
    }

    /**
     * This is the entry point for all three save paths. The callback receives only validation
     * messages, and a form that passes goes straight to performApiCall.
     */
    private fun handleSaveClick(
        context: Context,
        model: ProfileDetailsViewModel,
        customer: Customer?,
        function: (String) -> Unit
    ) {
        validateData(context, model, customer) { function(it) }
    }

    private fun validateData(
        context: Context,
        model: ProfileDetailsViewModel,
        customer: Customer?,
        function: (String) -> Unit
    ) {
        // The checks run in order and stop at the first failure, so an empty name with a bad email
        // reports only the name warning.
        if (model.name.value.isEmpty()) {
            val message = context.getString(R.string.msg_warning_name)
            function(message)
        } else if (!Util.isValidEmail(model.email.value)) {
            val message = context.getString(R.string.msg_warning_email_id)
            function(message)
        } else if (model.dateOfBirth.value != "yyyy-mm-dd") {
            if (!Util.isValidDate(model.dateOfBirth.value)) {
                val message = "Enter a valid Birthday"
                function(message)
            } else {
                performApiCall(model, customer)
            }
        } else {
            performApiCall(model, customer)
        }
    }

    /**
     * Only phoneNo is read from customer; every value sent comes from the view model fields.
     */
    private fun performApiCall(model: ProfileDetailsViewModel, customer: Customer?) {
        val email = model.email.value
        val name = model.name.value
        val phoneNumber = model.phoneNumber.value
        // True only when the stored phone equals the edited one. A null customer puts null on the
        // left side of the comparison.
        val isPhoneSame = customer?.phoneNo == model.phoneNumber.value
        val customerInfo = CustomerInfo()
        // A fresh CustomerInfo gets a birthday only for a real value. For example, 1990-05-01 is
        // sent, while yyyy-mm-dd leaves the birthday at CustomerInfo's default.
        if(model.dateOfBirth.value != "yyyy-mm-dd"){
            customerInfo.birthday = model.dateOfBirth.value
        }
        model.callPersonalInfoApi(
            com.galtatia.profiledetails.models.Customer(
                name = name,
                email = email,
                phoneNo = phoneNumber,
                isPhoneSame = isPhoneSame,
                customerInfo = customerInfo
            )
        )
    }
}
