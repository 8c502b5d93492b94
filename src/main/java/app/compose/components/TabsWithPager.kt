/*
 * Builds a tab row stacked over a horizontal pager, both driven by one shared PagerState. Tapping
 * a tab launches an animated scroll on that state, and the pager's current page picks the selected
 * tab, the indicator position and the bold or normal label style. The pager's page count must not
 * exceed tabs.size, because each page index reads straight from the list.
 */
@file:OptIn(ExperimentalFoundationApi::class)

package app.compose.components

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.zIndex
import app.theme.AppTypography as AppTextStyles
import app.theme.LocalAppColorScheme as LocalAppColors
import kotlinx.coroutines.launch

@Composable
fun TabsWithPager(
  modifier: Modifier = Modifier,
  pagerState: PagerState,
  tabs: List<TabData>,
  indicatorColor: Color = LocalAppColors.current.accent,
  ) {

  Column(modifier = modifier) {
    Tabs(tabs, pagerState, indicatorColor)
    TabsContent(tabs, pagerState)
  }

}

@Composable
fun Tabs(
  tabs: List<TabData>,
  pagerState: PagerState,
  indicatorColor: Color,
) {
  // This scope is tied to the composition and runs the suspending page scroll from the click
  // handler.
  val scope = rememberCoroutineScope()

  TabRow(
    selectedTabIndex = pagerState.currentPage,
    containerColor = LocalAppColors.current.surface,
    contentColor = LocalAppColors.current.primary,
    indicator = { tabPositions ->
      TabRowDefaults.SecondaryIndicator(
        modifier = Modifier.pagerTabIndicatorOffset(pagerState, tabPositions)
        , color = indicatorColor)
    },
    divider = { }
  ) {
    tabs.forEachIndexed { index, tabData ->

      Tab(selected = pagerState.currentPage == index, onClick = {

        scope.launch { pagerState.animateScrollToPage(index) }

      },
        text = {

          var labelSize by remember { mutableStateOf(AppTextStyles.normal().fontSize) }
          var isLabelVisible by remember { mutableStateOf(false) }

          Text(
            text = tabData.label.lowercase(),
            modifier = Modifier.drawWithContent {
              // Skipping drawContent hides the label while it still overflows, so the larger sizes
              // are never shown.
              if(isLabelVisible.not()) return@drawWithContent
              drawContent()
            },
            fontSize = labelSize,
            overflow = TextOverflow.Clip,
            maxLines = 1,
            // Shrink the label until it fits, and only draw it once it does
            onTextLayout = { textLayoutResult ->
              if (textLayoutResult.hasVisualOverflow) {
                // Each overflowing layout scales the size by 0.95, so 16sp becomes 15.2sp and then
                // 14.44sp. Each state change triggers another layout, and this repeats until the
                // label fits.
                labelSize *= 0.95
              } else {
                // Once this is set, it stays true even if a later layout overflows again.
                isLabelVisible = true
              }
            },
            style = if(pagerState.currentPage == index)
              AppTextStyles.selected()
              else
              AppTextStyles.normal()

          )

        })
    }
  }
}

@Composable
fun TabsContent(tabs: List<TabData>, pagerState: PagerState) {
  // zIndex(-1f) draws the pager beneath the tab row. One extra page on each side of the viewport
  // is kept composed.
  HorizontalPager(
    state = pagerState,
    modifier = Modifier.fillMaxWidth().zIndex(-1f),
    beyondViewportPageCount = 1,
    verticalAlignment = Alignment.Top
  ) {
      tabIndex ->
    Box(modifier = Modifier) { tabs[tabIndex].content() }

  }
}
