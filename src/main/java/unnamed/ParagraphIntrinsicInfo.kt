/*
 * Pairs a paragraph's intrinsics with its start and end index.
 */
package unnamed

import androidx.compose.ui.text.platform.AndroidParagraphIntrinsics

data class ParagraphIntrinsicInfo(
    val intrinsics: AndroidParagraphIntrinsics,
    val startIndex: Int,
    val endIndex: Int,
)
