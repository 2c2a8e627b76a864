package com.dalsano.remotecontrol.presentation.song

/**
 * Shared click handler for places that need a () -> Unit but have no action.
 */
internal class CubicIconButtonNoOp : () -> Unit {
    override fun invoke() {
        // Default click action: does nothing.
    }
}
