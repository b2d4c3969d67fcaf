/*
 * Loads activity notices page by page into a StateFlow of ViewState. refresh asks for page 1 and
 * loadMore for the page after the last one loaded. Each load maps the entries to
 * ActivityNoticeBean and publishes the whole list so far. The Koin module supplies the API and the
 * view model.
 */
package notice

import activitynotice.ActivityNoticeBean
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.message.cache.TimeFormatter
import app.state4.ViewState
import com.cynovo.jalralio.feature.message.activity.repo.datasource.ActivityNoticesResponse
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import network.ApiCall
import org.koin.dsl.module
import retrofit2.http.GET
import retrofit2.http.Query

interface NoticeApi {
    /** The official activity notices, newest first, one page (from 1) at a time; an empty page ends the list. */
    @GET("msgs/v1/activity_notice")
    fun fetchActivityNotices(@Query("page") page: Int): ApiCall<ActivityNoticesResponse>
}

/** The activity notices screen: loads the first page at once, then more on demand; Success.stale tells whether more may come. */
class NoticeViewModel(private val api: NoticeApi) : ViewModel() {
    private val state = MutableStateFlow<ViewState>(ViewState.Loading)
    private val notices = mutableListOf<ActivityNoticeBean>()
    private var page = 1
    private var job: Job? = null

    init {
        refresh()
    }

    fun states(): Flow<ViewState> = state

    fun refresh() = load(1)

    fun loadMore() = load(page + 1)

    private fun load(next: Int) {
        // A loadMore while a load runs is dropped; a refresh cancels the running load and starts
        // over.
        if (next != 1 && job?.isActive == true) return
        job?.cancel()
        job = viewModelScope.launch {
            val result = api.fetchActivityNotices(next).await()
            // Stops here if cancelled while awaiting, so a superseded page never reaches the list.
            ensureActive()
            val list = result?.data?.list
            // A failed or missing response, or one without a list, shows an error and leaves page
            // unchanged, so the next loadMore asks for the same page again.
            if (result?.isSuccess != true || list == null) {
                state.value = ViewState.Error(result?.error ?: "")
                return@launch
            }
            if (next == 1) notices.clear()
            notices += list.map {
                // The value is multiplied by 1000 and passed as text, so 5 becomes "5000"; a value
                // of 0 or a missing one gives an empty time.
                val ts = it.notify_create_timestamp ?: 0L
                ActivityNoticeBean(
                    it.id ?: "",
                    it.activity_notice?.title ?: "",
                    it.activity_notice?.content ?: "",
                    it.activity_notice?.img_url ?: "",
                    it.activity_notice?.jump_url ?: "",
                    if (ts > 0L) TimeFormatter.formatRelativeTime((ts * 1000L).toString()) else ""
                )
            }
            page = next
            // toList hands the state a copy, so later clears and appends don't alter what was
            // published; stale is true when this page brought entries.
            state.value = ViewState.Success(notices.toList(), list.isNotEmpty())
        }
    }
}

val noticeModule = module {
    // A factory makes a new service on each injection, so each NoticeViewModel gets its own.
    factory { com.obrovan.base.network.legacy.ApiService.createService(NoticeApi::class.java) }
    factory { NoticeViewModel(get()) }
}
