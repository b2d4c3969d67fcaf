/*
 * Runs SettingApi requests in coroutines and publishes their outcomes through flows: a one-shot
 * delete result, a loading flag and the current member config. getMemberConfig is the only writer
 * of memberConfigFlow, and setMemberConfig calls it again after a successful update. Logout runs
 * in GlobalScope, so leaving the screen does not cancel it.
 */
package app.setting.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.setting3.SettingConfigurator
import app.setting.api.SettingApi
import com.pelvinix.setting.bean.MemberConfig
import com.pelvinix.setting.bean.MemberConfigRequest
import app.network.NetworkManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class SettingViewModel(private val mSettingApi: SettingApi) : ViewModel() {

    private val TAG = SettingViewModel::class.java.simpleName

    /**
     * No replay, so a delete result emitted while nothing is collecting is dropped.
     */
    private val _deleteResult = MutableSharedFlow<Any?>()
    val deleteResult: Flow<Any?>
        get() = _deleteResult

    /**
     * Set true before and false after deleteAccount and getMemberConfig requests; setMemberConfig
     * does not touch it directly.
     */
    val loading = MutableSharedFlow<Boolean>()

    /**
     * Starts null and changes only on a successful fetch; StateFlow skips re-emitting an equal
     * config.
     */
    private val _memberConfig = MutableStateFlow<MemberConfig?>(null)
    val memberConfigFlow: StateFlow<MemberConfig?>
        get() = _memberConfig

    /**
     * 删除账号
     */
    fun deleteAccount() {
        viewModelScope.launch(Dispatchers.IO) {
            loading.emit(true)
            val response = mSettingApi.deleteAccount().await()
            if (response != null && response.isSuccessful) {
                _deleteResult.emit(response.body)
            }
            SettingConfigurator.logger.v(TAG, "deleteAccount :: deleted")
            loading.emit(false)
        }
    }

    fun getMemberConfig() {
        viewModelScope.launch {
            loading.emit(true)
            val response = mSettingApi.getMemberConfig().await()
            if (response != null && response.isSuccessful) {
                _memberConfig.emit(response.body)
            }
            loading.emit(false)
        }
    }

    fun loginOut() {
        // Read once on the calling thread before launching.
        val requestUrl = NetworkManager.config.apiConfig.serverUrl
        GlobalScope.launch(Dispatchers.IO) {
            // trimEnd avoids a double slash: serverUrl "a/" becomes "a/member/v1/logout".
            mSettingApi.logout("${requestUrl.trimEnd('/')}/member/v1/logout")
            SettingConfigurator.logger.v(TAG, "loginOut :: api reported")
        }
    }

    fun setMemberConfig(callReceiveSwitch: String) {
        viewModelScope.launch {
            val response = mSettingApi.updateMemberConfig(
                MemberConfigRequest(
                    live_pay_receive_switch = callReceiveSwitch
                )
            ).await()
            if (response != null && response.isSuccessful) {
                // Re-fetches so memberConfigFlow shows the server's state; this also toggles
                // loading.
                getMemberConfig()
            }
        }
    }

}
