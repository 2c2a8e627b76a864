/*
 * Shows a full-screen web page for the given url on a Colors.colorPrimaryVariant background, using
 * the accompanist WebView wrapper.
 */
package com.dalsano.remotecontrol.presentation.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.NavHostController
import com.dalsano.remotecontrol.theme.Colors
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import com.google.accompanist.web.WebView
import com.google.accompanist.web.rememberWebViewState

@OptIn(ExperimentalPagerApi::class)
@Composable
fun WebViewLayout(
    url: String,
    navController: NavHostController,
    viewModelStoreOwner: ViewModelStoreOwner,
    pagerState: PagerState
) {
    val webViewState = rememberWebViewState(url = url)
    val modifier = Modifier
        .fillMaxSize()
        .background(Colors.colorPrimaryVariant)
    // The setup lambda is remembered per url, so recompositions with the same url reuse one
    // instance; it runs when the platform view is created, turning on JavaScript, turning off
    // zoom, enabling DOM storage, then loading url directly.
    val webView = remember(url) {
        { view: android.webkit.WebView ->
            view.settings.javaScriptEnabled = true
            view.settings.setSupportZoom(false)
            // DOM storage lets pages keep data in localStorage and sessionStorage.
            view.settings.domStorageEnabled = true
            view.loadUrl(url)
        }
    }
    WebView(
        state = webViewState,
        modifier = modifier,
        onCreated = webView
    )
}
