/*
 * Exposes the conversation screen's data as flows: a paged conversation list, relation info,
 * friend footprints, banner avatars and a refreshing flag. The constructor starts the conversation
 * pipeline: repository paging data is cached in the view-model scope, enriched with say-hello
 * avatars from the message database, and published as a Success state. The other flows are filled
 * on demand by load methods that launch repository calls on Dispatchers.Default. syncMemberStatus
 * keeps one repeating background job, held in syncJob and replaced or stopped through cancelSync.
 */
package app.conversation.viewmodel

import android.os.SystemClock
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map
import footprint.bean.FootprintData as FootprintPagingData
import app.conversation.ui.ConversationFootprintUiBean
import app.conversation.ui.ConversationUIBean
import app.conversation.ui.ConversationUiState
import app.db.perf.AppDatabaseProvider
import app.feature.conversationFeature as logger
import chat.conversation.repo.ConversationRepo
import com.jalralio.member_mine.repo.bean.RelationBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import ui.banner.BannerBean as BannerBean2

class ConversationViewModel(
    private val repo: ConversationRepo
) : ViewModel() {
    private val tag = ConversationViewModel::class.java.simpleName

    /**
     * Holds the single member-status polling loop so a new sync or cancelSync can stop the
     * previous one.
     */
    private var syncJob: Job? = null
    private var bannerDataLoaded = false
    /**
     * Elapsed-realtime milliseconds of the last footprint fetch start; 0 means no fetch yet.
     */
    private var lastFootprintFetchTime: Long = 0

    private val _conversationState =
        MutableStateFlow<ConversationUiState>(ConversationUiState.Loading)
    val conversationStateFlow: Flow<ConversationUiState> get() = _conversationState
    private val _relationInfo = MutableStateFlow<RelationBean?>(null)
    val relationInfoFlow: Flow<RelationBean?> get() = _relationInfo
    private val _refreshing = MutableStateFlow(false)
    val refreshingFlow = _refreshing.asStateFlow()
    private val _friendFootprintListData = MutableStateFlow<List<ConversationFootprintUiBean>>(emptyList())
    /**
     * Each new footprint list is wrapped in a FootprintPagingData with 0 as its first argument.
     */
    val pagingFlow: Flow<FootprintPagingData> = _friendFootprintListData.map {
        FootprintPagingData(0, it)
    }
    private val _sayHelloAvatars = MutableStateFlow<List<BannerBean2>>(emptyList())
    val sayHelloAvatarsFlow: StateFlow<List<BannerBean2>> = _sayHelloAvatars.asStateFlow()

    init {
        logger.v(tag, "getConversation :: hashCode = ${this.hashCode()}")
        // 监听会话列表加载失败
        val paging1 = repo.getAllConversation(0, viewModelScope).flowOn(Dispatchers.Default).cachedIn(viewModelScope)
        // cachedIn is applied before enrichment, so the avatar join below re-maps the cached
        // paging data rather than reloading pages.
        observeSayHelloAvatars(paging1)
            .flowOn(Dispatchers.Default)
            .distinctUntilChanged { old, new -> old == new }
            .onEach { pagingData ->
                _conversationState.emit(ConversationUiState.Success(pagingData))
            }.catch {
                // catch only logs, so after an upstream error the flow ends and the state keeps
                // its last value.
                logger.e(tag, "getConversation :: error: $it")
            }.launchIn(viewModelScope)

    }

    fun cancelSync() {
        syncJob?.cancel()
        syncJob = null
    }

    /**
     * Saves status for the given ids at once, then again every 30000 ms until cancelled; calling
     * it again restarts the loop with the new ids.
     */
    fun syncMemberStatus(memberIds: List<String>, sortState: Int = 0) {
        cancelSync()
        syncJob = viewModelScope.launch(Dispatchers.Default) {
            while (isActive) {
                repo.saveMemberStatus(memberIds, sortState)
                delay(30000)
            }
        }
    }

    fun clearAllUnreadFirstChat() {
        viewModelScope.launch(Dispatchers.Default) {
            repo.getAllUnreadChatId()
        }
    }

    fun clearSayHelloAvatars() {
        _sayHelloAvatars.update { emptyList() }
    }

    /**
     * 加载banner数据
     */
    fun loadBanner() {
        if (bannerDataLoaded) {
            return
        }
        // bannerDataLoaded becomes true only after getRecentConversations returns, so if that call
        // throws, a later loadBanner tries again.
        viewModelScope.launch(Dispatchers.Default) {
            logger.v(tag, "getBanner :: isBannerDataLoaded = $bannerDataLoaded")
            _sayHelloAvatars.value = repo.getRecentConversations().orEmpty()
            bannerDataLoaded = true
        }
    }

    /**
     * 加载好友足迹数据
     */
    fun loadFriendFootprints(source: String) {
        // Skips the fetch only when the source is not "refresh", data is already present and under
        // 30000 ms have passed. Example: fetched at 10000, called at 25000 from another source
        // with a non-empty list gives 15000 < 30000, so it returns early.
        if (source != "refresh" && _friendFootprintListData.value.isNotEmpty() && SystemClock.elapsedRealtime() - lastFootprintFetchTime < 30000) {
            logger.w(tag, "getConversationFriendFootprintData :: skipped")
            return
        }
        logger.v(tag, "getConversationFriendFootprintData :: data = ${_friendFootprintListData.value.size}, lastDuration = ${SystemClock.elapsedRealtime() - lastFootprintFetchTime}")
        // The timestamp is taken before the launch, so a second call during a slow fetch is
        // already throttled.
        lastFootprintFetchTime = SystemClock.elapsedRealtime()
        viewModelScope.launch(Dispatchers.Default) {
            // A null result is published as an empty list, which also turns off the throttle on
            // the next call.
            val footprints = repo.getUserTags(1)
            _friendFootprintListData.emit(footprints ?: emptyList())
        }
    }

    fun loadRelationInfo() {
        viewModelScope.launch(Dispatchers.Default) {
            val relation = repo.getRelation()
            _relationInfo.emit(relation)
        }
    }

    fun observeSayHelloAvatars(
        paging1: Flow<PagingData<ConversationUIBean>>
    ): Flow<PagingData<ConversationUIBean>> = paging1
        .transformLatest { pagingData ->
            AppDatabaseProvider.getDatabase()
                ?.msgDao()
                ?.observeKeys()
                ?.collectLatest { avatars ->
                    emit(pagingData.map {
                        if (it.isCtSayHello) {
                            it.copy(sayHelloAvatars = avatars?.toList())
                        } else {
                            it
                        }
                    })
                }
        }

    fun setRefreshing(isRefreshing: Boolean) {
        _refreshing.value = isRefreshing
    }
}
