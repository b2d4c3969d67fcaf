/*
 * Loads gold bean records on creation and on request, and keeps the merged list in recordState. A
 * successful refresh replaces the list and a successful load-more appends the page. Any other
 * result leaves the state as it was. requestFinished emits true after every request, successful or
 * not.
 */
package jaldenix

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.member.repo2.ConfigRepo
import app.member.repo2.GoldBeanRecordState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The gold bean records list: a refresh replaces the list, a load-more appends the next page.
 */
class GoldBeanRecordViewModel(private val repo: ConfigRepo) : ViewModel() {

    /**
     * Starts as Loading and stays there until the first success, because failures never change it.
     */
    private val recordState = MutableStateFlow<GoldBeanRecordState>(GoldBeanRecordState.Loading)
    /**
     * replay = 1 lets a collector that subscribes after the init load still receive its
     * completion.
     */
    private val requestFinished = MutableSharedFlow<Boolean>(replay = 1)

    init {
        // The first page is requested as soon as the view model exists, before any view collects.
        loadRecords(refresh = true)
    }

    fun recordState(): Flow<GoldBeanRecordState> = recordState

    fun requestFinished(): Flow<Boolean> = requestFinished

    fun loadRecords(refresh: Boolean) {
        viewModelScope.launch {
            val page = withContext(Dispatchers.IO) { repo.getGoldBeanRecord(refresh) }
            if (page is GoldBeanRecordState.Success) {
                // Null while the state is still Loading.
                val shown = (recordState.value as? GoldBeanRecordState.Success)?.data
                // For example, 20 shown records plus a 10-record page give 30. A load-more before
                // any success replaces the state instead of appending.
                recordState.value = if (refresh || shown == null) page else GoldBeanRecordState.Success(shown + page.data)
            }
            // Each call emits once, so two overlapping calls give two emissions.
            requestFinished.emit(true)
        }
    }
}
