/*
 * Renders a pager page index as the matching OnBoardingPage.pages entry; out-of-range indices
 * throw.
 */
package com.dalsano.remotecontrol.presentation.onboarding

import androidx.compose.runtime.Composable

import com.google.accompanist.pager.PagerScope

internal val onBoardingPageContent: @Composable PagerScope.(Int) -> Unit = { page ->
    OnboardPagerScreen(OnBoardingPage.pages[page])
}
