/*
 * Draws a transparent row of circular icon buttons, one for each item, placed inside the
 * system-bar and keyboard insets and shown only while display is true. Each button's tint is read
 * from the pager's current page, so the highlight moves as the pager changes page. A click hands
 * the item and its list index back through onItemClick. NavBarIcon draws a single button and gives
 * the ic_play drawable a smaller size.
 */
package com.dalsano.remotecontrol.presentation.main.pager

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.dalsano.remotecontrol.R
import com.dalsano.remotecontrol.theme.Colors
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState

/**
 * Height of the navigation bar
 */
val BottomNavigationHeight = 56.dp

/**
 * When display is false this composable emits nothing, so the bar leaves no empty space. The
 * highlight compares list indices with page numbers, so items must be in the same order as the
 * pager's pages.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun TopNavigationBar(
    display: Boolean,
    items: List<BottomNavItem>,
    onItemClick: (item: BottomNavItem, index: Int) -> Unit,
    pagerState: PagerState
) {
    if (display) {
        Surface(
            modifier = Modifier
                .imePadding()
                .systemBarsPadding(),
            color = Color.Transparent,
            contentColor = Color.Transparent,
            elevation = 0.dp
        ) {
            // SpaceBetween spreads the icons from edge to edge inside the 16 dp padding.
            // selectableGroup marks the row as one group for accessibility.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp)
                    .selectableGroup(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Bottom
            ) {
                items.forEachIndexed { index, item ->
                    // The icon of the current page is highlighted
                    val tint = if (pagerState.currentPage == index) Colors.colorOnPrimary else Colors.colorHint
                    NavBarIcon(item.icon, tint) {
                        onItemClick(item, index)
                    }
                }
            }
        }
    }
}

@Composable
private fun NavBarIcon(
    @DrawableRes id: Int,
    tint: Color,
    onClick: () -> Unit
) {
    OutlinedButton(
        onClick = onClick,
        modifier = Modifier.size(40.dp),
        shape = CircleShape,
        colors = ButtonDefaults.outlinedButtonColors(
            backgroundColor = Colors.colorPrimaryLight.copy(0.8f)
        ),
        contentPadding = PaddingValues(0.dp)
    ) {
        // R.drawable.ic_play is drawn at 12 dp and every other drawable at 18 dp inside the fixed
        // 40 dp button. Because contentPadding is zero, this size alone sets how much room the
        // icon takes.
        val size = if (R.drawable.ic_play == id) 12.dp else 18.dp
        Icon(
            painter = painterResource(id = id),
            contentDescription = "",
            modifier = Modifier.size(size),
            tint = tint
        )
    }
}
