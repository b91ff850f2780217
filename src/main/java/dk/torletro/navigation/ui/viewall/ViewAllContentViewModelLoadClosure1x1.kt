/*
 * A suspend function object that turns one Content into a ContentPresenter through the view
 * model's mapper, passing the card dimensions, the click callback, null and whether the view
 * model's request is upcoming.
 */
package dk.torletro.navigation.ui.viewall

import unnamed.CardDimensions
import unnamed.Content
import unnamed.ContentPagedViewModel
import unnamed.ContentPresenter

internal class ViewAllContentViewModelLoadClosure1x1(
    private val viewModel: ContentPagedViewModel<Content>,
    private val dimensionPackage: CardDimensions.DimensionPackage,
    private val onCardClicked: (Content) -> Unit,
) : suspend (Content) -> ContentPresenter {
    override suspend fun invoke(content: Content): ContentPresenter =
        viewModel.contentMapper.map(
            dimensionPackage,
            content,
            onCardClicked,
            null,
            viewModel.contentRequest.isUpcoming(),
        )
}
