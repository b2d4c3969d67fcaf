/*
 * Shows a stack of swipeable recommendation cards inside cardGroupFl, with like and dislike
 * buttons that swipe the top card from code. bindData stores the items, and setupCards then builds
 * one card per supplied child view. Each card takes the item at mIndex and advances it. Each new
 * card is added at the bottom, so the top card is always the last child. When a card is swiped
 * out, handleCardExit removes it, builds a replacement from the listener's onCreateCardView and
 * refreshes the Flirt icon for the new top card; setPreloadData merges a further page without
 * disturbing the cards already shown.
 */
package com.pelvinix.jalralio.feature.home.recommend.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.ScaleAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import ui.click.DebouncedClickListener
import com.pelvinix.jalralio.feature.home.recommend.bean.HomeRecommendBean
import app.config3.AppRuntime
import app.module2.RecommendLoggerProvider
import app.module2.RecommendState
import databinding.SwipeCardsBinding
import app.util2.dpToPx
import app.core2.setSafeClickListener
import kotlin.math.abs
import listener.CustomSwipeCardViewListener
import app.cards.SwipeCardsViewListener
import app.log4.LogFacade

class SwipeCardsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = SwipeCardsBinding.inflate(LayoutInflater.from(context), this, true)
    private val logTag = SwipeCardsView::class.java.simpleName

    private var mListener: SwipeCardsViewListener? = null
    /**
     * Items in display order. bindData stores the caller's list by reference until
     * insertPreloadData replaces it with a merged copy.
     */
    private var mDataList: ArrayList<HomeRecommendBean>? = null
    /**
     * Holds a pending page only during setPreloadData; insertPreloadData sets it back to null
     * after merging.
     */
    private var mPreloadList: ArrayList<HomeRecommendBean>? = null

    /**
     * Position in mDataList of the next item to place on a card; every item before it is either on
     * screen or already swiped away.
     */
    private var mIndex = 0

    /** 卡片间距，单位像素 */
    private var mCardMargin = 10.dpToPx()

    /** 要显示的卡片数 */
    private var mVisibleVoCount = 2

    /** 卡片圆角半径 */
    private var mCardRadius = 12.dpToPx().toFloat()

    /** 卡片飞行动画时长 */
    private var mAnimDuration = 0L

    /** 上次卡片飞出的时间 */
    private var mLastCardExitTime: Long = 0

    init {
        initButtons()
    }

    private fun initButtons() {
        setupButtonClick(true)
        setupButtonClick(false)
    }

    /**
     * Only called from init, where mAnimDuration is still 0, so both buttons get a 200 ms interval
     * whatever duration setupCards later receives.
     */
    private fun setupButtonClick(isClockWise: Boolean) {
        val button = if (isClockWise) binding.likeBtn else binding.dislikeBtn
        val duration = if (mAnimDuration > 0) mAnimDuration else 200L
        button.setOnClickListener(ThrottledClickListener(duration, isClockWise, this, button))
    }

    /**
     * Nested class reaching SwipeCardsView's private members through parent; one class serves both
     * buttons, with clockwise meaning the like button.
     */
    private class ThrottledClickListener(
        interval: Long,
        private val isClockWise: Boolean,
        private val parent: SwipeCardsView,
        private val button: ImageView,
    ) : DebouncedClickListener(interval) {
        override fun onDebouncedClick(v: View) {
            // The like button is refused while RecommendState reports preloaded recommendations:
            // the listener hears onSwipeCardBlocked and nothing animates. The dislike button is
            // never blocked here.
            if (isClockWise && RecommendState.isRecommendPreloaded) {
                parent.mListener?.onSwipeCardBlocked()
                return
            }
            parent.playClickAnimation(button)
            // The top card is swiped only when there is no listener or canSwipe() does not return
            // true; the click animation has already played either way.
            if (parent.mListener?.canSwipe() != true) {
                parent.updateTopCard(isClockWise)
                parent.swipeTopCard(isClockWise)
            }
        }
    }

    fun setSwipeCardsViewListener(listener: SwipeCardsViewListener) {
        mListener = listener
    }

    /**
     * 设置添加的滑动卡片
     */
    fun setupCards(
        cardChildViews: List<View>,
        cardMargin: Int,
        cardRadius: Float,
        animDuration: Long,
        cardBgColor: Int = Color.parseColor("#FFFFFF"),
    ) {
        // An empty view list leaves all state, including existing cards, untouched.
        if (cardChildViews.isEmpty()) return
        if (cardMargin > 0) {
            mCardMargin = cardMargin
        }
        // The card count follows the number of child views, which cardChildViews[it] below relies
        // on.
        mVisibleVoCount = cardChildViews.size
        if (cardRadius > 0f) {
            mCardRadius = cardRadius
        }
        mAnimDuration = animDuration
        binding.cardGroupFl.removeAllViews()

        mIndex = 0
        // If no data was bound first, no cards are built, and a mutable caller list of child views
        // is emptied.
        if (mDataList.isNullOrEmpty()) {
            if (cardChildViews is ArrayList<View>) {
                cardChildViews.clear()
            }
            return
        }
        // With a single item only one card is built and the remaining child views go unused.
        if (mDataList?.size == 1) {
            mVisibleVoCount = 1
        }
        // createCard returns null once data runs out, e.g. three views with two items gives a null
        // third card, which bindCardListener ignores.
        repeat(mVisibleVoCount) {
            bindCardListener(createCard(cardChildViews[it], cardBgColor))
        }

        // 更新Flirt图标显示
        updateFlirtIcon()
    }

    /**
     * 重置SwipeCardsView
     */
    fun reset() {
        // clear() empties the list object given to bindData (or the merged copy) in place; showing
        // cards again needs bindData and setupCards.
        binding.cardGroupFl.removeAllViews()
        mIndex = 0
        mDataList?.clear()
        mPreloadList?.clear()
        mPreloadList = null
    }

    /**
     * 创建卡片
     *
     * @param view          卡片子view
     * @param cardBgColor   卡片背景色
     */
    private fun createCard(view: View, cardBgColor: Int = Color.parseColor("#FFFFFF")): CustomSwipeCardView? {
        // Out of data: the listener hears only the number of cards still on screen, and no card is
        // added.
        if (mIndex >= (mDataList?.size ?: 0)) {
            binding.let { v ->
                mListener?.onAdapterAboutToEmpty(v.cardGroupFl.childCount)
            }
            return null
        }
        val cardView = CustomSwipeCardView(context)
        cardView.setCardBackgroundColor(cardBgColor)
        cardView.radius = mCardRadius
        cardView.cardElevation = 0.1f
        cardView.mCardExitRate = mAnimDuration

        val listSize = mDataList?.size ?: 0
        // Binds the item and its successor; mNextData stays null for the last item, e.g. mIndex 9
        // of 10.
        if (mIndex in 0..<listSize) {
            cardView.mData = mDataList?.get(mIndex)
            if (mIndex + 1 < (mDataList?.size ?: 0))
                cardView.mNextData = mDataList?.get(mIndex + 1)
            ++mIndex
        }
        //将卡片加入到最底部  添加后childCount增1。addView的index 索引是从低到高。
        binding.cardGroupFl.addView(cardView, 0)
        // These params are generated by the FrameLayout during addView, so they can only be read
        // after it.
        val params = cardView.layoutParams as? FrameLayout.LayoutParams
        val bottomHeight = 5.dpToPx()
        // The top and bottom insets add 5 dp to the side margin, e.g. a 10 dp margin gives 15 dp
        // vertically.
        val verticalOffset = mCardMargin + bottomHeight

        params?.setMargins(mCardMargin, verticalOffset, mCardMargin, verticalOffset)
        cardView.addView(view)
        cardView.addSwipeIcon(true)
        cardView.addSwipeIcon(false)
        mListener?.onBindCardView(view, cardView.mData)
        binding.let { v ->
            val size = (mDataList?.size ?: 0)
            RecommendLoggerProvider.logger().debug(logTag, "childCount = ${v.cardGroupFl.childCount}  listSize = $size  mIndex = $mIndex")
            // Reports cards on screen plus items not yet placed: with 10 items, the first card
            // gives childCount 1 and mIndex 1, so 1 + 9 = 10.
            mListener?.onAdapterAboutToEmpty((v.cardGroupFl.childCount + (size - mIndex)))
        }
        return cardView
    }

    /**
     * 更新顶层卡片标签
     */
    private fun updateTopCard(isClockWise: Boolean) {
        // Acts on the last child, the visually top card, and does nothing on an empty stack.
        binding.let { v ->
            if (v.cardGroupFl.childCount != 0) {
                (v.cardGroupFl.getChildAt(v.cardGroupFl.childCount - 1) as? CustomSwipeCardView)?.scaleIcon(isClockWise)
            }
        }
    }

    /**
     * 将顶层卡片滑出
     */
    private fun swipeTopCard(isClockWise: Boolean) {
        binding.let { v ->
            if (v.cardGroupFl.childCount != 0) {
                (v.cardGroupFl.getChildAt(v.cardGroupFl.childCount - 1) as? CustomSwipeCardView)?.let {
                    // Clockwise moves the card to width + mRotationX + 2·x with ROTATION_DEGREES.
                    // The other way uses -(width + mRotationX) and the negated angle, both with
                    // 500.
                    it.startAnimateWithUp(
                        if (isClockWise) it.width + it.mRotationX + it.x * 2 else -(it.width + it.mRotationX).toFloat(),
                        if (isClockWise) it.ROTATION_DEGREES else -it.ROTATION_DEGREES,
                        500
                    )
                }
            }
        }
    }

    /**
     * 播放点击按钮缩放动画
     */
    private fun playClickAnimation(view: View) {
        // Grows the button from 1.0 to 1.1 around its centre over 200 ms; clearing first restarts
        // it on rapid taps.
        val scaleAnimation = ScaleAnimation(
            1.0f,
            1.1f,
            1.0f,
            1.1f,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        ).apply {
            duration = 200
            fillBefore = true
            interpolator = LinearInterpolator()
        }
        view.clearAnimation()
        view.startAnimation(scaleAnimation)
    }

    /**
     * 恢复空状态
     */
    private fun resetCardViews() {
        // Undoes what onSwipeProgress set: both buttons back to full opacity, both tags hidden,
        // everything at scale 1.
        binding.let { v ->
            v.dislikeBtn.let {
                it.alpha = 1f
                it.scaleX = 1f
                it.scaleY = 1f
            }
            v.dislikeTag.let {
                it.alpha = 0f
                it.scaleX = 1f
                it.scaleY = 1f
            }
            v.likeBtn.let {
                it.alpha = 1f
                it.scaleX = 1f
                it.scaleY = 1f
            }
            v.likeTag.let {
                it.alpha = 0f
                it.scaleX = 1f
                it.scaleY = 1f
            }
        }
    }

    /**
     * 隐藏Flirt图标
     */
    fun hideFlirtIcon() {
        binding.cardLigarIv.visibility = View.GONE
    }

    /**
     * 更新Flirt图标显示
     */
    private fun updateFlirtIcon() {
        // Read on every call, so a setting change applies at the next card change.
        val flirtSwitch = AppRuntime.instance.store.setting.modules?.all?.ligar_switch
        // On an empty stack getChildAt(-1) yields null, which falls through to hideFlirtIcon. Any
        // exception inside is swallowed and leaves the icon as it was.
        runCatching {
            // 检查顶层卡片是否可以显示Flirt图标
            (binding.cardGroupFl.getChildAt(binding.cardGroupFl.childCount - 1) as? CustomSwipeCardView)?.let { cardView ->
                val data = cardView.mData
                RecommendLoggerProvider.logger().debug(logTag, "${data?.member?.nickname}")
                // Needs a bound item, isShowFlirt() and android_open exactly true; a missing
                // switch setting hides the icon.
                if (data != null && data.isShowFlirt() && flirtSwitch != null && flirtSwitch.android_open == true) {
                    //显示Flirt图标
                    binding.cardLigarIv.visibility = VISIBLE
                    //设置Flirt图标点击事件
                    binding.cardLigarIv.setSafeClickListener {
                        // 通知监听器Flirt点击事件
                        mListener?.onClickFlirt(data)
                    }
                } else {
                    //隐藏Flirt图标
                    hideFlirtIcon()
                }
            } ?: hideFlirtIcon()
        }
    }

    /**
     * 添加预加载数据
     */
    fun setPreloadData(list: ArrayList<HomeRecommendBean>?) {
        mPreloadList = list
        insertPreloadData()
        // Reports the same on-screen plus unplaced total as createCard, now including the merged
        // page.
        mListener?.onAdapterAboutToEmpty(binding.let { v ->
            v.cardGroupFl.childCount + ((mDataList?.size ?: 0) - mIndex)
        })
    }

    /**
     * 将拉取下来的首页推荐数据保存
     */
    fun bindData(list: ArrayList<HomeRecommendBean>?) {
        RecommendLoggerProvider.logger().info(logTag, "bindingData :: list size = ${list?.size}")
        // Only stores the list; no cards are built until setupCards runs.
        mDataList = list
    }

    /**
     * 添加分页数据
     */
    private fun insertPreloadData() {
        LogFacade.info(logTag, "insertPreloadData :: mPreloadList size = ${mPreloadList?.size}")
        if (mPreloadList.isNullOrEmpty()) return
        val nList = ArrayList<HomeRecommendBean>()
        val childCount = binding.cardGroupFl.childCount
        // The cards on screen hold items startIndex up to mIndex - 1, with the top card holding
        // startIndex.
        val startIndex = mIndex - childCount

        LogFacade.info(logTag, "insertPreloadData :: childCount = $childCount, mIndex = $mIndex, startIndex = $startIndex")

        // Keeps the on-screen and unplaced items ahead of the new page. For example, with 10
        // items, mIndex 6 and 2 cards shown, items 4..9 are kept, and 5 preload items make 11.
        if (startIndex in 0..<(mDataList?.size ?: 0)) {
            for (i in startIndex..<(mDataList?.size ?: 0)) {
                nList.add(mDataList!![i])
            }
        }
        nList.addAll(mPreloadList!!)
        mDataList = nList
        // Skips past the on-screen items: in the example the next card takes new index 2, which is
        // old item 6. If startIndex fell outside the list, only preload items remain and mIndex
        // still becomes childCount.
        mIndex = childCount
        LogFacade.info(logTag, "insertPreloadData :: mIndex = $mIndex, mList size = ${mDataList?.size}")
        mPreloadList = null
    }

    private fun handleCardExit(view: CustomSwipeCardView, isLike: Boolean) {
        LogFacade.info(logTag, "notifyViewWithCardExit ::")
        // Handed to cards through getLastActionTime.
        mLastCardExitTime = System.currentTimeMillis()
        binding.cardGroupFl.removeView(view)
        // A replacement is built only with a listener, whose onCreateCardView supplies the child
        // view; it lands at the bottom of the stack.
        mListener?.let {
            createCard(it.onCreateCardView())?.let { card -> bindCardListener(card) }
        }
        // Runs after removal so the check sees the new top card.
        updateFlirtIcon()
    }


    private fun bindCardListener(cardView: CustomSwipeCardView?) {
        cardView?.setCustomSwipeCardViewListener(object : CustomSwipeCardViewListener<CustomSwipeCardView> {
            override fun onPreloadedSwipe() {
                mListener?.onSwipeCardBlocked()
            }

            // Whether a card intercepts touch is left to the listener's canSwipe(); it is false
            // with no listener.
            override fun shouldInterceptTouch(): Boolean = (mListener?.canSwipe() ?: false)

            override fun getLastActionTime(): Long {
                return mLastCardExitTime
            }

            override fun onSwipeProgress(x: Float, isClockWise: Boolean, rotation: Float) {
                // dragRate = min(|x|·2, 1). For x = 0.1 the rate is 0.2, giving button alpha 0.6,
                // tag alpha 0.4 and scale 0.98. At |x| 0.25 the button is invisible and the tag
                // fully shown, and scale stops at 0.9 from |x| 0.5. Duration 0 applies these at
                // once.
                val dragProgress = abs(x) * 2
                val dragRate = if (dragProgress > 1) 1f else dragProgress.toFloat()
                val alphaValue = (1f - dragRate * 2).coerceIn(0f, 1f)

                val scaleValue = 1f - dragRate * 0.1f
                val targetButton = if (isClockWise) binding.likeBtn else binding.dislikeBtn
                val targetTag = if (isClockWise) binding.likeTag else binding.dislikeTag
                targetButton.let {
                    it.animate().scaleX(scaleValue).scaleY(scaleValue)
                        .alpha(alphaValue).translationX(translationX).setDuration(0).start()
                }
                targetTag.let {
                    it.animate().scaleX(scaleValue).scaleY(scaleValue).alpha((dragRate * 2).coerceIn(0f, 1f))
                        .translationX(translationX).setDuration(0).start()
                }
                mListener?.onScroll(x.toFloat(), rotation)
            }

            // The exited card is removed and replaced before the listener hears onLeftCardExit;
            // the buttons and tags are reset last.
            override fun onSwipeLeft(view: CustomSwipeCardView) {
                handleCardExit(view, false)
                mListener?.onLeftCardExit(view.mData, view.mNextData)
                resetCardViews()
            }

            // Same order as the left exit, reporting onRightCardExit instead.
            override fun onSwipeRight(view: CustomSwipeCardView) {
                handleCardExit(view, true)
                mListener?.onRightCardExit(view.mData, view.mNextData)
                resetCardViews()
            }
        })
    }

}
