/*
 * Builds a fixed list of share targets once, when the ViewModel is created, and publishes it
 * through a state flow that starts as Loading. Each entry pairs a numeric type with a localized
 * title and a drawable, both resolved from the application context on a background dispatcher.
 */
package app.share

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core2.ActivityUtils
import app.i18n.I18nResources
import feature.share.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import share.ShareAppUIState as PostLikeListUIState
import share.ShareAppBean
import sharerepo.ShareRepo

class ShareAppViewModel(
    private val repo:ShareRepo
):ViewModel() {

    /**
     * Stays Loading until the init coroutine finishes, so collectors see Loading first and then a
     * single Success.
     */
    private val _uiState = MutableStateFlow<PostLikeListUIState>(PostLikeListUIState.Loading)

    /**
     * Exposes the mutable flow only as a read-only StateFlow.
     */
    val state: StateFlow<PostLikeListUIState>get() = _uiState


    init{
        viewModelScope.launch(Dispatchers.Default) {
           val shareList = arrayListOf<ShareAppBean>()

            // Entries keep insertion order: type 2 first, then type 1, then type 3, so list
            // position does not follow the type value.
            shareList.add(
                ShareAppBean(
                    type = 2,
                    name = I18nResources.getString(ActivityUtils.getAppContext(), R.string.share_title_primary),
                    icon = ContextCompat.getDrawable(ActivityUtils.getAppContext(), R.drawable.ic_share_primary)))

            shareList.add(
                ShareAppBean(
                    type = 1,
                    name = I18nResources.getString(ActivityUtils.getAppContext(),R.string.share_title_secondary),
                    icon = ContextCompat.getDrawable(ActivityUtils.getAppContext(), R.drawable.ic_share_secondary)))
            shareList.add(
                ShareAppBean(
                    type = 3,
                    name = I18nResources.getString(ActivityUtils.getAppContext(),R.string.share_title_tertiary),
                    icon = ContextCompat.getDrawable(ActivityUtils.getAppContext(), R.drawable.ic_share_tertiary)))

            _uiState.value = PostLikeListUIState.Success(shareList)

        }
    }
}
