/*
 * Sets the user's personId as the view model's currentQuery, which search() uses as the user id,
 * and then loads the search history.
 */
package dk.soltanex.search.ui

import dk.torletro.userInfo.model.UserInfo
import unnamed.UserInfoRepository

internal class SearchHistoryInitializer(
	private val userInfoRepository: UserInfoRepository, private val viewModel: SearchViewModel
)
{
	/**
	 * If fetchUserInfo fails, currentQuery keeps its previous value and the history still loads.
	 */
	suspend operator fun invoke() {
		userInfoRepository.fetchUserInfo().onSuccess { userInfo: UserInfo ->
			viewModel.currentQuery = userInfo.personId.toString()
		}
		viewModel.loadSearchHistory()

	}
}
