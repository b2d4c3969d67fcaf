/*
 * Shows a live-room task card with a progress label, a progress bar, a rank corner icon that
 * depends on whether the viewer is the host, and up to three top members with avatar, wreath
 * effect and nickname. On the first onCreateView it inflates the binding and starts two
 * collectors. Each non-null room from the shared room view model triggers a task entry request by
 * room id, and each task state with hasTask true is drawn by showTask. Tapping the card's parent
 * opens a contribution dialog through the router. showHtmlImage and getImageDrawable render HTML
 * whose images load in the background, cache them in a map supplied by the caller, and redraw the
 * text as each image arrives.
 */
package com.jalralio.feature.live.presenter.task.ui

import taskbinding.TaskMakerBinding
import com.obrovan.live_enter_room_effect.ui.scopeViewModel
import com.jalralio.feature.live.room.stage.sharedViewModel
import ext.getRecomIdFromFragment
import app.core2.setSafeClickListener
import app.livepresenter.task.LivePresenterTaskViewModel
import liveroom.LiveRoomViewModel
import taskres.R
import app.router.Router
import bean.LivePresenterTaskBean
import com.bumptech.glide.Glide
import com.obrovan.core.effect.view.analysis.EffectEventScene
import com.obrovan.core.uikit.containers.BaseBottomDialogFragment
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import live.effect.EffectCallback
import live.repo.LiveStreamState
import text.isNullOrEmpty

class LivePresenterTaskMakerFragment : Fragment() {

    companion object {
        fun newInstance(): LivePresenterTaskMakerFragment {
            return LivePresenterTaskMakerFragment()
        }
    }

    /**
     * Reused when it is non-null, so initView and initViewModel run only on the first
     * onCreateView; nothing here sets it back to null.
     */
    private var binding: TaskMakerBinding? = null

    private val TAG = LivePresenterTaskMakerFragment::class.java.simpleName


    /// 正在展示排行榜
    private var showRank = false

    // 直播间 ViewModel
    private val liveRoomViewModel by sharedViewModel<LiveRoomViewModel>()

    /**
     * Its taskState feeds showTask, and loadPresenterTaskEntry asks it to fetch the task for a
     * room.
     */
    private val taskViewModel by scopeViewModel<LivePresenterTaskViewModel>()

    /**
     * Reports the result on the main thread. On any exception it passes a transparent zero-size
     * drawable instead of null, so a failed URL is still cached by showHtmlImage and is not
     * requested again on the next render.
     */
    private fun getImageDrawable(url: String?, callback: (Drawable?) -> Unit) {
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val resource = Glide.with(this@LivePresenterTaskMakerFragment)
                    .asDrawable()
                    .load(url)
                    .submit()
                // get() blocks until Glide finishes or fails, which is why this coroutine runs on
                // Dispatchers.IO.
                val drawable = resource.get()
                withContext(Dispatchers.Main) {
                    callback(drawable)
                }
            } catch (error: Exception) {
                withContext(Dispatchers.Main) {
                    callback(ColorDrawable(Color.TRANSPARENT).apply {
                        setBounds(0, 0, 0, 0)
                    })
                }
            }

        }
    }

    /**
     * map caches drawables by image source and lives across the recursive re-renders that happen
     * as images finish loading.
     */
    private fun showHtmlImage(
        html: String,
        view: TextView,
        map: MutableMap<String?, Drawable?>
    ) {
        // When this check passes, the raw string is set without HTML parsing, so no images are
        // requested.
        if (html.isNullOrEmpty()) {
            view.text = html
            return
        }
        // On a render where an image is not cached yet, the getter returns null and the text shows
        // without that image.
        view.text = Html.fromHtml(html, object : Html.ImageGetter {

            override fun getDrawable(source: String?): Drawable? {
                val drawable = map[source]
                drawable?.let {
                    return it
                }
                // Example with one image: the first pass misses, starts the load and returns null.
                // The callback stores the drawable at its intrinsic size and calls this method
                // again, and the second pass returns the cached drawable without a new load.
                getImageDrawable(source) { drawable ->
                    drawable?.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                    map[source] = drawable
                    showHtmlImage(html, view, map)
                }
                return null
            }
        }, null)
    }

    /**
     * Does nothing if the binding does not exist yet.
     */
    private fun showTask(task: LivePresenterTaskBean) {
        binding?.let { binding ->
            binding.vDivider.visibility = View.VISIBLE
            (binding.root.parent as? View)?.setSafeClickListener {
                // With no room snapshot, roomId, liveId and mode are sent as the string "null",
                // because toString is called on a null value.
                val room = liveRoomViewModel?.currentRoomSnapshot()
                val dialog = Router.navigateWithParams(
                    path = "/live/daily_contribution",
                    "url" to task.url,
                    "roomId" to room?.roomId.toString(),
                    "liveId" to room?.liveId.toString(),
                    "mode" to room?.mode.toString(),
                    "source" to "live_room",
                    "isHost" to liveRoomViewModel?.isHost().toString(),
                    "recommendKey" to getRecomIdFromFragment(this)
                ) as? BaseBottomDialogFragment
                // A dialog is shown only when the router returns a BaseBottomDialogFragment; any
                // other result is ignored.
                dialog?.show(childFragmentManager, "ContributionDialog")

            }
            // 进度
            binding.tvContent.text = task.label

            // 进度条
            with(binding.viewProgress) {
                val params = layoutParams as ConstraintLayout.LayoutParams
                // percent is a fraction of the constrained width, so 0.4 makes the bar 40 percent
                // wide; assigning layoutParams again makes the change take effect.
                params.matchConstraintPercentWidth = task.percent
                layoutParams = params
            }
            // 设置排行图标
            binding.ivRankIcon.setImageResource(
                if (liveRoomViewModel?.isHost() == true) R.drawable.presenter_task_corner_rank_host else R.drawable.presenter_task_corner_rank_user
            )
            // 排行 第一名
            val topRank1 = task.rankMemberList.getOrNull(0)
            // getOrNull avoids an index error on short lists. With two members, the third slot's
            // avatar and name are set to GONE.
            binding.ivRank1.visibility = if (topRank1 != null) View.VISIBLE else View.GONE
            binding.ivRank1.setAvatar(topRank1?.memberAvatar)

            binding.ivRank1.apply {
                // The wreath is set even for an empty slot, with effectId falling back to 0. The
                // scene key is built from the current mode label and the CHAT_MSG widget.
                setWreath(
                    EffectCallback.WreathRes(
                        effectId = topRank1?.effectId ?: 0,
                        effectName = "",
                        effectUrl = "",
                        placeHolder = "",
                        scene = EffectEventScene.buildEventKey(
                            page = LiveStreamState.getModeLabel(),
                            widget = EffectEventScene.Widget.CHAT_MSG
                        )
                    )
                )
            }

            binding.tvRank1Name.visibility = topRank1?.let { View.VISIBLE } ?: View.GONE
            binding.tvRank1Name.text = topRank1?.nickname

            // 排行  第二名
            val topRank2 = task.rankMemberList.getOrNull(1)
            binding.ivRank2.visibility = if (topRank2 != null) View.VISIBLE else View.GONE
            binding.ivRank2.setAvatar(topRank2?.memberAvatar)
            binding.ivRank2.setWreath(
                EffectCallback.WreathRes(
                    effectId = topRank2?.effectId ?: 0,
                    effectName = "",
                    effectUrl = "",
                    placeHolder = "",
                    scene = EffectEventScene.buildEventKey(
                        page = LiveStreamState.getModeLabel(),
                        widget = EffectEventScene.Widget.CHAT_MSG
                    )
                )
            )
            binding.tvRank2Name.visibility = if (topRank2 != null) View.VISIBLE else View.GONE
            binding.tvRank2Name.text = topRank2?.nickname

            // 排行 第三名
            val topRank3 = task.rankMemberList.getOrNull(2)
            binding.ivRank3.visibility = if (topRank3 != null) View.VISIBLE else View.GONE
            binding.ivRank3.setAvatar(topRank3?.memberAvatar)
            binding.ivRank3.setWreath(
                EffectCallback.WreathRes(
                    effectId = topRank3?.effectId ?: 0,
                    effectName = "",
                    effectUrl = "",
                    placeHolder = "",
                    scene = EffectEventScene.buildEventKey(
                        page = LiveStreamState.getModeLabel(),
                        widget = EffectEventScene.Widget.CHAT_MSG
                    )
                )
            )
            binding.tvRank3Name.visibility = if (topRank3 != null) View.VISIBLE else View.GONE
            binding.tvRank3Name.text = topRank3?.nickname
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (binding == null) {
            binding = TaskMakerBinding.inflate(inflater, container, false)
            initView()
            initViewModel()
        }
        return binding?.root
    }

    private fun initView() {
        // A TextView's marquee scrolling runs only while the view is selected, which matters if
        // the layout uses marquee ellipsizing.
        binding?.tvTitle?.isSelected = true
    }

    private fun initViewModel() {
        lifecycleScope.launch {
            // The collectors run while the fragment is at least CREATED. Each collect never
            // returns, so both are launched separately to run at the same time.
            this@LivePresenterTaskMakerFragment.repeatOnLifecycle(state = Lifecycle.State.CREATED) {
                launch {
                    liveRoomViewModel.roomFlow.collect { room ->
                        room ?: return@collect
                        // Every room emission asks for the task again, even when the room id has
                        // not changed.
                        loadPresenterTaskEntry(room.roomId)
                    }
                }
                launch {
                    taskViewModel.taskState.collect {
                        // A null state or one without a task leaves the views as they were;
                        // nothing is hidden here.
                        if (it?.hasTask == true) {
                            showTask(it)
                        }
                    }
                }
            }
        }
    }

    private fun loadPresenterTaskEntry(roomId: Long) {
        // The result arrives through taskState, not as a return value.
        taskViewModel.getTaskPresenterEntryById(roomId)
    }
}
