/*
 * Sends edited welcome text to the server and reports through success whether the update call
 * succeeded.
 */
package dorvelio

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.member.repo.MemberApi
import com.obrovan.base.network.legacy.ApiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

/**
 * @Description 欢迎词编辑view model
 */

class WelcomeEditViewModel : ViewModel() {
    private val _success = MutableSharedFlow<Boolean>()
    val success :SharedFlow<Boolean> = _success

    /**
     * 修改欢迎词
     * @param content 从edit传过来的数据
     */
    fun editWelcome(content : String)
    {
        // Blank or whitespace-only content returns early, with no request and no success emission.
        if (content.trim().isEmpty()) return
        viewModelScope.launch(Dispatchers.IO) {
            val response =
                ApiService.createService(MemberApi::class.java).editExclusiveInfo(content)
                    .await()
            // A null or unsuccessful response emits false, and since the flow has no replay, only
            // collectors active at that moment receive the result.
            _success.emit(response != null && response.isSuccess())
        }

    }
}
