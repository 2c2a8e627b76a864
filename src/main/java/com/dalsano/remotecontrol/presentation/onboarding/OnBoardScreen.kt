/*
 * Shows a horizontal onboarding pager with a bottom button, and after the intro page also a page
 * indicator and a close button that fade in. The pager state drives the current page, the button's
 * label and both visibility checks. The bottom button moves forward one page, or on the last page
 * finishes onboarding. The close button finishes onboarding at any page after the intro. Finishing
 * saves the first-launch flag and navigates to the auth screen, removing onboarding from the back
 * stack.
 */
package com.dalsano.remotecontrol.presentation.onboarding

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavHostController
import com.dalsano.remotecontrol.amplitude.AmplitudeEvent
import com.dalsano.remotecontrol.presentation.main.ActivityViewModel
import com.dalsano.remotecontrol.presentation.main.navigation.AppScreen
import com.dalsano.remotecontrol.theme.Colors
import com.dalsano.remotecontrol.theme.Dimens
import com.dalsano.remotecontrol.utils.components.CubicButton
import com.dalsano.remotecontrol.utils.components.CubicTextButton
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.HorizontalPagerIndicator
import com.google.accompanist.pager.rememberPagerState
import kotlinx.coroutines.launch

/**
 * Holds the page indexes already logged. It is declared at file level, not remembered, so it
 * outlives recomposition and later visits to this screen, and each index is logged at most once
 * per process.
 */
private val openedScreens = mutableSetOf<Int>()

@Composable
fun OnBoardScreen(
    navHostController: NavHostController,
    viewModelStoreOwner: ViewModelStoreOwner,
    activityViewModel: ActivityViewModel =
        hiltViewModel(checkNotNull(LocalViewModelStoreOwner.current) { "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner" })
) {
    // currentPage from this state feeds isNotFirstPage, page and the button's branch, so a page
    // change recomposes all three.
    val pagerState = rememberPagerState()
    val isNotFirstPage = pagerState.currentPage > 0
    // The pager's count is pages.size, so currentPage always stays a valid index into the same
    // list.
    val page = OnBoardingPage.pages[pagerState.currentPage]
    val scope = rememberCoroutineScope()
    val pagesSize = OnBoardingPage.pages.size
    // Shared by the close button and the last-page button. popUpTo with inclusive removes the
    // OnBoardScreen entry itself, so Back from the auth screen does not return to onboarding.
    val navigationToLogin: () -> Unit = {
        activityViewModel.saveFirstLaunched()
        navHostController.navigate(AppScreen.AuthScreen.route) {
            popUpTo(AppScreen.OnBoardScreen.route) {
                inclusive = true
            }
        }
    }

    // 1. Pager
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Colors.colorPrimaryVariant),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // This is the only weighted child of its column, so the weight of 10 makes the pager take
        // all remaining height.
        HorizontalPager(
            count = pagesSize,
            modifier = Modifier.weight(10F),
            state = pagerState,
            verticalAlignment = Alignment.Top,
            content = onBoardingPageContent
        )
    }
    // Two equal 0.5 weights split the height, so the spacer fills the top half and the indicator
    // row sits at the start of the bottom half.
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
        content = {
            Spacer(modifier = Modifier.weight(0.5F))
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(0.5F)
                    .align(Alignment.CenterHorizontally)
                    .imePadding()
                    .systemBarsPadding()
                    .padding(Dimens.S),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top,
                content = {
                    AnimatedVisibility(
                        visible = isNotFirstPage,
                        enter = fadeIn(),
                        exit = fadeOut()
                    ) {
                        // Page 0 is the intro, so it gets no dot and the indicator is hidden
                        // there. For example, with 4 pages there are 3 dots, and the mapping turns
                        // pager page 3 into dot 2.
                        HorizontalPagerIndicator(
                            pagerState = pagerState,
                            modifier = Modifier,
                            // Пропускаем интро
                            pageCount = pagesSize - 1,
                            pageIndexMapping = { index ->
                                // Событие отправляется один раз для каждой страницы
                                if (openedScreens.add(index)) {
                                    // The event is sent from the mapping lambda, which can run
                                    // more than once for the same index. The set's add returns
                                    // false for an index already logged, which blocks repeat
                                    // events. The index logged is the pager index before the shift
                                    // by one.
                                    AmplitudeEvent.OnBoardingNextBoard(index).logEvent()
                                }
                                index - 1
                            },
                            activeColor = Colors.colorSecondary,
                            inactiveColor = Colors.colorHint
                        )
                    }
                }
            )
        }
    )
    // The close button is aligned to the end of the row, and the row's padding keeps it clear of
    // the system bars and keyboard.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .imePadding()
            .systemBarsPadding(),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.Bottom,
        content = {
            AnimatedVisibility(
                visible = isNotFirstPage,
                enter = fadeIn(),
                exit = fadeOut()
            ) {
                // The skip event is logged before navigation, while this screen is still shown.
                CubicTextButton(
                    text = "Закрыть",
                    color = Colors.colorSecondary,
                    onClick = {
                        AmplitudeEvent.OnBoardingSkipped.logEvent()
                        navigationToLogin()
                    }
                )
            }
        }
    )
    // 2. Кнопка
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = Dimens.S),
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.Start,
        content = {
            CubicButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(56.dp),
                text = page.button,
                backgroundColor = Colors.colorSecondary,
                textColor = Color.Black,
                fontWeight = FontWeight.Bold,
                onClick = {
                    val currentPage = pagerState.currentPage
                    if (currentPage == 0) {
                        // The start click is logged only on the intro page, and the pager still
                        // advances below.
                        AmplitudeEvent.WelcomeStartButtonClicked.logEvent()
                    }
                    if (currentPage == pagesSize - 1) {
                        // On the last page there is no next page, so onboarding finishes instead.
                        navigationToLogin()
                    } else {
                        // animateScrollToPage suspends, so it runs in the composition's scope,
                        // which is cancelled if the screen leaves composition.
                        scope.launch {
                            // currentPage + 1 stays in range because the last page took the other
                            // branch.
                            pagerState.animateScrollToPage(currentPage + 1)
                        }
                    }
                }
            )
            // Отступ под кнопкой
            Spacer(
                modifier = Modifier.height(54.dp + 16.dp)
            )
        }
    )
}
