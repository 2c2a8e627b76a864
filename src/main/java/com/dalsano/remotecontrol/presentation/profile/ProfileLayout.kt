package com.dalsano.remotecontrol.presentation.profile

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dalsano.remotecontrol.presentation.main.pager.BottomNavigationHeight

// List item that keeps the last entries clear of the bottom navigation bar.
fun bottomNavigationSpacer(): @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.height(BottomNavigationHeight + 16.dp + 16.dp))
}
