/*
 * Backs an email login screen. sendEmailCode and emailAuth each run one repository call on the IO
 * dispatcher and report progress and results through three shared flows that the UI collects.
 */
package app.login.email

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.conversation.ConversationRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import login.AuthWrapper

class LoginEmailViewModel(private val repo: ConversationRepo) : ViewModel() {

    /**
     * These flows have no replay, so a value emitted while no collector is active is dropped.
     */
    val codeSent = MutableSharedFlow<Boolean>()
    val loginResult = MutableSharedFlow<AuthWrapper>()
    val loading = MutableSharedFlow<Boolean>()

    fun emailAuth(email: String, captcha: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // Loading is cleared only on failure. On success it stays true and loginResult is
            // emitted instead.
            loading.emit(true)
            val apiResult = repo.fetchConversationDetail(email, captcha)
            if (apiResult.isSuccess) {
                val authBean = apiResult.data!!
                loginResult.emit(AuthWrapper(authBean))
            } else {
                loading.emit(false)
            }
        }
    }

    fun sendEmailCode(email: String, code: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            loading.emit(true)
            val apiResult = repo.fetchFootprints(email, code)
            // Loading is cleared before the outcome is checked, so it resets either way. A failure
            // emits nothing on codeSent.
            loading.emit(false)
            if (apiResult.isSuccess) {
                codeSent.emit(true)
            }
        }
    }
}
