/*
 * Shows a small floating widget on the home recommend screen. It rotates through friends'
 * footprint entries, or system-recommended ones when there are none, with avatars in one flipper
 * and a label plus nickname in the other. It collects FriendFootViewModel.friendFoots once the
 * view is first built, reloads page 1 on every resume, and rebuilds both flippers on each
 * emission. EventBus events fold or expand the widget as the home list scrolls and show or hide
 * its content frame. Registration spans onCreate to onDestroy, so both handlers return early
 * unless isFragmentAlive and isAdded.
 */
package com.pelvinix.jalralio.feature.home.recommend.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.base.EventBusUtil
import app.core2.setSafeClickListener
import app.event.HomeListScrollStateEvent
import app.friend.viewmodel.FriendFootViewModel
import app.i18n.I18nResources
import app.image.ImageLoader
import app.log4.LogFacade
import app.res.primary.StringIds
import app.util2.dpToPx
import app.util2.isFragmentAlive
import com.pelvinix.jalralio.feature.home.recommend.FriendFootPrintActivity
import com.pelvinix.jalralio.feature.home.recommend.bean.FriendFootWrapper
import com.pelvinix.jalralio.feature.home.recommend.event.FriendFootFloatEvent
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel
import ui.binding2.FloatLayoutBinding
import ui.binding2.ImageBinding
import ui.binding2.TwoTextBinding

@SensorsDataIgnoreTrackAppViewScreen
class FriendFootFloatFragment : Fragment() {

    /**
     * Kept across onCreateView calls; inflated only when still null, so every later call returns
     * the same root.
     */
    private var _binding: FloatLayoutBinding? = null

    /**
     * Throws if read before onCreateView has inflated the binding.
     */
    private val mBinding get() = _binding!!

    private val TAG = FriendFootFloatFragment::class.java.simpleName

    private val mViewModel: FriendFootViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBusUtil.register(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Guards initView so the click listener and the collector are set up only once.
        if (_binding == null) {
            _binding = FloatLayoutBinding.inflate(inflater, container, false)
            initView()
        }
        return _binding?.root
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveHomeListScrollStateEvent(event: HomeListScrollStateEvent) {
        if (!isFragmentAlive || !isAdded) {
            return
        }
        LogFacade.info(TAG, "receiveHomeListScrollStateEvent :: scrollState = ${event.scrollState}")
        // Idle folds and dragging expands; settling and any other state leave the widget as it is.
        if (event.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
            mBinding.floatLayout.fold()
        } else  if (event.scrollState == RecyclerView.SCROLL_STATE_DRAGGING) {
            mBinding.floatLayout.expand()
        }
    }

    private fun initView() {
        initViewModel()
        initListener()
    }

    private fun initData() {
        // Page 1 without a loading dialog; running from onResume means each return to the
        // foreground refetches.
        mViewModel.loadFriendFoots(1, showLoadingDialog = false)
    }

    private fun initViewModel() {
        // Bound to the fragment's lifecycleScope rather than the view's, and started only once
        // through initView.
        lifecycleScope.launch {
            launch {
                mViewModel.friendFoots.collect {
                    handleFriendFootFloatUi(it)
                }
            }
        }
    }

    internal fun handleFriendFootFloatUi(friendFootWrapper: FriendFootWrapper) {
        // Capped for display, e.g. 150 becomes "99"; the same value decides header visibility on
        // expand.
        val count = friendFootWrapper.friendLiveCount.coerceAtMost(99)

        mBinding.titleText.text = "$count"

        // 如果朋友直播列表和系统推荐列表都为空，则隐藏朋友正在直播float
        if ((friendFootWrapper.list.isNullOrEmpty())
            && (friendFootWrapper.system_list.isNullOrEmpty())
        ) {
            // INVISIBLE keeps the frame's space, unlike the GONE used by
            // receiveFriendFootFloatEvent.
            mBinding.contentFrame.visibility = View.INVISIBLE
            return
        }

        mBinding.contentFrame.visibility = View.VISIBLE

        // Clears earlier pages so repeated emissions do not pile up children.
        mBinding.firstFlipper.removeAllViews()
        mBinding.secondFlipper.removeAllViews()
        mBinding.firstFlipper.stopFlipping()
        mBinding.secondFlipper.stopFlipping()

        // 如果朋友正在直播列表有内容，则显示朋友正在直播列表；否则，显示系统推荐列表
        val isSystem = friendFootWrapper.list.isNullOrEmpty()
        // The friend list wins whenever non-empty; otherwise at least system_list is non-empty
        // here.
        val footList = if (isSystem) friendFootWrapper.system_list else friendFootWrapper.list

        mBinding.floatLayout.apply {
            // Reassigned on each emission so the expand callback uses the latest count.
            this.onFold = {
                mBinding.headerGroup.visibility = View.INVISIBLE
                mBinding.cornerImage.visibility = View.VISIBLE
            }
            this.onExpand = {
                mBinding.headerGroup.visibility =
                    if (count > 0) View.VISIBLE else View.INVISIBLE
                mBinding.cornerImage.visibility = View.INVISIBLE
            }
        }
        // Requires floatLayout's parent to be a FrameLayout, or the cast throws; sets 150 by 48
        // dp.
        mBinding.floatLayout.layoutParams = (mBinding.floatLayout.layoutParams as FrameLayout.LayoutParams).apply {
            width = 150.dpToPx()
            height = 48.dpToPx()
        }

        footList?.let { list ->
            list.forEach {
                // Each entry adds one page to each flipper in the same order, so page i of both
                // describes the same member.
                LayoutInflater.from(context).apply {
                    val imageViewBinding =
                        ImageBinding.inflate(this, mBinding.firstFlipper, false)
                    ImageLoader.loadImage(
                        imageViewBinding.imageView,
                        it.member?.avatar_url, isCircle = true
                    )
                    mBinding.firstFlipper.addView(imageViewBinding.root)

                    val twoTextBinding =
                        TwoTextBinding.inflate(this, mBinding.secondFlipper, false)
                    twoTextBinding.subtitleText.text = it.member?.nickname
                    twoTextBinding.titleText.text = I18nResources.getString(
                        this@FriendFootFloatFragment,
                        if (isSystem) StringIds.systemFootLabel else StringIds.friendFootLabel
                    )
                    mBinding.secondFlipper.addView(twoTextBinding.root)
                }
            }
        }

        // Flips only with two or more pages; a single entry stays still.
        if (!footList.isNullOrEmpty() && footList.size > 1) {
            mBinding.firstFlipper.startFlipping()
            mBinding.secondFlipper.startFlipping()
        }
    }

    private fun initListener() {
        // Opens the full footprint screen.
        mBinding.floatLayout.setSafeClickListener {
            startActivity(Intent(context, FriendFootPrintActivity::class.java))
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveFriendFootFloatEvent(event: FriendFootFloatEvent) {
        if (!isFragmentAlive || !isAdded) {
            return
        }
        LogFacade.info(TAG, "receiveFriendFootFloatEvent :: show = ${event.show}")
        // A later data emission sets the frame VISIBLE again whenever either list has entries.
        mBinding.contentFrame.visibility = if (event.show) View.VISIBLE else View.GONE
    }

    override fun onResume() {
        super.onResume()
        initData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register in onCreate.
        EventBusUtil.unregister(this)
    }

}
