/*
 * Binds a video chat message and shows the video's first frame as a tappable thumbnail. bind runs
 * the same shared MessageBinder steps as text rows, then loads the frame from a URL or a local
 * file. It also fetches the bitmap separately so applyFrameBitmap can resize the thumbnail to the
 * frame's aspect ratio. The frame URL is stored as a view tag before loading, and the async
 * callback compares it, so a holder rebound to another message isn't resized by a stale result. A
 * tap opens the media preview, a long press shows the message popup, and the medal card works as
 * in text rows.
 */
package app.chat.adapter

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.core2.setSafeClickListener
import config.ApiUrls
import com.cynovo.jalralio.feature.message.base.bean.MessageUIBean
import com.obrovan.core.uikit.component.UiKitMediaPreviewActivity
import com.obrovan.data.message.bean.Video
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import app.databinding.ChatFooterBinding
import app.audio.MessageBinder
import app.audio.ResourceMapper
import app.image.BitmapCallback
import app.image.ImageLoader
import java.io.File
import app.ui.menu.MessagePopupManager
import live.evaluate.DrawableIds
import app.feature.core.MessageDetailLog
import app.router.Router
import app.util2.dpToPx

/**
 * 视频消息 ViewHolder
 * 职责：视频收发渲染
 */
class VideoMessageViewHolder(private val binding: ChatFooterBinding) :
    RecyclerView.ViewHolder(binding.root), ChatMessageItem {

    private val TAG: String = VideoMessageViewHolder::class.java.simpleName
    /**
     * Conversation id passed to bindSendStatus; it stays empty until setTargetId is called.
     */
    private var targetId = ""

    companion object {

        fun create(parent: ViewGroup): VideoMessageViewHolder {
            val inflater: LayoutInflater = LayoutInflater.from(parent.context)
            val binding: ChatFooterBinding = ChatFooterBinding.inflate(inflater, parent, false)
            return VideoMessageViewHolder(binding)
        }

        // Resizes the image to the loaded frame, if the view still shows the same url
        private fun applyFrameBitmap(
            binding: ChatFooterBinding,
            imageUrl: String,
            holder: VideoMessageViewHolder,
            height: Int,
            maxWidth: Int,
            bitmap: Bitmap?
        ) {
            val target: View = binding.iconImage
            var tagObj: Any? = target.getTag(target.id)
            // Any tag that is not a String counts as null and so never matches the URL.
            if (tagObj is String) {
            } else {
                tagObj = null
            }
            val tags: String? = tagObj as String?
            if (tags == imageUrl) {

                if (bitmap != null) {
                    // Width follows the frame's aspect ratio at the fixed height and is capped at
                    // maxWidth. With height 471 px and maxWidth 681 px, a 1920x1080 frame gives
                    // 1920*471/1080 = 837, which is clamped to 681. A 720x1280 frame gives 264,
                    // which is kept.
                    val width = (bitmap.width * height) / bitmap.height
                    val values: Int = if (width <= maxWidth) width else maxWidth
                    val target: View = binding.iconImage
                    val params: ViewGroup.LayoutParams = target.layoutParams
                    params.width = values
                    params.height = height
                    target.layoutParams = params
                }
            } else {
                // A mismatch means the holder was rebound before the bitmap arrived, so the result
                // is only logged and the size is left alone.
                MessageDetailLog.logger
                    .d(holder.TAG,
                        "error.... setImage :: image_url = $imageUrl,tag = $tags".toString())
            }
        }

        private fun onMessageLongClick(data: MessageUIBean?, view: View): Boolean {
            // Returns false when no popup manager is registered, leaving the long press
            // unconsumed.
            return MessagePopupManager.getPopup()?.showPopup(view, data) ?: false
        }


        @SensorsDataInstrumented
        private fun openVideoPreview(binding: ChatFooterBinding, video: Video?, view: View) {
            val intent =
                Intent(binding.root.context, UiKitMediaPreviewActivity::class.java)
            // The preview gets the video's URL and an enable_secure flag set to true; analytics
            // tracking runs only after startActivity.
            intent.putExtra("video_path", video?.videoUrl)
            intent.putExtra("enable_secure", true)
            binding.root.context.startActivity(intent)

            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

    }

    /**
     * 数据绑定
     */
    override fun bind(data: MessageUIBean?) {
        //公共UI

        MessageBinder.applyConstraintAlignment(data, binding.timeInclude!!, binding.bubbleLayout)
        MessageBinder.bindCommon(
            data,
            binding.statusInclude.textView,
            binding.timeInclude!!,
            binding.spacer
        )

        MessageBinder.bindSendStatus(
            data,
            targetId,
            binding.badgeInclude!!.root,
            binding.badgeInclude!!.badgeCount,
            binding.badgeInclude!!.badgeIcon
        )
        MessageBinder.bindReferenceMsg(data, binding.footerLayout, binding.statusText)

        // Content that doesn't parse to a Video yields null, which leads to the placeholder path
        // below.
        val video: Video? = (data?.parseContent() as? Video)

        val imageUrl: String? = video?.firstFrame
        MessageDetailLog.logger.d(TAG, "bindData :: imageUrl = $imageUrl")
        // With no frame URL, the placeholder is shown and the click listener is cleared, so a
        // recycled holder can't open the previous message's video.
        if (imageUrl.isNullOrEmpty()) {
            binding.iconImage.setImageResource(DrawableIds.videoPlaceholder)
            binding.iconImage.setOnClickListener(null)
        } else {
            // Only the http and https prefixes are treated as remote; any other value is read as a
            // local file path.
            if (imageUrl.startsWith("http://")
                || imageUrl.startsWith("https://")
            ) {
                ImageLoader.loadGifUrl(
                    binding.iconImage,
                    imageUrl, DrawableIds.videoPlaceholder,
                    cornerRadius = 10.dpToPx()
                )
            } else {
                ImageLoader.loadFileOptions(
                    binding.iconImage,
                    File(imageUrl),
                    DrawableIds.videoPlaceholder, cornerRadius = 10.dpToPx()
                )
            }
            val target: View = binding.iconImage
            // The tag uses the view's own id as its key and is set before the async load, so
            // applyFrameBitmap can tell whether this view still belongs to the same URL.
            target.setTag(target.id, imageUrl)
            // Thumbnail height is fixed at 157 dp, while its width can grow up to 227 dp.
            val maxWidth = 227.dpToPx()
            val height = 157.dpToPx()
            // This second load only obtains the bitmap for sizing; the image shown comes from the
            // load above.
            ImageLoader.customLoadUrl(
                binding.root.context,
                imageUrl,
                cornerRadius = 10.dpToPx(),
                callback = BitmapCallback { bitmap ->
                    applyFrameBitmap(
                        binding,
                        imageUrl,
                        this,
                        height,
                        maxWidth,
                        bitmap
                    )
                })

            binding.iconImage.setOnClickListener {
                openVideoPreview(binding, video, it)
            }
        }

        // The long press is attached in every case, including the placeholder.
        binding.iconImage.setOnLongClickListener { view: View ->
            onMessageLongClick(
                data,
                view
            )
        }

        // Same card rules as in text rows: a 185 dp bottom row when received and 162 dp otherwise,
        // a type defaulting to 1, and a null bean hides the card.
        if (data?.hasMedalDebris() == true) {
            binding.medalInclude.contentLayout.visibility = View.VISIBLE

            val leftWidth: Int
            if (data?.isMedalDebrisReceived() == true) {
                leftWidth = 221 - 36
                val customWidth = leftWidth.dpToPx()
                val target: View = binding.medalInclude.bottomLayout
                val params: ViewGroup.LayoutParams = target.layoutParams
                params.width = customWidth
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                target.layoutParams = params
            } else {
                leftWidth = 198 - 36
                val customWidth = leftWidth.dpToPx()
                val target: View = binding.medalInclude.bottomLayout
                val params: ViewGroup.LayoutParams = target.layoutParams
                params.width = customWidth
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                target.layoutParams = params
            }

            val resId: Int = ResourceMapper.resolveResId(
                data?.isMedalDebrisReceived() == true,
                data?.getMedalDebrisType() ?: 1
            )
            binding.medalInclude.icon.setImageResource(resId)

            binding.medalInclude.titleText.text = data?.getMedalDebrisText()

            val target: View = binding.medalInclude.contentLayout
            target.setSafeClickListener {
                val uri: Uri = Uri.parse(ApiUrls.medalDebrisUrl())
                // Tapping opens the medal fragment page in a transparent web view, with memberId
                // as the target_id query parameter.
                val path = uri.buildUpon().appendQueryParameter("target_id", data.memberId).build()
                Router.navigateWithParams(
                    "/webview/transparent", "page_url" to path.toString()
                )
            }
        } else {
            binding.medalInclude.contentLayout.visibility = View.GONE
        }

    }

    override fun setTargetId(targetId: String) {
        this.targetId = targetId
    }

}
