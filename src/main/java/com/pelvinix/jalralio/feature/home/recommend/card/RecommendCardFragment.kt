/*
 * Drives the home recommendation deck of swipeable member cards, together with a match banner and
 * a paid flirt-gift panel. The view model's card state flows through handlerRecommendListStateUI,
 * which chooses between a placeholder, preloading or handing cards to a SwipeCardsPresenter.
 * Presenter callbacks report swipes, ask for more cards as the deck runs low and open the gift
 * panel. EventBus replies feed the shared ReplyQueue, whose head is shown in the match header
 * until it is tapped away. Several RecommendState globals are written from lifecycle callbacks,
 * remaining-card info and sayHello results, and the binding outlives the view, so the setup code
 * runs only once.
 */
package com.pelvinix.jalralio.feature.home.recommend.card

import android.graphics.LinearGradient
import android.graphics.Shader
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.home.recommend.HomeRecommendState
import com.bumptech.glide.Glide
import com.pelvinix.jalralio.feature.home.recommend.bean.HomeRecommendBean
import com.pelvinix.jalralio.feature.home.recommend.dialog.RecommendCardGuideDialog
import com.pelvinix.jalralio.feature.home.recommend.dialog.SwipeCardBlockDialog
import com.pelvinix.jalralio.feature.home.recommend.view.SwipeCardsView
import com.obrovan.base.analysis.event.AlsScreen
import com.obrovan.data.message.bean.im.IMNewReply
import ui.binding2.SwipeCardsBinding
import app.base.EventBusUtil
import app.i18n.I18nResources
import app.image.ImageLoader
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.log4.LogFacade
import app.member.info.MemberInfoManager
import app.message2.MessageManager
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel
import ui.popup3.PopupBanner
import app.module2.RecommendLoggerProvider
import app.module2.RecommendState
import app.res.primary.StringIds
import app.router.Router
import app.config3.AppRuntime
import storage.StorageManager
import app.swipe.BaseCardsPresenter
import app.swipe.ReplyQueue
import app.swipe.SwipeCardsListener
import app.swipe.SwipeCardsPresenter
import app.util2.AppUtils
import app.util2.dpToPx
import app.core2.setSafeClickListener
import app.friend.viewmodel.HomeCardViewModel
import app.friend.viewmodel.UiState
import kotlin.time.Duration.Companion.minutes

/**
 * 推荐卡片（滑动卡片）
 */
class RecommendCardFragment : Fragment(),AlsScreen {

    companion object {
        private val TAG = RecommendCardFragment::class.java.simpleName

        /**
         * Takes no arguments, so the root tag set in onCreateView is -1 unless arguments are
         * attached afterwards.
         */
        fun create():RecommendCardFragment{
            val fragment = RecommendCardFragment()
            return fragment
        }
    }

    /**
     * True while the match header shows a reply; together with ReplyQueue it decides whether a new
     * reply is shown at once or only queued.
     */
    private var isShowMatchCard = false

    /**
     * Stays set after onDestroyView, so a recreated view reuses the same inflated layout and deck.
     */
    private var _binding: SwipeCardsBinding? = null

    private val mViewMode: HomeCardViewModel by viewModel()

    /**
     * Throws if read before onCreateView has inflated the layout.
     */
    private val binding: SwipeCardsBinding get() = _binding!!


    /**
     * Created lazily on the first Success state; initCardManager guards against building it twice.
     */
    private var mCardManager: BaseCardsPresenter<SwipeCardsView>? = null

    private var initCardManager = false



    /**
     * True only between the first inflation and the first card-state emission that follows it;
     * initViewModel uses it to replay the already visible cards.
     */
    internal var isOnCreateView = false



    /**
     * 卡片是否已经被滑完
     */
    private var mCardSwipedOut = false

    /**
     * Zero until setCardAvatarSize accepts a size; while either is zero, avatar preloading in the
     * Success branch is skipped.
     */
    private var cardAvatarWidth: Int = 0
    private var cardAvatarHeight: Int = 0

    /**
     * Shows the banner after a gift is sent and is dismissed in onDestroy.
     */
    private val giftNotificationManager = PopupBanner()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered for the fragment's whole life rather than the view's, so replies still arrive
        // while the view is gone and are filtered only by RecommendState.isRecommendVisible.
        EventBusUtil.register(this@RecommendCardFragment)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        RecommendLoggerProvider.recommendLogger.debug(
            TAG,
            "RecommendCardFragment  onCreateView"
        )
        // Inflation, listeners and flow collection run only the first time; later calls return the
        // kept root view unchanged.
        if (_binding == null) {
            RecommendLoggerProvider.recommendLogger.debug(
                TAG,
                "RecommendCardFragment  _binding == null"
            )

            isOnCreateView = true
            _binding = SwipeCardsBinding.inflate(inflater, container, false)

            //把 fragment_type 设置为根布局的 tag
            val typeKey = arguments?.getInt("fragment_type", -1) ?: -1
            // -1 when there are no arguments or the key is absent.
            binding.root.tag = typeKey
            initView()
            initViewModel()
        }
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusUtil.unregister(this@RecommendCardFragment)
        giftNotificationManager.dismiss()
        // The deck is reset only when the fragment goes, since the binding is kept across views.
        _binding?.swipeCards?.reset()
        RecommendLoggerProvider.recommendLogger.debug(
            TAG,
            "RecommendCardFragment  onDestroy"
        )
    }


    override fun onDestroyView() {
        super.onDestroyView()
        RecommendLoggerProvider.recommendLogger.debug(
            TAG,
            "RecommendCardFragment  onDestroyView"
        )
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }

    override fun onPause() {
        super.onPause()
        // Cleared here so msgSayHelloReply drops replies while the page is paused.
        RecommendState.isRecommendVisible = false
        RecommendLoggerProvider.recommendLogger.debug(
            TAG,
            "RecommendCardFragment  onPause"
        )
    }

    override fun onResume() {
        super.onResume()
        RecommendLoggerProvider.recommendLogger.debug(
            TAG,
            "RecommendCardFragment  onResume"
        )
        RecommendState.isRecommendVisible = true
        // The guide opens on every resume while the stored flag is false; nothing in this fragment
        // sets that flag.
        if (!StorageManager.getPrimaryStore().getBoolean("show_swipe_card_guide")) {
            RecommendCardGuideDialog.show(childFragmentManager)
        }
    }


    private fun initView() {
        // Clears any gift-sending state left from before, so a stale Success or Error is not
        // replayed into the panel.
        mViewMode.resetSendFlirtGiftState()
        // A reply that was queued before the view existed is shown as soon as the view is built.
        ReplyQueue.peek()?.let { showMatchInfo(it) }
        binding.headerBinding.imageOne.setOnClickListener {
            // The head of the queue is the reply on screen, so dismissing it dequeues first and
            // then shows the next head, or hides the header once the queue is empty.
            ReplyQueue.dequeue()
            if (ReplyQueue.isEmpty()) {
                binding.headerBinding.root.isVisible = false
                isShowMatchCard = false
            } else {
                val reply = ReplyQueue.peek()
                if (reply != null) {
                    showMatchInfo(reply)
                } else {
                    isShowMatchCard = false
                }
            }
        }
        // Tapping this image closes the gift panel without sending.
        binding.cardBinding.imageFirst.setOnClickListener {
            hideSendFlirtGiftUI()
        }

        // Every child fragment attached at this point is removed, each in its own committed
        // transaction.
        val list = childFragmentManager.fragments
        for (fragment in list) {
            childFragmentManager.beginTransaction().remove(fragment).commit()
        }

    }


    /**
     * Three collectors run under the fragment lifecycle (card state, remaining-card info, gift
     * state), plus a periodic refresh tied to RESUMED.
     */
    private fun initViewModel() {
        //推荐卡片的UI状态
        lifecycleScope.launchWhenCreated {
            launch {
                mViewMode.observeCardUiState().collect { state ->
                    val RemainCardData = mViewMode.getVisibleCardList()
                    val remainCardListUIState = mViewMode.observeRemainCardList().value
                    RecommendLoggerProvider.recommendLogger.debug(
                        TAG,
                        "RecommendCardFragment  isOnCreateView: ${isOnCreateView} RemainCardData = ${RemainCardData}   remainCardListUIState = ${remainCardListUIState}"
                    )

                    // On the first emission after inflation with remaining cards, the cached
                    // visible list is replayed as a Success whose hasMore is false, so it takes
                    // the notifyCards branch. For example, three remaining cards produce
                    // Success(visibleList, false) and the deck is refilled. Later emissions pass
                    // straight through.
                    if (!isOnCreateView || mViewMode.observeRemainCardList().value.isEmpty()) {
                        handlerRecommendListStateUI(state)
                    } else {
                        handlerRecommendListStateUI(
                            HomeRecommendState.Success(
                                mViewMode.getVisibleCardList(), false
                            )
                        )
                    }
                    isOnCreateView = false


                }
            }

            launch {
                mViewMode.observeRemainCardInfo().collect { bean ->
                    bean?.let {
                        // Mirrors the remaining-card info into the shared RecommendState fields;
                        // sayHello results in onRightCardExit write the same three fields.
                        RecommendState.isRecommendPreloaded = !it.isCanSwipe();
                        RecommendState.scrollState = it.current_swipe_count;
                        RecommendState.tabIndex = it.next_swipe_count;
                    }
                }
            }
            launch {
                mViewMode.observeFlirtGiftState().collect { state ->
                    handleSendFlirtGiftState(state)
                }
            }
        }

        //周期性的拉取卡片
        lifecycleScope.launch {
            launch {
                // Fetches the remaining count on every resume and then every two minutes. The loop
                // is cancelled when the fragment leaves RESUMED and restarts with an immediate
                // fetch on the next resume.
                repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    mViewMode.getRemainCardCount()
                    launch {
                        while (true) {
                            delay(2.minutes)
                            mViewMode.getRemainCardCount()
                        }
                    }
                }
            }

        }

    }

    private fun hideLoading() {
        binding.loadingView?.hide()
    }

    private fun showLoading() {
        binding.loadingView?.show()
    }





    /**
     * Success picks one of three outcomes. With an empty list and either no more pages or an
     * exhausted deck, the placeholder is shown with a retry button. With hasMore set, the list is
     * only preloaded into the view. Otherwise the cards are shown. For example, an empty list with
     * hasMore true and mCardSwipedOut false takes the preload branch.
     */
    private fun handlerRecommendListStateUI(state: HomeRecommendState) {
        if (state is HomeRecommendState.Success) {

            hideLoading()
            // The presenter is built on the first Success, because it needs the deck view and the
            // listener below.
            if (!initCardManager) {
                initCardManager()
            }
            LogFacade.info(
                TAG,
                "StateUI Success :: list.size = ${state.list.size} preload = ${state.hasMore}"
            )
            if (state.list.isEmpty() && (!state.hasMore || mCardSwipedOut)) {
                binding.placeholderView?.isVisible = true
                binding.placeholderView?.setPlaceholderType(0)
                binding.placeholderView?.setPlaceholderButtonEnable(true)
                // Retry shows loading and calls loadMoreCards(false), the same call made when the
                // deck reaches zero.
                binding.placeholderView?.setPlaceholderButtonListener {
                    showLoading()
                    mViewMode.loadMoreCards(false)
                }
                binding.swipeCards.isVisible = false
            } else if (state.hasMore) {
                LogFacade.info(
                    TAG,
                    "preload--------"
                )
                binding.swipeCards.setPreloadData(ArrayList<HomeRecommendBean>(state.list))
            } else {
                LogFacade.info(
                    TAG,
                    "notifyCardsWithData-------- cardAvatarWidth = $cardAvatarWidth  cardAvatarHeight = $cardAvatarHeight"
                )
                // Avatars are warmed into Glide at the card's avatar size before the presenter
                // binds them, but only once both sizes are known.
                if (cardAvatarWidth > 0 && cardAvatarHeight > 0) {
                    for (x in state.list) {
                        Glide.with(requireContext()).load(x.member?.avatar_url)
                            .preload(cardAvatarWidth, cardAvatarHeight)
                    }
                }
                mCardManager?.notifyCards(ArrayList<HomeRecommendBean>(state.list))
                binding.swipeCards.isVisible = true
                binding.placeholderView?.isVisible = false
            }
        } else if (state is HomeRecommendState.Error) {
            hideLoading()
            binding.swipeCards.isVisible = false
            binding.placeholderView?.isVisible = true
            binding.placeholderView?.setPlaceholderType(3)
            binding.placeholderView?.setPlaceholderDescription(state.message)

        } else if (state is HomeRecommendState.Loading) {
            showLoading()
        }
    }

    private fun hideSendFlirtGiftUI() {
        binding.cardBinding.root.isVisible = false
    }

    /**
     * Keeps the bean so the send button and the success banner refer to the card that opened the
     * panel.
     */
    private fun showSendFlirtGiftUI(currentRecommendBean: HomeRecommendBean) {
        this.currentRecommendBean = currentRecommendBean
        binding.cardBinding.root.isVisible = true
        // An empty listener makes the panel consume taps, so they do not fall through to the cards
        // beneath it.
        binding.cardBinding.root.setOnClickListener {

        }
        // Posted so the text is laid out; the gradient spans exactly the measured text width and
        // clamps past its ends.
        binding.cardBinding.titleText.post {
            val paint = binding.cardBinding.titleText.paint
            val width = paint.measureText(binding.cardBinding.titleText.text.toString())
            paint.shader = LinearGradient(
                0f, 0f, width, 0f,
                intArrayOf(-8246785, -36181, -3135233),
                null,
                Shader.TileMode.CLAMP
            )
            binding.cardBinding.titleText.invalidate()
        }
        // The gift price comes from runtime config and falls back to 0 when any part of the chain
        // is null.
        val priceNum =
            AppRuntime.store.config.modules?.all?.ligar_switch?.ligar_gift_price
                ?: 0
        binding.cardBinding.textOne.text = priceNum.toString()

        binding.cardBinding.imageSecond.let {
            ImageLoader.loadUrlOptions(
                it,
                currentRecommendBean.member?.avatar_url,
                circle = true
            )
        }

        binding.cardBinding.imageThird.let {
            ImageLoader.loadUrlOptions(
                it,
                MemberInfoManager.getCurrentMember()?.avatar_url,
                circle = true
            )
        }


        // Seeds the counter with the current length; the watcher below keeps it updated as
        // "length/100".
        binding.cardBinding.textTwo.text = "${binding.cardBinding.inputEdit.text.length}/100"
        binding.cardBinding.inputEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // 在文本改变之前调用
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // 在文本改变时调用
            }

            override fun afterTextChanged(s: Editable?) {
                // 在文本改变之后调用
                binding.cardBinding.textTwo.text = "${s?.length ?: 0}/100"
            }
        })
        // Sends the trimmed message to the stored card's member. A null or empty member id only
        // logs an error and sends nothing.
        binding.cardBinding.stateLayout.setSafeClickListener {
            val message = binding.cardBinding.inputEdit.text.toString().trim()
            val targetId = this.currentRecommendBean?.member?.id
            if (!targetId.isNullOrEmpty()) {
                mViewMode.sendFlirtGift(targetId, message)
            } else {
                RecommendLoggerProvider.recommendLogger.error(
                    TAG,
                    "targetId is null or empty"
                )
            }
        }
    }

    /**
     * Set when the gift panel opens and read by the send button and the success banner.
     */
    private var currentRecommendBean: HomeRecommendBean? = null

    /**
     * The button is disabled and the loading view is shown only while Loading. Idle, Success and
     * Error all enable it and hide loading.
     */
    private fun handleSendFlirtGiftState(state: UiState) {

        if (state is UiState.Idle) {
            binding.cardBinding.stateLayout.isEnabled = true
            hideLoading()
        } else if (state is UiState.Loading) {
            binding.cardBinding.stateLayout.isEnabled = false
            showLoading()
            RecommendLoggerProvider.recommendLogger.debug(
                TAG,
                "Sending ligar gift..."
            )
        } else if (state is UiState.Success) {
            binding.cardBinding.stateLayout.isEnabled = true
            // 成功
            RecommendLoggerProvider.recommendLogger.debug(
                TAG,
                "Ligar gift sent successfully"
            )
            hideLoading()
            hideSendFlirtGiftUI()
            // On success the panel closes, the deck hides its flirt icon, the card's flirt status
            // is updated by the target id from the state, and a banner with the stored card's
            // avatar is shown.
            binding.swipeCards.hideFlirtIcon()
            mViewMode.updateCardFlirtStatus(state.targetId)
            giftNotificationManager.show(requireContext(), currentRecommendBean?.member?.avatar_url)


        } else if (state is UiState.Error) {
            binding.cardBinding.stateLayout.isEnabled = true
            hideLoading()
            RecommendLoggerProvider.recommendLogger.error(
                TAG,
                "Failed to send ligar gift: ${state.message}"
            )
        }

    }


    /**
     * The flag is set first so later Success states skip this; reloadCards runs before
     * bindListener.
     */
    private fun initCardManager() {
        initCardManager = true
        mCardManager =
            SwipeCardsPresenter(this, binding.swipeCards, object : SwipeCardsListener {
                override fun onLeftCardExit(
                    oldCard: HomeRecommendBean?,
                    newCard: HomeRecommendBean?
                ) {
                    RecommendLoggerProvider.recommendLogger.debug(
                        TAG,
                        "Left card nickname = ${oldCard?.member?.nickname}  id = ${oldCard?.member?.id} "
                    )
                    // A left swipe is reported only when the old card has a member id.
                    val id = oldCard?.member?.id
                    if (id != null) {
                        mViewMode.reportLeftSwipe(id)
                    }
                }

                override fun onRightCardExit(
                    oldCard: HomeRecommendBean?,
                    newCard: HomeRecommendBean?
                ) {
                    RecommendLoggerProvider.recommendLogger.debug(
                        TAG,
                        "Right card nickname = ${oldCard?.member?.nickname}"
                    )

                    val imService = MessageManager.messageService
                    // A right swipe greets the departed card's member, or an empty id when it has
                    // none. The callback stores the outcome in RecommendState. Preloaded becomes
                    // true when the result has no unread or is selected. A null result gives
                    // false, 0 and 0.
                    imService?.sayHello(
                        oldCard?.member?.id ?: "",
                        scene = "swipe",
                        source = "home"
                    ) { result ->
                        RecommendLoggerProvider.recommendLogger.debug(
                            TAG,
                            "sayHello result = ${result?.toString()}"
                        )
                        // 处理sayHello结果
                        RecommendState.isRecommendPreloaded = (
                            result?.hasUnread() == false || result?.selected == true
                        )
                        RecommendState.scrollState = result?.round ?: 0
                        RecommendState.tabIndex = result?.extra ?: 0
                    }
                }

                override fun onScroll(scrollProgressPercent: Float, realScrollProgressPercent: Float) {

                }


                override fun onCardBlocked() {
                    // The presenter may call back after the fragment has gone, and showing a
                    // dialog on a dead child manager would fail.
                    if (!AppUtils.isFragmentAlive(this@RecommendCardFragment)) {
                        return
                    }
                    SwipeCardBlockDialog.show(childFragmentManager)
                }

                override fun onCardClicked(card: HomeRecommendBean) {
                    // Opens the gift panel for the tapped card.
                    card?.let { showSendFlirtGiftUI(it) }
                }

                // Logs and reports false to the presenter.
                override fun isSwipeEnabled(): Boolean {
                    LogFacade.info(
                        TAG,
                        "initCardManager :: SwipeCardsListener -> onTouchDown ::"
                    )

                    return false
                }

                override fun onAdapterAboutToEmpty(count: Int) {
                    LogFacade.info(
                        TAG,
                        "initCardManager :: SwipeCardsListener -> onCardAboutRestCount :: count = $count"
                    )
                    // A count of 5 triggers an early loadMoreCards(), and 0 triggers
                    // loadMoreCards(false) and marks the deck as swiped out. Any other count, such
                    // as 3, only records the size. The swiped-out flag makes an empty Success show
                    // the placeholder even when hasMore is set.
                    mCardSwipedOut = count <= 0
                    when (count) {
                        5 -> mViewMode.loadMoreCards()
                        0 -> mViewMode.loadMoreCards(false)
                    }
                    mViewMode.setRemainCardSize(count)
                }


            })
        mCardManager?.reloadCards()
        mCardManager?.bindListener()

    }

    override val screenName: String get() = "推荐划卡页"


    /**
     * Delivered on the main thread, since it touches views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun msgSayHelloReply(matchInfo: IMNewReply) {
        RecommendLoggerProvider.recommendLogger.debug(
            TAG,
            "msgSayHelloReply avatar_url = " + matchInfo.target?.avatar_url
        )

        // Replies arriving while the page is paused or not yet resumed are dropped, not queued.
        if (!RecommendState.isRecommendVisible) {
            return
        }
        // Shown at once only when nothing is queued or displayed; it is enqueued in every case, so
        // the displayed reply stays at the head until its dismiss tap dequeues it.
        if (ReplyQueue.isEmpty() && !isShowMatchCard) {
            showMatchInfo(matchInfo)
        }
        ReplyQueue.enqueue(matchInfo)
    }

    /**
     * Marks a match as displayed and fills the header with both avatars, the target's name, age,
     * face-auth and online badges, and a chat link.
     */
    private fun showMatchInfo(matchInfo: IMNewReply) {
        isShowMatchCard = true
        with(binding.headerBinding) {
            root.isVisible = true
            // Consumes taps on the header so they don't reach the deck below.
            root.setOnClickListener { }
            svgView.setSvg("recommend_card_match.svga")
            svgView.playSvg()
            ImageLoader.loadUrlOptions(
                imageTwo,
                matchInfo.target?.avatar_url,
                cornerRadius = ((12).dpToPx())
            )
            ImageLoader.loadUrlOptions(
                imageThree,
                matchInfo.member?.avatar_url,
                cornerRadius = ((12).dpToPx())
            )
            textOne.text = matchInfo.target?.nickname
            textTwo.text = ",${matchInfo.target?.age}"
            binding.headerBinding.imageFour.isVisible = matchInfo.target?.isFaceAuth() == true
            binding.headerBinding.imageFive.isVisible = matchInfo.target?.onLine() == true
            stateText.text =
                I18nResources.getFormattedString(this@RecommendCardFragment, StringIds.startChat, matchInfo.target?.nickname.orEmpty())
            // Opens the chat with this reply's conversation and target, asking for the chat to be
            // synced and created, with "card_match" as the source.
            stateText.setSafeClickListener {
                Router.buildRoute("/message/message_detail")
                    .addParameter("key_sync", true)
                    .addParameter("key_conversation_id", matchInfo.conversationID)
                    .addParameter("key_target_id", matchInfo.target?.id)
                    .addParameter("key_source", "card_match")
                    .addParameter("key_create_chat", true)
                    .build()
            }
        }

    }

    /**
     * Called from outside this fragment with the measured avatar size; it returns early once the
     * fragment is no longer alive.
     */
    fun setCardAvatarSize(cardAvatarWidth: Int, cardAvatarHeight: Int) {
        if (!AppUtils.isFragmentAlive(this@RecommendCardFragment)) {
            return
        }
        RecommendLoggerProvider.recommendLogger.debug(
            TAG,
            "avatarWith = ${cardAvatarWidth}  avatarHeight = ${cardAvatarHeight}"
        )
        try {
            // A size is accepted while the stored height is 0, or while the stored width is 0 and
            // both new sizes are positive. For example, stored 0×0 and a call with 300×400 is
            // accepted; once 300×400 is stored, later calls are ignored. On acceptance, avatars of
            // the current Success list are preloaded at that size.
            if (this.cardAvatarHeight == 0 || (this.cardAvatarWidth == 0 && cardAvatarWidth >  0 && cardAvatarHeight > 0)) {
                this.cardAvatarWidth = cardAvatarWidth
                this.cardAvatarHeight = cardAvatarHeight
                var state = mViewMode.observeCardUiState().value
                if (state is HomeRecommendState.Success) {
                    for (x in state.list) {
                        Glide
                            .with(requireContext())
                            .load(x.member?.avatar_url)
                            .preload(this.cardAvatarWidth, this.cardAvatarHeight)
                    }
                }
            }
        } catch (e: Exception) {
            RecommendLoggerProvider.recommendLogger.error(
                TAG,
                "setCardAvatarSize error = ${e.message}"
            )
        }

    }


}
