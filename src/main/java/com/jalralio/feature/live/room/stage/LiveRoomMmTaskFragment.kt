/*
 * Shows a matchmaker task panel in a live room: a list of task details, an entry that opens a web
 * route with the task's url, and an elapsed-time text. A room-level LiveRoomViewModel is found by
 * walking up the parent fragments. A MatchmakerTaskViewModel is resolved in this fragment's own
 * store, with a Koin scope built from the parents' scopes. onCreateView inflates the binding and
 * calls init, which sets up the list before starting the flow collectors. Room info triggers a
 * fetch and starts the timer, a true visibility value refetches for the stored roomId, and task
 * results show or hide the container.
 */
package com.jalralio.feature.live.room.stage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.LinearLayoutManager
import com.obrovan.core.liveroom.ui.BaseLiveContainerFragment
import databinding.LiveRoomMmTaskBinding
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import koinconfig.KoinDebug
import koinext.scopeLogTag
import koinext.sharedLogTag
import koinext.viewModelKeys
import kotlin.LazyThreadSafetyMode
import liveroom.LiveRoomViewModel
import app.live.stage.MatchmakerTaskViewModel
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.getKoinScope
import org.koin.android.scope.AndroidScopeComponent
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.component.KoinScopeComponent
import org.koin.core.logger.Level
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import org.koin.ext.getFullName
import app.router.Router
import router.addParameter
import app.live.member.TaskAdapter
import ty.d
import java.util.concurrent.TimeUnit

class LiveRoomMmTaskFragment : Fragment() {
    /**
     * Non-null view of _binding. Reading it before onCreateView assigns _binding throws
     * NullPointerException.
     */
    private val binding get() = _binding!!
    /**
     * Assigned only when null, so later onCreateView calls reuse the first inflated binding.
     */
    private var _binding: LiveRoomMmTaskBinding? = null

    /**
     * Last room id taken from the room flow. The visibility collector refetches with it and does
     * nothing while it is still null.
     */
    var roomId: Long? = null
    /**
     * Created in initTaskRecyclerView only when context is non-null. The task collector reaches it
     * through a safe call, so while it is null task updates are dropped.
     */
    var mTasksAdapter: TaskAdapter? = null
    /**
     * Subscription of the running timer. onSubscribe stops any earlier one before storing the new
     * one, so a new start replaces the previous subscription.
     */
    private var mDisposable: Disposable? = null

    // 向上查找父 Fragment 中共享的 ViewModel，找不到时在 BaseLiveContainerFragment 中创建
    internal val mRoomViewModel: LiveRoomViewModel by lazy(LazyThreadSafetyMode.NONE) {
        // All three inputs are fixed to null. The qualifier branch below is never taken, and this
        // fragment's default creation extras are used.
        val qualifier: Qualifier? = null
        val extrasProducer: (() -> CreationExtras)? = null
        val parameters: ParametersDefinition? = null
        // Each log block builds a message only when Koin debug logging is enabled and the logger
        // is at DEBUG. None of them changes which view model is returned.
        if (KoinDebug.settings().isLogEnabled()) {
            val logger = getKoin().logger
            val message = sharedLogTag() + ", shareViewModel:: class:" + LiveRoomViewModel::class.c() +
                ", qualifier:" + qualifier + ",extrasProducer:" + extrasProducer + ",parameters:" + parameters
            val level = Level.DEBUG
            if (logger.isAt(level)) {
                logger.a(level, message)
            }
        }
        val fragment: Fragment = this
        if (KoinDebug.settings().isLogEnabled()) {
            val logger = fragment.getKoin().logger
            val message = sharedLogTag() + ", getSharedViewModel:: currentFragment:" + fragment +
                ", targetViewModel:" + LiveRoomViewModel::class.getFullName() +
                ", qualifier:" + qualifier + ",extrasProducer:" + extrasProducer + ",parameters:" + parameters
            val level = Level.DEBUG
            if (logger.isAt(level)) {
                logger.a(level, message)
            }
        }
        // The walk starts at the direct parent, so a LiveRoomViewModel in this fragment's own
        // store is not considered.
        var parentFragment: Fragment? = fragment.parentFragment
        var viewModel: ViewModel? = null
        while (parentFragment != null) {
            val viewModelStore = parentFragment.viewModelStore
            if (qualifier != null) {
                viewModel = viewModelStore.get(qualifier.value) as? LiveRoomViewModel
                if (KoinDebug.settings().isLogEnabled()) {
                    val logger = fragment.getKoin().logger
                    val message = sharedLogTag() + ", getSharedViewModel:: by qualifier:" + qualifier +
                        ", currentFragment:" + fragment + ",parent:" + parentFragment +
                        ", find targetViewModel:" + viewModel
                    val level = Level.DEBUG
                    if (logger.isAt(level)) {
                        logger.a(level, message)
                    }
                }
            } else {
                // Without a qualifier, every key of the parent's store is inspected. If several
                // keys hold a LiveRoomViewModel, the last one iterated wins. A null key set leaves
                // viewModel null for this parent.
                val keys = viewModelKeys(viewModelStore)
                if (keys != null) {
                    for (key in keys) {
                        val value = viewModelStore.get(key as String)
                        if (KoinDebug.settings().isLogEnabled()) {
                            val logger = fragment.getKoin().logger
                            val message = sharedLogTag() + ", getSharedViewModel:: currentFragment:" + fragment +
                                ", targetViewModel:" + LiveRoomViewModel::class.getFullName() +
                                ",parent:" + parentFragment + ",key:" + key + ",value:" + value
                            val level = Level.DEBUG
                            if (logger.isAt(level)) {
                                logger.a(level, message)
                            }
                        }
                        if (value is LiveRoomViewModel) {
                            viewModel = value
                        }
                    }
                }
            }
            // If this parent's store has no LiveRoomViewModel and the parent is a
            // BaseLiveContainerFragment, one is created in that parent's store. Extras come from
            // this fragment, but the Koin scope comes from the parent. The walk stops there.
            if (viewModel == null) {
                if (parentFragment is BaseLiveContainerFragment) {
                    val extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
                    val scope = parentFragment.getKoinScope()
                    viewModel = resolveViewModel(
                        LiveRoomViewModel::class,
                        viewModelStore,
                        extras = extras,
                        qualifier = qualifier,
                        scope = scope,
                        parameters = parameters
                    )
                    break
                }
                // This parent is not a container, so the search moves one level up.
                parentFragment = parentFragment.parentFragment
                continue
            }
            if (KoinDebug.settings().isLogEnabled()) {
                val logger = fragment.getKoin().logger
                val message = sharedLogTag() + ", getSharedViewModel:: currentFragment:" + fragment +
                    ", find the targetModel:" + viewModel + " from " + parentFragment + "; break"
                val level = Level.DEBUG
                if (logger.isAt(level)) {
                    logger.a(level, message)
                }
            }
            // A match stops the walk, so a nearer parent takes precedence over any farther one.
            break
        }
        // Reached when the parents ran out with no match and no BaseLiveContainerFragment was met.
        // For example, a fragment added directly to an activity has a null parentFragment, so the
        // loop never runs and the first access of mRoomViewModel throws.
        if (viewModel == null) {
            throw IllegalStateException(
                fragment.toString() + " can not find sharedViewModel:" + LiveRoomViewModel::class.getFullName()
            )
        }
        viewModel as LiveRoomViewModel
    }

    // 使用关联了父 Fragment 作用域的 Koin Scope 创建 ViewModel
    internal val mViewModel: MatchmakerTaskViewModel by run {
        // The owner is this fragment, so the MatchmakerTaskViewModel is stored in this fragment's
        // own store and is not shared with parents.
        val ownerProducer: () -> ViewModelStoreOwner = { this }
        // This block runs when the fragment is constructed, because run is evaluated immediately.
        // Only the lazy initializer below waits for first access.
        if (KoinDebug.settings().isLogEnabled()) {
            val logger = getKoin().logger
            val message = scopeLogTag() + ", scopeViewModel:: qualifier:null,ownerProducer:" + ownerProducer +
                ",extrasProducer:null,parameters:null"
            val level = Level.DEBUG
            if (logger.isAt(level)) {
                logger.a(level, message)
            }
        }
        // LazyThreadSafetyMode.NONE has no synchronization, so first access must come from a
        // single thread.
        lazy(LazyThreadSafetyMode.NONE) {
            val fragment: Fragment = this
            val qualifier: Qualifier? = null
            val extrasProducer: (() -> CreationExtras)? = null
            val parameters: ParametersDefinition? = null
            if (KoinDebug.settings().isLogEnabled()) {
                val logger = fragment.getKoin().logger
                val message = scopeLogTag() + ", getScopeViewModel:: ownerProducer:" + ownerProducer +
                    ",extrasProducer:" + extrasProducer + ",parameters:" + parameters
                val level = Level.DEBUG
                if (logger.isAt(level)) {
                    logger.a(level, message)
                }
            }
            val viewModelStore = ownerProducer().viewModelStore
            val extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
            val linkLogger = fragment.getKoin().logger
            val linkMessage = scopeLogTag() + ", getScopeLinkParent::"
            val linkLevel = Level.DEBUG
            if (linkLogger.isAt(linkLevel)) {
                linkLogger.a(linkLevel, linkMessage)
            }
            // Starts from this fragment's own Koin scope. If that scope is root, the first
            // non-root parent scope replaces it.
            var currentScope: Scope = fragment.getKoinScope()
            var parentFragment: Fragment? = fragment.parentFragment
            while (parentFragment != null) {
                // Only parents that are AndroidScopeComponent or KoinScopeComponent contribute a
                // scope. Other parents are passed over, and the walk keeps going up.
                val scope: Scope? = when (parentFragment) {
                    is AndroidScopeComponent -> parentFragment.scope
                    is KoinScopeComponent -> parentFragment.scope
                    else -> null
                }
                // Parent scopes that are root are ignored.
                if (scope != null && !scope.isRoot) {
                    // Example: own scope root, parent A non-root, grandparent B non-root.
                    // currentScope becomes A, then B is passed to q on A unless it is already in
                    // A's list checked below.
                    if (currentScope.isRoot) {
                        if (KoinDebug.settings().isLogEnabled()) {
                            val logger = fragment.getKoin().logger
                            val message = scopeLogTag() +
                                ", getScopeLinkParent:: findPrentScope currentScope is root ,set current lastScope ,currentScope=" +
                                scope
                            val level = Level.DEBUG
                            if (logger.isAt(level)) {
                                logger.a(level, message)
                            }
                        }
                        currentScope = scope
                    } else {
                        val isContains = try {
                            // Reads Scope's declared field named e by reflection and treats it as
                            // an ArrayList. Any exception, such as a missing field or a failed
                            // cast, counts as not contained, so q is then called.
                            val declaredField = Scope::class.java.getDeclaredField("e")
                            declaredField.isAccessible = true
                            val contains = (declaredField.get(currentScope) as ArrayList<*>).contains(scope)
                            if (KoinDebug.settings().isLogEnabled()) {
                                val logger = currentScope.i().logger
                                val message = scopeLogTag() + ", containsScope :: currentScope:" + currentScope +
                                    ",linkScope:" + scope + ", isContains=" + contains
                                val level = Level.DEBUG
                                if (logger.isAt(level)) {
                                    logger.a(level, message)
                                }
                            }
                            contains
                        } catch (e: Exception) {
                            val logger = currentScope.i().logger
                            val message = scopeLogTag() + ", containsScope :: error, e=" + e
                            val level = Level.ERROR
                            if (logger.isAt(level)) {
                                logger.a(level, message)
                            }
                            false
                        }
                        // Only parent scopes not already in that list are passed to q for
                        // currentScope.
                        if (!isContains) {
                            currentScope.q(scope)
                            if (KoinDebug.settings().isLogEnabled()) {
                                val logger = fragment.getKoin().logger
                                val message = scopeLogTag() +
                                    ", getScopeLinkParent:: findPrentScope link lastScope ,currentScope=" +
                                    currentScope + ", lastScope=" + scope
                                val level = Level.DEBUG
                                if (logger.isAt(level)) {
                                    logger.a(level, message)
                                }
                            }
                        }
                    }
                }
                parentFragment = parentFragment.parentFragment
            }
            if (KoinDebug.settings().isLogEnabled()) {
                val logger = fragment.getKoin().logger
                val message = scopeLogTag() + ", getScopeLinkParent:: currentFragment=" + fragment +
                    ",scope=" + currentScope
                val level = Level.DEBUG
                if (logger.isAt(level)) {
                    logger.a(level, message)
                }
            }
            // Resolved in this fragment's store with the assembled scope. Later accesses return
            // the value cached by the lazy.
            resolveViewModel(
                MatchmakerTaskViewModel::class,
                viewModelStore,
                extras = extras,
                qualifier = qualifier,
                scope = currentScope,
                parameters = parameters
            )
        }
    }


    /**
     * Elapsed ticks shown as hh:mm:ss. Every stopLiveRoomTimer call resets it to 0, including the
     * one made in onSubscribe on each start.
     */
    private var liveTimeDuration: Long = 0L

    /**
     * initView runs first so the adapter exists before the task collector can call updateTasks;
     * otherwise the safe call would drop the update.
     */
    private fun init() {
        initView()
        initViewModel()
    }

    private fun initTaskRecyclerView() {
        // With no context, neither the adapter nor the layout manager is set.
        context?.let {
            mTasksAdapter = TaskAdapter(it)
            binding.taskList.layoutManager = LinearLayoutManager(it)
            binding.taskList.adapter = mTasksAdapter
        }
    }

    private fun initView() {
        initTaskRecyclerView()
    }


    private fun initViewModel() {
        // Three blocks each collect one flow inside the view lifecycle owner's lifecycleScope.
        viewLifecycleOwner.lifecycleScope.c {
            d {
                // Each non-null room emission stores the id, fetches tasks and restarts the timer
                // from zero. Null emissions are skipped.
                mRoomViewModel.getRoomFlow().collect { roomInfo ->
                    roomInfo?.let { roomInfo ->
                        roomId = roomInfo.roomId
                        loadData(roomInfo.roomId)
                        startLiveRoomTimer()
                    }
                }
            }
            d {
                // Only true triggers a refetch. False and null match no branch, and nothing
                // happens until a room id is known.
                mViewModel.getVisibleFlow().collect { visible ->
                    when(visible) {
                        true -> {
                            roomId?.let {
                                loadData(it)
                            }
                        }
                    }
                }
            }

            d {
                mViewModel.getTaskFlow().collect { task ->
                    if (task?.detail.isNullOrEmpty()) {
                        binding.taskContainer.visibility = View.GONE
                        stopLiveRoomTimer()
                    } else {
                        // detail is non-empty in this branch, so the empty fallback list is not
                        // used here.
                        mTasksAdapter?.updateTasks(task?.detail ?: mutableListOf())
                        // The click listener is set only when url is non-empty. Otherwise any
                        // listener set for an earlier task is cleared.
                        if (task?.url.isNullOrEmpty().not()) {
                            binding.taskEntry.setOnClickListener {
                                // The route uses the url captured from this emission, not from any
                                // later task.
                                Router.buildRoute("/webview/transparent")
                                    .addParameter("page_url", task?.url)
                                    .build()
                            }
                        } else {
                            binding.taskEntry.setOnClickListener(null)
                        }
                        // The container is shown only after the list and the click listener
                        // reflect the new task.
                        binding.taskContainer.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    /**
     * Called by both the room and the visibility collectors. Each call asks the task view model to
     * fetch again; nothing here skips repeated calls.
     */
    fun loadData(roomId: Long) {
        mViewModel.fetchMatchmakerTask(roomId)
    }

    /**
     * 开始记录直播计时
     */
    fun startLiveRoomTimer() {
        // A restart counts from zero, because onSubscribe calls stopLiveRoomTimer, which disposes
        // the earlier subscription and resets liveTimeDuration.
        Observable.u(1L, TimeUnit.SECONDS)
            .H(Schedulers.b())
            .y(
                AndroidSchedulers.mainThread()
            )
            .a(object : Observer<Long> {
                override fun onSubscribe(p0: Disposable) {
                    stopLiveRoomTimer()
                    mDisposable = p0
                }

                // Each call adds one, whatever value arrives, and then redraws the text.
                override fun onNext(aLong: Long) {
                    liveTimeDuration++
                    updateLiveTime()
                }

                // Error and completion are left empty, so the text keeps its last value.
                override fun onError(p0: Throwable) {}
                override fun onComplete() {}
            })
    }

    /**
     * 停止记录直播计时
     */
    fun stopLiveRoomTimer() {
        // Resets the counter but not the displayed text. If the timer is started again, its first
        // tick shows 00:00:01.
        liveTimeDuration = 0
        mDisposable?.run {
            if (!isDisposed) {
                dispose()
            }
            // Cleared even when already disposed, so a second call finds null and does nothing
            // beyond the reset.
            mDisposable = null
        }
    }

    private fun updateLiveTime() {
        // Example: 3725 gives hours 3725/3600 = 1, remainder 125, minutes 125/60 = 2, seconds
        // 125%60 = 5, shown as 01:02:05. Hours of 100 or more print in full, such as 100:00:00.
        val hours = (liveTimeDuration / (60 * 60))
        val minutes = ((liveTimeDuration % (60 * 60)) / 60)
        val seconds = ((liveTimeDuration % (60 * 60)) % 60)
        val time =
            (if (hours < 10) "0$hours" else hours.toString()) + ":" + (if (minutes < 10) "0$minutes" else minutes.toString()) + ":" + if (seconds < 10) "0$seconds" else seconds.toString()
        binding.liveTimeText.text = time
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // An existing binding is reused rather than inflated again. init still runs on every call,
        // so the adapter and collectors are set up again.
        if (_binding == null) {
            _binding = LiveRoomMmTaskBinding.inflate(inflater, container, false)
        }
        init()

        return _binding?.root
    }

    /**
     * The timer is stopped only when the fragment itself is destroyed, not when its view is
     * destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        stopLiveRoomTimer()
    }
}
