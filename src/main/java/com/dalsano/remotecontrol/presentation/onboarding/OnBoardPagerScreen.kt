/*
 * Lays out one onboarding page as a picture above a text block that holds an optional bold title
 * and a description. Both texts use the page's textAlign. Everything shown comes from the
 * OnBoardingPage passed in, with its image and texts resolved from resource ids, so the layout
 * keeps no state of its own and recomposes only when a different page is passed.
 */
package com.dalsano.remotecontrol.presentation.onboarding

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.dalsano.remotecontrol.theme.Colors
import com.dalsano.remotecontrol.theme.Dimens
import com.dalsano.remotecontrol.theme.TextSizes

@Composable
fun OnboardPagerScreen(onBoardingPage: OnBoardingPage) {
        // Both children are weighted, so the Column shares its whole height in the 0.5 : 0.3
        // ratio. For example, of 800dp the image gets 500dp and the text block 300dp.
        Column(
            modifier = Modifier.fillMaxWidth().fillMaxHeight().padding(horizontal = Dimens.M),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            Image(
                painter = painterResource(id = onBoardingPage.image),
                contentDescription = "",
                modifier = Modifier.fillMaxWidth().weight(0.5f)
            )
            Column(
                modifier = Modifier.fillMaxWidth().weight(0.3f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The title is nullable. When it is null, nothing is emitted and the description
                // moves up to the top of the text block.
                onBoardingPage.title?.let {
                    Text(
                        text = stringResource(it),
                        modifier = Modifier.fillMaxWidth(),
                        color = Colors.colorOnPrimary,
                        fontSize = MaterialTheme.typography.h4.fontSize,
                        fontWeight = FontWeight.Bold,
                        textAlign = onBoardingPage.textAlign
                    )
                }
                // The description is always shown, and its 20dp vertical padding sets the gap
                // below the title.
                Text(
                    text = stringResource(id = onBoardingPage.description),
                    modifier = Modifier.fillMaxWidth().padding(vertical = 20.dp),
                    color = Colors.colorOnPrimary,
                    fontSize = TextSizes.XL,
                    fontWeight = FontWeight.Medium,
                    textAlign = onBoardingPage.textAlign
                )
            }
        }
    }
