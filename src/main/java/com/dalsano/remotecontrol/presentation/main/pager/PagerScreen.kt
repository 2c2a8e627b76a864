package com.dalsano.remotecontrol.presentation.main.pager

import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.commit
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.NavHostController
import com.dalsano.remotecontrol.presentation.profile.ProfileLayout
import com.dalsano.remotecontrol.presentation.settings.SettingsLayout
import com.dalsano.remotecontrol.presentation.song.SongLayout
import com.dalsano.remotecontrol.theme.Colors
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState

@OptIn(ExperimentalPagerApi::class)
@Composable
fun PagerScreen(
    navHostController: NavHostController,
    pagerState: PagerState,
    viewModelStoreOwner: ViewModelStoreOwner
) {
    HorizontalPager(
        count = BottomNavItem.bottomNavItems.size,
        state = pagerState,
    ) { index ->
        when(index) {
            // Pages 0 and 1 are fixed; every other index shows settings, and the page count
            // follows bottomNavItems.
            0 -> ProfileLayout(navHostController, viewModelStoreOwner, pagerState)
            1 -> SongLayout(navHostController, pagerState, viewModelStoreOwner)
            else -> SettingsLayout(navHostController, viewModelStoreOwner, pagerState)
        }
    }

}

@Composable
fun FragmentContainer(
    fragmentManager: FragmentManager,
    // commit is a fragment transaction that is executed together with adding a container
    commit: FragmentTransaction.(id: Int) -> Unit,
) {
    // Here we are generating a View ID that we need to hold in a remember-save-able way
    // to make things easy we can use rememberSaveable here instead of remember
    val id by rememberSaveable { mutableStateOf(View.generateViewId()) }
    // holds if the current id was already committed
    var initialized by rememberSaveable { mutableStateOf(false) }

    Scaffold(
        backgroundColor = Colors.colorPrimaryVariant
    ){
        AndroidView(
            modifier = Modifier
                .background(Colors.colorPrimaryVariant)
                .fillMaxSize()
                .background(Colors.colorPrimaryVariant),
            factory = remember(id) {
                { context ->
                    FragmentContainerView(context).also {
                        // The id is saved, so a recreated container gets the same id the
                        // FragmentManager recorded for its fragment.
                        it.id = id
                    }
                }
            },
            update = {
                if (!initialized) {
                    // update runs again on recomposition; the saved flag keeps the transaction to
                    // a single commit, including after the state is restored, so the fragment is
                    // never added twice.
                    fragmentManager.commit {
                        commit(it.id)
                    }
                    initialized = true
                } else {
                    // in case this container already had a fragment attached
                    // we hand the new container view to the FragmentManager
                    fragmentManager.onContainerAvailable(it as FragmentContainerView)
                }
            }
        )
    }
}

// FragmentManager.onContainerAvailable is not public, so it is called through reflection
internal fun FragmentManager.onContainerAvailable(view: FragmentContainerView) {
    // getDeclaredMethod throws NoSuchMethodException if FragmentManager has no method with this
    // exact name and FragmentContainerView parameter, so a library upgrade can break this at
    // runtime.
    val method = FragmentManager::class.java
        .getDeclaredMethod("onContainerAvailable", FragmentContainerView::class.java)
    // Without this, invoking a non-public method throws IllegalAccessException.
    method.isAccessible = true
    method.invoke(this, view)
}
