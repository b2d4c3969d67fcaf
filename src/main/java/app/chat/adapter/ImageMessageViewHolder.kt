/*
 * Binds an image chat message. It runs the shared alignment, common, send-status and
 * quoted-message binding, then loads the image from a URL for http or https strings and from a
 * local file otherwise. A second bitmap load resizes the view to a fixed height and a proportional
 * width. A view tag holding the URL lets setImage drop results meant for an earlier bind. Tapping
 * opens a preview, a long press shows a popup, and an optional medal-fragment panel is sized and
 * filled according to whether it was received.
 */
package app.chat.adapter

import app.databinding.MessageProfileBinding
import live.evaluate.DrawableIds
import app.feature.core.MessageDetailLog
import app.image.ImageLoader
import app.audio.MessageBinder
import app.audio.ResourceMapper
import app.util2.dpToPx
import app.core2.setSafeClickListener
import app.router.Router
import app.ui.menu.MessagePopupManager
import com.cynovo.jalralio.feature.message.base.bean.MessageUIBean
import android.graphics.Bitmap
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import config.ApiUrls
import java.io.File

class ImageMessageViewHolder constructor(
        private val binding: MessageProfileBinding
) : RecyclerView.ViewHolder(binding.root), ChatMessageItem {

    private val logger = javaClass.simpleName

    private var targetId = ""

    override fun bind(bean: MessageUIBean?) {

        //对齐
        MessageBinder.applyConstraintAlignment(
            bean,
            binding.avatar,
            binding.container
        )

        //通用处理
        MessageBinder.bindCommon(
            bean,
            binding.commonTime.textView,
            binding.avatar,
            binding.spacer
        )

        // Uses the targetId stored by setTargetId, so that call must come before bind.
        MessageBinder.bindSendStatus(
            bean,
            targetId,
            binding.badge.root,
            binding.badge.badgeCount,
            binding.badge.badgeIcon
        )

        //引用消息
        MessageBinder.bindReferenceMsg(
            bean,
            binding.layout,
            binding.text
        )

        val imageUrl = bean?.getImageUrl()
        MessageDetailLog.logger.d(logger, "bindData :: imageUrl = $imageUrl")
        if (!imageUrl.isNullOrEmpty()) {
            if (imageUrl.startsWith("http://") || imageUrl.startsWith("https://")) {
                ImageLoader.loadUrlOptions(binding.image, imageUrl,placeholder = DrawableIds.image_placeholder, cornerRadius = dpToPx(10))
            } else {
                ImageLoader.loadFileOptions(binding.image, File(imageUrl),  placeholder = DrawableIds.image_placeholder, cornerRadius = dpToPx(10))
            }
            // The tag is keyed by the view's own id and records which URL this bind expects;
            // setImage compares the bitmap's URL against it.
            binding.image.setTag(binding.image.id, imageUrl)
            // Both bounds are converted from dp to pixels, so their real sizes depend on screen
            // density.
            val MAX_WIDTH = dpToPx(227)  // 图片最大宽度
            val MAX_HEIGHT = dpToPx(157) // 图片最大高度
            // This load exists only to get the bitmap's dimensions for sizing, with the tag check
            // done inside setImage.
            ImageLoader.customLoadUrl(binding.root.context,imageUrl, cornerRadius = dpToPx(10),callback={
                bitmap->
                setImage(binding, imageUrl, MAX_HEIGHT, MAX_WIDTH, bitmap)
            })

            binding.image.setOnClickListener {
                Router.navigateWithParams(
                    "/picture/preview",
                    "url" to imageUrl
                )
            }
        } else {
            // Clearing the tag, the click listener and the image keeps a reused holder from
            // showing the previous picture. A late setImage callback then fails the tag check
            // because the tag is null.
            binding.image.setTag(binding.image.id, null)
            binding.image.setOnClickListener(null)
            binding.image.setImageResource(DrawableIds.image_placeholder)
        }

        // Returns the popup's result, or false when no popup is available, leaving the long press
        // unconsumed.
        binding.image.setOnLongClickListener { v ->
            MessagePopupManager.getPopup()?.showPopup(v,bean) ?: false
        }

        //解析勋章碎片消息
        if(bean?.hasMedalDebris() == true){
            binding.medal.contentLayout.visibility = View.VISIBLE

            //根据状态动态设置宽度
            if(bean?.isMedalDebrisReceived() == true){
                // A received fragment gets a 185dp-wide bottom bar; an unreceived one gets 162dp.
                binding.medal.bottomLayout.updateLayoutParams<ViewGroup.LayoutParams> {
                    width = dpToPx(185)
                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                }
            } else {
                // 未领取时宽度为 162
                binding.medal.bottomLayout.updateLayoutParams<ViewGroup.LayoutParams> {
                    width = dpToPx(162)
                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                }
            }

            //图标设置
            binding.medal.icon.setImageResource(
                ResourceMapper.resolveResId(bean?.isMedalDebrisReceived() == true,bean?.getMedalDebrisType() ?: 1)
            )

            //文本设置
            binding.medal.titleText.text = bean?.getMedalDebrisText()
            // bean is smart-cast to non-null inside this branch, so its memberId is appended as
            // the target_id query parameter of the medal page URL.
            binding.medal.contentLayout.setSafeClickListener {
                Router.navigateWithParams(
                    "/webview/transparent",
                    "page_url" to Uri.parse(ApiUrls.medalDebrisPageUrl())
                        .buildUpon()
                        .appendQueryParameter("target_id", bean.memberId)
                        .build()
                        .toString()
                )
            }
        }else{
            // The panel is hidden when there is no fragment, so a reused holder does not keep an
            // earlier one.
            binding.medal.contentLayout.visibility = View.GONE
        }
    }

    override fun setTargetId(id: String) {
        targetId = id
    }


    /**
     * Sizes the image view from the bitmap at a fixed MAX_HEIGHT, using integer math with the
     * multiplication done before the division. With bounds of 227 by 157 pixels, a 400x200 bitmap
     * gives 400*157/200 = 314, which is clamped to 227; a 100x200 bitmap gives 78. Clamping keeps
     * the height fixed, so very wide images do not keep their aspect ratio.
     */
    private fun setImage(
        binding: MessageProfileBinding,
        image_url: String?,
        MAX_HEIGHT: Int,
        MAX_WIDTH: Int,
        bitmap: Bitmap?
    ) {
        // 校验当前 View 是否绑定到同一张图片
        val currentTag = binding.image.getTag(binding.image.id) as? String
        // A different tag means the holder has since been bound to another image, so this bitmap
        // is dropped.
        if (currentTag != image_url) {
            MessageDetailLog.logger.d(logger, "error.... setImage :: image_url = $image_url,tag = $currentTag")
            return
        }
        // A failed load leaves the layout size unchanged.
        if (bitmap == null) return

        // 按比例计算目标宽度
        val scaledWidth = (bitmap.width * MAX_HEIGHT / bitmap.height)

        // 动态设置布局参数
        binding.image.updateLayoutParams {
            // 防止宽度超过最大限制
            width = if (scaledWidth > MAX_WIDTH) MAX_WIDTH else scaledWidth
            height = MAX_HEIGHT
        }
    }

    companion object Factory {
         fun create(parent: ViewGroup): ImageMessageViewHolder {
            val binding = MessageProfileBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return ImageMessageViewHolder(binding)
        }
    }
}
