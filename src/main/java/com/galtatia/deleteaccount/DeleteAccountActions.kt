package com.galtatia.deleteaccount

import android.app.Activity
import android.widget.Toast
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.galtatia.ProjectActivity
import com.galtatia.R
import com.galtatia.deleteaccount.models.DeleteAccountUiState
import com.galtatia.deleteaccount.viewmodel.DeleteAccountViewModel
import com.galtatia.util.Constants
import com.galtatia.util.Navigator
import com.galtatia.util.SessionSingletonData
import com.galtatia.util.Util
import com.google.accompanist.systemuicontroller.SystemUiController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// The actions and effects of DeleteAccountActivity's screen.

/** Sends the screen event each time the screen is resumed, until the effect leaves. */
fun LifecycleOwner.sendAnalyticsEffect(activity: ProjectActivity, screenName: String): DisposableEffectResult {
    val observer = LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_RESUME) {
            Util.behaviourAnalytics(activity.firebaseAnalytics, Constants.CUSTOM_SCREEN_EVENT, Constants.PREVIOUS_SCREEN, screenName)
        }
    }
    lifecycle.addObserver(observer)
    return object : DisposableEffectResult {
        override fun dispose() = lifecycle.removeObserver(observer)
    }
}

fun Activity.navigateBackAction(): () -> Unit = { finish() }

/** The main screen on the Account tab, over nothing else. */
fun Activity.navigateToMainAction(): () -> Unit = { Navigator.navigateToMainActivityTabSelected(this, "accounts") }

fun sideEffectAction(systemUiController: SystemUiController, color: Color): () -> Unit =
    { systemUiController.setStatusBarColor(color, darkIcons = true) }

/** Back leaves for the main screen once the account is deleted, else goes back. */
fun backHandlerAction(onNavigateBack: () -> Unit, onNavigateToMain: () -> Unit, accountDeleted: Boolean): () -> Unit =
    { if (accountDeleted) onNavigateToMain() else onNavigateBack() }

/** "No" on the sheet: the sheet closes. */
fun confirmDeleteCancelAction(activity: Activity, scope: CoroutineScope, sheetState: ModalBottomSheetState) {
    scope.launch { sheetState.hide() }
}

/** The account is deleted: the sheet closes and this device forgets the customer (signed out). */
suspend fun deleteAccountSuccessEffect(
    scope: CoroutineScope,
    viewModel: DeleteAccountViewModel,
    activity: DeleteAccountActivity,
    state: DeleteAccountUiState.Success,
    sheetState: ModalBottomSheetState
) {
    scope.launch { sheetState.hide() }
    activity.resetPreferences()
    activity.saveAddressDetails()
    SessionSingletonData.getInstance().setUserLoggedIn(false)
}

fun accountDeletedDoneAction(onNavigateToMain: () -> Unit, activity: Activity): () -> Unit = {
    onNavigateToMain()
    activity.finish()
}

/** No network: the sheet closes behind the retry screen. */
fun noInternetEffect(scope: CoroutineScope, sheetState: ModalBottomSheetState) {
    scope.launch { sheetState.hide() }
}

/** The server refused: its message as a toast, and the sheet closes. */
fun deleteAccountErrorEffect(activity: Activity, state: DeleteAccountUiState.Error, scope: CoroutineScope, sheetState: ModalBottomSheetState) {
    Util.intentCreateToast(activity, null, state.message, Toast.LENGTH_SHORT)
    scope.launch { sheetState.hide() }
}

fun errorRetryAction(scope: CoroutineScope, sheetState: ModalBottomSheetState): () -> Unit = { scope.launch { sheetState.show() } }

/** "Delete Account" opens the confirmation sheet. */
fun defaultContentAction(scope: CoroutineScope, sheetState: ModalBottomSheetState): () -> Unit = { scope.launch { sheetState.show() } }

fun deleteAccountClickAction(onDeleteAccountClick: () -> Unit): () -> Unit = { onDeleteAccountClick() }

fun cancelDeleteAction(activity: Activity): () -> Unit = { activity.finish() }

/** What deleting the account means, above the buttons. */
fun deleteAccountScaffoldContent(): @Composable (PaddingValues) -> Unit = { padding ->
    Column(modifier = Modifier.padding(padding).padding(16.dp)) {
        Text(stringResource(R.string.title_delete_account_info), fontWeight = FontWeight.Bold)
        Spacer(Modifier.height(8.dp))
        Text(stringResource(R.string.msg_delete_account_info))
    }
}
