/*
 * Asks the data source to send a phone captcha and reports through two shared flows. sendingFlag
 * goes true, then false once the check returns, and sentFlag gets true only when the check
 * succeeds.
 */
package app.login.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import datasource.BooleanDataSource
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class LoginSendPhoneCaptchaViewModel(
    private val repo: BooleanDataSource
) : ViewModel() {

    val sendingFlag = MutableSharedFlow<Boolean>()
    val sentFlag = MutableSharedFlow<Boolean>()

    fun sendPhoneCaptcha(
        phoneNumber: String,
        areaCode: Int,
        ticketId: String?,
        ticketCode: String?
    ) {
        viewModelScope.launch {
            sendingFlag.emit(true)

            // Null ticket values are passed as empty strings.
            val result = repo.check(phoneNumber, areaCode, ticketId.orEmpty(), ticketCode.orEmpty())
            if (result) {
                sentFlag.emit(true)
            }

            sendingFlag.emit(false)
        }
    }
}
