/*
 * Runs phone-number login on the IO dispatcher and reports through two shared flows. loginSuccess
 * gets true before the request and false only on failure, while a success emits an AuthWrapper on
 * loginResult. These flows keep no replay, so values emitted while nothing collects are lost.
 */
package app.login.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import datasource.RecordDataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import login.AuthWrapper

class LoginPhoneVerifyCodeViewModel(
    private val repo: RecordDataSource
) : ViewModel() {

    val loginResult = MutableSharedFlow<AuthWrapper>()
    val loginSuccess = MutableSharedFlow<Boolean>()

    fun phoneAuth(
        phoneNumber: String,
        areaCode: Int,
        captchaId: String?,
        captchaType: String?,
        captchaCode: String
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            loginSuccess.emit(true)

            // A null captchaType is sent as an empty string.
            val result = repo.fetch(phoneNumber, areaCode, captchaId, captchaType.orEmpty(), captchaCode)

            if (result.isSuccess) {
                loginResult.emit(AuthWrapper(result.data!!))
            } else {
                loginSuccess.emit(false)
            }
        }
    }
}
