/*
 * Shows a room's wealth level as an icon, a level-tinted progress bar and a description line, and
 * opens a transparent web page with the view model's level description URL when tapped. Two flows
 * from a scoped view model drive it. The level state flow sets the icon, bar drawable, progress
 * and description. The progress event flow delivers (progress, text, seconds) triples. While a
 * timed description is showing, new triples wait in mProgressList and are replayed one by one
 * after each delay. When the queue is empty, the view model's level name comes back. Each text
 * change fades the old text out, then fades the new text in.
 */
package com.jalralio.feature.live.level

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.obrovan.live_enter_room_effect.ui.scopeViewModel
import binding.RoomFensaRiaProgressBinding
import app.image.ImageLoader
import androidx.appcompat.content.res.AppCompatResources
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import level.LevelAnimRes
import app.live.level.logger as levelLogger
import level.LevelProgressRes
import app.live.level.LevelProgressViewModel
import fensaria.WealthLevelProgressData
import app.router.Router
import app.core2.ViewClickUtils
import app.util2.AppUtils

/**
 * @Description    房间内财富等级进度显示、点击
 */
class RoomWealthLevelProgressFragment : Fragment() {

    private var _binding: RoomFensaRiaProgressBinding? = null
    /**
     * Non-null accessor that throws if used before onCreateView has inflated the binding.
     */
    private val mBinding get() = _binding!!

    var roomId: Long? = null
    var liveId: String? = null
    var mode: Int? = null

    /**
     * 设置为白色皮肤
     */
    var isWhiteTheme: Boolean? = null
    private val mViewModel by scopeViewModel<LevelProgressViewModel>()

    /**
     * 是否来自消息
     */
    var isFromMessage: Boolean? = null

    /**
     * 等级描述是否在动画中，是则新进度入队，动画完成后处理
     */
    private var mIsDescAnimating =
        AtomicBoolean(false)
    /**
     * FIFO of (progress, description, seconds to keep it) triples, taken with removeFirstOrNull.
     * It is copy-on-write, so the collector can add while the delayed coroutine removes.
     */
    private val mProgressList by lazy {
        CopyOnWriteArrayList<Triple<Int, String, Int>>()
    }
    private val TAG = RoomWealthLevelProgressFragment::class.java.simpleName

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // An existing binding is reused, so a recreated view returns the same root.
        if (_binding == null) {
            _binding = RoomFensaRiaProgressBinding.inflate(inflater, container, false)
        }
        return _binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView runs before the collectors start, so theme colors and the message-mode release
        // happen before the first UI update.
        initView()
        initViewModel()
        initListener()
    }

    /**
     * 处理逻辑：描述动画进行中时收到的进度消息入队，动画结束后再处理
     */
    private fun initViewModel() {
        // Collection is tied to the view lifecycle and only runs while it is at least STARTED.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            launch {
                mViewModel.getLevelStateFlow().collect {
                    handleWealthLevelUi(it)
                }
            }
            launch {
                mViewModel.getProgressEventFlow().collect {
                    // For example, an event arriving two seconds into a 3-second description is
                    // queued, not shown at once.
                    if (mIsDescAnimating.get()) {
                        levelLogger.i(TAG, "initViewModel :: desc doing")
                        //动画进行中，入队
                        mProgressList.add(it)
                    } else {
                        levelLogger.i(TAG, "initViewModel :: desc do")
                        //动画未进行，处理逻辑
                        handleWealthLevelProgress(it.first)
                        handleWealthLevelDesc(it.second, true, it.third)
                    }
                }
            }
        }
    }

    private fun initListener() {
        ViewClickUtils.setSafeClickListener(mBinding.fensaRiaProgressRoot) {
            // An empty URL is passed when the view model has no description.
            val pageUrl = mViewModel.getLevelDesc() ?: ""
            Router.navigateWithParams(
                "/webview/transparent",
                "page_url" to pageUrl
            )
        }
    }

    private fun initView() {
        if (isWhiteTheme == true) {
            mBinding.fensaRiaDesc.setTextColor(Color.parseColor("#66171925"))
            mBinding.fensaRiaBg.setBackgroundColor(Color.parseColor("#1A000000"))
        }
        if (isFromMessage == true) {
            mViewModel.release()
        }
    }

    /**
     * 财富等级描述展示
     * @param needRestore 是否在延时后恢复上一状态
     * @param stable 延时的秒数
     */
    @Synchronized
    private fun handleWealthLevelDesc(desc: String?, needRestore: Boolean = false, stable: Int = 3) {
        if (!AppUtils.isFragmentAlive(this) || !isAdded) return
        // The flag is set before the animation starts, so events arriving meanwhile are queued.
        mIsDescAnimating.set(true)
        showTextChangedAnimation(desc)
        if (needRestore) {
            // The fragment's own lifecycleScope is used here, and every call after the delay
            // re-checks that the fragment is alive.
            lifecycleScope.launch {
                //延迟后恢复上一状态
                delay(stable * 1000L)
                mIsDescAnimating.set(false)
                // If the queue holds (50, "x", 2), the bar goes to 50, "x" shows, and another
                // 2-second cycle starts. Once the queue is empty, the level name is restored.
                val firstOrNull = mProgressList.removeFirstOrNull()
                if (firstOrNull == null) {
                    //取最初的等级描述
                    showTextChangedAnimation(mViewModel.getLevelName() ?: "")
                } else {
                    //处理队列内容
                    handleWealthLevelProgress(firstOrNull.first)
                    handleWealthLevelDesc(firstOrNull.second, true, firstOrNull.third)
                }
            }
        } else {
            // A description without a restore ends at once, so later events are not queued behind
            // it.
            mIsDescAnimating.set(false)
        }
    }

    /**
     * 财富等级进度展示
     */
    @Synchronized
    private fun handleWealthLevelProgress(progress: Int) {
        if (!AppUtils.isFragmentAlive(this) || !isAdded) return
        mBinding.fensaRiaProgress.progress = progress
    }

    private fun handleWealthLevelUi(info: WealthLevelProgressData?) {
        if (!AppUtils.isFragmentAlive(this) || !isAdded || info == null) return
        ImageLoader.loadUrlOptions(mBinding.fensaRiaIcon, info.levelIcon)
        // Thresholds are checked from highest down. Level 12 picks progressLevel10, and 0 or a
        // negative level picks progressLevel0.
        val progressDrawableType = when {
            info.level >= 20 -> LevelProgressRes.progressLevel20
            info.level >= 15 -> LevelProgressRes.progressLevel15
            info.level >= 10 -> LevelProgressRes.progressLevel10
            info.level >= 5 -> LevelProgressRes.progressLevel5
            info.level >= 1 -> LevelProgressRes.progressLevel1
            else -> LevelProgressRes.progressLevel0
        }
        mBinding.fensaRiaProgress.progressDrawable = AppCompatResources.getDrawable(
            requireContext(),
            progressDrawableType
        )
        //描述动画未进行时才更新进度和描述
        if (!mIsDescAnimating.get()) {
            handleWealthLevelProgress(info.progress)
            // With no restore, this description stays until the next change.
            handleWealthLevelDesc(info.desc, needRestore = false)
        }
    }

    /**
     * 动画1：旧文字渐变消失
     */
    private fun showTextChangedAnimation(changeText: String?) {
        if (!AppUtils.isFragmentAlive(this) || !isAdded) return
        mBinding.fensaRiaDesc.run {
            // Any running fade is cancelled, so a quick second change restarts from the fade-out.
            clearAnimation()
            val animation: Animation =
                AnimationUtils.loadAnimation(mBinding.fensaRiaDesc.context, LevelAnimRes.textOut)
            animation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(p0: Animation?) {
                }

                // The text is swapped only after the fade-out completes.
                override fun onAnimationEnd(p0: Animation?) {
                    textInAnimation(changeText)
                }

                override fun onAnimationRepeat(p0: Animation?) {
                }
            })
            startAnimation(animation)
        }
    }

    /**
     * 动画2：旧文字渐变消失后，新文字渐变显示
     */
    private fun textInAnimation(changeText: String?) {
        if (!AppUtils.isFragmentAlive(this) || !isAdded) return
        mBinding.fensaRiaDesc.run {
            clearAnimation()
            val animation: Animation =
                AnimationUtils.loadAnimation(mBinding.fensaRiaDesc.context, LevelAnimRes.textIn)
            startAnimation(animation)
            // The text is set just as the fade-in starts, so the new text is what appears.
            // isSelected lets a marquee-ellipsized TextView scroll.
            text = changeText ?: ""
            isSelected = true
        }
    }

}
