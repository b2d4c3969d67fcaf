/*
 * Drives the bottom input bar of a live room: a grid of action buttons, a chat text editor with
 * emoji support, a gag countdown, a scrolling hint text and a reply popup over one button. Taps on
 * buttons and events arriving on the event bus are turned into calls on two view models. The
 * shared room view model supplies room, seat and self-user data, and the fragment-owned input view
 * model sends messages and gifts. Coroutines started in initViewModel collect view model state and
 * call back into the internal methods here, such as initButtonsRecyclerView, handleEditButtonGagUi
 * and startMarqueeAnimation. Event bus registration spans onCreate to onDestroy, while the view
 * and binding exist only between onCreateView and view destruction, so most handlers first check
 * that the fragment is still alive.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.jalralio.feature.live.room.input

import app.account.AccountManager
import live.gift.adapter.GiftAdapter
import android.animation.ObjectAnimator
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.PopupWindow
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.live.binding.LiveRoomGiftPanelBinding
import app.base.EventBusUtil
import cardreply.CardReplyPopupBinding
import ui.click.DebouncedClickListener
import com.obrovan.core.common.bean.ExtBean
import com.obrovan.core.liveroom.event.EventSendMessage
import com.obrovan.core.liveroom.ui.chat.bean.EventSoftKey
import com.obrovan.core.liveroom.ui.chat.event.EventShowEditText
import com.obrovan.core.liveroom.ui.exitialog.MicRewardsExitDialog
import com.obrovan.core.webview.bean.WebLiveRoomInfo
import com.obrovan.data.message.bean.ConversationMsgExt
import com.obrovan.data.message.bean.im.IMNewReply
import com.jalralio.feature.foundation.event.EvenSendFlirtGift
import com.jalralio.feature.live.game.ui.LiveGameListDialogFragment
import com.jalralio.feature.live.room.input.dialog.SendQuickGiftDialog
import com.jalralio.feature.live.room.input.view.LiveRoomInputEditView
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import app.core2.recomIdFromFragment
import app.core2.ToastUtils
import app.config3.AppRuntime
import debug.DebugConfig
import live.game.state.LiveGameState
import app.model3.Placeholder
import app.model3.UserInfo2
import app.i18n.I18nResources
import app.image.ImageLoader
import app.inputbutton.InputButtonData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.liveroom.input.LiveInputLogs
import liveinput.R
import app.liveroom.input.RoomInputViewModel
import liveroom.LiveRoomViewModel
import logging.LogPrefix
import app.live.model2.LiveMember
import app.live.model2.Member2
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.getKoin
import com.obrovan.live_enter_room_effect.ui.scopeViewModel
import org.koin.core.logger.Level
import ui.popupmenu.PopupWindowFactory
import app.router.Router
import storage.StorageManager
import text.isNullOrEmpty
import unnamed.SendGiftConfirmDialog
import app.util2.AppUtils
import app.util2.DateFormatter
import app.util2.dpToPx
import app.webview.guard.WebUrlParams

@SensorsDataIgnoreTrackAppViewScreen
public final class LiveRoomInputFragment : Fragment() {
  /**
   * Resolved lazily with no locking, so it must be read only from the main thread, as every caller
   * here does. The resolver receives this fragment and nulls for its other arguments.
   */
  internal val mRoomViewModel: LiveRoomViewModel by lazy(LazyThreadSafetyMode.NONE, SharedViewModelResolver(this, null, null, null))

  internal val mViewModel: RoomInputViewModel by run {
    // Uses this fragment as the owner, so this view model belongs to the fragment. mRoomViewModel
    // is shared through the room's container fragment.
    val ownerProducer: () -> ViewModelStoreOwner = { this@LiveRoomInputFragment };
    // When debug logging is on and the Koin logger accepts DEBUG, the resolution arguments are
    // logged before the view model is resolved. The log does not change the result.
    if (DebugConfig.instance.isLogEnabled()) {
      val logger = getKoin().logger;
      val message = LogPrefix.current() + ", scopeViewModel:: qualifier:null,ownerProducer:" + ownerProducer + ",extrasProducer:null,parameters:null";
      val level = Level.DEBUG;
      if (logger.isAt(level)) {
        logger.display(level, message);
      }
    }
    scopeViewModel<RoomInputViewModel>(ownerProducer = ownerProducer)
  }

  /**
   * Assigned only when null in onCreateView and never reset in this class, so a recreated view
   * reuses the first inflated root.
   */
  private var _binding: LiveRoomGiftPanelBinding? = null

  /**
   * Rebuilt on each call to initButtonsRecyclerView. showMsgReplyTip reads it to find a button's
   * index.
   */
  internal var mInputAdapter: GiftAdapter? = null

  /**
   * Holds the current mic status for this screen. It is written by the loaders started in
   * initViewModel, not in this class.
   */
  internal var mMicStatus: Int = 0

  /**
   * Passed to the game list dialog to tell it whether a PK is in progress.
   */
  internal var misOnPk: Boolean = false

  private var cardReplyPopupWindow: PopupWindow? = null

  private var mGiftConfirmDialog: SendGiftConfirmDialog? = null

  private var mInputTextAnimator: ObjectAnimator? = null

  private var mInputTextResetAnimation: ObjectAnimator? = null

  /**
   * Free-gift countdown state, written by the collectors started in initViewModel.
   */
  internal var mFreeGiftRemainingTime: Long = 0L

  internal var mFreeGiftCountingDown: Boolean = false

  /**
   * Non-null while a gag countdown is running. handleEditButtonGagUi uses it to avoid starting a
   * second countdown.
   */
  private var mGagTimerJob: Job? = null

  /**
   * Remaining gag time in milliseconds. The countdown loop lowers it by 1000 each second, and a
   * new gag event overwrites it.
   */
  internal var mTimerDuration: Long = 0L

  /**
   * Throws if read before onCreateView has inflated the binding.
   */
  internal val mBinding: LiveRoomGiftPanelBinding
    get() = _binding!!

  /**
   * Last known soft keyboard height, sent in every EventSoftKey. It starts at the edit view's
   * default and changes only when a new, positive height is reported while the input is visible.
   */
  private var mKeyBoardHeight: Int = LiveRoomInputEditView.getDefaultKeyboardHeight()

  internal val myId = AccountManager.uid

  /**
   * Reads the combo duration from the runtime settings. If any link in the chain is null, it falls
   * back to 5.
   */
  public val comboDuration: Int = AppRuntime.instance.store.setting.modules?.live?.quick_gift_config?.combo_duration ?: 5

  /**
   * Any Placeholder event on the bus opens the gift panel with no preselected member.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public final fun openGiftPanel(event: Placeholder): Unit {
    this.handleClickGift();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public final fun sendFlirtGift(event: EvenSendFlirtGift): Unit {
    // Sends one gift to the target chosen by the event, tagging it with this fragment's
    // recommendation id. The literal true and the event's scene type are passed straight through.
    this.mViewModel.sendSingleGift(event.targetId, ExtBean(this.recomIdFromFragment), event.giftId, true, event.sceneType);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public final fun sendMessage(event: EventSendMessage): Unit {
    this.mViewModel.sendMsg(event.message);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public final fun receiveShowEditTextEvent(event: EventShowEditText): Unit {
    // The edit view is touched in a posted runnable, so the check is done up front. It guards
    // against events that arrive after the fragment has left its host.
    if (AppUtils.isFragmentAlive(this) && this.isAdded) {
      val content = event.content;
      // Prefilled text gets a 100 ms delay before the editor opens, while an empty request opens
      // it on the next frame.
      val delayTime = if (content.isNullOrEmpty()) 0L else 100L;
      val inputView = this.mBinding.inputView;
      inputView.postDelayed({
        // Opens the editor in mode 1 with the text and shows the bottom divider, where visibility
        // 0 means VISIBLE. It then tells listeners the keyboard is up, using the last known
        // height.
        inputView.showModel(1, content);
        this.mBinding.bottomDivider.visibility = 0;
        EventBusUtil.post(EventSoftKey(true, this.mKeyBoardHeight));
      }, delayTime);
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public final fun showGiftPanel(event: UserInfo2): Unit {
    // Handles the event only when its token equals the current room id as a string.
    if (event.token == (mRoomViewModel.currentRoomFlow.value?.roomId).toString()) {
      // The event's avatarUrl is matched against seat member ids. A seated match is used as is,
      // with the event's nickname.
      val giftMember = mRoomViewModel.seatListFlow.value.firstOrNull { it.member.id == event.avatarUrl };
      if (giftMember != null) {
        mRoomViewModel.showGiftPanel(giftMember, event.nickname);
        return;
      }
      val targetId = event.avatarUrl;
      // Without a target id the gift goes to the seat of the room's own user; otherwise a member is built from the event
      val member: LiveMember? = if (targetId == null || targetId.length == 0) {
        mRoomViewModel.seatListFlow.value.firstOrNull { it.member.id == mRoomViewModel.selfUser.id }
      } else {
        LiveMember(Member2(event.avatarUrl ?: "", event.email ?: "", event.phone ?: ""))
      };
      // Reached only when the target id is empty and the self user holds no seat. In that case no
      // panel is shown.
      if (member == null) {
        return;
      }
      mRoomViewModel.showGiftPanel(member, event.nickname);
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public final fun msgSayHelloReply(event: IMNewReply): Unit {
    if (!AppUtils.isFragmentAlive(this)) {
      return;
    }
    // Closes any reply popup already showing, then shows a new one for this reply with a fixed
    // count of 1. runCatching keeps a failed dismiss from stopping the new popup.
    val target = event.target;
    LiveInputLogs.logger.d(TAG, "msgSayHelloReply avatar_url = " + target?.avatar_url);
    runCatching {
      val popupWindow = cardReplyPopupWindow;
      if (popupWindow != null && popupWindow.isShowing) {
        cardReplyPopupWindow?.dismiss();
      }
    };
    val avatarUrl = event.target?.avatar_url ?: "";
    val conversationId = event.conversationID.toString();
    val targetId = event.target?.id;
    // An empty avatar URL reaches showMsgReplyTip as empty text, and that method then returns
    // without showing anything.
    showMsgReplyTip(avatarUrl, 1, conversationId, targetId ?: "");
  }

  public final override fun onCreate(savedInstanceState: Bundle?): Unit {
    super.onCreate(savedInstanceState);
    // Registered here and unregistered in onDestroy, so the @Subscribe handlers can run while no
    // view exists. The handlers that touch views check liveness first.
    EventBusUtil.register(this);
  }

  public final override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    // Inflated once and reused. The root is not attached to the container, so the fragment manager
    // adds it.
    if (_binding == null) {
      _binding = LiveRoomGiftPanelBinding.inflate(inflater, container, false);
    }
    return _binding?.root;
  }

  public final override fun onDestroy(): Unit {
    // The gag job and both marquee animators are cancelled and cleared before the fragment is
    // destroyed. This stops them from touching the binding or running on afterwards.
    mGagTimerJob?.cancel();
    mGagTimerJob = null;
    mInputTextAnimator?.cancel();
    mInputTextAnimator = null;
    mInputTextResetAnimation?.cancel();
    mInputTextResetAnimation = null;
    super.onDestroy();
    // Unregistered after super.onDestroy, so bus events can still reach this fragment during the
    // superclass teardown.
    EventBusUtil.unregister(this);
  }

  @SensorsDataInstrumented
  public final override fun onHiddenChanged(hidden: Boolean): Unit {
    super.onHiddenChanged(hidden);
    FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
  }

  @SensorsDataInstrumented
  public final override fun onPause(): Unit {
    super.onPause();
    FragmentTrackHelper.trackFragmentPause(this);
  }

  @SensorsDataInstrumented
  public final override fun onResume(): Unit {
    super.onResume();
    FragmentTrackHelper.trackFragmentResume(this);
  }

  @SensorsDataInstrumented
  public final override fun onViewCreated(view: View, savedInstanceState: Bundle?): Unit {
    super.onViewCreated(view, savedInstanceState);
    // Collectors and listeners are wired only once the view exists, because both read mBinding.
    initView();
    FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
  }

  @SensorsDataInstrumented
  public final override fun setUserVisibleHint(isVisibleToUser: Boolean): Unit {
    super.setUserVisibleHint(isVisibleToUser);
    FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
  }

  private final fun handleClickButton(button: InputButtonData): Unit {
    LiveInputLogs.logger.i(TAG, "handleClickButton :: type = " + button.type);
    // Maps button type codes to actions: 1 opens messages, 2 sends the quick single gift and 3
    // opens the gift panel. Codes 4 to 6 are mic actions, 7 opens avatar decoration and 8 opens
    // the game list. Any other code is ignored.
    when (button.type) {
      1 -> handleClickMsg();
      2 -> handleClickSingle();
      3 -> handleClickGift();
      4, 5, 6 -> handleClickMic(button.type);
      7 -> handleClickAvatarDecorateEntrance();
      8 -> handleClickGameEntrance();
    }
  }

  private final fun handleClickEdit(): Unit {
    // Opens the editor with empty text, so receiveShowEditTextEvent opens it without delay.
    receiveShowEditTextEvent(EventShowEditText(""));
  }

  private final fun handleClickMsg(): Unit {
    val TAG_DIALOG = "RoomConversationTabDialog";
    val parentFragmentManager = this.parentFragmentManager;
    // The tag lookup on the parent manager stops a second conversation dialog from opening while
    // one is already added.
    val existingDialog = parentFragmentManager.findFragmentByTag(TAG_DIALOG);
    if (existingDialog == null || !existingDialog.isAdded) {
      val dialog = RoomConversationTabDialog();
      val args = Bundle();
      // Missing room data becomes 0 for room id, live id and mode in the dialog's argument.
      val roomId = mRoomViewModel.currentRoomFlow.value?.roomId ?: 0L;
      val liveId = mRoomViewModel.currentRoomFlow.value?.liveId ?: 0L;
      val mode = mRoomViewModel.currentRoomFlow.value?.mode ?: 0;
      args.putParcelable("conversation_msg_ext", ConversationMsgExt(roomId, liveId, mode, "live_room"));
      dialog.arguments = args;
      dialog.show(parentFragmentManager, TAG_DIALOG);
    }
  }

  private final fun handleClickGift(): Unit {
    mRoomViewModel.openGiftPanel(null);
  }

  private final fun handleClickSingle(): Unit {
    // The quick single gift goes to the id held in selfUser. An empty id shows a toast and sends
    // nothing.
    val receiver = mRoomViewModel.selfUser.id;
    if (receiver.isNullOrEmpty()) {
      ToastUtils.showToast(R.string.no_recipient_tips);
      return;
    }
    // After the confirmation dialog has been shown once, the stored flag is true and later taps
    // send at once.
    if (StorageManager.getSecondaryStore().getBoolean("no_show_spend_gift_dialog")) {
      mViewModel.sendSingleGift(receiver, ExtBean(this.recomIdFromFragment));
    } else {
      showSingleGiftDialog(receiver);
    }
  }

  private final fun showSingleGiftDialog(receiver: String): Unit {
    if (!AppUtils.isFragmentAlive(this) || !this.isAdded) {
      return;
    }
    // Returns if a confirm dialog held in mGiftConfirmDialog is already showing.
    val giftConfirmDialog: Dialog? = mGiftConfirmDialog;
    if (giftConfirmDialog != null && giftConfirmDialog.isShowing) {
      return;
    }
    // Shows the current gift's price in the dialog, or 0 when no gift is selected. The gift is
    // sent only from the confirm callback.
    val price = mViewModel.currentGift?.price ?: 0;
    val dialog = SendQuickGiftDialog.newInstance(price).setConfirmListener {
      mViewModel.sendSingleGift(receiver, ExtBean(this@LiveRoomInputFragment.recomIdFromFragment));
    };
    val childFragmentManager = this.childFragmentManager;
    dialog.show(childFragmentManager, "SendQuickGiftDialog");
    // The flag is stored as soon as the dialog is shown, not when the user confirms. A dismissed
    // dialog therefore still stops future prompts.
    StorageManager.getSecondaryStore().putBoolean("no_show_spend_gift_dialog", true);
  }

  private final fun handleClickAvatarDecorateEntrance(): Unit {
    // Room id and live id fall back to 0 and are sent as strings. Together with the self user id
    // and the "live_room" scene, they are added to the web page URL before it opens in the
    // transparent web view route.
    val roomId = mRoomViewModel.currentRoomFlow.value?.roomId ?: 0L;
    val liveId = mRoomViewModel.currentRoomFlow.value?.liveId ?: 0L;
    val mode: Int? = mRoomViewModel.currentRoomFlow.value?.mode;
    val roomInfo = WebLiveRoomInfo();
    roomInfo.roomId = roomId.toString();
    roomInfo.liveId = liveId.toString();
    roomInfo.mode = mode.toString();
    roomInfo.presenterId = mRoomViewModel.selfUser.id;
    roomInfo.sceneType = "live_room";
    Router.navigateWithParams("/webview/transparent", "page_url" to WebUrlParams.appendRoomParams("https://h5.app.example/webview/page/view/dressUpCenter/index/index.html?half=1&type=avatarFrame", roomInfo));
  }

  private final fun handleClickGameEntrance(): Unit {
    if (!AppUtils.isFragmentAlive(this) || !this.isAdded) {
      return;
    }
    // The game list opens only when the input state is a game list state with at least one entry.
    // The list is copied into an ArrayList for the dialog.
    val state = mViewModel.inputButtonsState.value;
    val gameListState = state as? LiveGameState.LiveGameListState;
    val gameList = gameListState?.list?.toCollection(ArrayList());
    if (gameList != null && !gameList.isEmpty()) {
      LiveInputLogs.logger.d(TAG, "handleClickGameEntrance gameList = " + gameList);
      val roomId = mRoomViewModel.currentRoomFlow.value?.roomId ?: 0L;
      val liveId = mRoomViewModel.currentRoomFlow.value?.liveId ?: 0L;
      val mode = mRoomViewModel.currentRoomFlow.value?.mode ?: 0;
      // Passes the room identity, the mic state and misOnPk so the dialog can adapt to them.
      LiveGameListDialogFragment.show(roomId, liveId, mode, mRoomViewModel.isMicEnabled(), misOnPk, gameList, childFragmentManager);
    }
  }

  internal final fun showToast(text: String): Unit {
    // Skips the toast when the fragment is no longer alive or added. This keeps late results from
    // showing text for a closed screen.
    if (!AppUtils.isFragmentAlive(this) || !this.isAdded) {
      return;
    }
    ToastUtils.showToastText(text);
  }

  private final fun initViewModel(): Unit {
    // Children start when the view lifecycle reaches RESUMED, are suspended below it and are
    // cancelled with the view. Each collector runs in its own coroutine, so a slow one does not
    // hold up the others. Only the mic loader names Dispatchers.Main explicitly.
    viewLifecycleOwner.lifecycleScope.launchWhenResumed {
      launch { RoomFlowCollectorJob(this@LiveRoomInputFragment).run() };
      launch(block = RoomRefreshLoader(this@LiveRoomInputFragment));
      launch(Dispatchers.Main, block = MicStatusLoader(this@LiveRoomInputFragment));
      launch(block = AvatarDecorateLoader(this@LiveRoomInputFragment));
      launch(block = ButtonsLoader(this@LiveRoomInputFragment));
      launch(block = ObserveInputStateJob(this@LiveRoomInputFragment));
      launch(block = ObserveLongEventJob(this@LiveRoomInputFragment));
      launch(block = ObserveToastMessageJob(this@LiveRoomInputFragment));
      launch(block = ObserveConversationMessageJob(this@LiveRoomInputFragment));
      launch { PlaybackStateCollectorJob(this@LiveRoomInputFragment).run() };
      launch { FreeGiftStateCollectorJob(this@LiveRoomInputFragment).run() };
      launch { ComboVisibilityCollectorJob(this@LiveRoomInputFragment).run() };
      launch(block = InputHintLoader(this@LiveRoomInputFragment));
    }
  }

  private final fun initListener(): Unit {
    val binding = mBinding;
    // A debounced tap on the divider opens the empty editor and ignores rapid repeated taps.
    binding.dividerView.setOnClickListener(object : DebouncedClickListener() {
      override fun onDebouncedClick(v: View) {
        handleClickEdit();
      }
    });
    binding.inputView.bindEmojiChooseView(true).setInputListener(object : LiveRoomInputEditView.InputListener {
      override fun onTextSend(content: String) {
        // Text sent from the editor goes through the same sendMsg path as EventSendMessage.
        mViewModel.sendMsg(content);
      }

      override fun onEmojiSelected(emoji: String?) {
      }

      override fun onWindowVisibilityChanged(visible: Boolean) {
      }

      override fun onEmojiViewVisibilityChanged(visible: Boolean, isKeyboardVisible: Boolean, keyBoardHeight: Int) {
        LiveInputLogs.logger.i(TAG, "initEditInputView :: onKeyboardViewVisibility :: visible = " + visible + ", isKeyboardVisible = " + isKeyboardVisible + ", keyBoardHeight = " + keyBoardHeight);
        if (visible) {
          // A new height is recorded and broadcast only while the input is visible and the
          // reported height is positive and different. For example, reports of 0 or of the already
          // stored height post nothing.
          if (binding.inputView.visibility == View.VISIBLE && keyBoardHeight > 0 && mKeyBoardHeight != keyBoardHeight) {
            mKeyBoardHeight = keyBoardHeight;
            EventBusUtil.post(EventSoftKey(true, mKeyBoardHeight));
          }
        } else {
          // When the emoji or keyboard area hides, the divider is hidden and listeners get an
          // EventSoftKey with false and the stored height.
          binding.bottomDivider.visibility = View.GONE;
          EventBusUtil.post(EventSoftKey(false, mKeyBoardHeight));
        }
      }
    }).mWordMaxCount = 100;
    binding.bottomDivider.setOnClickListener { view ->
      binding.bottomDivider.visibility = View.GONE;
      binding.inputView.hideEmojiChooseView();
      SensorsDataAutoTrackHelper.trackViewOnClick(view);
    };
  }

  private final fun handleClickMic(type: Int): Unit {
    when (type) {
      4, 5 ->
        mRoomViewModel.setMute(myId, mRoomViewModel.isUserMicOn(myId), source = "room_input_mic_self");
      6 ->
        if (mRoomViewModel.hasSelfSeat() && MicRewardsExitDialog.shouldShowExitDialog(mRoomViewModel.isHost())) {
          MicRewardsExitDialog({
            mRoomViewModel.leaveMic(myId);
          }, false, mRoomViewModel.isGameOpenable()).show(childFragmentManager, MicRewardsExitDialog::class.java.simpleName);
        } else {
          mRoomViewModel.leaveMic(AccountManager.uid);
        }
    }
  }

  private final fun initView(): Unit {
    initViewModel();
    initListener();
  }

  internal final fun handleEditButtonGagUi(gagTime: Long): Unit {
    if (AppUtils.isFragmentAlive(this) && this.isAdded) {
      // Zero or negative gag times are ignored. For a positive time, mTimerDuration is set even
      // while a countdown runs, so a second call only changes the remaining time of the running
      // loop.
      if (gagTime <= 0L) {
        return;
      }
      mTimerDuration = gagTime;
      if (mGagTimerJob != null) {
        return;
      }
      val scrollView = mBinding.scrollView;
      // The gag background is set and the divider made unclickable, so the editor cannot open
      // while the user is gagged.
      scrollView.setBackgroundResource(R.drawable.input_gag_bg);
      mBinding.dividerView.isClickable = false;
      // Counts the gag time down once a second, then restores the input button
      mGagTimerJob = lifecycleScope.launch {
        while (true) {
          // Worked example: gagTime 3500 shows 3500, 2500, 1500 and 500 about one second apart. It
          // then reaches -500, restores the edit background and clickability, and exits.
          if (mTimerDuration <= 0L) {
            withContext(Dispatchers.Main) {
              scrollView.setBackgroundResource(R.drawable.input_edit_bg);
              mBinding.dividerView.isClickable = true;
            }
            break;
          }
          withContext(Dispatchers.Main) {
            setEditButtonGagTime(mTimerDuration);
          }
          delay(1000L);
          mTimerDuration -= 1000;
        }
        // The job clears its own reference when it ends, so a later gag can start a new countdown.
        mGagTimerJob?.cancel();
        mGagTimerJob = null;
      };
    }
  }

  internal final fun startMarqueeAnimation(): Unit {
    try {
      val it = mInputTextAnimator;
      // A running marquee is cancelled before widths are checked again, so two animators never
      // move the text at once.
      if (it != null && it.isRunning) {
        mInputTextAnimator?.cancel();
        mInputTextAnimator = null;
      }
      val textWidth = mBinding.counterText.width;
      val parent = mBinding.counterText.parent;
      val parentWidth = if (parent != null) (parent as View).width else 0;
      LiveInputLogs.logger.i(TAG, "startMarqueeAnimation textWidth = " + textWidth + ", parentWidth = " + parentWidth);
      // Text wider than its parent scrolls left from 0 to minus its own width over 4 seconds and
      // repeats forever, since -1 means infinite. Narrower text eases back to 0 in 100 ms from
      // wherever it stopped.
      if (textWidth > parentWidth) {
        mInputTextAnimator = ObjectAnimator.ofFloat(mBinding.counterText, "translationX", 0.0F, -textWidth.toFloat());
        mInputTextAnimator?.setDuration(4000L);
        mInputTextAnimator?.repeatCount = -1;
        mInputTextAnimator?.interpolator = LinearInterpolator();
        mInputTextAnimator?.start();
      } else {
        mInputTextAnimator?.cancel();
        mInputTextResetAnimation = ObjectAnimator.ofFloat(mBinding.counterText, "translationX", mBinding.counterText.translationX, 0.0F);
        mInputTextResetAnimation?.setDuration(100L);
        mInputTextResetAnimation?.start();
      }
    } catch (e1: Exception) {
      e1.printStackTrace();
    }
  }

  private final fun showMsgReplyTip(
    avatarUrl: String,
    repliesCount: Int,
    conversationId: String,
    memberId: String
  ): Unit {
    if (!AppUtils.isFragmentAlive(this) || avatarUrl.length == 0) {
      return;
    }

    // Anchors the popup on the icon of the item that selectById(1) returns. If there is no
    // adapter, the index is -1, and if no visible item view is found the method returns.
    val giftIndex = mInputAdapter?.selectById(1) ?: -1;
    val layoutManager = mBinding.giftList.layoutManager;
    val selectedImage: View? = layoutManager?.findViewByPosition(giftIndex)?.findViewById<AppCompatImageView>(R.id.button_icon);
    if (selectedImage == null) {
      return;
    }

    val binding = CardReplyPopupBinding.inflate(layoutInflater);
    val window = PopupWindowFactory.createPopupWindow(requireContext(), binding.root);
    cardReplyPopupWindow = window;
    // The reply count is shown through the localized R.string.msg_reply_count, and the avatar is
    // loaded as a circle.
    binding.replyCountText.text = I18nResources.getFormattedFragmentString(this, R.string.msg_reply_count, repliesCount);
    binding.avatarView.visibility = View.VISIBLE;
    ImageLoader.loadUrlOptions(binding.avatarView, avatarUrl, circle = true);

    val location = IntArray(2);
    selectedImage.getLocationOnScreen(location);
    val popupWidth = binding.root.measuredWidth;
    // Measuring with unspecified specs gives the popup its natural height, which is then used to
    // place it directly above the icon.
    binding.root.measure(0, 0);
    val popupHeight = binding.root.measuredHeight;
    // The x offset is the icon's screen x minus 105 dp (half of 210 dp) minus 32 dp. For example,
    // an icon at x 500 px on a 2x screen gives 500 - 210 - 64 = 226 px.
    val dx = location[0] - 210.dpToPx() / 2 - 32.dpToPx();
    val dy = location[1] - popupHeight;
    LiveInputLogs.logger.d(TAG, "xOffset = " + dx + "  yOffset = " + dy + " popupWidth = " + popupWidth);
    // Gravity 0 places the popup at the computed screen offsets instead of relative to the anchor.
    window.showAtLocation(selectedImage, 0, dx, dy);

    binding.root.measure(0, 0);
    // Tapping the popup builds a route to the message detail for this conversation and target,
    // with the source "card_match_reply". It then dismisses the popup.
    binding.root.setOnClickListener { view ->
      Router.buildRoute("/message/message_detail")
        .addParameter("key_sync", true)
        .addParameter("key_conversation_id", conversationId)
        .addParameter("key_target_id", memberId)
        .addParameter("key_source", "card_match_reply")
        .addParameter("key_create_chat", true)
        .build();
      window.dismiss();
      SensorsDataAutoTrackHelper.trackViewOnClick(view);
    };
  }

  internal final fun initButtonsRecyclerView(buttons: List<InputButtonData>): Unit {
    // An empty list leaves the current grid and adapter as they are.
    if (buttons.isEmpty()) {
      return;
    }
    val recyclerView = mBinding.giftList;
    val layoutManager = recyclerView.layoutManager as GridLayoutManager;
    // Sets one grid span per button, so every button gets an equal share of one row's width.
    if (layoutManager.spanCount != buttons.size) {
      layoutManager.spanCount = buttons.size;
    }
    // A fresh adapter is built from a mutable copy of the list. Each item click is routed through
    // handleClickButton by its type code.
    mInputAdapter = GiftAdapter(buttons.toMutableList()) { data: InputButtonData, _: Int ->
      this.handleClickButton(data);
    };
    recyclerView.adapter = mInputAdapter;
  }

  internal final fun setEditButtonGagTime(gagDuration: Long): Unit {
    if (!AppUtils.isFragmentAlive(this) || !this.isAdded) {
      return;
    }

    val content = mBinding.scrollView;
    // Durations of one hour or more use hours, minutes and seconds, and shorter ones use minutes
    // and seconds. For example, 3,600,000 ms uses the hour form and 3,599,000 ms does not.
    val timeText = if (gagDuration >= 3600000L) DateFormatter.formatHourMinuteSecond(gagDuration) else DateFormatter.formatMinuteSecond(gagDuration);
    val formattedTip = I18nResources.getFormattedFragmentString(this, R.string.gagged_time, timeText);
    mBinding.counterText.text = formattedTip;
  }

  public companion object {
    internal val TAG: String = LiveRoomInputFragment::class.java.simpleName

    public final fun create(): LiveRoomInputFragment {
      // Takes no arguments. All state is read from the view models once the view exists.
      return LiveRoomInputFragment();
    }
  }
}
