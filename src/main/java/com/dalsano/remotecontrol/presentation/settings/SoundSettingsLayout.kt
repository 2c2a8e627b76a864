/*
 * Shows a sound settings screen with five sliders, for three volume levels and two fade times, and
 * a button that restores the defaults. The values shown come from the model's cachedSettings
 * LiveData. While the screen is shown, each new value of the shared actual settings is passed to
 * the model. Each slider sends every drag value to its own model setter and calls onEditStopped
 * when the drag ends, so the model gets a run of edits followed by one stop. SliderElement places
 * a progress bar over a transparent Slider, so the slider takes touch while the bar shows the
 * value.
 */
package com.dalsano.remotecontrol.presentation.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Scaffold
import androidx.compose.material.Slider
import androidx.compose.material.SliderDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.NavHostController
import com.dalsano.remotecontrol.domain.sockets.models.api.Settings
import com.dalsano.remotecontrol.presentation.main.ActivityViewModel
import com.dalsano.remotecontrol.theme.Colors
import com.dalsano.remotecontrol.theme.Dimens
import com.dalsano.remotecontrol.theme.TextSizes
import com.dalsano.remotecontrol.utils.ObserveWhileShown
import com.dalsano.remotecontrol.utils.components.CubicButton
import com.google.accompanist.pager.PagerState

/**
 * The model comes from the store of the given viewModelStoreOwner, so any other screen that asks
 * the same owner for a SettingsViewModel gets this same instance.
 */
@Composable
fun SoundSettingsLayout(
    navHostController: NavHostController,
    pagerState: PagerState,
    viewModelStoreOwner: ViewModelStoreOwner,
    model: SettingsViewModel = hiltViewModel(viewModelStoreOwner)
) {
    // The initial value is used until cachedSettings emits. It is the last actual settings value,
    // or a default Settings() when none has arrived yet, so the sliders never read a null.
    val currentSettings by model.cachedSettings
        .observeAsState(initial = ActivityViewModel.actualSettings.value ?: Settings())

    // Each value of the shared actual settings is handed to the model through onSettingsUpdated,
    // by one observer while the screen is shown.
    ActivityViewModel.actualSettings.ObserveWhileShown { model.onSettingsUpdated(it) }

    // The app bar's click pops the navigation back stack, which closes the screen.
    Scaffold(
        topBar = {
            SimpleAppBar(
                modifier = Modifier.padding(top = 16.dp),
                title = "Звучение",
                onClick = { navHostController.popBackStack() }
            )
        },
        backgroundColor = Colors.colorPrimaryVariant,
    ) {
        Column(modifier = Modifier
            .fillMaxSize()
            .background(Colors.colorPrimaryVariant)
            .padding(Dimens.S),
            verticalArrangement = Arrangement.spacedBy(Dimens.L)) {
            // The three volume sliders run from 0 to 100. Each one reads its value back from
            // currentSettings, so it only moves if the model's setter updates cachedSettings.
            SliderElement(
                title = "Громкость музыки",
                postfix = "%",
                maxValue = 100f,
                currentValue = currentSettings.volume.music,
                onValueChangeFinished = { model.onEditStopped() },
                onValueChange = { model.setMusicSound(it) }
            )
            SliderElement(
                title = "Громкость роликов",
                postfix = "%",
                maxValue = 100f,
                currentValue = currentSettings.volume.adverts,
                onValueChangeFinished = { model.onEditStopped() },
                onValueChange = { model.setAdvertSound(it) }
            )
            SliderElement(
                title = "Громкость событий",
                postfix = "%",
                maxValue = 100f,
                currentValue = currentSettings.volume.special,
                onValueChangeFinished = { model.onEditStopped() },
                onValueChange = { model.setSpecialSound(it) }
            )
            // The fade sliders run from 0 to 10 seconds. Their labels drop the fraction, so 2.7 is
            // shown as "Затухание музыки 2 сек.".
            SliderElement(
                title = "Затухание музыки",
                postfix = "сек.",
                maxValue = 10f,
                currentValue = currentSettings.fade.music,
                onValueChangeFinished = { model.onEditStopped() },
                onValueChange = { model.setMusicFade(it) }
            )
            SliderElement(
                title = "Затухание роликов",
                postfix = "сек.",
                maxValue = 10f,
                currentValue = currentSettings.fade.adverts,
                onValueChangeFinished = { model.onEditStopped() },
                onValueChange = { model.setAdvertsFade(it) }
            )
            // weight(1f) gives this box all the column height the sliders leave free, and
            // BottomCenter puts the reset button at the bottom of that space.
            Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.BottomCenter) {
                CubicButton(
                    modifier = Modifier.fillMaxWidth(),
                    text = "Настройки по умолчанию",
                    backgroundColor = Colors.colorPrimaryLight,
                    textColor = Colors.colorOnPrimary,
                    onClick = { model.reset() }
                )
            }
            // Keeps a fixed 48dp gap below the reset button.
            Spacer(modifier = Modifier.height(48.dp))
        }
    }
}

/**
 * Has no state of its own: it draws currentValue and passes each change up to the caller. The
 * label cuts the value to an integer, so 37.8 with "%" reads "title 37 %". The slider range is 0
 * to maxValue.
 */
@Composable
fun SliderElement(
    title: String,
    postfix: String = "%",
    maxValue: Float,
    currentValue: Float,
    onValueChangeFinished: () -> Unit = {},
    onValueChange: (Float) -> Unit = {}
) {
    Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top) {
        Text(
            modifier = Modifier.padding(vertical = Dimens.S),
            text = "${title} ${currentValue.toInt()} ${postfix}",
            color = Colors.colorOnPrimary,
            fontSize = TextSizes.M
        )
        Box(contentAlignment = Alignment.TopStart) {
            // Invisible slider handles input; the progress bar below draws the value
            Slider(
                value = currentValue,
                onValueChange = { v: Float -> onValueChange(v) },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(45.dp)
                    .clip(RoundedCornerShape(Dimens.S)),
                valueRange = 0f..maxValue,
                steps = 0,
                onValueChangeFinished = onValueChangeFinished,
                colors = SliderDefaults.colors(
                    Color.Transparent,
                    Color.Transparent,
                    Color.Transparent,
                    Color.Transparent
                )
            )
            // Declared after the Slider, so it is drawn on top of it. Its clip radius is
            // Dimens.XXL, while the slider underneath is clipped with Dimens.S.
            Box(modifier = Modifier
                .fillMaxWidth()
                .height(45.dp)
                .clip(RoundedCornerShape(Dimens.XXL)), contentAlignment = Alignment.TopStart) {
                // The bar fills by the fraction currentValue / maxValue. For example, 5 seconds
                // out of 10 fills half of it, and 100 out of 100 fills all of it.
                LinearProgressIndicator(progress = currentValue.div(maxValue),
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(45.dp),
                    color = Colors.colorOnPrimary)
            }
        }
    }
}
