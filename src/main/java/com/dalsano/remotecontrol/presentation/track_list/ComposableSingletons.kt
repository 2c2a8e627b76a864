package com.dalsano.remotecontrol.presentation.track_list

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.dalsano.remotecontrol.presentation.track_list.components.ShimmerTrackItemElement

/**
 * Placeholder item shown in the track list while tracks are loading.
 */
object ComposableSingletons {
  /**
   * Receives the item index but ignores it, so every placeholder row shows the same shimmer
   * element.
   */
  internal val shimmerItem: @Composable LazyItemScope.(Int) -> Unit = {
        ShimmerTrackItemElement()
      }
}
