/*
 * Keeps the home card feed and the flirt gift flow as StateFlows the UI observes, and changes them
 * only inside viewModelScope coroutines that call HomeRecommendRepo. Construction loads the first
 * page. Each successful page is emitted to cardUiState and then appended to remainCardList, and
 * the page counter moves on only when the page had cards. getVisibleCardList cuts that accumulated
 * list down to the count set through setRemainCardSize. Gift sending moves flirtGiftState through
 * Loading and then Success or Error, and updateCardFlirtStatus changes the matching card in the
 * accumulated list.
 */
package app.friend.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.home.recommend.HomeRecommendState
import app.log4.LogFacade
import app.module2.RecommendLoggerProvider
import com.pelvinix.jalralio.feature.home.recommend.bean.HomeRecommendBean
import com.jalralio.feature.foundation.bean.RemainCardBean
import homerecommend.HomeRecommendRepo
import home.state.RecommendResult
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * HomeCardViewModel 负责管理首页卡片数据与部分状态
 *
 * 职责：
 * - 推荐卡片列表加载（分页、预加载）
 * - 卡片剩余数量统计
 * - 卡片状态维护（可视 / 不可视卡片列表）
 * - Flirt Gift 发送与发送状态维护
 */
class HomeCardViewModel(
    private val recommendRepo: HomeRecommendRepo
) : ViewModel() {

    /**
     * Simple class name used as the tag for every log call here.
     */
    private val tag = HomeCardViewModel::class.java.simpleName


    /**
     * 推荐卡片列表加载状态
     */
    private val cardUiState =
        MutableStateFlow<HomeRecommendState>(HomeRecommendState.Loading())

    /**
     * 剩余卡片列表
     */
    private val remainCardList =
        MutableStateFlow<List<HomeRecommendBean>>(emptyList())

    /**
     * 剩余卡片统计信息
     */
    private val remainCardInfo = MutableStateFlow<RemainCardBean?>(null)

    /**
     * Number of cards shown; getVisibleCardList trims to it. It starts at 0, so the visible list
     * is empty until setRemainCardSize is called.
     */
    private val remainCardSize = MutableStateFlow(0)

    /**
     * Flirt Gift 发送状态流
     */
    private val flirtGiftState = MutableStateFlow<UiState>(UiState.Idle)

    /**
     * Next page to request. It starts at 1, rises after each non-empty successful page and is read
     * by loadMoreCards.
     */
    private var page = 1

    /**
     * 初始化时自动加载第一页推荐卡片
     */
    init {
        RecommendLoggerProvider.getRecommendLogger().error(tag, "HomeCardViewModel init")
        // cardUiState was just created as Loading, so at construction this branch runs and
        // requests page 1 with isFirstPage set to false.
        if (cardUiState.value is HomeRecommendState.Loading) {
            loadCardRecommendList(page, isFirstPage = false)
            RecommendLoggerProvider.getRecommendLogger().error(tag,"RecommendCardListUIState.Loading")
        }
    }

    /**
     * 重置 Flirt Gift 状态为 Idle
     */
    fun resetSendFlirtGiftState() {
        viewModelScope.launch {
            flirtGiftState.emit(UiState.Idle)
        }
    }

    /**
     * 发送 Flirt Gift
     * 维护发送中 / 成功 / 失败状态
     * @param targetId 接收方用户ID
     * @param message 附带的消息
     */
    fun sendFlirtGift(targetId: String, message: String) {
        viewModelScope.launch {
            // 进入发送中状态

            flirtGiftState.emit(UiState.Loading)
            try {
                val success = recommendRepo.sendFlirtGift(targetId, message)
                if (success) {
                    flirtGiftState.emit(UiState.Success(targetId))
                    RecommendLoggerProvider.getRecommendLogger()
                        .debug(tag, "sendFlirtGift success, targetId = $targetId")
                } else {
                    // A false result from the repository gives the fixed message "failed".
                    flirtGiftState.emit(UiState.Error("failed"))
                    RecommendLoggerProvider.getRecommendLogger()
                        .debug(tag, "sendFlirtGift failed, targetId = $targetId")
                }
            } catch (e: Exception) {
                // A thrown exception gives its own message, or "failed" when the message is null.
                flirtGiftState.emit(UiState.Error(e.message ?: "failed"))
                RecommendLoggerProvider.getRecommendLogger()
                    .error(tag, "sendFlirtGift error, targetId = $targetId, error = ${e.message}")
            }
        }
    }

    /**
     * 追加剩余卡片数据
     * 将传入的卡片拼接到当前剩余卡片列表之后
     * @param list 卡片列表
     */
    fun setRemainCardData(list: List<HomeRecommendBean>) {
        viewModelScope.launch {
            // Appends to the current value without removing duplicates: 3 cards plus 2 new ones
            // emit a list of 5.
            remainCardList.emit(remainCardList.value + list)
        }
    }


    /**
     * 设置剩余卡片数量
     * @param remainCardSize 卡片数量
     */
    fun setRemainCardSize(remainCardSize: Int) {
        viewModelScope.launch {
            // The qualified this is needed because the parameter has the same name as the field.
            this@HomeCardViewModel.remainCardSize.emit(remainCardSize)
        }
    }

    /**
     * Sets ligar_status to 0 on the first card whose member id matches targetId. Cards with a null
     * member never match.
     */
    fun updateCardFlirtStatus(targetId: String) {
        viewModelScope.launch {
            // 1. 拷贝原始数据（不可变 -> 可变）
            val list = remainCardList.value.toMutableList()
            // 2. 查找 targetId 对应下标
            val index = list.indexOfFirst { it.member?.id == targetId }
            // An unknown id is only logged and the list is left unchanged.
            if (index < 0) {
                RecommendLoggerProvider.getRecommendLogger()
                    .warn(tag, "updateCardFlirtStatus: targetId = $targetId not found in remainCardList")
                return@launch
            }
            // 3. 更新元素
            val item = list[index]
            // toMutableList copies only the references, so this changes the same bean that the
            // previous list value also holds.
            item.ligar_status = 0
            list[index] = item
            // 4. 整体回写 StateFlow
            remainCardList.emit(list)
            RecommendLoggerProvider.getRecommendLogger()
                .debug(
                    tag,
                    "updateCardFlirtStatus targetId = $targetId, ligar_status updated to 0"
                )
        }
    }


    /**
     * 暴露剩余卡片统计信息给UI观察
     */
    fun observeRemainCardInfo(): StateFlow<RemainCardBean?> = remainCardInfo

    /**
     * 暴露卡片推荐列表加载状态给UI观察
     */
    fun observeCardUiState(): StateFlow<HomeRecommendState> = cardUiState


    fun getRemainCardCount() {
        viewModelScope.launch {
            // Whatever the repository returns, null included, becomes the new remainCardInfo.
            val result = recommendRepo.getRemainCardCount()
            remainCardInfo.emit(result)
        }
    }

    /**
     * 获取可视卡片列表（截取前 n 张）
     * 用于 UI 层控制可见范围
     * @return List<HomeRecommendBean>
     */
    fun getVisibleCardList(): List<HomeRecommendBean> {
        // take never goes past the list end: 5 cards with size 3 give the first 3, size 8 gives
        // all 5, and size 0 gives none.
        return remainCardList.value.take(getRemainCardSizeValue())
    }

    /**
     * 暴露卡片状态列表给UI观察
     */
    fun observeRemainCardList(): StateFlow<List<HomeRecommendBean>> = remainCardList


    /**
     * 获取可视卡片数量
     */
    fun getRemainCardSizeValue(): Int {
        return remainCardSize.value
    }

    /**
     * 观察 Flirt Gift 发送状态
     */
    fun observeFlirtGiftState(): StateFlow<UiState> = flirtGiftState

    /**
     * 加载首页卡片推荐列表（分页）
     * - 加载成功后下发成功状态，并将数据拼接到剩余卡片列表
     * - 返回数据非空时页码加一
     *
     * @param page       请求页码
     * @param isFirstPage 随成功状态一同下发的标记
     */
    fun loadCardRecommendList(page: Int, isFirstPage: Boolean) {
        // 启动协程，异步加载推荐卡片数据
        viewModelScope.launch {
            // 调用仓库接口获取推荐卡片列表
            val cardResult = recommendRepo.getCardRecommendList(page)
            // Only a success moves the page on or adds cards. An error only replaces cardUiState.
            when (cardResult) {
                is RecommendResult.RecommendSuccess -> {
                    // 将返回的结果转换为 List
                    val recommendCardList = cardResult.list.toMutableList()
                    // 更新各自的 StateFlow
                    cardUiState.emit(
                        HomeRecommendState.Success(
                            recommendCardList,
                            isFirstPage
                        )
                    )
                    // setRemainCardData starts its own coroutine, so the cards are appended after
                    // this Success emit, not at the same moment.
                    setRemainCardData(recommendCardList)
                    // An empty success leaves page unchanged, so the next loadMoreCards asks for
                    // the same page again.
                    if (cardResult.list.isNotEmpty()) this@HomeCardViewModel.page = this@HomeCardViewModel.page + 1
                }
                is RecommendResult.RecommendError -> {
                    // 错误时更新对应的 StateFlow
                    cardUiState.emit(
                        HomeRecommendState.Error(cardResult.message)
                    )
                }
            }
        }
    }

    /**
     * 预加载下一页卡片数据
     */
    fun loadMoreCards(isNeedNotifyLoad: Boolean = true) {
        // Requests the current page value, and isNeedNotifyLoad becomes the isFirstPage flag of
        // the Success state.
        LogFacade.debug(tag, "loadMore page = $page, preload = $isNeedNotifyLoad")
        loadCardRecommendList(page, isNeedNotifyLoad)
    }

    /**
     * 上报左滑（不喜欢）卡片事件
     *
     * @param memberId 被不喜欢的用户ID
     */
    fun reportLeftSwipe(memberId: String) {
        viewModelScope.launch {
            // 调用仓库接口上报左滑事件
            val reported = recommendRepo.reportLeftSwipe(memberId)

            // The report result is only logged and changes no state.
            RecommendLoggerProvider.getRecommendLogger()
                .debug(tag, "reportLeftSwipe memberId = $memberId, result = $reported")
        }
    }
}
