/*
 * Renders a rounded card with a bold header over a paged list that shows its first three items
 * when collapsed and every item when expanded, with a button in the header to switch between the
 * two. Data flows from the LazyPagingItems into the caller's content lambda once per loaded item.
 * The card's load state decides whether an empty message, shimmer placeholder rows, or both items
 * and placeholders appear. The only local state is the expanded flag, and an optional full-width
 * action button closes the card.
 */
package com.dalsano.remotecontrol.utils.components

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import com.dalsano.remotecontrol.presentation.track_list.components.ShimmerBox
import com.dalsano.remotecontrol.theme.Colors
import com.dalsano.remotecontrol.theme.Dimens
import com.dalsano.remotecontrol.theme.TextSizes
import com.dalsano.remotecontrol.utils.isLoading

/**
 * The caller supplies both the paging items and the per-item renderer. The card never changes the
 * items; it only reads them and their load state.
 */
@ExperimentalMaterialApi
@Composable
fun <T : Any> ExpandableCard(
    header: String,
    headerSize: TextUnit = TextSizes.XXL,
    headerColor: Color = Colors.colorOnPrimary,
    elevation: Dp = 1.dp,
    initiallyExpanded: Boolean = false,
    items: LazyPagingItems<T>,
    emptyText: String = "\n\n?\n\n",
    onButtonClicked: (() -> Unit)? = null,
    content: @Composable (item: T) -> Unit
) {
    // The state is remembered across recompositions, so initiallyExpanded is read only on first
    // composition. Later changes to that argument do not collapse or expand the card.
    var expanded by remember { mutableStateOf(initiallyExpanded) }
    // animateContentSize comes before padding, so the 400 ms resize covers the whole card whenever
    // the toggle or newly loaded items change its height.
    Card(
        modifier = Modifier
            .animateContentSize(
                animationSpec = tween(
                    durationMillis = 400,
                    easing = LinearOutSlowInEasing
                )
            )
            .padding(8.dp),
        shape = RoundedCornerShape(16.dp),
        backgroundColor = Colors.colorPrimary,
        elevation = elevation
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(8.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The 0.9 weight lets the header take the leftover width beside the toggle button
                // and wrap instead of pushing the button out.
                Text(
                    text = header,
                    modifier = Modifier
                        .weight(0.9f)
                        .padding(start = 8.dp),
                    color = headerColor,
                    fontSize = headerSize,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Start
                )

                // The toggle appears only when there are more than three items, since with three
                // or fewer the collapsed view already shows them all. itemCount also counts slots
                // that are not yet loaded.
                if (items.itemCount > 3)
                    CubicTextButton(
                        text = if (!expanded) "Показать еще" else "Скрыть",
                        color = Colors.colorSecondary
                    ) {
                        expanded = !expanded

                    }
            }
            // The empty text shows only when nothing is listed and loading has stopped. An empty
            // list that is still loading shows shimmer rows instead of this message.
            if (items.itemCount == 0 && !items.loadState.isLoading())
                Text(
                    text = emptyText,
                    modifier = Modifier.fillMaxSize(),
                    color = Colors.colorHint,
                    fontSize = TextSizes.L,
                    textAlign = TextAlign.Center
                )
            else {
                if (expanded)
                    // Reading items by index lets paging load the next page as the last ones show;
                    // null entries are unloaded placeholder slots and are skipped.
                    (0 until items.itemCount).forEach { index -> items[index]?.let { content(it) } }
                // Collapsed: only the first three items are shown
                else items.itemSnapshotList.forEachIndexed { index, item ->
                    if (index < 3)
                        // The loop still visits every index but renders only 0, 1 and 2. With ten
                        // items, seven are skipped, and a null at index 1 leaves only two items
                        // shown.
                        if (item != null) content(item)
                }
            }
            // This block is separate from the branch above, so shimmer rows are added below any
            // items already drawn while more pages load.
            if (items.loadState.isLoading()) {
                repeat(4) { Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(Dimens.M),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The placeholder mimics one item as a 60 dp square beside two text-sized
                        // bars of 120 and 70 dp width.
                        ShimmerBox(Modifier
                            .size(60.dp))
                        Column(
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.Start
                        ) {
                            ShimmerBox(Modifier
                                .size(120.dp, 24.dp))
                            Spacer(Modifier
                                .height(Dimens.S))
                            ShimmerBox(Modifier
                                .size(70.dp, 16.dp))
                        }
                    }
                } }
            }
            // The action button is shown only when a callback is given, and it sits last, below
            // the items and any shimmer rows.
            if (onButtonClicked != null)
                CubicButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    text = "Заказать",
                    onClick = onButtonClicked,
                    backgroundColor = Colors.colorPrimaryLight
                )
        }
    }
}
