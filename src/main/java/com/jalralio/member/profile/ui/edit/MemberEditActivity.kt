/*
 * Runs the profile editing screen. It asks the view model for member data when the screen is
 * created and again on later resumes. Flows from the view model fill the view: info rows go to a
 * list adapter whose click handler opens one editor per row type, the photos flow feeds the album
 * view, the avatar URL feeds the avatar view, and the member record fills the intro and social
 * goal rows. Dialog edits call view model update methods and patch the clicked row only on
 * success. Avatar and album photo picks share one result handler, and the isAvatar flag, set
 * before the picker opens, decides which upload runs.
 */
package com.jalralio.member.profile.ui.edit

import app.ui.adapter2.AlbumAdapter
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import avatar.AvatarLoader
import com.obrovan.base.analysis.event.AlsScreen
import com.obrovan.base.util.utils.FileUtil
import com.obrovan.data.ab.AbTestUtils
import com.obrovan.data.member_info.constant.Month
import com.obrovan.i18n.xml.XmlStringResourceProcessor
import com.jalralio.member.profile.ui.PicturePreviewActivity
import com.jalralio.member.profile.ui.edit.bean.EditType
import com.jalralio.member.profile.ui.edit.bean.HobbyPickModel
import com.jalralio.member.profile.ui.edit.bean.InfoItemState
import com.jalralio.member.profile.ui.edit.company.EditCompanyActivity
import com.jalralio.member.profile.ui.edit.dialog.PickBirthdayDialog
import com.jalralio.member.profile.ui.edit.dialog.SelectTagsDialog
import com.jalralio.member.profile.ui.edit.dialog.SinglePickerDialog
import com.jalralio.member.profile.ui.edit.dialog.SocialGoalsDialog
import com.jalralio.member.profile.ui.edit.hobby.SelectHobbyDialog
import com.jalralio.member.profile.ui.edit.intro.EditIntroActivity
import com.jalralio.member.profile.ui.edit.nickname.EditNicknameActivity
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import app.ui.binding.ProfileEditBinding
import textutil.DateUtils
import app.i18n.I18nResources
import app.image.ImageLoader
import java.io.File
import kotlinx.coroutines.launch
import app.location.LocationHelper
import app.annotation2.RuntimeTypeMarker
import app.selector.MediaSelector
import log.Logger
import memberprofile.StringRes
import app.model2.AlbumBean
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.res.primary.PermissionModule
import app.res.primary.PermissionRequester
import app.permission3.LocationPermissionGroup as PermissionGroups
import app.crop.PickerOptions
import pick.MultiPickModel
import pick.SinglePickModel
import app.config3.AppRuntime
import member.config.findSocialGoalById
import app.statusbar.applyWindowStyle
import text.StringUtils
import app.member.edit.MemberEditViewModel
import app.core2.ToastUtils
import app.core2.setSafeClickListener

@RuntimeTypeMarker
class MemberEditActivity : BaseMemberEditActivity(), AlsScreen {
    /**
     * Log tag used by every debug and error line in this class.
     */
    private val tag: String = MemberEditActivity::class.java.simpleName


    private val viewModel: MemberEditViewModel by viewModel()
    private var binding: ProfileEditBinding? = null
    /**
     * Path of the last picked image. It is deleted when the activity is destroyed, or when a later
     * pick result comes back not OK, so this class owns that file's cleanup.
     */
    private var selectedImagePath: String? = null
    private val requestCode: Int = 100
    /**
     * Set to true by the avatar view and by avatar album items, and to false by the album add
     * button, before the picker opens. onActivityResult reads it to choose updateAvatar or
     * uploadAlbum, so it must be set before every pick.
     */
    private var isAvatar = false
    /**
     * The resource replacement runs before super.onCreate and is undone in onDestroy. The member
     * fetch starts before the layout exists. Its results come through flows that
     * initViewModelObservers collects later. The order binding, then setupViews, then initAdapter,
     * then observers matters: the views need the binding, and setItems needs the adapter.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        XmlStringResourceProcessor.xmlStringResourceReplace(this)
        super.onCreate(savedInstanceState)
        applyWindowStyle()
        viewModel.getMemberInfo()

        setContentView(ProfileEditBinding.inflate(LayoutInflater.from(this)).also { binding = it }.root)
        binding?.root?.let { initWindowTheme(it) }

        setupViews()
        initAdapter()
        initViewModelObservers()
    }

    override fun onResume() {
        super.onResume()
        // If the row list is still empty, only the fetch from onCreate runs. After rows have
        // loaded, returning from the nickname, intro or company screens reloads member data after
        // a 200 ms post on the title bar, so their edits show up.
        if (viewModel.infoItems.value.isNotEmpty()) {
            binding?.titleBar?.postDelayed({ viewModel.getMemberInfo() }, 200L)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the last picked image file, if a path was recorded, because this activity owns
        // that file.
        if (!StringUtils.isEmpty(selectedImagePath)) {
            FileUtil.deleteFile(selectedImagePath)
        }
        XmlStringResourceProcessor.removeContext(this)
    }

    /**
     * Wires the title bar and the album callbacks, and uses isSwipeCardInfoAbEnabled to choose
     * between two layouts. When it is true, the album upload view and education text are shown and
     * the footer is hidden. When it is false, the reverse applies.
     */
    private fun setupViews() {

        binding?.titleBar?.leftImg?.setOnClickListener(::onBackClick)
        binding?.titleBar?.setMiddleTitle(I18nResources.getString(this, StringRes.editProfileTitle))
        if (isSwipeCardInfoAbEnabled()) {
            binding?.footerLayout?.visibility = View.GONE
            binding?.albumUploadView?.visibility = View.VISIBLE
            binding?.educationText?.visibility = View.VISIBLE
        } else {
            binding?.footerLayout?.visibility = View.VISIBLE
            binding?.albumUploadView?.visibility = View.GONE
            binding?.educationText?.visibility = View.GONE
        }

        binding?.avatarView?.setOnClickListener(::onAvatarClick)

        binding?.albumUploadView?.setOnAlbumClickListener(object : AlbumAdapter.AlbumClickListener {
            // Only album items flagged as the avatar open the picker, and they mark the pick as an
            // avatar upload. Taps on other photos do nothing here.
            override fun onItemClick(position: Int, albumBean: AlbumBean) {
                Logger.getInstance().debug(tag, "position：$position，isAvatar：${albumBean.isAvatar}")
                if (albumBean.isAvatar) {
                    isAvatar = true
                    pickAlbumPhoto()
                }
            }

            // Opens a full-screen preview, passing the photo URL under the key "url".
            override fun onItemEdit(position: Int, albumBean: AlbumBean) {
                val intent = Intent(this@MemberEditActivity, PicturePreviewActivity::class.java)
                intent.putExtra("url", albumBean.url)
                startActivity(intent)
            }

            // Deletes by the album id converted to a string. On success only a log line is
            // written. On failure an error is logged and a toast shown. The list itself is not
            // changed here.
            override fun onItemDelete(position: Int, albumBean: AlbumBean) {
                Logger.getInstance().debug(tag, "position：$position，isAvatar：${albumBean.isAvatar}")
                viewModel.deleteAlbum(albumBean.id.toString()) { success ->
                    if (success) {
                        Logger.getInstance().debug(tag, "删除相册成功，id: ${albumBean.id}")
                    } else {
                        Logger.getInstance().error(tag, "删除相册失败，id: ${albumBean.id}")
                        ToastUtils.showToastText("删除失败，请重试")
                    }
                }
            }

            // Adding a photo clears isAvatar, so the result goes to uploadAlbum rather than
            // updateAvatar.
            override fun onAddClick(position: Int) {
                Logger.getInstance().debug(tag, "position：$position")
                isAvatar = false
                pickAlbumPhoto()
            }
        })
    }

    @SensorsDataInstrumented
    private fun onBackClick(view: View) {
        finish()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    private fun onAvatarClick(it: View) {
        isAvatar = true
        MediaSelector.selectFromActivity(
            this@MemberEditActivity,
            PickerOptions.PickOnlyRequest {
                type = 0
                multiple = true
                cropConfig = PickerOptions.CropConfig(aspect = 1.0f, maxWidth = 800, maxHeight = 800)
            })
        SensorsDataAutoTrackHelper.trackViewOnClick(it)
    }

    /**
     * Starts one child coroutine per flow inside lifecycleScope. The collectors run in parallel
     * and stop when the activity is destroyed. Each emission updates the views again, so the
     * latest value always wins.
     */
    private fun initViewModelObservers() {
        lifecycleScope.launch {
            // 收集所有 Flow
            launch {
                viewModel.infoItems.collect { items ->
                    if (items.isNotEmpty()) {
                        binding?.stateText?.visibility = View.VISIBLE
                    }
                    adapter?.setItems(items)
                }
            }

            launch {
                // Photos are drawn only when the A/B path is on. With fewer than 3 photos, a tip
                // formatted with "3" is shown. For example, 2 photos show the tip and 3 photos
                // hide it.
                viewModel.photos.collect { photos ->
                    if (isSwipeCardInfoAbEnabled()) {
                        binding?.albumUploadView?.submitAlbumData(photos)
                        if (photos.size < 3) {
                            binding?.educationText?.visibility = View.VISIBLE
                            binding?.educationText?.text =
                                I18nResources.getFormattedString(
                                    this@MemberEditActivity,
                                    StringRes.albumMinTips,
                                    "3"
                                )
                        } else {
                            binding?.educationText?.visibility = View.GONE
                        }
                    }
                }
            }

            launch {
                // A null URL leaves the current avatar image as it is.
                viewModel.avatarUrl.collect { avatarUrl ->
                    avatarUrl?.let { url ->
                        binding?.avatarView?.let { AvatarLoader.load(it, url) }
                    }
                }
            }

            launch {
                // The header shows the member intro (the local name is weightContent) in
                // genderText, hidden when empty. The click listeners are set again on every
                // emission, so the intro editor and the goal dialog always get the values of the
                // latest member.
                viewModel.member.collect {
                    binding?.headerLayout?.visibility = View.VISIBLE

                    val weightContent = it?.intro
                    if (StringUtils.isEmpty(weightContent)) {
                        binding?.genderText?.visibility = View.GONE
                    } else {
                        binding?.genderText?.text = weightContent
                        binding?.genderText?.visibility = View.VISIBLE
                    }

                    binding?.headerLayout?.setSafeClickListener {
                        val intent1 = Intent(this@MemberEditActivity, EditIntroActivity::class.java)
                        intent1.putExtra("content", weightContent)
                        startActivity(intent1)
                    }
                    binding?.let { bd ->
                        bd.bodyLayout.visibility = View.VISIBLE
                        // The goal name and icon are looked up in the stored settings by
                        // socialize_target_id, with 0 used when the member or field is null. If
                        // either the settings or a matching goal is missing, the row keeps its
                        // previous text and icon.
                        val allSetting = AppRuntime.store?.getAllSetting()
                        allSetting?.let { settingBean ->
                            val socialGoal = settingBean.findSocialGoalById(it?.socialize_target_id ?: 0)
                            socialGoal?.let { goal ->
                                bd.weightText.text = goal.name
                                ImageLoader.loadUrlOptions(bd.imageThird, goal.icon)
                            }
                        }
                        bd.bodyLayout.setSafeClickListener { _ ->
                            val socialGoalsDialog = SocialGoalsDialog()
                            val bundle = Bundle()
                            // Passes the current goal id so the dialog can show it as selected. It
                            // uses the same 0 fallback as the lookup above.
                            bundle.putInt("KEY_SOCIAL_GOALS_ID", it?.socialize_target_id ?: 0)
                            socialGoalsDialog.arguments = bundle
                            socialGoalsDialog.onClickSocialGoals = { goal ->
                                if (goal != null) {
                                    // The callback ignores the success flag. The dialog is
                                    // dismissed and the row shows the chosen goal whether or not
                                    // the update worked. Picks of a null goal do nothing.
                                    viewModel.updateInfo("socialize_target_id", goal.id) { _ ->
                                        socialGoalsDialog.dismiss()
                                        bd.weightText.text = goal.name
                                        ImageLoader.loadUrlOptions(bd.imageThird, goal.icon)
                                    }
                                }
                            }
                            socialGoalsDialog.show(supportFragmentManager, "SocialGoalsDialog")
                        }
                    }
                }
            }
        }

    }

    /**
     * Maps the settings value swipe_card_info_ab_test to a flag. 0 or a missing value defers to
     * the A/B test group, 1 forces true, 2 forces false, and any other value, for example 3, gives
     * true. It is read again on every call, so the result can change between calls if settings
     * change.
     */
    private fun isSwipeCardInfoAbEnabled(): Boolean {
        val allSetting = AppRuntime.store.getAllSetting()
        return when (allSetting?.modules?.all?.swipe_card_info_ab_test ?: 0) {
            0 -> AbTestUtils.isInTestGroup()
            1 -> true
            2 -> false
            else -> true
        }
    }

    /**
     * Created in initAdapter before the observers start, so the infoItems collector finds it set.
     */
    private var adapter: MemberEditInfoAdapter? = null
    private fun initAdapter() {
        adapter = MemberEditInfoAdapter(this).apply {
            setOnItemClickListener(object : MemberEditInfoAdapter.OnItemClickListener {

                // Dispatches on the row's type. Dialog-based editors update the same InfoItemState
                // object and call notifyItemChanged(position) only after a successful update.
                // Activity-based editors rely on the onResume reload.
                override fun onItemClick(userInfoItemEntity: InfoItemState, position: Int) {
                    when (userInfoItemEntity.type) {
                        EditType.Nickname -> {
                            val intent1 = Intent(this@MemberEditActivity, EditNicknameActivity::class.java)
                            intent1.putExtra("nickname", userInfoItemEntity.content)
                            startActivity(intent1)
                        }

                        EditType.Birthday -> {
                            // Content is split on "/" into year, month and day. Missing parts
                            // become empty strings, so a null or partial value still opens the
                            // dialog.
                            val split = userInfoItemEntity.content?.split("/") ?: arrayListOf()
                            val year = split.getOrElse(0) { "" }
                            val month = split.getOrElse(1) { "" }
                            val day = split.getOrElse(2) { "" }
                            val dialog = PickBirthdayDialog(
                                this@MemberEditActivity, firstSelectedContent = year, secondSelectedContent = month, thirdSelectedContent = day
                            )
                            // The picked date is parsed as yyyy-MM-dd and divided by 1000, so the
                            // value sent is in seconds. For example, 794966400000 ms is sent as
                            // 794966400. On success the row text is rebuilt with the month number
                            // turned into a name by Month.nameOf.
                            dialog.mOnOkClick = { pair ->
                                val parse = DateUtils.parseUtcMillis("${pair.first}-${pair.second}-${pair.third}", "yyyy-MM-dd") / 1000
                                viewModel.updateInfo(userInfoItemEntity.type.key, parse.toString()) { success ->
                                    if (success) {
                                        val fmt = Month.nameOf(pair.second.toInt())
                                        userInfoItemEntity.content = "${pair.first}/$fmt/${pair.third}"
                                        adapter?.notifyItemChanged(position)
                                    }
                                }
                            }
                            dialog.show()
                        }

                        EditType.Height, EditType.Education, EditType.Occupation,
                        EditType.Weight, EditType.Salary, EditType.HomeTown -> {

                            // The picker preselects selectedConfig when there is one, else
                            // defaultConfig. A chosen item with a null id is sent as an empty
                            // string. On success the item becomes both the row text and the new
                            // selectedConfig, so reopening the picker selects it.
                            val singlePickModel = SinglePickModel(
                                title = userInfoItemEntity.title ?: "",
                                list = userInfoItemEntity.dataList ?: emptyList(),
                                defaultConfig = userInfoItemEntity.selectedConfig ?: userInfoItemEntity.defaultConfig,
                                onSelected = {
                                    viewModel.updateInfo(userInfoItemEntity.type.key, it.id ?: "") { success ->
                                        if (success) {
                                            userInfoItemEntity.content = it.name
                                            userInfoItemEntity.selectedConfig = it
                                            adapter?.notifyItemChanged(position)
                                        }
                                    }
                                },
                                editType = userInfoItemEntity.type
                            )

                            SinglePickerDialog(this@MemberEditActivity, singlePickModel).show()
                        }

                        EditType.District -> {
                            gotoLocation()
                        }

                        EditType.Corporation -> {
                            val intent1 = Intent(this@MemberEditActivity, EditCompanyActivity::class.java)
                            intent1.putExtra(EditCompanyActivity.EXTRA_TITLE, userInfoItemEntity.title)
                            intent1.putExtra(EditCompanyActivity.EXTRA_CONTENT, userInfoItemEntity.content)
                            intent1.putExtra(EditCompanyActivity.EXTRA_KEY, userInfoItemEntity.type.key)
                            intent1.putExtra(
                                EditCompanyActivity.EXTRA_TIPS,
                                I18nResources.getString(this@MemberEditActivity, StringRes.companyTips)
                            )
                            intent1.putExtra(
                                EditCompanyActivity.EXTRA_HINT,
                                I18nResources.getString(this@MemberEditActivity, StringRes.companyHint)
                            )
                            intent1.putExtra(EditCompanyActivity.EXTRA_CONTENT_DES, userInfoItemEntity.contentDescription)
                            startActivity(intent1)
                        }

                        EditType.School -> {
                            val intent1 = Intent(this@MemberEditActivity, EditCompanyActivity::class.java)
                            intent1.putExtra(EditCompanyActivity.EXTRA_TITLE, userInfoItemEntity.title)
                            intent1.putExtra(EditCompanyActivity.EXTRA_CONTENT, userInfoItemEntity.content)
                            intent1.putExtra(EditCompanyActivity.EXTRA_KEY, userInfoItemEntity.type.key)
                            intent1.putExtra(EditCompanyActivity.EXTRA_TIPS, I18nResources.getString(this@MemberEditActivity, StringRes.schoolTips))
                            intent1.putExtra(EditCompanyActivity.EXTRA_HINT, I18nResources.getString(this@MemberEditActivity, StringRes.schoolHint))
                            intent1.putExtra(EditCompanyActivity.EXTRA_CONTENT_DES, userInfoItemEntity.contentDescription)
                            startActivity(intent1)
                        }
                        // 编辑语言
                        EditType.Language -> {

                            val entity = MultiPickModel(
                                title = userInfoItemEntity.title ?: "",
                                list = userInfoItemEntity.dataList ?: emptyList(),
                                defaultSelectList = userInfoItemEntity.selectConfigList,
                                editType = userInfoItemEntity.type
                            )

                            val selectTagsDialog = SelectTagsDialog.newInstance(entity)
                            selectTagsDialog.onSelected = { list ->
                                viewModel.updateLanguage(list.map { it.id ?: "" }.ifEmpty { arrayListOf("") }) { success ->
                                    if (success) {
                                        userInfoItemEntity.selectConfigList = list
                                        userInfoItemEntity.content = if (list.size > 1) {
                                            "${list.firstOrNull()?.name} " + I18nResources.getFormattedString(
                                                this@MemberEditActivity,
                                                StringRes.languageMoreFormat,
                                                list.size
                                            )
                                        } else {
                                            list.firstOrNull()?.name ?: ""
                                        }
                                        adapter?.notifyItemChanged(position)
                                    }
                                }
                            }
                            selectTagsDialog.show(supportFragmentManager, "SelectTagsDialog")
                        }

                        EditType.Hobby -> {
                            // 初始数据
                            val selectHobbyDialog = SelectHobbyDialog()
                            val hobbyEntity = HobbyPickModel(
                                title = userInfoItemEntity.title ?: "",
                                configListData = userInfoItemEntity.dataList ?: emptyList(),
                                editType = userInfoItemEntity.type,
                                multiSubCb = { tagsList ->
                                    viewModel.updateHobby(tagsList.map { it.id ?: "" }.ifEmpty { arrayListOf("") }) { success ->
                                        if (success) {
                                            userInfoItemEntity.selectSubConfigList = tagsList
                                            adapter?.notifyItemChanged(position)
                                        }
                                    }
                                }
                            )
                            selectHobbyDialog.tagsState = hobbyEntity
                            selectHobbyDialog.show(supportFragmentManager, "SelectHobbyDialog")
                        }

                        EditType.Character -> {
                            // Character tags are limited to 4 selections. When the limit is
                            // reached, the dialog calls onSelectAchieveMax and a toast shows the
                            // limit.
                            val entity = MultiPickModel(
                                title = userInfoItemEntity.title ?: "",
                                list = userInfoItemEntity.dataList ?: emptyList(),
                                defaultSelectList = userInfoItemEntity.selectConfigList,
                                maxSelectedCount = 4,
                                editType = userInfoItemEntity.type
                            )

                            val selectTagsDialog = SelectTagsDialog.newInstance(entity)
                            selectTagsDialog.onSelectAchieveMax = { max ->
                                val maxTipsText = I18nResources.getFormattedString(
                                    this@MemberEditActivity,
                                    StringRes.tagMaxTips,
                                    "$max"
                                )
                                ToastUtils.showToastText(maxTipsText)
                            }
                            selectTagsDialog.onSelected = { list ->
                                viewModel.updateCharacter(list.map { it.id ?: "" }.ifEmpty { arrayListOf("") }) { success ->
                                    if (success) {
                                        userInfoItemEntity.selectConfigList = list
                                        adapter?.notifyItemChanged(position)
                                    }
                                }
                            }
                            selectTagsDialog.show(supportFragmentManager, "SelectTagsDialog")
                        }

                        EditType.Intro -> {
                            val intent1 = Intent(this@MemberEditActivity, EditIntroActivity::class.java)
                            // Unlike the header click, this passes the row's desc, not its
                            // content.
                            intent1.putExtra("content", userInfoItemEntity.desc)
                            startActivity(intent1)
                        }

                        else -> {}
                    }
                }
            })
        }

        // The adapter and a vertical layout manager are attached to the view named scrollView.
        binding?.scrollView?.adapter = adapter
        binding?.scrollView?.layoutManager = LinearLayoutManager(this@MemberEditActivity)
    }

    private fun gotoLocation() {
        val requestArray = arrayOf<PermissionRequester>(PermissionGroups.LocationMomentsGroup)
        val bool =
            PermissionModule.getPermissionManager().hasModulePermissions(this, requestArray)
        // When the location permission is already held, a location request is made at once; only a
        // missing permission starts a permission request.
        if (!bool) {
            PermissionModule.getPermissionManager()
                .requestModulePermissions(this, requestArray) {
                    // Location setup and a member refresh still run after a denial.
                    onDenied {
                        LocationHelper.initScene("Edit") {
                            viewModel.getMemberInfo()
                        }
                    }
                    onGranted { permissionList ->
                        if (PermissionModule.getPermissionManager().checkActivityPermissions(this@MemberEditActivity, permissionList)) {
                            PermissionModule.getPermissionManager().requestPermissions(this@MemberEditActivity, permissionList.toTypedArray(), null)
                        }
                        LocationHelper.initScene("Edit") {
                            viewModel.getMemberInfo()
                        }
                    }
                }
        } else {
            LocationHelper.initScene("Edit") {
                viewModel.getMemberInfo()
            }
        }
    }

    /**
     * Album picks use a 3:4 crop (0.75, which matches 600 by 800). The result is handled in
     * onActivityResult, with isAvatar already set by the caller.
     */
    private fun pickAlbumPhoto() {
        MediaSelector.selectFromActivity(this@MemberEditActivity, PickerOptions.PickOnlyRequest {
            type = 0
            multiple = true
            cropConfig = PickerOptions.CropConfig(aspect = 0.75f, maxWidth = 600, maxHeight = 800)
        })
    }

    /**
     * Screen name reported to analytics through AlsScreen.
     */
    override val screenName: String get() = "编辑资料页"

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only OK results with request code 999 are handled. The first path in the
        // "request_pick_result" list is kept, and that file is uploaded only if it exists. The
        // loading view is shown before the upload and hidden in its callback.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 999) {
                try {
                    selectedImagePath = data?.getStringArrayListExtra("request_pick_result")?.firstOrNull()
                    val file = File(selectedImagePath ?: "")
                    if (file.exists()) {
                        binding?.loadingView?.show()
                        // 更新头像接口
                        if (isAvatar) {
                            viewModel.updateAvatar(file) {
                                binding?.loadingView?.hide()
                                // The new avatar is drawn from the local file only when the A/B
                                // path is off and the update succeeded. Otherwise the view depends
                                // on the avatarUrl flow.
                                if (!isSwipeCardInfoAbEnabled() && it) {
                                    ImageLoader.loadFileOptions(binding?.avatarView?.avatarImage, file)
                                }

                            }

                        } else {
                            // An album upload does not change the list here. Success is only
                            // logged, and failure logs an error and shows a toast.
                            viewModel.uploadAlbum(file) {
                                binding?.loadingView?.hide()
                                if (it) {
                                    Logger.getInstance().debug(tag, "add success")
                                } else {
                                    Logger.getInstance().error(tag, "add fail")
                                    ToastUtils.showToastText("Error de carga, por favor inténtelo de nuevo")
                                }
                            }
                        }
                    }
                } catch (e: Exception) {

                }

            }
        } else {
            // A result that is not OK deletes the file at selectedImagePath, which is the path
            // kept from the previous successful pick. Errors while deleting are ignored.
            try {
                FileUtil.deleteFile(selectedImagePath)
            } catch (e: Exception) {
            }
        }
    }
}
