/*
 * Uploads a chosen avatar file off the main thread and reports success to an optional callback on
 * the main thread.
 */
package member.profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.member.profile.MemberInfoSource
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SelectAvatarViewModel(
    private val repo: MemberInfoSource
) : ViewModel() {

    fun updateAvatar(file: File, onResultCallback: ((result: Boolean) -> Unit)? = null) {
        viewModelScope.launch(Dispatchers.IO) {
            val result = repo.uploadAvatarFile(file)
            withContext(Dispatchers.Main) {
                // Any non-null upload result counts as success; a throwing or cancelled upload
                // skips the callback.
                onResultCallback?.invoke(result != null)
            }
        }
    }
}
