/*
 * Fetches the profile items a member has not yet filled in and keeps them in memory. It then opens
 * a dialog for the first item on the current top activity, and sends the member's answer back to
 * the server. requestEditInfo loads the list in a coroutine and stores it in editInfoList, then
 * may call checkShowEditDialog. checkShowEditDialog schedules a delayed call to
 * showEditInfoDialog, marks the show in persistent storage and clears the pending list. The
 * editDialogShowing flag is shared by all paths: showing a dialog sets it, and dismiss listeners,
 * reset and the fallback branch clear it. After a successful update, a task-refresh event is
 * posted on the event bus.
 */
package app.member.edit

import app.log4.LogFacade
import pick.MultiPickModel
import pick.SinglePickModel
import writing.WritingState as WritingModel
import app.base.EventBusUtil
import app.concurrent.ThreadUtils
import app.config3.AppRuntime
import app.core2.ActivityUtils
import app.member.info.MemberInfoManager
import app.member.profile.MemberApi
import app.util2.AppUtils
import app.util2.DateFormatter
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics
import com.pelvinix.jalralio.config.setting.bean.member.MemberEditConfigBean
import com.obrovan.base.network.legacy.ApiService
import com.obrovan.data.member_info.bean.MemberBean
import com.jalralio.member.profile.event.UserTaskRefreshEven
import com.jalralio.member.profile.ui.edit.bean.EditInfoData
import com.jalralio.member.profile.ui.edit.bean.EditType
import com.jalralio.member.profile.ui.edit.bean.HobbyPickModel
import com.jalralio.member.profile.ui.edit.dialog.EditInfoSinglePickerDialog
import com.jalralio.member.profile.ui.edit.dialog.EditInfoTagsDialog
import com.jalralio.member.profile.ui.edit.dialog.EditInfoWritingDialog
import com.jalralio.member.profile.ui.edit.dialog.EditSocialGoalsDialog
import com.jalralio.member.profile.ui.edit.dialog.EditUploadAvatarDialog
import com.jalralio.member.profile.ui.edit.hobby.EditInfoTagsTabDialog
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import member.config.getCharacterMembers
import route.Route2
import storage.StorageManager
import text.isNullOrEmpty

object MemberEditManager {
    private val TAG = MemberEditManager::class.java.simpleName

    /**
     * The member is looked up on the first showEditInfoDialog call and then cached; reset does not
     * clear it.
     */
    private var memberBean: MemberBean? = null
    /**
     * True while a picker, tags, hobby or writing dialog is open, and checked before any new load
     * or show. The avatar and social-goals branches never set it.
     */
    private var editDialogShowing = false

    /**
     * Pending items from the last load, or null; it is cleared once checkShowEditDialog has shown
     * a dialog from it.
     */
    private var editInfoList: List<EditInfoData>? = null


    /**
     * Shows nothing if a dialog is already open, the show-once limit applies, or no items are
     * pending.
     */
    @JvmStatic
    fun checkShowEditDialog(
        route: Route2?,
        limitCount: Boolean = true,
        source: String? = null
    ) {
        LogFacade.info(
            TAG,
            "checkShowEditDialog :: editInfoDialogShowing = ${editDialogShowing}, mEditInfoList size = ${editInfoList?.size}"
        )
        if (!editDialogShowing && !isDialogShowCountLimited(limitCount)) {
            if (!editInfoList.isNullOrEmpty()) {
                // No delayed task is scheduled without a top activity; the activity is looked up
                // again when the task runs because it may have changed by then.
                if (ActivityUtils.getTopActivity() == null) return

                ThreadUtils.runDelayed {
                    val topActivity = ActivityUtils.getTopActivity() ?: return@runDelayed
                    try {
                        // Only the first item of the copied list is turned into a dialog; the whole
                        // list goes along into the dialog's model.
                        showEditInfoDialog(topActivity, editInfoList!!.toMutableList(), source)
                        // Once the stored flag is set, later calls with limitCount true are
                        // suppressed. If showEditInfoDialog throws first, neither the flag nor the
                        // list changes, so a later call can try again.
                        recordDialogShown()

                        // Clearing the list keeps the same items from producing a second dialog.
                        editInfoList = null
                    } catch (e: Exception) {
                        Firebase.crashlytics.recordException(e)
                    }
                }
            }
        }
    }

    /**
     * Loads the profile items still to be filled in and, if requested by the route, shows the edit dialog.
     */
    @JvmStatic
    fun requestEditInfo(route: Route2) {
        val source = route.getString("source")
        val showDialog = route.getBoolean("show_dialog")
        // The count limit is on unless the route passes limit_count as false.
        val limitCount = route.getBoolean("limit_count", true)
        val category = route.getString("category")
        LogFacade.info(
            TAG,
            "requestEditInfo :: source = ${source}, showDialog = ${showDialog}, isLimitCount = ${limitCount}, category = ${category}"
        )

        if (!editDialogShowing && !isDialogShowCountLimited(limitCount)) {
            if (ActivityUtils.getTopActivity() == null) return
            // The request runs in GlobalScope, so it is not cancelled when the calling screen goes
            // away.
            GlobalScope.launch {
                val resp =
                    ApiService.createService(MemberApi::class.java).getProfileAddInfo(source, category)
                        .await()
                // A null response or missing info_list leaves the list null, and the following
                // checkShowEditDialog then shows nothing.
                editInfoList = resp?.data?.info_list?.map { it.transCategoryToEditType() }
                editDialogShowing = false

                if (showDialog) {
                    // The source from the route is passed through so the avatar dialog can receive
                    // it.
                    checkShowEditDialog(null, limitCount, source)
                }
            }
        }
    }

    /**
     * Each dismiss listener clears the flag so the next check or load is allowed through.
     */
    private fun onTagsDialogDismiss(dialog: DialogInterface) {
        editDialogShowing = false
    }

    private fun onWritingDialogDismiss(dialog: DialogInterface) {
        editDialogShowing = false
    }

    private fun onSinglePickerDismiss(dialog: DialogInterface) {
        editDialogShowing = false
    }

    // The dialog is suppressed once it has been shown, unless the count limit is disabled.
    private fun isDialogShowCountLimited(limitCount: Boolean): Boolean {
        // Example: if the key is true and limitCount is true, the result is true and the show is
        // blocked; with limitCount false, the result is false whatever is stored.
        val show = StorageManager.getPrimaryStore().getBoolean("edit_dialog_show", false)
        LogFacade.info(TAG, "isDialogShowCountLimit :: show = $show")
        return if (limitCount) {
            show
        } else false
    }

    private fun recordDialogShown() {
        StorageManager.getPrimaryStore().putBoolean("edit_dialog_show", true)
    }

    /**
     * Counts distinct days on which this is called. Example: if the stored day is yesterday and
     * the count is 3, the count becomes 4 and the day becomes today; a second call on the same day
     * returns early at the equality check.
     */
    fun updateEditDialogShowDays() {
        val dayStr =
            StorageManager.getPrimaryStore().getString("edit_dialog_show_day")
        val todayStr = DateFormatter.currentDate()
        LogFacade.info(
            TAG,
            "updateEditDialogShowDays :: dayStr = $dayStr, todayStr = $todayStr"
        )
        if (dayStr == todayStr) return

        val days =
            StorageManager.getPrimaryStore().getInt("edit_dialog_show_days")

        StorageManager.getPrimaryStore().putInt(
            "edit_dialog_show_days",
            days + 1
        )

        StorageManager.getPrimaryStore()
            .putString("edit_dialog_show_day", todayStr)
    }

    private fun updateMemberInfo(key: String?, value: String?) {
        // An empty or null key sends nothing; a null value is sent as an empty string.
        if (key.isNullOrEmpty()) return

        GlobalScope.launch {
            val resp = ApiService.createService(MemberApi::class.java).updateInfo(
                mapOf(
                    key!! to (value ?: "")
                )
            ).await()

            if (resp?.isSuccess == true) {
                EventBusUtil.post(
                    UserTaskRefreshEven()
                )
            }
        }
    }

    /**
     * Only Character and Hobby have an update call; for any other type the response is null and no
     * event is posted.
     */
    private fun updateMemberTags(type: EditType, list: List<String>?) {
        // A null or empty list sends nothing, which is why the dialog callbacks replace an empty
        // selection with a single empty string.
        if (list.isNullOrEmpty()) {
            return
        } else {
            GlobalScope.launch {
                val api = ApiService.createService(MemberApi::class.java)
                val resp = when (type) {
                    EditType.Character -> {
                        api.updateCharacters(list).await()
                    }
                    EditType.Hobby -> {
                        api.updateHobbies(list).await()
                    }
                    else -> null
                }
                if (resp?.isSuccess == true) {
                    EventBusUtil.post(
                        UserTaskRefreshEven()
                    )
                }
            }
        }
    }

    /**
     * Only the pending list and the open flag are reset; the cached member and the stored
     * show-once flag stay as they are.
     */
    fun reset() {
        editInfoList = null
        editDialogShowing = false
    }

    fun showEditInfoDialog(
        context: Context,
        list: MutableList<EditInfoData>?,
        source: String? = null
    ) {
        // Returns without showing anything if the context is no longer alive or no items were
        // given.
        if (!AppUtils.isContextAlive(context)) return
        if (list.isNullOrEmpty()) return

        if (memberBean == null) {
            memberBean = MemberInfoManager.getCurrentMember()
        }
        // Only the first item picks the dialog type; the full list is passed into each model as
        // editInfoList.
        val editInfoData = list.first()

        val type = editInfoData.editType
        // An unknown member counts as not male for the default choices.
        val isMale = memberBean?.isMale() ?: false
        LogFacade.info(
            TAG,
            "showEditInfoDialog :: editType = ${type.key}, isMale = $isMale"
        )
        when (type) {
            EditType.Height, EditType.Weight, EditType.HomeTown -> {
                var defaultSelect: MemberEditConfigBean? = null
                val configBeans = run {
                    when (type) {
                        EditType.Height -> {
                            val list = mutableListOf<MemberEditConfigBean>()
                            // Builds 61 entries, from 140 to 200 inclusive. Each id is the bare
                            // number, and each name carries a cm suffix.
                            for (value in 140..200) {
                                val bean = MemberEditConfigBean().apply {
                                    id = value.toString()
                                    name = "${value}cm"
                                }
                                // For a male member, the loop first sets 160 through the else
                                // branch and then overwrites it at 170, so 170 is the final
                                // default; for anyone else it stays at 160.
                                if (isMale && value == 170) {
                                    defaultSelect = bean
                                } else if (value == 160) {
                                    defaultSelect = bean
                                }
                                list.add(bean)
                            }
                            list
                        }
                        EditType.HomeTown -> {
                            // Home town uses the first country whose is_default is 1. If no
                            // country list is configured, the picker is empty and has no default.
                            AppRuntime.store.setting.countries?.also {
                                for (bean in it) {
                                    if (bean.is_default == 1) {
                                        defaultSelect = bean
                                        break
                                    }
                                }
                            } ?: mutableListOf()
                        }
                        else -> {
                            // 体重
                            AppRuntime.store.setting.weightConfig?.also {
                                // Weight entries mark their default per sex: 1 for male members
                                // and 2 otherwise.
                                val isDefaultSelect = if (isMale) 1 else 2
                                for (bean in it) {
                                    if (bean.is_default == isDefaultSelect) {
                                        defaultSelect = bean
                                        break
                                    }
                                }
                            } ?: mutableListOf()
                        }
                    }

                }
                // Picking an entry sends its id as the value for the type's key.
                val singlePickModel = SinglePickModel(
                    title = editInfoData.title,
                    list = configBeans,
                    onSelected = {
                        updateMemberInfo(type.key, it.id)
                    },
                    defaultConfig = defaultSelect,
                    editType = type,
                    desc = editInfoData.desc,
                    button = editInfoData.button,
                    editInfoList = list
                )

                val dialog = EditInfoSinglePickerDialog(context, singlePickModel)
                dialog.setOnDismissListener(this::onSinglePickerDismiss)
                dialog.show()
                editDialogShowing = true
            }
            EditType.Character -> {
                var defaultSelect: List<MemberEditConfigBean>? = null
                // Character options depend on the member's sex; every option with is_default 1
                // starts selected, and at most 4 can be chosen.
                val configBeans = AppRuntime.store.setting.getCharacterMembers(
                    memberBean?.sex
                )?.also { beans ->
                    defaultSelect = beans.filter { it.is_default == 1 }
                } ?: mutableListOf()

                val multiPickModel = MultiPickModel(
                    title = editInfoData.title,
                    list = configBeans,
                    defaultSelectList = defaultSelect,
                    maxSelectedCount = 4,
                    editType = type,
                    desc = editInfoData.desc,
                    button = editInfoData.button,
                    editInfoList = list
                )

                val dialog = EditInfoTagsDialog(context, multiPickModel) { beans ->
                    val list = beans.map { it.id ?: "" }
                    // An empty selection becomes a one-element list, so the update is still sent
                    // instead of being skipped.
                    updateMemberTags(type, if (list.isEmpty()) listOf("") else list)
                }
                dialog.setOnDismissListener(this::onTagsDialogDismiss)
                dialog.show()
                editDialogShowing = true
            }
            EditType.Hobby -> {
                val configBeans =
                    (AppRuntime.store.setting.hobbyConfig ?: mutableListOf()).apply {
                        forEach {
                            it.sub?.forEach { bean ->
                                bean.isSelected = bean.is_default == 1
                            }
                        }
                    }


                val hobbyPickModel = HobbyPickModel(
                    title = editInfoData.title,
                    configListData = configBeans,
                    multiSubCb = { beans ->
                        val list = beans.map { it.id ?: "" }
                        updateMemberTags(type, if (list.isEmpty()) listOf("") else list)
                    },
                    multiCb = null,
                    defaultConfig = null,
                    editType = type,
                    desc = editInfoData.desc,
                    button = editInfoData.button,
                    editInfoList = list
                )

                // The hobby and avatar dialogs are fragments, so they open only when the context
                // is a FragmentActivity.
                if (context is FragmentActivity) {
                    val dialog = EditInfoTagsTabDialog()
                    val bundle = Bundle()
                    // The whole hobby model is handed to the fragment as a Parcelable under the
                    // data key.
                    bundle.putParcelable("data", hobbyPickModel)
                    dialog.arguments = bundle
                    dialog.setOnDismissListener {
                        editDialogShowing = false
                    }
                    dialog.setOnBackListener {
                    }
                    dialog.show(context.supportFragmentManager, "EditInfoTagsTabDialog")
                }
                editDialogShowing = true
            }
            EditType.Intro -> {
                // Confirming the writing dialog sends the entered text as the value for the type's
                // key.
                val writingModel = WritingModel(
                    title = editInfoData.title,
                    onConfirm = {
                        updateMemberInfo(type.key, it)
                    },
                    type = type,
                    subtitle = editInfoData.desc,
                    buttonText = editInfoData.button,
                    editInfoList = list
                )

                val dialog = EditInfoWritingDialog(context, writingModel)
                dialog.setOnDismissListener(this::onWritingDialogDismiss)
                dialog.show()
                editDialogShowing = true
            }
            EditType.Avatar -> {
                if (context is FragmentActivity) {
                    val dialog = EditUploadAvatarDialog()
                    val bundle = Bundle()
                    bundle.putString("title", editInfoData.title)
                    bundle.putString("button", editInfoData.button)
                    bundle.putString("desc", editInfoData.desc)
                    // Only the avatar dialog receives the source passed into this method.
                    bundle.putString("source", source)

                    dialog.arguments = bundle
                    dialog.show(context.supportFragmentManager, "EditUploadAvatarDialog")
                }
            }
            EditType.SocialGoals -> {
                if (context is FragmentActivity) {
                    val dialog = EditSocialGoalsDialog()
                    val bundle = Bundle()
                    bundle.putString("title", editInfoData.title)
                    bundle.putString("button", editInfoData.button)
                    bundle.putString("desc", editInfoData.desc)

                    dialog.arguments = bundle
                    dialog.show(context.supportFragmentManager, "EditSocialGoalsDialog")
                }
            }
            else -> {
                // No dialog exists for other types, so the flag is cleared and the next check can
                // proceed.
                editDialogShowing = false
            }
        }
    }
}
