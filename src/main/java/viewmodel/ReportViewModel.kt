/*
 * Loads the report categories from the local source once, when the model is created. Each submit's
 * boolean answer is sent on a shared flow.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.member.profile.MemberLocalSource
import app.ui.state2.ReportCategoryBean
import java.io.File
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

/** The report screen's state: the report categories, loaded once, and the result of each submit. */
class ReportViewModel(private val repo: MemberLocalSource) : ViewModel() {
    /**
     * Null means the categories are not loaded yet. itemsFlow filters out that null, so collectors
     * see only the loaded list. That list is empty when the source gives null, and it never holds
     * null entries.
     */
    private val items = MutableStateFlow<List<ReportCategoryBean>?>(null)
    private val result = MutableSharedFlow<Boolean>()

    init {
        viewModelScope.launch { items.value = repo.loadCachedGifts()?.filterNotNull() ?: emptyList() }
    }

    fun itemsFlow(): Flow<List<ReportCategoryBean>> = items.filterNotNull()

    fun resultFlow(): Flow<Boolean> = result

    fun submit(categories: List<Int>, fields: Map<String, String>, files: List<File>) {
        // The result flow has no replay, so a result emitted while nothing collects is lost.
        viewModelScope.launch { result.emit(repo.savePhotos(categories, fields, files)) }
    }
}
