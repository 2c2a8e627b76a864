/*
 * Builds a help screen in Jetpack Compose: a top bar that navigates back, a card of
 * troubleshooting text, and a row that opens a modal bottom sheet for contacting support.
 * HelpLayout owns the sheet state and a coroutine scope. The sheet starts hidden, and the row's
 * click handler opens it by launching state.show() in that scope. The sheet content receives the
 * same state object. CardElement is a stateless card that places an icon-and-title row above two
 * description texts.
 */
package com.dalsano.remotecontrol.presentation.settings

import android.annotation.SuppressLint
import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.NavHostController
import com.dalsano.remotecontrol.R
import com.dalsano.remotecontrol.amplitude.AmplitudeEvent
import com.dalsano.remotecontrol.presentation.settings.components.BottomSheet
import com.dalsano.remotecontrol.theme.Colors
import com.dalsano.remotecontrol.theme.Dimens
import com.dalsano.remotecontrol.theme.TextSizes
import com.dalsano.remotecontrol.utils.components.RowSettingChevronItem
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import kotlinx.coroutines.launch

@SuppressLint("CoroutineCreationDuringComposition")
@OptIn(ExperimentalMaterialApi::class, ExperimentalPagerApi::class,
)
@Composable
fun HelpLayout(
    navController: NavHostController,
    viewModelStoreOwner: ViewModelStoreOwner,
    pagerState: PagerState,
) {
    // Remembering the state keeps the same object across recompositions, so an open sheet is not
    // reset to Hidden when the screen redraws.
    val state = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
    // The scope is tied to this composition, so coroutines launched from it are cancelled when
    // HelpLayout leaves the composition.
    val coroutineScope = rememberCoroutineScope()

    ModalBottomSheetLayout(
        sheetContent = {
            BottomSheet(state = state)
        },
        sheetState = state,
        sheetShape = RoundedCornerShape(topStart = Dimens.S, topEnd = Dimens.S),
        sheetBackgroundColor = Colors.colorPrimary,
        content = {

            Scaffold(
                topBar = {
                    SimpleAppBar(
                        modifier = Modifier.padding(top = 16.dp),
                        title = "Помощь",
                        onClick = {
                            navController.popBackStack()
                        }
                    )
                },
                backgroundColor = Colors.colorPrimaryVariant
            ) {
                Column(
                    modifier = Modifier.padding(horizontal = Dimens.M),
                    verticalArrangement = Arrangement.spacedBy(Dimens.L)
                ) {
                    // The title is a literal string, while both body paragraphs come from string
                    // resources.
                    CardElement(
                        R.drawable.ic_search,
                        "Устранение неполадок",
                        stringResource(R.string.support_error_handling_1),
                        stringResource(R.string.support_error_handling_2),
                    )

                    RowSettingChevronItem(
                        text = "Связаться с поддержкой",
                        description = "По будням с 9:00 до 18:00",
                        prefix = {}
                    ) {
                        // The event is logged on every click, before the sheet starts opening, so
                        // it is recorded even if the show animation is interrupted.
                        AmplitudeEvent.OnContactClicked.logEvent()
                        // show() is a suspend function that animates the sheet, so it has to run
                        // inside a coroutine rather than directly in the click lambda.
                        coroutineScope.launch {
                            state.show()
                        }
                    }

                }
            }

        }
    )
}

@Composable
fun CardElement(
    @DrawableRes id: Int,
    title: String,
    desc: String,
    desc2: String,
) {
    // Order matters here: the background comes before padding, so the rounded colored area covers
    // the padded region. Padding applied last insets only the children. Clip then keeps content
    // inside the rounded corners.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Colors.colorPrimary, RoundedCornerShape(Dimens.M))
            .clip(RoundedCornerShape(Dimens.M))
            .padding(Dimens.M),
        verticalArrangement = Arrangement.spacedBy(Dimens.M)
    ) {
        // The icon and title are centered vertically against each other, so a taller title text
        // still lines up with the icon.
        Row(
            horizontalArrangement = Arrangement.spacedBy(Dimens.M),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(id),
                "",
                tint = Colors.colorHint
            )
            Text(
                text = title,
                color = Colors.colorOnPrimary,
                fontSize = TextSizes.XXL,
                fontWeight = FontWeight.Bold
            )
        }
        // Only the first description gets extra horizontal padding, so desc2 sits flush with the
        // card's inner edge.
        Text(
            text = desc,
            modifier = Modifier.padding(horizontal = Dimens.S),
            color = Colors.colorHint,
            fontSize = TextSizes.M
        )

        Text(
            text = desc2,
            color = Colors.colorHint,
            fontSize = TextSizes.M
        )
    }
}
