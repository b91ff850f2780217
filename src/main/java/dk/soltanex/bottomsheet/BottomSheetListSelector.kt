/*
 * Compose bottom sheet that lists strings in a centered, scrollable column and reports a tapped
 * row as its index and text. The selected index is shown in a larger, medium-weight font, and the
 * list scrolls to it when it changes. Each row is drawn by the indexed row class, which wraps the
 * callback in an ItemSelectedCallback that BottomSheetListItem receives as its click handler.
 */
package dk.soltanex.bottomsheet

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import unnamed.colorAttr
import unnamed.textSizeAttr
import yiuo.mobile.tv.R

@Composable
fun BottomSheetListSelector(
    items: List<String>,
    selectedItem: Int,
    onItemSelected: (Int, String) -> Unit
) {
    // Kept across recompositions so the scroll position survives and the effect below can move it.
    val listState = rememberLazyListState()

    // Keyed only on selectedItem, so the effect runs on first composition and whenever the
    // selection changes, but not when only the items change.
    LaunchedEffect(selectedItem) {
        // A negative index or one past the end (for example 5 with five items) skips the scroll
        // and leaves the list where it is.
        if (selectedItem >= 0 && selectedItem < items.size) {
            listState.scrollToItem(selectedItem)
        }
    }

    // Full-width sheet with a themed background, 16dp rounded top corners and square bottom
    // corners.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(
                color = colorAttr(R.attr.alphaNegative24),
                shape = RoundedCornerShape(
                    topStart = 16.dp,
                    topEnd = 16.dp,
                    bottomEnd = 0.dp,
                    bottomStart = 0.dp
                )
            )
            .padding(16.dp)
    ) {
        // Drag handle
        Box(
            modifier =
            Modifier
                .size(40.dp, 5.dp)
                .align(Alignment.CenterHorizontally)
                .background(Color.Gray, RoundedCornerShape(50))
        )
        // Separates the drag handle from the list area.
        Spacer(modifier = Modifier.height(16.dp))
        Box(
            modifier = Modifier.fillMaxWidth()
        ) {
            // Fixed 348dp viewport. The list inside wraps its height and is centered, so a short
            // list sits in the middle and a longer one scrolls within this height.
            Box(
                modifier =
                Modifier
                    .fillMaxWidth()
                    .height(348.dp)
            ) {
                LazyColumn(
                    modifier =
                    Modifier
                        .align(Alignment.Center)
                        .wrapContentHeight()
                        .fillMaxWidth(),
                    state = listState,
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Every row gets the same null content type, and each index is drawn by the
                    // row class with the current items, selection and callback.
                    items(
                        count = items.size,
                        contentType = BottomSheetListSelectorBottomSheetListSelectorLambdaLambdaLambdaLambdaInlinedItemsIndexedDefaultClosure5x4x3x2x2(items),
                        itemContent = { index -> BottomSheetListSelectorBottomSheetListSelectorLambdaLambdaLambdaLambdaInlinedItemsIndexedDefaultClosure5x4x3x2x3(
                            items,
                            selectedItem,
                            onItemSelected
                        ).invoke(this, index) }
                    )
                }
            }
        }
    }
}

/**
 * Row text whose style depends on selection. Selected uses the medium font at the H3 size with a
 * 16sp line height, otherwise the regular font at the P2 size with 14sp. The color is the same in
 * both cases.
 */
@Composable
fun BottomSheetListItem(
    itemString: String,
    selected: Boolean,
    onClick: () -> Unit
) {
    val textColor = colorAttr(R.attr.foregroundPrimary)

    val textStyle =
        if (selected) {
            TextStyle(
                fontFamily = FontFamily(Font(R.font.younik_medium)),
                fontSize = textSizeAttr(R.attr.textSizeH3),
                lineHeight = 16.sp
            )
        } else {
            TextStyle(
                fontFamily = FontFamily(Font(R.font.younik_regular)),
                fontSize = textSizeAttr(R.attr.textSizeP2),
                lineHeight = 14.sp
            )
        }

    // Padding comes before clickable, so the touch area is the inner text box and excludes the
    // 16dp padding.
    Text(
        modifier =
        Modifier
            .fillMaxWidth()
            .padding(16.dp)
            .clickable(onClick = onClick),
        text = itemString,
        color = textColor,
        textAlign = TextAlign.Center,
        style = textStyle
    )
}
