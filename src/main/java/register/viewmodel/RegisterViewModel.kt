/*
 * Runs a registration flow: it uploads an avatar and album images through the repository, then
 * submits the member form and logs the new member in. Each operation launches in viewModelScope
 * and emits true, then false, on the loading flow around its repository call. It then publishes
 * the outcome to a StateFlow or SharedFlow that the UI observes. Album URLs build up across
 * uploads until clearResults or setAlbumUrls replaces them.
 */
package register.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.AccountManager
import registerdata.AvatarUploadResult
import registerdata.ImagesUploadResult
import registerdata.CreateMemberInfo as MemberInfo
import app.register.repo.RegisterRepo
import com.obrovan.core.account.bean.Credential
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import register.RegisterFeature

class RegisterViewModel(private val repository: RegisterRepo) : ViewModel() {

    private val tag = RegisterViewModel::class.java.simpleName
    /**
     * Default SharedFlow settings keep no replay, so a member emitted while nothing collects is
     * dropped.
     */
    private val loadingState = MutableSharedFlow<MemberInfo>()
    private val loading = MutableSharedFlow<Boolean>()

    private val avatarResult = MutableStateFlow<AvatarUploadResult?>(null)
    private val avatarResultFlow = avatarResult.asStateFlow()
    private val albumResult = MutableStateFlow<ImagesUploadResult?>(null)
    private val albumResultFlow = albumResult.asStateFlow()
    private val albumUrls = MutableStateFlow<List<String>>(emptyList())
    private val albumUrlsFlow = albumUrls.asStateFlow()

    fun getLoadingState(): MutableSharedFlow<MemberInfo> {
        return loadingState
    }

    fun getLoading(): MutableSharedFlow<Boolean> {
        return loading
    }

    fun getAvatarResult(): AvatarUploadResult? {
        return avatarResult.value
    }

    fun getAvatarResultFlow(): StateFlow<AvatarUploadResult?> {
        return avatarResultFlow
    }

    fun getAlbumResultFlow(): StateFlow<ImagesUploadResult?> {
        return albumResultFlow
    }

    fun getAlbumUrls(): List<String> {
        return albumUrls.value
    }

    /**
     * Resets all three upload states at once, so a new registration starts without earlier avatar,
     * album or URL values.
     */
    fun clearResults() {
        avatarResult.value = null
        albumResult.value = null
        albumUrls.value = emptyList()
    }

    fun setAlbumUrls(urls: List<String>) {
        albumUrls.value = urls
    }

    fun uploadAvatar(headerFilePath: String, sex: Int) {
        viewModelScope.launch {
            loading.emit(true)
            val result = repository.uploadAvatar(headerFilePath, sex)
            RegisterFeature.logger.d(tag, "uploadAvatar :: result = $result")
            // Loading switches off before the result is stored, so observers see loading end
            // first.
            loading.emit(false)
            // On a StateFlow, emit just sets the value, so a result equal to the current one
            // triggers no new notification.
            avatarResult.emit(result)
        }
    }

    fun uploadAlbum(albumFilePath: String, source: String, authId: String) {
        viewModelScope.launch {
            loading.emit(true)
            val result = repository.uploadImages(albumFilePath, source, authId)
            RegisterFeature.logger.d(tag, "uploadAlbum :: result = $result")
            // Example: with [a] stored and result urls [b, c], the list becomes [a, b, c]; a null
            // result or null urls keeps [a].
            val currentUrls = albumUrls.value.toMutableList()
            result?.urls?.let {
                currentUrls.addAll(it)
            }
            albumUrls.emit(currentUrls)
            loading.emit(false)
            // The result is stored even when null, which resets albumResult after a failed upload.
            albumResult.emit(result)
        }
    }

    fun createMember(
        multiOptions: Map<String, List<String>>,
        requestBodies: Map<String, String>,
    ) {
        RegisterFeature.logger.d(tag, "createMember :: multiOptions = $multiOptions, requestBodies = $requestBodies")
        viewModelScope.launch {
            loading.emit(true)
            val result = repository.submitMultipartForm(multiOptions, requestBodies)
            loading.emit(false)
            // On failure or missing data, only the loading flag changes and loadingState never
            // emits.
            if (!result.isSuccess) {
                return@launch
            }
            val memberInfo = result.data ?: return@launch
            // The three optional credential fields in between keep their defaults
            val credential = Credential(memberInfo.memberId, memberInfo.code, imToken = memberInfo.imToken)
            // Clears any stored user with this id before logging in; a null memberId is passed as
            // an empty string.
            AccountManager.removeUser(memberInfo.memberId ?: "")
            AccountManager.login(credential, true)
            // Emitted after login, so collectors can rely on the account already being set.
            loadingState.emit(memberInfo)
        }
    }
}
