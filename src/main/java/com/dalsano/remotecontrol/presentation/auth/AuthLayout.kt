/*
 * Draws the sign-in form from the view model's mail and password LiveData and sends each edit back
 * through the model's entry handlers. The button calls onAuthClicked. The intent, built around the
 * nav controller and the model, then handles whatever the model emits.
 */
package com.dalsano.remotecontrol.presentation.auth

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.dalsano.remotecontrol.presentation.base.BaseViewModelIntent
import com.dalsano.remotecontrol.theme.Colors
import com.dalsano.remotecontrol.theme.Dimens
import com.dalsano.remotecontrol.utils.components.CubicButton
import com.dalsano.remotecontrol.utils.components.InputFieldLayout

/**
 * Sign-in: e-mail, password and the sign-in button; the view model's messages, loading and next
 * route are handled by the intent.
 */
@Composable
fun AuthLayout(
    navController: NavHostController,
    model: AuthViewModel = hiltViewModel(),
    intent: BaseViewModelIntent = BaseViewModelIntent(navController, model)
) {
    // observeAsState yields an empty string until the LiveData has a value, so the fields never
    // receive null.
    val mail by model.mail.observeAsState("")
    val password by model.password.observeAsState("")

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Colors.colorPrimaryVariant)
            .imePadding()
            .systemBarsPadding()
            .padding(Dimens.M),
        verticalArrangement = Arrangement.spacedBy(Dimens.M, Alignment.CenterVertically)
    ) {
        // The field shows the observed value and reports edits to the model, so typed text appears
        // only once the model's handler puts it back into mail.
        InputFieldLayout(text = "Почта", value = mail, onChange = model::onMailEntered)
        // Because showText is false, the typed password stays hidden.
        InputFieldLayout(text = "Пароль", value = password, showText = false, onChange = model::onPasswordEntered)
        CubicButton(
            modifier = Modifier.fillMaxWidth(),
            text = "Войти",
            backgroundColor = Colors.colorSecondary,
            textColor = Color.Black,
            onClick = model::onAuthClicked
        )
    }
    // Runs in each composition of this screen, after the form is emitted; what it does with the
    // model's events is up to BaseViewModelIntent.
    intent.handleEvents()
}
