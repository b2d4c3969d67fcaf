/*
 * Lets the user type a query, sends it to the view model through search(), and renders the view
 * model's state flow as a loading, empty or list view. onCreate inflates the binding, wires clicks
 * and the IME search action in setupViews, then starts collecting state in initViewModel. Every UI
 * method reaches views through the nullable binding, so it must be assigned before those calls.
 * Row actions from the adapter open a chat, a live room or a member detail through Router, and
 * say-hi results are written back into the adapter's current list. The from value defaults to
 * "home", is set by SearchMemberActivityInjection from a route variable, and goes along with each
 * search.
 */
package com.jalralio.member.profile.ui.search

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.obrovan.i18n.xml.XmlStringResourceProcessor
import app.ui.binding.ListItemBinding
import app.i18n.I18nResources
import kotlinx.coroutines.launch
import member.adapter.MemberListAdapter
import app.ui.state2.MemberSearchState
import app.ui.state2.MemberState
import app.message2.MessageManager
import org.koin.androidx.viewmodel.ext.android.viewModel
import res.StringRes
import app.router.Router
import app.statusbar.applyWindowStyle
import text.isEmptyText
import app.core2.ToastUtils
import app.member.search.MemberSearchViewModel

class SearchMemberActivity : AppCompatActivity(), MemberListAdapter.ItemActionListener {

    private val tag = SearchMemberActivity::class.java.simpleName
    private val viewModel by viewModel<MemberSearchViewModel>()
    private var binding: ListItemBinding? = null
    /**
     * The activity is passed as the ItemActionListener, so row taps land in the onSayHiClick,
     * onFollowClick, onMessageClick and onItemClick overrides below.
     */
    private val adapter = MemberListAdapter(this)

    /**
     * Only replaced when the route supplies a non-null value; otherwise every search is sent with
     * "home".
     */
    var from: String = "home"


    /**
     * Lazy because an Activity cannot return system services before onCreate, and this property is
     * created with the object.
     */
    private val inputMethodManager: InputMethodManager by lazy {
        getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    }

    // 设置 UI 交互和绑定事件
    private fun setupViews() {
        // Runs first but fires 500 ms later, after the rest of setup and the first layout.
        scheduleFocus()

        binding?.recyclerView?.layoutManager =
            LinearLayoutManager(this@SearchMemberActivity)
        binding?.recyclerView?.adapter = adapter

        binding?.ivLeft?.setOnClickListener {
            finish()
        }

        binding?.ivRight?.setOnClickListener {
            // The field is emptied before the view model is cleared, so the next search starts
            // from an empty query.
            binding?.inputEdit?.setText("")
            viewModel.clear()
        }

        binding?.titleText?.setOnClickListener {
            search()
        }

        // Returning true consumes the search key; any other action returns false so the default
        // editor handling still runs.
        binding?.inputEdit?.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_SEARCH -> {
                    search()
                    true
                }

                else -> false
            }
        }
    }

    // 初始化 ViewModel 并开始监听状态
    private fun initViewModel() {
        lifecycleScope.launch {
            // With CREATED, collection runs from here until destroy, so state is applied even
            // while the screen is stopped.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.state.collect { state ->
                    handleState(state)
                }
            }
        }
    }

    // 根据不同的状态显示不同的 UI
    private fun handleState(state: MemberSearchState) {
        // state.state is an integer code; codes other than 0 to 3 change nothing.
        when (state.state) {
            0 -> {
                binding?.loadingView?.hide()
                binding?.includedEmpty?.root?.visibility = View.GONE
                binding?.recyclerView?.visibility = View.VISIBLE
                // Passing null empties the list.
                adapter.submitList(null)
            }

            1 -> {
                // Only the loading view changes; list and empty views keep their previous
                // visibility.
                binding?.loadingView?.show()
            }

            2 -> {

                // Null and empty data both show the empty view; the adapter is not resubmitted, so
                // its old items stay behind the hidden list.
                if (state.data.isNullOrEmpty()) {
                    binding?.includedEmpty?.root?.visibility =
                        View.VISIBLE
                    binding?.recyclerView?.visibility =
                        View.GONE
                } else {
                    binding?.includedEmpty?.root?.visibility =
                        View.GONE
                    binding?.recyclerView?.visibility =
                        View.VISIBLE
                    adapter.submitList(state.data)
                }

                binding?.loadingView?.hide()
                // The keyboard closes once a result arrives, whether or not it has rows.
                hideKeyboard()
            }

            3 -> {
                binding?.includedEmpty?.root?.visibility = View.VISIBLE
                binding?.recyclerView?.visibility = View.GONE
                binding?.loadingView?.hide()
                hideKeyboard()
            }
        }
    }

    /**
     * Pads the root by the system bar insets and returns them unconsumed, so child views still
     * receive them.
     */
    private fun applyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        view.setPadding(
            systemBars.left,
            systemBars.top,
            systemBars.right,
            systemBars.bottom
        )
        return insets
    }

    private fun focusAndShowKeyboard() {
        binding?.inputEdit?.requestFocus()
        inputMethodManager.showSoftInput(binding?.inputEdit, 0)
    }

    private fun hideKeyboard() {
        val binder = binding?.inputEdit?.windowToken
        inputMethodManager.hideSoftInputFromWindow(binder, 0)
    }

    private fun openMessageDetail(conversationId: String, targetId: String) {
        // key_create_chat is always true here; conversationId may be "" when the member has no
        // conversation yet.
        Router.buildRoute("/message/message_detail")
            .addParameter("key_sync", true)
            .addParameter("key_conversation_id", conversationId)
            .addParameter("key_create_chat", true)
            .addParameter("key_target_id", targetId)
            .addParameter(
                "key_source", "member_search"
            )
            .build()
    }

    private fun search() {
        val content = binding?.inputEdit?.text.toString()
        // When isEmptyText reports the query empty, a localized toast is shown and no search is
        // sent.
        if (content.isEmptyText()) {
            ToastUtils.show(
                I18nResources.getString(this, StringRes.member_search_input_empty)
            )
        } else {
            viewModel.searchMember(content,from)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Registered before super.onCreate and released through removeContext in onDestroy.
        XmlStringResourceProcessor.xmlStringResourceReplace(this)
        super.onCreate(savedInstanceState)
        // Injection happens before setupViews, so from already holds the routed value when the
        // first search runs.
        Router.inject(this)
        applyWindowStyle()
        binding = ListItemBinding.inflate(LayoutInflater.from(this))
        setContentView(binding?.root)
        // binding was assigned two lines above, so the non-null assertion holds at this point.
        ViewCompat.setOnApplyWindowInsetsListener(binding!!.root) { view, insets ->
           applyWindowInsets(
                view,
                insets
            )
        }
        setupViews()
        initViewModel()
    }

    override fun onDestroy() {
        XmlStringResourceProcessor.removeContext(this)
        super.onDestroy()

    }

    // 延迟设置焦点
    private fun scheduleFocus() {
        // Posted on the root view, so the focus request runs on the main thread after the delay; a
        // search answered before then still gets the keyboard shown afterwards.
        binding?.root?.postDelayed({
            focusAndShowKeyboard()
        }, 500)
    }

    override fun onSayHiClick(state: MemberState, position: Int) {
        // When messageService is null the tap does nothing.
        MessageManager.messageService?.let { messageService ->
            messageService.sayHello(
                state.member.id ?: "",
                "member_search",
                scene = "member_search"
            ) { bean ->
                bean?.let {
                    // Only the conversation id changes; the rest of the row state is kept.
                    val newState = state.copy(
                        conversionId = bean.conversationId
                    )
                    // The callback can arrive after the list changed; an out-of-range position
                    // skips both the row update and the jump to the chat, and a row now holding
                    // another member skips the row update alone.
                    val list = adapter.currentList.toMutableList()
                    if (position < 0 || position >= list.size) {
                        return@let
                    }
                    if (list[position].member.id == state.member.id) {
                        list[position] = newState
                        adapter.submitList(list)
                    }
                    // The jump is decided by the response alone, so it happens even when the row
                    // was not updated.
                    if (bean.isJumping()) {
                        openMessageDetail(bean.conversationId, state.member.id ?: "")
                    }
                }
            }
        }
    }

    override fun onFollowClick(state: MemberState) {
        // A missing member id is sent as "".
        viewModel.updateRelationType(state.member.id ?: "")
    }

    override fun onMessageClick(state: MemberState) {
        // A missing conversion id is passed as "", leaving the chat screen to be opened by target
        // id.
        openMessageDetail(
            state.conversionId ?: "",
            state.member.id ?: ""
        )
    }

    override fun onItemClick(state: MemberState) {
        val living = state.liveStatus
        // A live status that is null or not living falls through to the member detail route; for
        // example, a member with liveStatus set but not living opens the detail page.
        if (living != null && living.isLiving()) {
            val recomId = living.recomId
            val uid = state.member.id ?: ""
            Router.buildRoute("/live/join_live_room")
                .addParameter("room_id", living.roomId)
                .addParameter("live_id", living.liveId)
                .addParameter("mode", living.mode)
                .addParameter("source", "member_search")
                .addParameter("sensors_prop.recom_id", recomId ?: "")
                .addParameter("follow_who", uid)
                .build()
        } else {
            Router.buildRoute("/member/member_detail")
                .addParameter("member_detail", state.member)
                .addParameter("source", "member_search")
                .build()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // The keyboard is hidden after the default back handling has run.
        hideKeyboard()
    }
}
