/*
 * Holds the family square screen state as three flows, which start as loading, an empty banner and
 * -1. Both load paths call the repo's familyMine inside viewModelScope, and handleListState maps
 * the result into the list flow. The instance registers on the event bus when it is built and
 * unregisters in onCleared. While it lives, family exit and create events trigger a reload.
 */
package app.family.square

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.base.EventBusUtil
import app.family.FamilyLogger
import app.family2.FamilyId
import app.family3.FamilySquareRepo
import app.minevex.FamilyBannerState
import app.minevex.ListState
import app.result.ListResult
import com.jalralio.feature.message.family.event.FamilyCreateSuccessEvent
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 家族广场 ViewModel
 */
class FamilySquareViewModel(
    private val familyPageRepo: FamilySquareRepo
) : ViewModel() {

    /**
     * Class simple name, used as the log tag in handleListState.
     */
    private val tag = FamilySquareViewModel::class.java.simpleName

    /** 家族列表状态 */
    private val _familyListState = MutableStateFlow<ListResult>(ListResult.ListLoading)
    /**
     * Read-only view of the mutable list state; collectors see ListLoading until the first result
     * is handled.
     */
    val familyListState: Flow<ListResult>
        get() = _familyListState

    /** 我的家族 Banner 状态 */
    private val _myFamilyState = MutableStateFlow<FamilyBannerState>(FamilyBannerState.EmptyBannerState)
    val myFamilyState: Flow<FamilyBannerState>
        get() = _myFamilyState

    /** 当前家族类型，初始为 -1 */
    private val _familyTypeState = MutableStateFlow<Int>(-1)
    /**
     * Exposed as a StateFlow so callers can read the current value; it stays -1 until
     * setCurrentFamilyType emits.
     */
    val familyTypeState: StateFlow<Int>
        get() = _familyTypeState

    init {
        // Pairs with unregister in onCleared; without that call the bus would keep a reference to
        // a cleared ViewModel and still deliver events to it.
        EventBusUtil.register(this)
    }

    override fun onCleared() {
        super.onCleared()
        EventBusUtil.unregister(this)
    }

    /** 退出家族成功后重新拉取我的家族 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun familyExitSuccess(event: FamilyId) {
        // The event payload is ignored; any FamilyId posted on the bus triggers a reload.
        refreshMyFamily()
    }

    /**
     * Delivered on the main thread like the exit handler; the event content is unused.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun familyCreateSuccess(event: FamilyCreateSuccessEvent) {
        refreshMyFamily()
    }

    /**
     * Alias for fetchFamilyPage.
     */
    fun reload() = fetchFamilyPage()

    /** 重新拉取我的家族数据并刷新列表状态 */
    fun refreshMyFamily() {
        viewModelScope.launch {
            val res = familyPageRepo.familyMine()
            handleListState(res)
        }
    }

    /**
     * 拉取家族页面数据
     */
    fun fetchFamilyPage() {
        // The deferred is awaited at once, so the coroutine waits for familyMine exactly as a
        // direct call would.
        viewModelScope.launch {
            val resDefer = async {
                familyPageRepo.familyMine()
            }

            val res = resDefer.await()

            handleListState(res)
        }
    }

    fun setCurrentFamilyType(familyType: Int) {
        viewModelScope.launch {
            // A MutableStateFlow skips a value equal to the current one, so setting the same type
            // twice does not notify collectors.
            _familyTypeState.emit(familyType)
        }
    }

    /**
     * 处理加载列表
     *
     * @param res 请求结果
     */
    private suspend fun handleListState(
        res: app.minevex.ListState
    ) {
        FamilyLogger.logger.d(tag, "handleListState: ${res.javaClass.simpleName}")
        // Only these two cases update the list: ListLoaded copies items, hasMore and rankUrl into
        // ListSuccess, and ListError passes its message on.
        when (res) {
            is ListState.ListLoaded -> {
                _familyListState.emit(ListResult.ListSuccess(res.items, res.hasMore, res.rankUrl))
            }
            is ListState.ListError -> {
                _familyListState.emit(ListResult.ListError(res.message))
            }
        }
    }
}
