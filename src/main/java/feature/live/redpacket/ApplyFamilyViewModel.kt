/*
 * Sends a family application for a room on Dispatchers.IO and exposes the outcome as a Boolean
 * StateFlow that starts false and turns true once a reply reports success.
 */
package feature.live.redpacket

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.redpacket.RedPacketApi
import com.obrovan.base.network.legacy.ApiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class ApplyFamilyViewModel : ViewModel() {
    private val loading = MutableStateFlow(false)
    val state: StateFlow<Boolean> = loading.asStateFlow()

    fun applyFamily(roomId: Int) {
        // The request is launched in viewModelScope, so it is tied to the view model's lifetime.
        viewModelScope.launch(Dispatchers.IO) {
            val reply = ApiService.createService(RedPacketApi::class.java)
                .createFamilyApply(roomId)
                .execute()
            // True only for a reply that reports success; no reply or an error reply leaves it false.
            loading.value = reply?.isSuccess == true
        }
    }

}
