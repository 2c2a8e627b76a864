/*
 * Defines the fixed set of onboarding pages as singleton subclasses of a sealed class. Each page
 * bundles drawable and string resource ids, a button label and a text alignment.
 */
package com.dalsano.remotecontrol.presentation.onboarding

import androidx.compose.ui.text.style.TextAlign

import com.dalsano.remotecontrol.R

/**
 * A null title hides the title text. Because textAlign defaults to centered, only First uses start
 * alignment.
 */
sealed class OnBoardingPage(
    val image: Int,
    val title: Int? = null,
    val description: Int,
    val button: String,
    val textAlign: TextAlign = TextAlign.Center
) {

    object First: OnBoardingPage(
        image = R.drawable.onboarding_image_1,
        title = R.string.onboarding_title,
        description = R.string.onboarding_description_1,
        button = "Старт",
        textAlign = TextAlign.Start
    )

    object Second: OnBoardingPage(
        image = R.drawable.onboarding_image_2,
        description = R.string.onboarding_description_2,
        button = "Далее"
    )

    object Third: OnBoardingPage(
        image = R.drawable.onboarding_image_3,
        description = R.string.onboarding_description_3,
        button = "Далее"
    )

    object Fourth: OnBoardingPage(
        image = R.drawable.onboarding_image_3,
        description = R.string.onboarding_description_3,
        button = "Начать"
    )

    companion object {
        /**
         * The order of this list sets the pager order, with index 0 as First, because
         * onBoardingPageContent indexes this list by pager page.
         */
        val pages = listOf(First, Second, Third, Fourth)
    }
}
