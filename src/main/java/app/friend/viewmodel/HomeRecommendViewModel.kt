/*
 * Holds the paged recommendation feed as a ContentState in a StateFlow, plus a one-shot stream of
 * conversation targets to open. Construction loads page 1, loadMore requests the current page
 * counter, and refresh resets that counter to 1. Page 1 replaces the list and later pages are
 * appended to it. Once the list holds at least PreselectCardIndex cards, one banner card from the
 * repository is inserted at that index, and this happens once until the next page-1 load.
 * Conversation ids arrive from sayHi callbacks or EventCreateChat events and are written into
 * matching cards through compareAndSet loops, so concurrent state changes are retried rather than
 * lost.
 */
package app.friend.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.base.EventBusUtil
import app.effect2.EffectLogger
import app.event3.EventCreateChat
import app.home.recommend.ContentState
import app.log4.LogFacade
import app.message2.MessageManager
import com.pelvinix.jalralio.feature.home.recommend.bean.HomeRecommendBean
import com.pelvinix.jalralio.feature.home.recommend.bean.HomeRecommendBeanWrapper
import com.obrovan.base.util.utils.JsonUtil
import home.state.BannerResult
import home.state.WrapperResult
import homerecommend.HomeRecommendRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import conversation.ConversationTarget
import ui.recom.UiKitRecomBean

/**
 * This is both the banner's insert index and the minimum list size that allows the insert. With
 * exactly 15 cards, the banner goes at index 15, after the last card.
 */
const val PreselectCardIndex = 15

class HomeRecommendViewModel(
    private val recommendCategory: String,
    private val bannerCategory: Int,
    private val recommendRepo: HomeRecommendRepo
) : ViewModel() {

    private val tag = HomeRecommendViewModel::class.java.simpleName
    /**
     * This is the next page for loadMore. It advances only when a page returns at least one item,
     * so an empty page is requested again on the next loadMore.
     */
    private var page = 1
    /**
     * Any successful page-1 load resets this flag to false.
     */
    private var hasReachedEnd = false // 已插入banner卡片，翻页后不再重复插入

    private val _uiState =
        MutableStateFlow<ContentState>(ContentState.Empty())
    val uiState: StateFlow<ContentState>
        get() = _uiState
    private val _conversationChannel = MutableSharedFlow<ConversationTarget>()
    val conversationChannel: SharedFlow<ConversationTarget>
        get() = _conversationChannel

    init {
        // The state is still Empty at this point, so the first page loads on construction.
        if(_uiState.value is ContentState.Empty){
            loadRecommendList(page, recommendCategory)
        }
        // Registering lets onHomeOnCreateChatEvent receive events. onCleared unregisters so the
        // bus stops holding the cleared ViewModel.
        EventBusUtil.register(this)
    }

    override fun onCleared() {
        super.onCleared()
        EventBusUtil.unregister(this)
    }

    /**
     * The event is delivered on the main thread, while the state update itself runs on
     * Dispatchers.Default.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHomeOnCreateChatEvent(event: EventCreateChat) {
        updateConversationIdInUiState(event.targetId, event.conversationId)
    }

    /**
     * 跳转到相应的会话
     */
    fun jumpConversation(target: ConversationTarget) {
        // The shared flow has no replay, so a target emitted while nothing collects is lost.
        viewModelScope.launch {
            _conversationChannel.emit(target)
        }
    }

    fun loadMore() {
        LogFacade.debug(
            tag,
            "loadMore page = $page recommendCategory = $recommendCategory bannerCategory = $bannerCategory"
        )
        loadRecommendList(page, recommendCategory)
    }

    /**
     * nextPage decides between replacing and appending. Page 1 replaces the list. Any other page
     * is appended to the current Content, or to an empty list if the state is Empty or Error.
     */
    fun loadRecommendList(nextPage: Int, recommendCategory: String) {
        viewModelScope.launch {
            val recommendApiResult =
                recommendRepo.getRecommendList(nextPage, recommendCategory)
            if (recommendApiResult is WrapperResult.WrapperSuccess) {
                val realData = recommendApiResult.wrapper.list
                // A null list from the server counts as an empty page.
                val finalData = realData?.toMutableList() ?: mutableListOf()
                if (nextPage == 1) {
                    hasReachedEnd = false
                    _uiState.emit(
                        ContentState.Content(
                            HomeRecommendBeanWrapper(
                                nextPage,
                                finalData
                            )
                        )
                    )
                } else {
                    val list = (_uiState.value as? ContentState.Content)?.data?.list ?: listOf()
                    _uiState.emit(
                        ContentState.Content(
                            HomeRecommendBeanWrapper(
                                nextPage,
                                list + finalData
                            )
                        )
                    )
                }
                // For example, if page is 2 and page 2 returns 20 items, page becomes 3. If page 2
                // returns no items, page stays 2.
                if (!realData.isNullOrEmpty()) {
                    page += 1
                }
                val tmpList =
                    (_uiState.value as? ContentState.Content)?.data?.list?.toMutableList()
                // For example, with 12 cards the banner is not requested. Once a later page brings
                // the total to 27, it is requested.
                if (hasReachedEnd || tmpList.isNullOrEmpty()) return@launch
                if (tmpList.size < PreselectCardIndex) {
                    return@launch
                }
                when (val bannerApiResult =
                    recommendRepo.getBannerList(bannerCategory)) {
                    is BannerResult.BannerState
                    -> {
                        // The banner goes into the current state, so changes made during the
                        // request are kept.
                        do {
                            val oldState = _uiState.value
                            val oldContent = oldState as? ContentState.Content
                            val currentList = oldContent?.data?.list?.toMutableList()
                            // The checks are repeated on the fresh state because a refresh or
                            // another load may have finished during the banner request. If any
                            // check fails, no banner is inserted.
                            if (hasReachedEnd || oldContent == null || currentList == null ||
                                currentList.size < PreselectCardIndex
                            ) break
                            currentList.add(
                                PreselectCardIndex,
                                UiKitRecomBean("", bannerApiResult.data)
                            )
                            val newState = ContentState.Content(
                                oldContent.data.copy(list = currentList as List<UiKitRecomBean<*>>)
                            )
                            // compareAndSet fails if the state changed after it was read. The loop
                            // then rebuilds from the new state instead of overwriting it.
                            val inserted = _uiState.compareAndSet(oldState, newState)
                            if (inserted) hasReachedEnd = true
                        } while (!inserted)
                    }

                    else -> {

                    }
                }
                // When the banner request fails, the list is left as it is.
            } else if (recommendApiResult is WrapperResult.WrapperError) {
                // An error replaces any shown list with Error and leaves the page counter
                // unchanged.
                _uiState.emit(ContentState.Error(recommendApiResult.message))
            }
        }
    }

    fun refresh() {
        // Resetting page first makes the load replace the list and clear hasReachedEnd on success.
        page = 1
        loadRecommendList(page, recommendCategory)
    }

    fun sayHi(bean: HomeRecommendBean, index: Int) {
        EffectLogger.logger.debug(tag, "sayHi bean = ${bean.member?.nickname}, index = $index")
        // The callback may open the conversation by list index. It then stores the returned
        // conversation id on the card whose member_id matches.
        MessageManager.messageService?.sayHello(
            bean.member?.id ?: "",
            "home",
            scene = "home"
        ) {
            if (it?.isJumping() == true) {
                jumpConversation(
                    ConversationTarget(
                        index,
                        bean.conversationId ?: "",
                        bean.member?.id ?: ""
                    )
                )
            }
            EffectLogger.logger.debug(
                tag,
                "sayHello Service conversationId = ${it?.conversationId} targetId = ${bean.member?.member_id}"
            )
            updateConversationIdInUiState(
                bean.member?.member_id ?: "",
                it?.conversationId ?: ""
            )
        }
    }

    fun updateConversationIdInUiState(targetId: String, conversationId: String) {
        // An empty id means no conversation was returned, so the state is left untouched.
        if (conversationId.isEmpty()) return
        // This runs off the main thread because each matching card is copied through a JSON round
        // trip.
        viewModelScope.launch(Dispatchers.Default) {
            // The new state is recomputed from the latest state until compareAndSet succeeds, so a
            // load or banner insert that lands in the meantime is not overwritten. Non-Content
            // states are simply set back to themselves.
            do {
                val oldState = _uiState.value
                val newState = when (oldState) {
                    is ContentState.Content -> {
                        val homeRcmdWrapper = oldState.data
                        val list = homeRcmdWrapper.list
                        // Only cards whose data is a HomeRecommendBean with this member_id are
                        // replaced. All other cards, including the banner, are kept as the same
                        // objects. If the JSON copy yields null, the original card stays.
                        val newList = list?.map { uiKitRecomBean ->
                            if (uiKitRecomBean.data is HomeRecommendBean && uiKitRecomBean.data.member?.member_id == targetId) {
                                // 通过序列化复制一份新的bean，避免修改原对象
                                val tmpHomeRecommendBean: HomeRecommendBean? =
                                    JsonUtil.fromJson(
                                        JsonUtil.toJson(uiKitRecomBean.data),
                                        HomeRecommendBean::class.java
                                    )
                                tmpHomeRecommendBean?.conversationId = conversationId
                                tmpHomeRecommendBean?.let { UiKitRecomBean(uiKitRecomBean.recomId, it) } ?: uiKitRecomBean
                            } else {
                                uiKitRecomBean
                            }
                        }
                        val newHomeRcmdWrapper =
                            homeRcmdWrapper.copy(list = newList)
                        ContentState.Content(newHomeRcmdWrapper)
                    }

                    else -> oldState
                }
            } while (!_uiState.compareAndSet(oldState, newState))
        }
    }
}
