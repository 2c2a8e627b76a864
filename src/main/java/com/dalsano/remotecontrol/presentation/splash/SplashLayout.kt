/*
 * Shows the splash screen by handing navigation to a BaseViewModelIntent that is built from the
 * navigation controller and the splash view model.
 */
package com.dalsano.remotecontrol.presentation.splash

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.NavHostController

import com.dalsano.remotecontrol.presentation.base.BaseViewModelIntent
import com.google.accompanist.pager.PagerState

@Composable
fun SplashLayout(
    navHostController: NavHostController,
    pagerState: PagerState,
    viewModelStoreOwner: ViewModelStoreOwner,
    model: SplashViewModel = hiltViewModel(),
    intent: BaseViewModelIntent = BaseViewModelIntent(navHostController, model),
) {
    // This runs in the composable body, so it is called again on every recomposition of
    // SplashLayout.
    intent.handleEvents()
}
