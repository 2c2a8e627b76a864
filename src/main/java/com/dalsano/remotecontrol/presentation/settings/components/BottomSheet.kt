/*
 * Shows a modal bottom sheet with two full-width text buttons for contacting support. One opens an
 * app chooser to send an email to an address taken from string resources. The other opens the
 * phone dialer with a number taken from string resources. Each button logs its analytics event
 * before starting its intent. The caller owns the ModalBottomSheetState and so decides when the
 * sheet opens or closes.
 */
package com.dalsano.remotecontrol.presentation.settings.components

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import com.dalsano.remotecontrol.R
import com.dalsano.remotecontrol.amplitude.AmplitudeEvent
import com.dalsano.remotecontrol.theme.Colors
import com.dalsano.remotecontrol.theme.Dimens
import com.dalsano.remotecontrol.utils.components.CubicBottomSheet
import com.dalsano.remotecontrol.utils.components.CubicTextButton

@Composable
fun BottomSheet(
    state: ModalBottomSheetState,
) {
    // Intent.EXTRA_EMAIL expects an array of recipient addresses, so the single address is wrapped
    // in an array of one.
    val email = arrayOf(stringResource(R.string.cubic_email))
    // The strings and the context are read here in composable scope because the onClick lambdas
    // below are not composable and cannot call stringResource or LocalContext.
    val phone = stringResource(R.string.cubic_tel)
    val context = LocalContext.current

    CubicBottomSheet(state = state) {
        // imePadding and systemBarsPadding keep the buttons clear of the keyboard and the system
        // bars, and spacedBy places Dimens.XS between the children.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .imePadding()
                .systemBarsPadding(),
            verticalArrangement = Arrangement.spacedBy(Dimens.XS),
            horizontalAlignment = Alignment.Start
        ) {
            CubicTextButton(
                "Написать письмо",
                Modifier.fillMaxWidth(),
                Modifier.fillMaxWidth(),
                contentPadding = PaddingValues(0.dp),
                color = Colors.colorOnPrimary,
                onClick = {
                    AmplitudeEvent.OnSendMessage.logEvent()
                    val emailIntent = Intent(Intent.ACTION_SEND).apply {
                        // With a text/plain type, any app that accepts plain-text sends can appear
                        // in the chooser, not only mail clients.
                        type = "text/plain"
                        putExtra(Intent.EXTRA_EMAIL, email)
                    }
                    ContextCompat.startActivity(
                        context,
                        Intent.createChooser(
                            emailIntent,
                            "Отправить письмо с помощью..."
                        ),
                        null
                    )
                }
            )
            // ACTION_DIAL only opens the dialer with the tel: number filled in and does not place
            // the call.
            CubicTextButton(
                "Позвонить",
                Modifier.fillMaxWidth(),
                Modifier.fillMaxWidth(),
                contentPadding = PaddingValues(0.dp),
                color = Colors.colorOnPrimary,
                onClick = {
                    AmplitudeEvent.OnCall.logEvent()
                    val intent = Intent(Intent.ACTION_DIAL)
                    intent.data = Uri.parse("tel:$phone")
                    ContextCompat.startActivity(context, intent, null)
                }
            )
            // Adds fixed empty space under the last button inside the sheet.
            Spacer(modifier = Modifier.height(24.dp))
        }
    }
}
