package viewmodel5

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.live.repo.PkRepository
import app.live.state2.PkSettingResult
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import pk.lanvotro.PkState
import pk.lanvotro.Result
import priletec.PkSettingBean

/**
 * PK settings: loads the duration options, keeps the checked one, starts and ends a PK and counts
 * down before a result dialog closes.
 */
class PkViewModel(private val repository: PkRepository) : ViewModel() {

    private val _pkStateFlow = MutableStateFlow<Result>(Result.Loading)
    val pkStateFlow: StateFlow<Result> = _pkStateFlow

    private val _closeCountdownFlow = MutableSharedFlow<Int>(replay = 1)
    val closeCountdownFlow: SharedFlow<Int> = _closeCountdownFlow

    private var settings: List<PkSettingBean> = emptyList()
    private var closeCountdownJob: Job? = null

    init {
        viewModelScope.launch {
            when (val result = repository.getPkSetting()) {
                is PkSettingResult.Success -> publish(result.data)
                is PkSettingResult.Error -> _pkStateFlow.value = Result.Error(result.message)
            }
        }
    }

    /** A click on an option checks it alone. */
    private fun publish(list: List<PkSettingBean>) {
        settings = list.map { item ->
            item.copy(onItemClickListener = { clicked -> publish(settings.map { it.copy(defaultChecked = it.id == clicked.id) }) })
        }
        _pkStateFlow.value = Result.Success(settings)
    }

    /** The id of the checked duration option, or "" when none is checked. */
    fun getSelectedItemName(): String = settings.firstOrNull { it.defaultChecked }?.id ?: ""

    // The dialogs that start and end a PK close right after the call, which clears this model: the request is not
    // bound to its scope.
    @OptIn(DelicateCoroutinesApi::class)
    fun pkStart(liveId: Long, pkId: String, pkType: String, redTeam: List<String>, blueTeam: List<String>) {
        GlobalScope.launch { repository.setPkTeams(liveId, pkId, pkType, redTeam, blueTeam) }
    }

    @OptIn(DelicateCoroutinesApi::class)
    fun pkEnd(liveId: Long) {
        GlobalScope.launch { repository.endPk(liveId) }
    }

    /** Emits [seconds], seconds - 1, … 0, one a second. */
    fun startCloseCountdown(seconds: Int) {
        closeCountdownJob?.cancel()
        closeCountdownJob = viewModelScope.launch {
            for (left in seconds downTo 0) {
                _closeCountdownFlow.emit(left)
                if (left > 0) delay(1000)
            }
        }
    }

    private val _selectionFlow = MutableStateFlow<PkState?>(null)
    /** The running PK's time left (PkGroupScoreFragment), as "mm:ss". */
    val selectionFlow: Flow<PkState> = _selectionFlow.filterNotNull()
    private var pkCountdownJob: Job? = null

    /** Counts the running PK's [seconds] left down to 0, one a second. */
    fun startPkCountdown(seconds: Long) {
        pkCountdownJob?.cancel()
        pkCountdownJob = viewModelScope.launch {
            for (left in seconds downTo 0) {
                _selectionFlow.value = PkState.Duration("%02d:%02d".format(left / 60, left % 60))
                if (left > 0) delay(1000)
            }
        }
    }
}
