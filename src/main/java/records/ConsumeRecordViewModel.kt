/*
 * Pages consume records of one data type from the repo into a StateFlow that starts as Loading,
 * with page 1 requested at construction. Each loaded page is appended to the current Success
 * items, or replaces them on refresh, and an error replaces the state with Error. page holds the
 * next page number to request and advances only when a load returns items.
 */
package records

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pelvinix.jalralio.products.repo.constant.ConsumeDataType
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.live.model.ConsumeResult
import app.product.PurchaseLoggerProvider
import app.repo.ConsumeRecordRepo
import state.ConsumeState

class ConsumeRecordViewModel(
    private val dataType: ConsumeDataType,
    private val pageSize: Int,
    private val repo: ConsumeRecordRepo,
) : ViewModel() {

    private val tag = ConsumeRecordViewModel::class.java.simpleName
    private val state = MutableStateFlow<ConsumeState>(ConsumeState.Loading)

    fun getState(): Flow<ConsumeState> = state

    private var page = 1

    private var loadJob: Job? = null

    init {
        loadPage(1)
    }

    fun reload() {
        // Prevents a second request for the same page while one is in flight; loadPage itself has
        // no such guard.
        if (loadJob?.isActive == true) return
        loadPage(page)
    }

    fun loadPage(pageNumber: Int, refresh: Boolean = false) {
        // Each call replaces loadJob without cancelling the previous job.
        loadJob = viewModelScope.launch {
            when (val result = repo.getConsumeRecord(dataType, pageNumber, pageSize)) {
                is ConsumeResult.Loaded -> {
                    PurchaseLoggerProvider.logger.v(tag, "loadPage :: type = $dataType, page = $pageNumber, result = ${result.list}")
                    // An empty page leaves page unchanged, so repeated reloads re-request the same
                    // page. E.g. page 1 returns 20 items, page becomes 2, and reload asks for page
                    // 2.
                    if (result.list.isNotEmpty()) {
                        this@ConsumeRecordViewModel.page++
                    }

                    if (!refresh) {
                        // After an Error state, no earlier items remain, so the next non-refresh
                        // load starts again from an empty list.
                        val items = (state.value as? ConsumeState.Success)?.items ?: emptyList()
                        state.emit(ConsumeState.Success(items + result.list))
                    } else {
                        state.emit(ConsumeState.Success(result.list))
                    }
                }
                is ConsumeResult.Error -> {
                    PurchaseLoggerProvider.logger.e(tag, "loadPage :: type = $dataType, page = $pageNumber, error = ${result.message}")
                    state.emit(ConsumeState.Error(result.message))
                }
            }
        }
    }

    /**
     * page is reset before loading, so a successful non-empty page 1 moves it to 2 and the next
     * reload continues from there.
     */
    fun refresh() {
        page = 1
        loadPage(1, true)
    }
}
