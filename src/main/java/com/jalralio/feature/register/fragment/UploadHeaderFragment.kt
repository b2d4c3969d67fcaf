/*
 * Runs a registration step in which the user picks and crops a photo, uploads it as the avatar or
 * as an album image, and can move on once an avatar URL exists. A runtime config value picks one
 * of two layouts: a single avatar view or an album grid. The same choice sets the crop shape and
 * where a picked file is uploaded. Picks come back through onActivityResult and go to the
 * activity-scoped view model, whose avatar and album result flows refill mAlbumBean, the grid and
 * the tips text.
 */
package com.jalralio.feature.register.fragment

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.ui.adapter2.AlbumAdapter
import app.model2.AlbumBean
import app.core2.ViewClickUtils
import com.obrovan.base.analysis.event.AlsScreen
import com.obrovan.data.ab.AbTestUtils
import com.jalralio.feature.register.activity.BaseInfoActivity
import app.config3.AppRuntime
import feature.viewbinding.AvatarUploadBinding
import i18n.getFormattedFragmentString
import i18n.getFragmentString
import kotlinx.coroutines.launch
import app.crop.PickerOptions
import register.logger
import res.R
import app.router.Router
import app.selector.MediaSelector
import text.TextUtil
import registerdata.AvatarUploadResult
import register.viewmodel.RegisterViewModel
import java.io.File

class UploadHeaderFragment : BaseInfoFragment(), AlsScreen {

    companion object {
        private val TAG = UploadHeaderFragment::class.java.simpleName
    }

    /**
     * Set only from an avatar upload result and cleared when the avatar tile is deleted; the next
     * button acts only while it is non-empty.
     */
    private var mAvatarUrl: String? = null
    private val viewModel: RegisterViewModel by activityViewModel()
    private var mBinding: AvatarUploadBinding? = null

    /**
     * 点击下一步的回调
     */
    var mOnHeaderPicked: (() -> Unit)? = null

    /**
     * Grid contents; an avatar entry, when present, is kept at index 0, and album URLs from the
     * view model are appended after it.
     */
    val mAlbumBean: MutableList<AlbumBean> = mutableListOf()

    val authID: String? by lazy {
        arguments?.getString("key_auth_id")
    }
    /**
     * Grid position of the tile that started the latest pick. 0 (the first tile, or the default)
     * sends the result to the avatar upload; a value above 0 in the grid layout sends it to the
     * album upload.
     */
    private var uploadAlbumPosition = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is kept across view recreation, so setup runs only once and listeners and
        // flow collectors are not registered twice.
        if (mBinding == null) {
            mBinding = AvatarUploadBinding.inflate(inflater, container, false)

            initView()
            initListener()
            initData()
        }
        return mBinding?.root
    }

    private fun initView() {
        if (isShowNewSwipeCardUI()) {
            mBinding?.apply {
                tvTitle.text = getFragmentString(R.string.upload_album_title)
                // Clears earlier view model results before the collectors start; passing 3 selects
                // the "enough" tip, which has no highlighted count.
                viewModel.clearResults()
                setProfileTips(3)
                tvProfileTips.visibility = View.VISIBLE
                albumRv.visibility = View.VISIBLE
                ivAvatar.visibility = View.GONE
            }
        } else {
            mBinding?.apply {
                tvProfileTips.visibility = View.GONE
                albumRv.visibility = View.GONE
                ivAvatar.visibility = View.VISIBLE
                tvTitle.text = getFragmentString(R.string.upload_avatar_title)
            }
        }
    }

    private fun isShowNewSwipeCardUI(): Boolean {
        val mAbConfig = AppRuntime.store.config.modules?.all
        // A missing value or 0 defers to the test-group check, 1 forces the grid, 2 forces the
        // avatar view, and any other value gives the grid.
        return when (mAbConfig?.swipe_card_info_ab_test ?: 0) {
            0 -> AbTestUtils.isInTestGroup()
            1 -> true
            2 -> false
            else -> true
        }
    }

    /**
     * 监听viewModel中的头像
     */
    private fun initData() {
        lifecycleScope.launch {
            // Both collectors run while the fragment is at least CREATED and are cancelled when it
            // drops below that state.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                launch {
                    viewModel.getAvatarResultFlow().collect {
                        // Null avatar results are ignored, so mAvatarUrl keeps its last value.
                        it?.let { result -> updateAvatarUrl(result) }
                    }
                }
                launch {
                    viewModel.getAlbumResultFlow().collect { albumResult ->
                        val isEmpty = albumResult?.urls.isNullOrEmpty()

                        // A null or empty URL list leaves the grid and tips unchanged; otherwise
                        // each URL is appended as a non-avatar entry.
                        if (!isEmpty) {
                            albumResult?.urls?.forEach {
                                mAlbumBean.add(AlbumBean(url = it))
                            }
                            mBinding?.albumRv?.submitAlbumData(mAlbumBean)
                            setProfileTips(mAlbumBean.size)
                        }
                    }
                }
            }
        }
    }

    @Suppress("DEPRECATION")
    private fun initListener() {
        mBinding?.bottomBar?.btnNext?.apply {
            ViewClickUtils.setSafeClickListener(this) {
                // The click is ignored until an avatar URL exists, matching the enabled state set
                // by setNextEnable.
                if (!mAvatarUrl.isNullOrEmpty()) {
                    logger.d(TAG, "mAvatarUrls = ${viewModel.getAlbumUrls()}")
                    mOnHeaderPicked?.invoke()
                }
            }
        }

        mBinding?.albumRv?.setOnAlbumClickListener(object : AlbumAdapter.AlbumClickListener {
            override fun onItemDelete(position: Int, albumBean: AlbumBean) {
                logger.d(TAG, "position：$position，isAvatar：${albumBean.isAvatar}")
                // Matching on both url and isAvatar keeps the avatar tile when an album entry with
                // the same URL is deleted; every matching entry is removed.
                mAlbumBean.removeAll { itAlbumBean ->
                    itAlbumBean.url == albumBean.url && itAlbumBean.isAvatar == albumBean.isAvatar
                }
                mBinding?.albumRv?.submitAlbumData(mAlbumBean)
                // The view model's album list is rebuilt from the remaining non-avatar entries, so
                // the avatar URL never enters it.
                viewModel.setAlbumUrls(mAlbumBean.filter { !it.isAvatar }.map { it.url }.toMutableList())
                setProfileTips(mAlbumBean.size)
                if (albumBean.isAvatar) {
                    mAvatarUrl = null
                    setNextEnable()
                }
            }

            override fun onItemClick(position: Int, albumBean: AlbumBean) {
                logger.d(TAG, "position：$position，isAvatar：${albumBean.isAvatar}")
                // Only the first tile reopens the picker, and it resets the position to 0 so the
                // result replaces the avatar.
                if (position == 0) {
                    uploadAlbumPosition = 0
                    pickImage()
                }
            }

            override fun onItemEdit(position: Int, albumBean: AlbumBean) {
                logger.d(TAG, "url ${albumBean.url}")
                context?.let {
                    Router.navigateWithParams("/picture/preview", "url" to albumBean.url)
                }
            }

            override fun onAddClick(position: Int) {
                logger.d(TAG, "position：$position")
                uploadAlbumPosition = position
                pickImage()
            }
        })

        mBinding?.bottomBar?.btnBack?.setOnClickListener {
            (activity as? BaseInfoActivity)?.onBackPressed()
        }

        // In the single-avatar layout, the layout check in onActivityResult sends this pick to the
        // avatar upload.
        mBinding?.ivAvatar?.onClickUploadAvatar = {
            pickImage()
        }
    }

    private fun pickImage() {
        MediaSelector.selectFromFragment(this, PickerOptions.cropPicker {
            type = 0
            multiple = true
            // The grid layout crops to 0.75 (600 wide by 800 high, 600/800 = 0.75); the avatar
            // layout crops square at up to 800 by 800.
            cropConfig = PickerOptions.CropConfig(
                aspect = if (isShowNewSwipeCardUI()) 0.75f else 1.0f,
                maxWidth = if (isShowNewSwipeCardUI()) 600 else 800,
                maxHeight = 800
            )
        })
    }

    override val screenName: String get() = "上传头像昵称页"

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        logger.v(TAG, "onActivityResult :: requestCode = $requestCode, resultCode = $resultCode, data = $data")
        // Only the first returned path is used, even though multiple selection is requested;
        // runCatching discards any exception thrown while handling the result.
        if (requestCode == 999) {
            runCatching {
                val filePath = data?.getStringArrayListExtra("request_pick_result")?.getOrNull(0)
                if (!TextUtil.isEmpty(filePath)) {
                    val file = File(filePath!!)
                    if (file.exists()) {
                        if (uploadAlbumPosition > 0 && isShowNewSwipeCardUI()) {
                            // An empty string is sent when the arguments carry no auth id.
                            viewModel.uploadAlbum(filePath, "avatar", authID ?: "")
                        } else {
                            // A null gender is sent as 0.
                            viewModel.uploadAvatar(filePath, gender ?: 0)
                        }
                    }
                }
            }
        }
    }

    private fun setNextEnable() {
        mBinding?.bottomBar?.btnNext?.isEnabled = !mAvatarUrl.isNullOrEmpty()
    }


    private fun setProfileTips(count: Int) {
        // The count picks the tip and the text to highlight. For example, a count of 2 gives
        // album_tips_few with "3" highlighted, and a count of 3 or more gives album_tips_enough
        // with no highlight.
        val (res, highLightText) = when (count) {
            0 -> {
                R.string.album_tips_none to "3"
            }

            1, 2 -> {
                R.string.album_tips_few to "3"
            }

            else -> {
                R.string.album_tips_enough to null
            }
        }
        mBinding?.tvProfileTips?.apply {
            if (highLightText == null) {
                this.text = getFragmentString(res)
                setTextColor(Color.parseColor("#AAAAAA"))
            } else {
                this.text = getFormattedFragmentString(res, highLightText)
                // The span covers the first occurrence of the highlight text, so if "3" sits at
                // index 4 it colours 4 to 5. If the text is not found, no span is set and the
                // whole text stays grey.
                val spannableString = SpannableString(getText().toString())
                val startIndex = getText().indexOf(highLightText)
                val endIndex = startIndex + highLightText.length
                if (startIndex >= 0) {
                    spannableString.setSpan(ForegroundColorSpan(Color.parseColor("#FE667F")), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                setTextColor(Color.parseColor("#AAAAAA"))
                text = spannableString
            }
        }
    }

    private fun updateAvatarUrl(result: AvatarUploadResult) {
        mAvatarUrl = result.avatarUrl
        if (!mAvatarUrl.isNullOrEmpty()) {
            if (isShowNewSwipeCardUI()) {
                // Any earlier avatar tile is removed before the new one is inserted at 0, so the
                // grid holds at most one avatar entry.
                mAlbumBean.removeAll { it.isAvatar }
                mAlbumBean.add(0, AlbumBean(isAvatar = true, url = mAvatarUrl ?: ""))
                mBinding?.albumRv?.submitAlbumData(mAlbumBean)
                setProfileTips(mAlbumBean.size)
            } else {
                // The avatar layout shows the local file rather than loading the uploaded URL.
                mBinding?.ivAvatar?.loadAvatar(File(result.localPath))
            }
            setNextEnable()
        }
    }
}
