/*
 * Shows the detail screen for one post. Route parameters fill moment, momentId, commentId, from
 * and scrollToTitlePosition before onCreate checks them. Then either the given Post or one fetched
 * by id goes to a PostCommentFragment that shows the post and its comments. The more button opens
 * a one-item popup menu that offers delete or report, and delete asks for confirmation before
 * calling the API. Both back paths return RESULT_OK with a deletedMoment flag and the current
 * Post, which the fragment's selection callback can replace.
 */
package com.jalralio.feature.moment.display.ui.detail

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.PopupWindow
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import moment.api.MomentApi
import app.base.EventBusUtil
import com.obrovan.base.analysis.event.AlsScreen
import com.obrovan.base.network.legacy.ApiService
import com.obrovan.core.common.api.ApiResult
import com.obrovan.i18n.xml.XmlStringResourceProcessor
import com.jalralio.feature.moment.common.bean.Post
import com.jalralio.feature.moment.common.view.PostConfirmDialog
import com.jalralio.feature.moment.display.ui.comment.PostCommentFragment
import databinding.ActivityPostDetailBinding
import app.i18n.I18nResources
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.disposables.Disposable
import moment.item.EmptyMomentItem
import app.util2.KeyboardUtils
import moment.listener.PostSelectListener
import app.log2.AppLogHolder as AppLogger
import res.MomentFragmentIds
import moment.MomentStrings
import app.network5.ApiErrorHandler
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ui.popup2.MenuAdapter
import ui.popup2.MenuItem2
import ui.popup2.PopupMenuHelper
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import app.router.Router
import app.statusbar.applyWindowStyle
import text.TextUtil as StringUtil
import app.core2.ToastUtils
import app.util2.AppUtils
import app.util2.dpToPx

class PostDetailActivity : AppCompatActivity(), AlsScreen {

    private val TAG = PostDetailActivity::class.java.simpleName

    /**
     * Post passed by route or loaded by id; replaced when the comment fragment reports a selected
     * post, and returned to the caller as backMoment.
     */
    var moment: Post? = null


    /**
     * Used to fetch the post when no Post was passed, and forwarded to the comment fragment either
     * way.
     */
    var momentId: String? = null

    var commentId: String? = null

    /**
     * Sent with the detail request; a null value is sent as an empty string.
     */
    var from: String? = null

    /**
     * Forwarded to the comment fragment as the string "true" or "false", not as a boolean.
     */
    var scrollToTitlePosition: Boolean = false

    private var binding: ActivityPostDetailBinding? = null

    private var popupWindow: PopupWindow? = null

    /**
     * Set only after a successful delete response, so the returned result reports whether the post
     * was removed.
     */
    private var deleted = false

    /**
     * Kept so onDestroy can dispose the detail request and drop a response that arrives after the
     * screen is gone.
     */
    private var detailDisposable: Disposable? = null

    override val screenName: String get() = "动态详情页"

    override fun onCreate(savedInstanceState: Bundle?) {
        XmlStringResourceProcessor.xmlStringResourceReplace(this)
        super.onCreate(savedInstanceState)
        applyWindowStyle()
        binding = ActivityPostDetailBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        // Pads the root by the system bar insets so content is not drawn under the status and
        // navigation bars.
        ViewCompat.setOnApplyWindowInsetsListener(binding!!.root) { v, insets ->
            return@setOnApplyWindowInsetsListener applyWindowInsets(v, insets)
        }
        // Fills the route fields here, before the check below reads them.
        Router.inject(this)
        EventBusUtil.register(this)

        // 参数校验
        if (moment == null && (momentId.isNullOrEmpty())) {
            // With neither a Post nor an id there is nothing to show, so the screen closes without
            // setting a result.
            finish()
            return
        }

        AppLogger.logger.i(TAG, "onCreate:: momentId=$momentId, moment=$moment")
        initView(savedInstanceState)
    }

    override fun onDestroy() {
        XmlStringResourceProcessor.removeContext(this)
        EventBusUtil.unregister(this)
        detailDisposable?.dispose()
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveAppBusMessage(msg: EmptyMomentItem) {
    }

    private fun initView(savedInstanceState: Bundle?) {
        bindClickListeners()
        // Three cases: no Post but an id loads it from the API; a Post already present is shown at
        // once; neither case does nothing, since onCreate has already finished.
        if (moment == null && !StringUtil.isNullOrEmpty(momentId)) {
            AppLogger.logger.v(TAG, "initView:: moment is null,get data from api")
            val momentApi = ApiService.createService(MomentApi::class.java)
            // The condition above ensures momentId is non-empty here.
            detailDisposable = momentApi.getPostDetail(momentId!!, from ?: "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    AppLogger.logger.v(
                        TAG,
                        "initView:: get data from api success, ${it.body()}"
                    )
                    val responseData = it.body()?.data
                    // Only a successful HTTP status with non-null data counts; a 2xx reply with
                    // null data goes to the wrapper error handler like a failure.
                    if (it.isSuccessful && responseData != null) {
                        moment = responseData
                        // The nickname comes from the loaded Post, because in this branch it was
                        // not known until the reply arrived.
                        binding?.nicknameText?.text = responseData.member?.nickname
                        initCommentFragment(savedInstanceState)
                    } else {
                        ApiErrorHandler.handleWrapperError(it.body())
                    }
                }, {
                    AppLogger.logger.e(TAG, "initView:: get data from api error, ${it.message}")
                    ApiErrorHandler.handleException(this@PostDetailActivity, it)
                })
        } else if (moment != null) {
            AppLogger.logger.v(TAG, "initView:: moment is not null")
            initCommentFragment(savedInstanceState)
        }
    }

    private fun initCommentFragment(savedInstanceState: Bundle?) {
        // After recreation the fragment manager restores the fragment added earlier, so adding
        // another would show the comments twice.
        if (savedInstanceState != null) {
            return
        }
        AppLogger.logger.v(TAG, "initCommentFragment::")
        val momentCommentFragment = PostCommentFragment()
        val momentCommentBundle = Bundle().apply {
            // moment is non-null here, because both callers reach this point only after it is set.
            putSerializable("moment", moment)
            putString("moment_id", momentId)
            putString("comment_id", commentId)
            putString("show_moment_card", "true")
            putString("show_comment_total", "true")
            putString("comment_total_scroll", "true")
            putString(
                "scroll_to_title_position",
                scrollToTitlePosition.toString()
            )
        }
        momentCommentFragment.arguments = momentCommentBundle
        // Keeps moment in step with the fragment, so the result sent back carries the latest
        // selected Post.
        momentCommentFragment.momentCommentFragmentCallback = object : PostSelectListener {
            override fun onPostSelected(post: Post?, forward: Boolean) {
                moment = post
            }
        }

        // Allowing state loss lets a late API reply still add the fragment after state was saved,
        // at the risk of that add being lost on restore.
        supportFragmentManager.beginTransaction()
            .add(MomentFragmentIds.comment_fragment_id, momentCommentFragment)
            .commitAllowingStateLoss()

    }

    private fun bindClickListeners() {
        binding?.apply {
            moreButton?.setOnClickListener {
                // The menu has one entry: delete when the post belongs to the current member,
                // otherwise report, which is also what a null moment gets.
                val menuItems = if (moment?.isCurrMemberMoment() == true) {
                    val deleteActionDesc = I18nResources.getString(this@PostDetailActivity, MomentStrings.moment_delete)
                    listOf(
                        MenuItem2("delete", deleteActionDesc)
                    )
                } else {
                    val reportActionDesc = I18nResources.getString(this@PostDetailActivity, MomentStrings.moment_report)
                    listOf(
                        MenuItem2("report", reportActionDesc)
                    )
                }
                popupWindow = PopupMenuHelper.createPopup(
                    this@PostDetailActivity,
                    menuItems,
                    100f.dpToPx(),
                    MoreMenuListener(this@PostDetailActivity)
                )
                // The popup is shifted left by the button's measured height, or by 20dp when the
                // button is absent.
                val textHeight = binding?.moreButton?.measuredHeight ?: 20f.dpToPx()
                popupWindow?.showAsDropDown(binding?.moreButton, -textHeight, 0)
            }
            backButton?.setOnClickListener {
                // Builds the same result as onBackPressed, then finishes directly without going
                // through it.
                val data = Intent()
                data.putExtra("deletedMoment", deleted)
                data.putExtra("backMoment", moment)
                setResult(Activity.RESULT_OK, data)
                KeyboardUtils.hideKeyboard(this@PostDetailActivity, null)
                finish()
            }
        }
    }

    class MoreMenuListener(private val activity: PostDetailActivity) : MenuAdapter.OnItemClickListener {

        override fun onItemSelected(position: Int, item: MenuItem2?) {
            // Read once at selection time; report sends the post author's member id and the moment
            // id, with an empty scene_id when moment_id is null.
            val momentLocal = activity.moment
            when (item?.action) {
                "delete" -> {
                    // Confirming runs the delete request, and declining does nothing.
                    val dialog = PostConfirmDialog(
                        activity,
                        I18nResources.getString(activity, MomentStrings.moment_delete_confirm)!!,
                        onPositiveClick = DeleteMomentAction(activity),
                        onNegativeClick = EmptyAction
                    )
                    dialog.show()
                }
                "cancel" -> {
                    activity.popupWindow?.dismiss()
                }
                "report" -> {
                    val builder = Router.buildRoute("/member/report")
                        .addParameter("target_id", momentLocal?.member?.id)
                        .addParameter("source", "moment_detail")
                        .addParameter("scene_id", momentLocal?.moment_id ?: "")
                    builder.build()
                }
            }
        }


        /**
         * Runs when the delete confirmation is accepted; it sends the current moment's id and
         * handles the reply in DeleteMomentCallback.
         */
        class DeleteMomentAction(private val activity: PostDetailActivity) : () -> Unit {
            override fun invoke() {
                ApiService.createService(MomentApi::class.java)
                    .deleteMoment(activity.moment?.moment_id)
                    .enqueue(DeleteMomentCallback(activity))
            }

            class DeleteMomentCallback(private val activity: PostDetailActivity) : Callback<ApiResult> {
                override fun onResponse(
                    call: Call<ApiResult>,
                    response: Response<ApiResult>
                ) {
                    // Every branch first checks that the activity's context is still alive, so a
                    // reply after the screen closed shows nothing.
                    if (response.isSuccessful) {
                        if (!AppUtils.isContextAlive(activity.baseContext)) {
                            return
                        }
                        ToastUtils.showToast((MomentStrings.moment_delete_success))
                        // Set before onBackPressed so the result built there reports the deletion.
                        activity.deleted = true
                        activity.onBackPressed()
                    } else {
                        if (!AppUtils.isContextAlive(activity.baseContext)) return
                        ApiErrorHandler.parseAndHandleError(activity.baseContext, response)
                    }
                }

                override fun onFailure(call: Call<ApiResult>, t: Throwable) {
                    if (!AppUtils.isContextAlive(activity.baseContext)) return
                    ApiErrorHandler.handleException(activity.baseContext, t, "request error")
                }
            }
        }

        /**
         * No-op for the dialog's negative button.
         */
        object EmptyAction : () -> Unit {
            override fun invoke() {
            }
        }
    }

    companion object {

        /**
         * Returns the insets unchanged so child views still receive them.
         */
        fun applyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            return insets
        }
    }

    override fun onBackPressed() {
        val data = Intent()
        data.putExtra("deletedMoment", deleted)
        data.putExtra("backMoment", moment)
        // The result is set before super, which finishes the activity, so the caller receives this
        // data.
        setResult(Activity.RESULT_OK, data)
        KeyboardUtils.hideKeyboard(this, null)
        super.onBackPressed()
    }

}
