/*
 * Exposes one user's title wall as observable state. Creating the view model launches a single IO
 * fetch for targetId, and state stays null until that fetch assigns its result, which may itself
 * be null.
 */
package app.dalrolix

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.community.TitleWall
import app.member.repo.UserInfoRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * @参数: [targetId-查看谁的墙,repo-]
 * @返回: [state-]
 */
class TitleWallViewModel(
    val targetId: String,
    val repo: UserInfoRepo
) : ViewModel() {
    /**
     * Null means either not loaded yet or that the repo returned nothing.
     */
    private val mutableState = MutableStateFlow<TitleWall?>(null)
    val state = mutableState.asStateFlow();

    init {
        viewModelScope.launch(Dispatchers.IO) {
            val userInfo: TitleWall? = repo.getUserInfo(targetId)
            mutableState.value = userInfo
        }
    }
}
