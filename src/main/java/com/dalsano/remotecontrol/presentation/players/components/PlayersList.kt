/*
 * Shows paged players in a vertical lazy column and keeps only those whose online flag matches the
 * requested state. Rows that are not loaded yet show shimmer placeholders, and three more appear
 * while the load state reports loading. Taps on shown players go out through onPlayerClicked.
 */
package com.dalsano.remotecontrol.presentation.players.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.paging.compose.LazyPagingItems

import com.dalsano.remotecontrol.domain.sockets.models.Player
import com.dalsano.remotecontrol.utils.isLoading

@Composable
fun PlayersList(
    players: LazyPagingItems<Player>,
    online: Boolean,
    onPlayerClicked: (Player) -> Unit
) {
    Column(
        modifier = Modifier.fillMaxSize()
    ) {
        LazyColumn(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Indexing the paged items gives null for a slot that is not loaded yet, and it also
            // lets Paging load data around that index.
            items(players.itemCount) { val player = players[it]
                when (player) {
                    null -> PlayerShimmer()
                    else -> {
                        // Only players matching the requested online state are shown
                        if (player.online == online) {
                            // Players that do not match keep their index but draw nothing, so 10
                            // loaded players with 4 offline give 6 rows when online is true.
                            PlayerItem(player, onPlayerClicked)
                        }
                    }
                }
            }
            when {
                // These placeholders come after the real items, so they sit at the bottom of the
                // list.
                players.loadState.isLoading() -> {
                    // Placeholder rows while loading
                    items(3) {
                        PlayerShimmer()
                    }
                }
            }
        }
    }
}
