package com.dalsano.remotecontrol.presentation.profile

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.NavHostController
import androidx.paging.compose.collectAsLazyPagingItems
import com.dalsano.remotecontrol.presentation.base.BaseViewModelIntent
import com.dalsano.remotecontrol.presentation.main.pager.BottomNavigationHeight
import com.dalsano.remotecontrol.presentation.profile.components.ClipsCard
import com.dalsano.remotecontrol.presentation.profile.components.EventsCard
import com.dalsano.remotecontrol.presentation.profile.components.PlaylistsCard
import com.dalsano.remotecontrol.theme.Colors
import com.google.accompanist.pager.PagerState
import com.valentinilk.shimmer.shimmer

// List item that keeps the last entries clear of the bottom navigation bar.
fun bottomNavigationSpacer(): @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.height(BottomNavigationHeight + 16.dp + 16.dp))
}

@Composable
fun ProfileLayout(
    navHostController: NavHostController,
    viewModelStoreOwner: ViewModelStoreOwner,
    pagerState: PagerState,
    model: ProfileViewModel = hiltViewModel(),
    intent: BaseViewModelIntent = BaseViewModelIntent(
        navController = navHostController, viewModel = model
    )
) {

    // observeAsState with no initial value gives null until the LiveData first emits, so the cards
    // get a nullable status.
    val status by model.statusFlow.observeAsState()
    // Each paging flow is collected once here and passed down, so the cards never start their own
    // collections.
    val playlistPaging = model.playlistPaging.collectAsLazyPagingItems()
    val advertPaging = model.advertPaging.collectAsLazyPagingItems()
    val specialPaging = model.specialPaging.collectAsLazyPagingItems()
    // One flag is shared by all three cards as loadingFile.
    val loadingPlaylist by model.loadingPlaylist

    Scaffold(backgroundColor = Colors.colorPrimaryVariant) { paddingValues ->
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .imePadding()
                .systemBarsPadding()
        ) {
            // Item order sets what is shown on screen: header, events, playlists, then clips.
            item(content = bottomNavigationSpacer())
            item {
                EventsCard(
                    specialPaging = specialPaging,
                    data = loadingPlaylist,
                    status = status,
                    navHostController = navHostController,
                      viewModel = model
                )
            }
            item {
                PlaylistsCard(
                    playlistPaging = playlistPaging,
                    loadingPlaylist = loadingPlaylist,
                    status = status,
                    navHostController = navHostController,
                    viewModel = model
                )
            }
            item {
                ClipsCard(
                    advertPaging = advertPaging,
                    data = loadingPlaylist,
                    status = status,
                    navHostController = navHostController,
                    viewModel = model
                )
            }

        }
        // Runs inside the Scaffold content, so it runs again whenever this content recomposes, not
        // just once.
        intent.handleEvents()
    }
}

/**
 * Returns the receiver unchanged when show is false, so a chain with no shimmer keeps its other
 * modifiers as they are.
 */
@Composable
fun Modifier.withShimmer(show: Boolean) = if (show) shimmer() else this

@Composable
@JvmName("withShimmerOn")
fun withShimmer(modifier: Modifier, show: Boolean) = modifier.withShimmer(show)
