/*
 * Backs a member profile edit screen: it loads the member from MemberInfoSource, turns it into a
 * list of editable InfoItemState rows, an album list and an avatar URL, and exposes each as a
 * StateFlow for the UI to observe. Each write (languages, characters, hobbies, single profile
 * fields, photos, avatar) runs on the IO dispatcher and reports success through an optional
 * callback on the main thread. Photo and avatar uploads rebuild the album from the member the
 * repository returns. Row content is built from the settings store in AppRuntime and localized
 * strings, which need a top activity to be present whenever getMemberInfo runs. When the ViewModel
 * is cleared, it triggers a refresh of the member's own info through MemberInfoRepo.
 */
package app.member.edit

import app.model2.AlbumBean
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.config3.AppRuntime
import com.pelvinix.jalralio.config.setting.bean.member.MemberEditConfigBean
import com.obrovan.data.member_info.bean.MemberBean
import com.obrovan.data.member_info.constant.Month
import com.jalralio.member.profile.ui.edit.bean.EditType
import com.jalralio.member.profile.ui.edit.bean.InfoItemState
import app.core2.ActivityUtils
import app.i18n.I18nResources
import java.io.File
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import member.config.findOccupationById
import member.config.findSexById
import member.config.findWeightById
import member.config.getCharacterMembers
import app.memberinfo.repo.MemberInfoRepo
import log.Logger
import membermodule.R
import app.member.profile.MemberInfoSource
import app.res.primary.PermissionModule
import app.permission3.LocationPermissionGroup
import text.isNullOrEmpty
import textutil.DateUtils

/**
 * Only photosState, and through getMemberInfo all four flows, are updated here; the update* calls
 * that save languages, characters, hobbies or single fields only report a result and do not
 * rebuild infoItems.
 */
class MemberEditViewModel(private val repo: MemberInfoSource, private val memberInfoRepo: MemberInfoRepo) : ViewModel() {
    private val infoItemsState = MutableStateFlow<List<InfoItemState>>(emptyList())
    val infoItems: StateFlow<List<InfoItemState>> = infoItemsState
    private val avatarUrlState = MutableStateFlow<String?>(null)
    private val photosState = MutableStateFlow<List<AlbumBean>>(emptyList())
    val photos: StateFlow<List<AlbumBean>> get() = photosState
    val avatarUrl: StateFlow<String?> get() = avatarUrlState
    private val memberState = MutableStateFlow<MemberBean?>(null)
    val member: StateFlow<MemberBean?> get() = memberState

    /**
     * Passes the repository's boolean result straight to the callback; no local state changes.
     */
    fun updateLanguage(list: List<String>, callback: ((Boolean) -> Unit)?) {
        viewModelScope.launch(Dispatchers.IO) {
            val result = repo.saveLanguages(list)
            withContext(Dispatchers.Main) {
                callback?.invoke(result)
            }
        }
    }

    /**
     * Two remote steps: the file is uploaded first to get tags, then the tags are attached as
     * photos. A null or empty tag result, a null member from addPhotos or any exception all end in
     * callback(false), so the callback gets exactly one answer per call.
     */
    fun uploadAlbum(file: File, callback: ((Boolean) -> Unit)?) {
        viewModelScope.launch(Dispatchers.IO) {

            try {
                val tags = repo.uploadAlbumFile(file)
                if (tags.isNullOrEmpty()) {
                    withContext(Dispatchers.Main) {
                        callback?.invoke(false)
                    }
                    return@launch
                }
                val member = repo.addPhotos(tags)

                withContext(Dispatchers.Main) {
                    if (member != null) {
                        // Rebuilds the album from the returned member rather than appending
                        // locally, so server-side ordering and avatar flags are taken as they
                        // come.
                        setAlbumData(member)
                        callback?.invoke(true)
                    } else {
                        callback?.invoke(false)
                    }
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    callback?.invoke(false)
                }
            }
        }

    }

    /**
     * GlobalScope is used because viewModelScope is cancelled during clearing; the refresh
     * therefore runs after the screen is gone, and its callback result is ignored.
     */
    override fun onCleared() {
        super.onCleared()
        GlobalScope.launch {
            memberInfoRepo.updateMyInfo2 { _, _, _ -> }
        }
    }

    /**
     * The local list is changed only after the repository reports success, and the callback
     * receives the same result whether or not anything was removed.
     */
    fun deleteAlbum(imgId: String, callback: ((Boolean) -> Unit)?) {
        viewModelScope.launch(Dispatchers.IO) {
            val result = repo.deletePhoto(imgId)
            withContext(Dispatchers.Main) {
                if (result) {
                    val current = photosState.value.toMutableList()
                    // Album ids are compared with imgId parsed as an integer; a non-numeric imgId
                    // becomes null in this comparison.
                    current.removeAll { it.id == imgId.toIntOrNull() }
                    photosState.emit(current)
                }
                callback?.invoke(result)
            }
        }
    }

    /**
     * The avatar URL is taken from the member only while avatarUrlState is still null, so later
     * fetches keep the first value. After that the member is published, then the info rows and
     * album are rebuilt from it in that order.
     */
    fun getMemberInfo() {
        viewModelScope.launch(Dispatchers.IO) {
            val member = repo.fetchMemberInfo()
            if (avatarUrlState.value == null) {
                avatarUrlState.emit(member.avatar_url)
            }
            this@MemberEditViewModel.memberState.emit(member)
            setItemData(member)
            setAlbumData(member)
        }
    }

    /**
     * Maps each member photo to an AlbumBean, with a missing image URL becoming an empty string.
     * Example: photos [a (not avatar), b (not avatar)] give [placeholder id -1 with avatar_url, a,
     * b]; if any photo is flagged as avatar, no placeholder is added. A member without photos gets
     * a list holding only the placeholder.
     */
    private fun setAlbumData(member: MemberBean) {
        val photos =
            member.photos?.map { AlbumBean(it.id, it.isAvatar, it.imgUrl ?: "") }?.toMutableList()
                ?: mutableListOf()
        // Without a photo marked as avatar, the avatar url is shown first
        if (photos.none { it.isAvatar }) {
            photos.add(0, AlbumBean(-1, isAvatar = true, url = member.avatar_url ?: ""))
        }
        // Emitting through a launched coroutine lets this non-suspending function be called from
        // both the IO path and the main-thread callbacks.
        viewModelScope.launch {
            photosState.emit(photos)
        }
    }

    /**
     * Builds the rows in a fixed order: nickname, gender, birthday, height, weight, district,
     * hometown, occupation, character, hobby. Every string lookup force-unwraps the top activity,
     * so this throws if none is present. The whole list is published at once at the end.
     */
    private fun setItemData(member: MemberBean) {
        val infoItems = mutableListOf<InfoItemState>()
        // 昵称
        infoItems.add(
            InfoItemState().also {
                it.title = I18nResources.getString(ActivityUtils.getTopActivity()!!, R.string.member_edit_nickname)
                it.content = member.nickname ?: ""
                it.defaultContent = I18nResources.getString(ActivityUtils.getTopActivity()!!, R.string.member_edit_default_content)
                it.type = EditType.Nickname
                it.contentDescription = "编辑昵称"
            }
        )

        // 性别
        infoItems.add(
            InfoItemState().also {
                // The sex value is looked up by its string form, and the matching config, if any,
                // is marked selected before it becomes the row's content.
                it.selectedConfig = AppRuntime.store.setting.findSexById("${member.sex}")
                    ?.apply { isSelected = true }
                it.title = I18nResources.getString(ActivityUtils.getTopActivity()!!, R.string.member_edit_gender)
                it.content = it.selectedConfig?.name ?: ""
                it.defaultContent = I18nResources.getString(ActivityUtils.getTopActivity()!!, R.string.member_edit_default_content)
                it.isShowArrow = false
                it.type = EditType.Gender
            }
        )

        // 生日
        infoItems.add(
            InfoItemState().also {
                it.title = I18nResources.getString(ActivityUtils.getTopActivity()!!, R.string.member_edit_birthday)
                // A null, empty or "0" birth_day leaves content unset, so the row falls back to
                // defaultContent.
                if (!member.birth_day.isNullOrEmpty() && member.birth_day != "0") {
                    val date = Date()
                    // birth_day is read as seconds and scaled to milliseconds; a non-numeric value
                    // becomes 0. Example: "86400" formats in UTC as "1970-01-02", giving year
                    // "1970", month text "02" and day "02".
                    date.time = (member.birth_day?.toLongOrNull() ?: 0L) * 1000L
                    val formatBirthday = DateUtils.formatUtc(date, "yyyy-MM-dd")
                    val monthText = formatBirthday.split("-").getOrNull(1) ?: ""
                    // The month text is parsed to an integer and matched against the value of each
                    // entry in months; the matched Month object, or null, is put into the content
                    // string as-is between the year and the day.
                    val selectedMonth =
                        months.firstOrNull { it.value == monthText.toInt() }
                    val selectedYear = formatBirthday.split("-").firstOrNull()
                    val selectedDay = formatBirthday.split("-").getOrNull(2) ?: ""
                    it.content = "$selectedYear/$selectedMonth/$selectedDay"
                }
                it.defaultContent = I18nResources.getString(ActivityUtils.getTopActivity()!!, R.string.member_edit_default_content)
                it.type = EditType.Birthday
                it.contentDescription = "编辑生日"
            }
        )

        // 身高
        infoItems.add(
            InfoItemState().also {
                it.title = I18nResources.getString(ActivityUtils.getTopActivity()!!, R.string.member_edit_height)
                // Heights of zero or below show as empty content so the default text is used.
                it.content = if (member.height > 0) {
                    "${member.height}cm"
                } else {
                    ""
                }
                it.defaultContent = I18nResources.getString(ActivityUtils.getTopActivity()!!, R.string.member_edit_default_content)
                it.type = EditType.Height
                // Offers 61 choices, 140cm to 200cm inclusive, with each id set to the plain
                // number as a string.
                it.dataList = mutableListOf<MemberEditConfigBean>().also {
                    for (i in 140..200) {
                        val subItem = MemberEditConfigBean()
                        subItem.id = i.toString()
                        subItem.name = "${i.toString()}cm"
                        it.add(subItem)
                    }
                }
                // A stored height gets a fresh config bean that is not an element of dataList, so
                // it can lie outside 140 to 200. Without a stored height, male members preselect
                // 170 and all others preselect 160 from the list.
                if (member.height > 0) {
                    val subItem = MemberEditConfigBean()
                    subItem.id = member.height.toString()
                    subItem.name = "${member.height}cm"
                    it.selectedConfig = subItem
                } else {
                    if (member.isMale()) {
                        it.selectedConfig = it.dataList?.firstOrNull { it.id == "170" }
                    } else {
                        it.selectedConfig = it.dataList?.firstOrNull { it.id == "160" }
                    }
                }

                it.contentDescription = "编辑身高"
            }
        )

        // 体重
        infoItems.add(
            InfoItemState().also {
                it.selectedConfig = AppRuntime.store.setting.findWeightById(member.weight ?: "")
                    ?.apply { isSelected = true }
                it.title = I18nResources.getString(ActivityUtils.getTopActivity()!!, R.string.member_edit_weight)
                it.content = it.selectedConfig?.name ?: ""
                it.defaultContent = I18nResources.getString(ActivityUtils.getTopActivity()!!, R.string.member_edit_default_content)
                it.type = EditType.Weight
                it.dataList = AppRuntime.store.setting.weightConfig
                // The default weight is the first config with is_default 1 for male members and 2
                // for female members; for any other sex no default is chosen.
                it.defaultConfig = AppRuntime.store.setting.weightConfig?.firstOrNull {
                    if (member.isMale()) {
                        it.is_default == 1
                    } else if (member.isFemale()) {
                        it.is_default == 2
                    } else {
                        false
                    }
                }
                it.contentDescription = "编辑体重"
            }
        )

        // 所在地
        infoItems.add(
            InfoItemState().also {
                it.title = I18nResources.getString(ActivityUtils.getTopActivity()!!, R.string.member_edit_district)
                it.content = member.location_name ?: ""
                it.type = EditType.District
                // The arrow is shown only while the location permission group has not been
                // granted.
                it.isShowArrow = !PermissionModule.logger.hasModulePermissions(
                    ActivityUtils.getTopActivity()!!, arrayOf(LocationPermissionGroup.LocationDefaultGroup)
                )
            }
        )

        // 家乡
        infoItems.add(
            InfoItemState().also {
                val countries = AppRuntime.store.setting.countries
                // The hometown is matched by comparing each country id with hometown_id; the
                // default is the first country flagged is_default 1.
                it.selectedConfig = countries?.firstOrNull { it.id == member.hometown_id }
                it.title = I18nResources.getString(ActivityUtils.getTopActivity()!!, R.string.member_edit_hometown)
                it.content = it.selectedConfig?.name ?: ""
                it.defaultContent = I18nResources.getString(ActivityUtils.getTopActivity()!!, R.string.member_edit_default_content)
                it.type = EditType.HomeTown
                it.dataList = countries
                it.contentDescription = "编辑家乡"
                it.defaultConfig = countries?.firstOrNull { it.is_default == 1 }
            }
        )

        // 职业
        infoItems.add(
            InfoItemState().also {
                it.selectedConfig = AppRuntime.store.setting.findOccupationById(member.occupation_id ?: "")
                    ?.apply { isSelected = true }
                it.title = I18nResources.getString(ActivityUtils.getTopActivity()!!, R.string.member_edit_occupation)
                it.content = it.selectedConfig?.name ?: ""
                it.defaultContent = I18nResources.getString(ActivityUtils.getTopActivity()!!, R.string.member_edit_default_content)
                it.type = EditType.Occupation
                it.lineType = 1
                it.itemLocation = 2
                it.dataList = AppRuntime.store.setting.occupationConfig
                it.defaultConfig = AppRuntime.store.setting.occupationConfig?.firstOrNull { it.is_default == 1 }
                it.contentDescription = "编辑职业"
            }
        )

        member.isMale()
        // Character options depend on the member's sex; the selected list holds those options
        // whose id appears in character_id_list, in option order, and each of them is flagged
        // isSelected.
        val characters = AppRuntime.store.setting.getCharacterMembers(member.sex)
        infoItems.add(
            InfoItemState().also {
                it.selectConfigList = mutableListOf<MemberEditConfigBean>()
                member.character_id_list?.also { idList ->
                    characters?.forEach { item ->
                        if (idList.contains(item.id)) {
                            item.isSelected = true
                            (it.selectConfigList as MutableList<MemberEditConfigBean>).add(item)
                        }
                    }
                }
                it.title = I18nResources.getString(ActivityUtils.getTopActivity()!!, R.string.member_edit_character)
                it.content = ""
                it.defaultContent =
                    I18nResources.getString(ActivityUtils.getTopActivity()!!, R.string.member_edit_default_content)
                it.type = EditType.Character
                it.itemLocation = 3
                it.lineType = 1
                it.dataList = characters
                it.showMultiTags = true
                it.contentDescription = "编辑性格特点"
            }
        )
        infoItems.add(
            InfoItemState().also {
                it.selectSubConfigList = mutableListOf<MemberEditConfigBean>()
                // Hobbies have two levels: each hobbyConfig group has sub entries, and only the
                // sub entries whose id is in hobby_id_list are flagged and collected, while
                // dataList keeps the full grouped list.
                member.hobby_id_list?.also { idList ->
                    AppRuntime.store.setting.hobbyConfig?.forEach { config ->
                        config.sub?.forEach { sub ->
                            if (idList.contains(sub.id)) {
                                sub.isSelected = true
                                (it.selectSubConfigList as MutableList<MemberEditConfigBean>).add(sub)
                            }
                        }
                    }
                }
                it.title = I18nResources.getString(ActivityUtils.getTopActivity()!!, R.string.member_edit_hobby)
                it.content = ""
                it.defaultContent = I18nResources.getString(ActivityUtils.getTopActivity()!!, R.string.member_edit_default_content)
                it.type = EditType.Hobby
                it.itemLocation = 3
                it.lineType = 1
                it.dataList = AppRuntime.store.setting.hobbyConfig
                it.showMultiTags = true
                it.contentDescription = "编辑兴趣爱好"
            }
        )
        viewModelScope.launch {
            infoItemsState.emit(infoItems)
        }

    }

    /**
     * A successful avatar upload returns the updated member, and the album is rebuilt from it so
     * the avatar placeholder or flagged photo reflects the change; avatarUrlState is not updated
     * here.
     */
    fun updateAvatar(file: File, callback: ((Boolean) -> Unit)?) {
        viewModelScope.launch(Dispatchers.IO) {
            val newMember = repo.uploadAvatarFile(file)
            withContext(Dispatchers.Main) {
                if (newMember != null) {
                    setAlbumData(newMember)
                    callback?.invoke(true)
                } else {
                    callback?.invoke(false)
                }
            }
        }
    }

    fun updateCharacter(list: List<String>, callback: ((Boolean) -> Unit)?) {
        viewModelScope.launch(Dispatchers.IO) {
            val result = repo.saveCharacters(list)
            withContext(Dispatchers.Main) {
                callback?.invoke(result)
            }
        }
    }

    fun updateHobby(list: List<String>, callback: ((Boolean) -> Unit)?) {
        viewModelScope.launch(Dispatchers.IO) {
            val result = repo.saveHobbies(list)
            withContext(Dispatchers.Main) {
                callback?.invoke(result)
            }
        }
    }

    /**
     * Sends a single key/value pair as a profile map. A null key is logged and then dropped with
     * no repository call and no callback. On a save, the callback runs at least 100 ms after the
     * repository returns.
     */
    fun updateInfo(key: String?, value: Any, callback: ((Boolean) -> Unit)? = null) {
        Logger.get().i(
            MemberEditViewModel::class.java.simpleName,
            "updateInfo :: key = $key , value = $value"
        )
        if (key == null) return
        viewModelScope.launch(Dispatchers.IO) {
            val result = repo.updateProfileMap(mapOf(key to value))
            delay(100)
            withContext(Dispatchers.Main) {
                callback?.invoke(result)
            }
        }
    }

    /**
     * Listed in calendar order; the birthday row picks an entry by its value, not by its position.
     * As a property initializer it runs at construction time, so it is ready before any method can
     * call setItemData.
     */
    private val months = arrayListOf<Month>(
        Month.enero,
        Month.febrero,
        Month.marzo,
        Month.abril,
        Month.mayo,
        Month.junio,
        Month.julio,
        Month.agosto,
        Month.septiembre,
        Month.octubre,
        Month.noviembre,
        Month.diciembre
    )
}
