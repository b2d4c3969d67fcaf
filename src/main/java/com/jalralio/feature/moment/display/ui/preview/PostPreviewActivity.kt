/*
 * Shows a full-screen preview of a post in a view pager: a media preview page, plus a member
 * detail page when pageName is "page_recom_moment". Router.inject runs before setupViewPager,
 * which builds both pages through routes and hands them to a FragmentListAdapter. On the root
 * layout, system-bar insets become padding and keyboard insets become a bottom margin, so the
 * content rises above the keyboard. The string resource processor is set up at the start of
 * onCreate and removed in onDestroy.
 */
package com.jalralio.feature.moment.display.ui.preview

import member.ui.FragmentListAdapter
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.graphics.Insets
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import com.obrovan.base.router.route.parameter.SerializeType
import com.obrovan.i18n.xml.XmlStringResourceProcessor
import com.jalralio.feature.moment.common.bean.Post
import com.jalralio.feature.moment.common.bean.VideoInfo
import databinding.ActivityPostPreviewBinding
import app.log2.AppLogHolder as AppLogger
import app.router.Router
import app.statusbar.applyWindowStyle
import app.transition.TransitionExtra

class PostPreviewActivity : AppCompatActivity(), OnApplyWindowInsetsListener {
    var post: Post? = null
    var imgPosition = 0
    /**
     * The setter is renamed on the JVM to setImmersiveFlag so it does not clash with
     * Activity.setImmersive(boolean).
     */
    @set:JvmName("setImmersiveFlag") var immersive = true
    var containerStatusColor = Color.BLACK
    var videoInfo: VideoInfo? = null
    var pageName:String? = "page_recom_moment"
    var comeFromPage:String? = null
    var sceneId:String? = null
    private var binding: ActivityPostPreviewBinding?=null
    override fun onCreate(savedInstanceState: Bundle?) {
        XmlStringResourceProcessor.xmlStringResourceReplace(this)
        super.onCreate(savedInstanceState)
        applyWindowStyle()
        binding = ActivityPostPreviewBinding.inflate(layoutInflater)
        setContentView(binding?.rootLayout)
        // A view keeps only one insets listener, so the activity listener set at the end of
        // onCreate replaces this lambda; both apply the same system-bar padding.
        ViewCompat.setOnApplyWindowInsetsListener(binding!!.rootLayout) { v, insets ->
            applyInsetsPadding(v, insets)
        }
        // Runs before setupViewPager, which reads post, videoInfo, imgPosition, pageName,
        // comeFromPage and sceneId.
        Router.inject(this)
        setupViewPager()
        // 对根视图应用 onApplyWindowInsets
        binding?.rootLayout?.let { rootLayout ->
            ViewCompat.setOnApplyWindowInsetsListener(rootLayout, this)
        }
    }

    private fun setupViewPager() {
        // A route result that is not a Fragment is skipped, so the pager may hold fewer pages.
        // can_scroll_to_member_detail is true exactly when the member detail page is added second.
        val adapter = FragmentListAdapter(supportFragmentManager)
        (Router.buildRoute("route://media/previewNew")
            .addParameter("moment", post, SerializeType.SERIALIZABLE)
            .addParameter("video_info", videoInfo, SerializeType.SERIALIZABLE)
            .addParameter("img_position", imgPosition)
            .addParameter("container_status_color", Color.BLACK)
            .addParameter("container_immersive", true)
            .addParameter("can_scroll_to_member_detail", pageName == "page_recom_moment")
            .addParameter("come_from_page", comeFromPage)
            .addParameter("scene_id", sceneId)
            .addExtra(TransitionExtra(requestCode = 217, resultReceiver = this))
            .build() as? Fragment)?.let { adapter.fragments.add(it) }
        if(pageName == "page_recom_moment" ) (Router.buildRoute("/member/detail/fragment")
            .addParameter("target_id", post?.member?.id)
            .addParameter("detail_from", pageName)
            .addParameter("pre_load", true)
            .build() as? Fragment)?.let { adapter.fragments.add(it) }
        binding?.viewPager?.adapter = adapter
    }

    /**
     * 用于为给定视图应用插入边距对应的内边距
     *
     * @param v 要应用边距的视图
     * @param insets 窗口插入边距信息
     * @return 原样返回的插入边距信息
     */
    private fun applyInsetsPadding(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val paddingInsets: Insets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        v.setPadding(paddingInsets.left, paddingInsets.top, paddingInsets.right, paddingInsets.bottom)
        return insets // 原样返回插入边距信息
    }

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        AppLogger.logger.v("moment_preview", "onApplyWindowInsets called -- ${false} -- ${false}")
        applyInsetsPadding(v, insets)

        try {
            // The keyboard sets the bottom margin: for example, IME insets with bottom 900 and top
            // 0 give a 900 px margin, and a hidden keyboard gives 0.
            val typeInsets = insets.getInsets(WindowInsetsCompat.Type.ime())
            // 以插入边距的底部与顶部之差作为根布局的底部外边距
            val bottomMargin = typeInsets.bottom - typeInsets.top

            val rootLayoutOldLayoutParams = binding?.rootLayout?.layoutParams
            // If the root layout params are null or not MarginLayoutParams, this cast throws and
            // the catch below skips the margin update.
            val oldLayoutParams = rootLayoutOldLayoutParams as ViewGroup.MarginLayoutParams

            // 仅当底部边距有变化时更新视图布局
            if (oldLayoutParams.bottomMargin != bottomMargin) {
                oldLayoutParams.bottomMargin = bottomMargin
                binding?.rootLayout?.layoutParams = oldLayoutParams
            }

            AppLogger.logger.d("moment_preview", "onApplyWindowInsets---$bottomMargin")
        } catch (exception: Exception) {
            // 忽略异常
        }

        // Passes the insets on to the view's default handling after the padding and margin are
        // applied.
        return androidx.core.view.ViewCompat.onApplyWindowInsets(v, insets)
    }

    override fun onDestroy() {
        XmlStringResourceProcessor.removeContext(this)
        super.onDestroy()
    }
}
