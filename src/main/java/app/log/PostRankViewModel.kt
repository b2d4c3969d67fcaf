/*
 * Holds the state of a post rank list and runs a countdown that ticks once per second.
 * loadPostRankList puts Loading into the state flow, then Success or Error from the repository,
 * and the UI reads that flow. startCountDown runs on its own job. It sends formatted countdown
 * text events and sends one Refresh event after reaching zero.
 */
package app.log

import rankstate.RankMessage as CountdownEvent
import rankstate.RankListState as PostRankState
import app.rankresult.RankInfoResult
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.rank.PostRankInfoRepo
import app.time.TimeFormatter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * 帖子排行榜ViewModel
 * 负责状态管理、数据加载和倒计时
 */
class PostRankViewModel(
    private val countdownDes: String,
    private val repo: PostRankInfoRepo
) : ViewModel() {

    private val tag = PostRankViewModel::class.java.simpleName

    /**
     * Starts at Loading so collectors get a value before any load. A StateFlow keeps only the
     * latest value, so a slow collector may miss a brief Loading.
     */
    private val rankState = MutableStateFlow<PostRankState>(PostRankState.Loading)

    /**
     * Has no replay or buffer, so events emitted while nothing collects are lost, and each emit
     * waits for active collectors.
     */
    private val eventChannel = MutableSharedFlow<CountdownEvent>()
    val events: MutableSharedFlow<CountdownEvent> = eventChannel

    val state: StateFlow<PostRankState>
        get() = rankState

    /**
     * 加载帖子排行列表
     */
    fun loadPostRankList(type: Int, name: String = "moment_likes_rank", date: String) {
        // Each call resets the state to Loading first. Overlapping calls are not cancelled, so
        // whichever one finishes last sets the final state.
        viewModelScope.launch(Dispatchers.IO) {
            rankState.emit(PostRankState.Loading)
            
            when (val result = repo.getRankInfo(type, name, date)) {
                is RankInfoResult.Success -> {
                    rankState.emit(PostRankState.Success(result.data, result.info))
                }

                is RankInfoResult.Error -> {
                    rankState.emit(PostRankState.Error(result.message))
                }
            }

        }
    }

    private var countdownTime = 0L

    private var countdownJob: Job? = null
    fun startCountDown(countdownTime: Long) {
        // Cancelling the previous job means only one countdown runs when this is called again.
        countdownJob?.cancel()
        countdownJob = viewModelScope.launch(Dispatchers.IO) {
            // A zero or negative start shows a single text for that value and never sends Refresh.
            if (countdownTime <= 0) {
                val time = TimeFormatter.formatDuration(countdownTime)
                eventChannel.emit(CountdownEvent.Text(countdownDes + time))
                return@launch
            }
            // The parameter shadows the field, so the field has to be reached through the outer
            // class reference.
            this@PostRankViewModel.countdownTime = countdownTime
            // Starting at 2 emits texts for 2, 1 and 0. It sends Refresh one second after the 0
            // text, then stops once the field drops to -1.
            while (this@PostRankViewModel.countdownTime >= 0L) {
                val time = TimeFormatter.formatDuration(this@PostRankViewModel.countdownTime)
                PostRankConfig.logger.d(tag, "countdownTime = $time")
                eventChannel.emit(CountdownEvent.Text(countdownDes + time))
                if (this@PostRankViewModel.countdownTime == 0L) {
                    delay(1000)
                    eventChannel.emit(CountdownEvent.Refresh)
                }
                delay(1000)
                this@PostRankViewModel.countdownTime -= 1
            }
        }
    }
}
