/*
 * Lists share targets (chats and groups) in a paged list and, when one is tapped, opens a
 * confirmation dialog whose send action calls one of several view-model operations, picked from
 * the intent extras: asking for a gift, sharing a family, inviting a guard, or sharing the live
 * room with a person or group. The extras are read lazily into fields, and the flags derived from
 * them choose both the list filter and the send action. initData starts three collectors in
 * lifecycleScope. One builds the adapter when the share state succeeds, and two finish the
 * activity with a toast once a send or ask-for result reports true.
 */
package com.jalralio.feature.live.room.share

import live.list.adapter.SeatListAdapter
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.paging.filter
import androidx.recyclerview.widget.LinearLayoutManager
import com.obrovan.i18n.xml.XmlStringResourceProcessor
import com.jalralio.feature.live.room.share.dialog.ShareMemberDialog
import databinding.ShareActivityBinding
import kotlinx.coroutines.launch
import live.evaluate.DrawableIds
import app.room.di.LiveRoomShareFlag
import app.res.primary.StringIds
import org.koin.androidx.viewmodel.ext.android.viewModel
import state.ViewState
import app.statusbar.applyWindowStyle
import strings.resolveString
import viewmodel2.LiveRoomShareViewModel

class LiveRoomShareActivity : AppCompatActivity() {

    private val tag = this::class.java.simpleName

    private val binding by lazy {
        ShareActivityBinding.inflate(layoutInflater)
    }

    private val hostAvatar by lazy {
        // Missing string extras become empty strings instead of null, so the share calls below
        // receive "" when an extra is absent.
        intent?.getStringExtra("host_avatar") ?: ""
    }

    private val hostNickname by lazy {
        intent?.getStringExtra("host_nickname") ?: ""
    }

    private val shareRoomId by lazy {
        intent?.getStringExtra("share_room_id") ?: ""
    }

    private val shareLiveId by lazy {
        intent?.getStringExtra("share_live_id") ?: ""
    }

    private val shareMode by lazy {
        intent?.getStringExtra("share_mode") ?: ""
    }

    private val familyId by lazy {
        // Because of the safe call, familyId is Int?. getIntExtra already falls back to 0, so null
        // appears only when intent itself is null.
        intent?.getIntExtra("family_id", 0)
    }

    private val giftId by lazy {
        intent?.getIntExtra("gift_id", 0)
    }

    private val inviteGuard by lazy {
        intent?.getBooleanExtra("invite_guard", false) ?: false
    }

    /**
     * Treats both null and 0 as absent: a family_id of 12 gives true, while a missing extra gives
     * 0 and so false.
     */
    private val hasFamilyId by lazy {
        (familyId ?: 0) != 0
    }

    private val hasGiftId by lazy {
        (giftId ?: 0) != 0
    }

    private val viewModel: LiveRoomShareViewModel by viewModel()

    // The empty view is only evaluated on the first completed refresh
    private var pendingEmptyCheck = true

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate and before any view is inflated or string resolved below.
        XmlStringResourceProcessor.xmlStringResourceReplace(this)
        super.onCreate(savedInstanceState)
        window.setBackgroundDrawable(
            ContextCompat.getDrawable(
                this,
                DrawableIds.NGC_BG
            )
        )
        // This is the first access to the lazy binding, so the layout is inflated here, and the
        // insets listener is attached before setContentView.
        setupEdgeToEdge()
        setContentView(binding.root)
        setupTitleBar()
        initData()
    }

    override fun onDestroy() {
        XmlStringResourceProcessor.removeContext(this)
        super.onDestroy()
    }

    private fun setupTitleBar() {
        binding.layoutTitle.apply {
            setMiddleTitle(resolveString(this@LiveRoomShareActivity, StringIds.SELECTED_ROOM))
            leftImg.setOnClickListener {
                onBackClick(it)
            }
        }
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onBackClick(view: View?) {
        finish()
    }

    private fun setupEdgeToEdge() {
        applyWindowStyle()

        // Pads the root by the system bar insets so content clears the status and navigation bars;
        // the insets are returned unconsumed, so children still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.updatePadding(
                left = systemBars.left,
                top = systemBars.top,
                right = systemBars.right,
                bottom = systemBars.bottom
            )
            insets
        }

    }

    private fun initData() {
        lifecycleScope.launch {
            launch {
                viewModel.getShareState.collect { state ->
                    when (state) {
                        is ViewState.Loading -> binding.loading.show()
                        is ViewState.Success -> {
                            binding.loading.hide()
                            // A new adapter is built for every Success emission and replaces the
                            // previous one on the RecyclerView. Since pendingEmptyCheck is a
                            // field, only the first refresh to complete across all adapters sets
                            // the empty view.
                            val adapter = SeatListAdapter()
                            adapter.setOnItemClick { item ->
                                val avatarUrl = if (inviteGuard) item.avatarUrl else hostAvatar
                                val nickname = if (inviteGuard) item.nickname else hostNickname
                                ShareMemberDialog().apply {
                                    arguments = Bundle().apply {
                                        putString("avatarUrl", avatarUrl)
                                        putString("nickname", nickname)
                                        putBoolean("ask_for_gift", hasGiftId)
                                        putBoolean("invite_guard", inviteGuard)
                                    }
                                    // Branch priority is gift id, then family id, then guard
                                    // invite, then room share. For example, with gift_id 5 and
                                    // family_id 12 both set, only doAskFor(item.chatId, 5) runs.
                                    // Only the guard branch dismisses the dialog here; the other
                                    // branches are closed when a result collector finishes the
                                    // activity.
                                    onClickSend = {
                                        if (hasGiftId) {
                                            viewModel.doAskFor(item.chatId, giftId ?: 0)
                                        } else if (hasFamilyId) {
                                            viewModel.shareFamily(familyId ?: 0, item.id)
                                        } else if (inviteGuard) {
                                            LiveRoomShareFlag.liveRoomShareFlag.d(
                                                this@LiveRoomShareActivity.tag,
                                                "invite guard: ${item.id}, ${item.chatId}"
                                            )
                                            viewModel.inviteGuard(item.id, "invite")
                                            dismissAllowingStateLoss()
                                        } else {
                                            // Group entries are addressed by chatId, and
                                            // individual entries by id.
                                            if (item.isGroup) {
                                                viewModel.shareLiveRoomToGroup(
                                                    shareRoomId,
                                                    shareLiveId,
                                                    shareMode,
                                                    item.chatId
                                                )
                                            } else {
                                                viewModel.shareLiveRoom(
                                                    shareRoomId,
                                                    shareLiveId,
                                                    shareMode,
                                                    item.id
                                                )
                                            }
                                        }
                                    }
                                }.show(supportFragmentManager, "ShareMemberDialog")
                            }
                            binding.recycler.layoutManager = LinearLayoutManager(this@LiveRoomShareActivity)
                            binding.recycler.adapter = adapter
                            // Passing lifecycle lets paging stop delivering this submission when
                            // the activity's lifecycle ends.
                            adapter.submitData(
                                lifecycle,
                                if (hasFamilyId || inviteGuard) {
                                    // Family shares and guard invites hide group entries, so those
                                    // branches, which send to item.id, are only offered individual
                                    // entries.
                                    state.data.filter {
                                        it.isGroup.not()
                                    }
                                } else {
                                    state.data
                                }
                            )
                            adapter.addLoadStateListener { loadStates ->
                                when (val refresh = loadStates.refresh) {
                                    is LoadState.NotLoading -> {
                                        // Evaluated on the first NotLoading refresh only; later
                                        // refreshes leave the empty view as it was, even if the
                                        // item count changes.
                                        if (pendingEmptyCheck) {
                                            binding.emptyView.visibility =
                                                if (adapter.itemCount == 0) View.VISIBLE else View.GONE
                                            pendingEmptyCheck = false
                                        }
                                    }
                                    else -> {
                                        // Loading / Error
                                    }
                                }
                            }
                        }

                    }
                }
            }
            launch {
                // A true value ends the screen. The toast text depends only on inviteGuard, so
                // family shares and room shares both show the shared message. False emissions are
                // ignored.
                viewModel.getShareSent.collect {
                    if (it) {
                        finish()
                        if (inviteGuard) {
                            app.core2.ToastUtils.showToast(StringIds.INVITATION_SENT)
                        } else {
                            app.core2.ToastUtils.showToast(StringIds.SHARED_SUCCESSFULLY)
                        }
                    }
                }
            }
            launch {
                // The ask-for status is reported separately from getShareSent, so the gift branch
                // ends here with its own message when the view model emits true.
                viewModel.getAskForStatus.collect {
                    if (it) {
                        finish()
                        app.core2.ToastUtils.showToast(StringIds.YOU_ALREADY_HAVE_THIS)
                    }
                }
            }
        }
    }
}
