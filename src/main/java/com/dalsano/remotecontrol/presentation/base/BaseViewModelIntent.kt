/*
 * Connects a BaseViewModel's state flows to Compose side effects for one screen. Navigation
 * requests become NavHostController calls, the loading state drives a LoadingDialog, and UI
 * messages appear as a toast, a snackbar or a confirm dialog. handleEvents wires up the message,
 * navigation and loading handlers, and handleUiMessage in turn calls handleDialog. Dialogs pass
 * through the view model's _uiTextDialogMessage: a Dialog message is written into it, and either
 * dialog button sets it back to null before running its own callback.
 */
package com.dalsano.remotecontrol.presentation.base

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavHostController
import com.dalsano.remotecontrol.theme.Colors
import com.dalsano.remotecontrol.utils.DisplayType
import com.dalsano.remotecontrol.utils.components.LoadingDialog
import com.dalsano.remotecontrol.utils.components.dialog.ConfirmDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BaseViewModelIntent(val navController: NavHostController, val viewModel: BaseViewModel) {

    @Composable
    fun handleEvents() {
        handleUiMessage()
        handleNavigation()
        handleLoadingDialog()
    }

    @Composable
    fun handleLoadingDialog() {
        // collectAsState recomposes the dialog each time the loading state changes.
        val loadingIndicator by viewModel.loadingIndicator.collectAsState()
        LoadingDialog(
            show = loadingIndicator.isLoading,
            showPlayIcon = loadingIndicator.showPlayIcon
        )
    }

    @Composable
    fun handleNavigation() {
        // One collector while the screen is shown, however often it recomposes.
        LaunchedEffect(viewModel) {
            withContext(Dispatchers.Main) {
                // collectLatest cancels the handling of an earlier route event when a newer one
                // arrives, and events whose value is null are skipped.
                viewModel.nextRoute.collectLatest { event ->
                    event.value?.let { navigate(it) }
                }
            }
        }
    }

    private fun navigate(routeInfo: RouteInfo) {
        // When popBack is set it wins, and route, popupTo and inclusive are ignored; a null route
        // without popBack does nothing.
        if (routeInfo.popBack) {
            navController.popBackStack()
        } else {
            routeInfo.route?.let {
                navController.navigate(it) {
                    routeInfo.popupTo?.let {
                        // inclusive decides whether the popupTo destination itself is also removed
                        // from the back stack.
                        popUpTo(it) { inclusive = routeInfo.inclusive }
                    }
                }
            }
        }
    }

    @Composable
    fun handleDialog() {
        // The dialog stays composed as long as the flow holds a non-null value; each callback
        // clears it first, so a callback that sets a new dialog value is not overwritten.
        viewModel.uiTextDialogMessage.collectAsState().value?.let {
            ConfirmDialog(
                title = it.title.asString(),
                description = it.description.asString(),
                confirmColor = it.confirmColor,
                cancelColor = it.cancelColor,
                onConfirm = {
                    viewModel._uiTextDialogMessage.value = null
                    it.onConfirm?.invoke()
                },
                onCancel = {
                    viewModel._uiTextDialogMessage.value = null
                    it.onCancel?.invoke()
                })
        }
    }

    @Composable
    fun handleUiMessage() {
        val coroutineScope = rememberCoroutineScope()
        val snackBarHostState = remember { SnackbarHostState() }
        // uiMessage holds a wrapper whose inner value is null when there is nothing to show.
        viewModel.uiMessage.collectAsState().value.value?.let {
            val message = it.asString()
            when (it.displayType) {
                is DisplayType.Toast -> {
                    Toast.makeText(LocalContext.current, message, Toast.LENGTH_SHORT).show()
                }

                is DisplayType.Snackbar -> {
                    // showSnackbar suspends until the snackbar is dismissed, so it runs in a
                    // coroutine scope tied to this composition.
                    coroutineScope.launch {
                        snackBarHostState.showSnackbar(
                            message = message
                        )
                    }
                }

                is DisplayType.Dialog -> {
                    // Dialog messages are not shown here; they are handed to _uiTextDialogMessage,
                    // which handleDialog below renders.
                    viewModel._uiTextDialogMessage.value = it.displayType
                }
            }
        }

        // The Box fills the screen inside the keyboard and system bar insets and anchors the
        // snackbar host at the bottom centre.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .imePadding()
                .systemBarsPadding()
                .background(
                    color = Colors.transparent
                ), contentAlignment = Alignment.BottomCenter
        ) {
            SnackbarHost(hostState = snackBarHostState)
        }

        handleDialog()
    }
}
