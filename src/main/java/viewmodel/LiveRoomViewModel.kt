package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.member.repo2.InviteActionRepo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * The face liveness check's view model: sends what the detector passed to member/v1/face_auth and
 * emits whether the server accepted it.
 */
class LiveRoomViewModel(private val repo: InviteActionRepo) : ViewModel() {

    private val verifyResult = MutableSharedFlow<Boolean>()

    fun verifyResult(): Flow<Boolean> = verifyResult

    fun submitDetectResult(token: String, imgJson: String) {
        viewModelScope.launch {
            verifyResult.emit(repo.faceAuth(token, imgJson))
        }
    }
}
