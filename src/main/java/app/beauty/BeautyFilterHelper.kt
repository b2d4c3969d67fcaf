/*
 * Holds the beauty filter catalogue for the camera settings. It builds the list of selectable
 * filters, maps localized titles to engine filter names and back, and seeds per-filter level
 * presets into a BeautyController. It also reads and writes filter and makeup levels on that
 * controller. The titles are resolved once, when the object is first touched, and lookups match
 * them by string equality. For the level calls to find anything, fillMakeupMap must have installed
 * the map first, because the level methods look up entries keyed by engine filter name.
 */
package app.beauty

import res.BeautyStrings
import res.FilterIcons
import app.core2.ActivityUtils
import app.i18n.I18nResources
import app.member.info.MemberInfoManager
import beauty.BeautyController
import com.obrovan.base.camera.processor.beauty.BeautyModel
import com.obrovan.base.camera.processor.beauty.MakeupModel
import com.jalralio.feature.live.processor.setting.bean.BeautyEffectModel

object BeautyFilterHelper {
    /**
     * Declared as null and never reassigned, so every scaling branch below uses the factor 1.0 and
     * levels are stored as passed.
     */
    @JvmField
    val DEFAULT_MODEL: BeautyModel? = null

    /**
     * Each title is fetched through the app context when the object first initializes. It keeps
     * the language active at that moment, not later changes.
     */
    @JvmField
    val ORIGINAL_TITLE = getResourceString(BeautyStrings.filterOriginal)

    @JvmField
    val BAICHA_TITLE = getResourceString(BeautyStrings.filterBaicha)

    @JvmField
    val HANXI_TITLE = getResourceString(BeautyStrings.filterHanxi)

    @JvmField
    val NUANNAN_TITLE = getResourceString(BeautyStrings.filterNuannan)

    @JvmField
    val ZIRAN_TITLE = getResourceString(BeautyStrings.filterZiran)

    @JvmField
    val ZHIGANHUI_TITLE = getResourceString(BeautyStrings.filterZhiganhui)

    @JvmField
    val MITAO_TITLE = getResourceString(BeautyStrings.filterMitao)

    @JvmField
    val BAILIANG_TITLE = getResourceString(BeautyStrings.filterBailiang)

    @JvmField
    val FENNEN_TITLE = getResourceString(BeautyStrings.filterFennen)

    @JvmField
    val LENGSEDIAO_TITLE = getResourceString(BeautyStrings.filterLengsediao)

    @JvmField
    val NUANSEDIAO_TITLE = getResourceString(BeautyStrings.filterNuansediao)

    @JvmField
    val XIAOQINGXIN_TITLE = getResourceString(BeautyStrings.filterXiaoqingxin)

    @JvmField
    val FILTER_TYPE = getResourceString(BeautyStrings.filterType)

    @JvmField
    val MAKEUP_TYPE = getResourceString(BeautyStrings.makeupType)

    /**
     * 原图
     */
    fun getOriginalTitle(): String {
        return ORIGINAL_TITLE
    }

    /**
     * 滤镜模块
     */
    fun getFilterType(): String {
        return FILTER_TYPE
    }

    /**
     * 美妆模块
     */
    fun getMakeupType(): String {
        return MAKEUP_TYPE
    }

    // 构建推荐滤镜模型
    fun buildEffectModels(basicOnly: Boolean): List<BeautyEffectModel> {

        // The same icon is passed for both image arguments of each model. "Original" always comes
        // first, so the list holds 4 entries with basicOnly and 9 without.
        val originalModel = BeautyEffectModel(FilterIcons.original, FilterIcons.original, ORIGINAL_TITLE)

        val hostModel: ArrayList<BeautyEffectModel> = arrayListOf()
        hostModel.add(originalModel)

        if (basicOnly) {
            hostModel.add(
                BeautyEffectModel(
                    FilterIcons.baicha,
                    FilterIcons.baicha,
                    BAICHA_TITLE
                )
            )
            hostModel.add(
                BeautyEffectModel(
                    FilterIcons.hanxi,
                    FilterIcons.hanxi,
                    HANXI_TITLE
                )
            )
            hostModel.add(
                BeautyEffectModel(
                    FilterIcons.nuannan,
                    FilterIcons.nuannan,
                    NUANNAN_TITLE
                )
            )
        } else {
            hostModel.add(
                BeautyEffectModel(
                    FilterIcons.ziran,
                    FilterIcons.ziran,
                    ZIRAN_TITLE
                )
            )
            hostModel.add(
                BeautyEffectModel(
                    FilterIcons.zhiganhui,
                    FilterIcons.zhiganhui,
                    ZHIGANHUI_TITLE
                )
            )
            hostModel.add(
                BeautyEffectModel(
                    FilterIcons.mitao,
                    FilterIcons.mitao,
                    MITAO_TITLE
                )
            )
            hostModel.add(
                BeautyEffectModel(
                    FilterIcons.bailiang,
                    FilterIcons.bailiang,
                    BAILIANG_TITLE
                )
            )
            hostModel.add(
                BeautyEffectModel(
                    FilterIcons.fennen,
                    FilterIcons.fennen,
                    FENNEN_TITLE
                )
            )
            hostModel.add(
                BeautyEffectModel(
                    FilterIcons.lengsediao,
                    FilterIcons.lengsediao,
                    LENGSEDIAO_TITLE
                )
            )
            hostModel.add(
                BeautyEffectModel(
                    FilterIcons.nuansediao,
                    FilterIcons.nuansediao,
                    NUANSEDIAO_TITLE
                )
            )
            hostModel.add(
                BeautyEffectModel(
                    FilterIcons.xiaoqingxin,
                    FilterIcons.xiaoqingxin,
                    XIAOQINGXIN_TITLE
                )
            )
        }

        return hostModel
    }

    /**
     * 标题转换成滤镜名称
     * @param model 滤镜模型
     * @return 滤镜名称
     */
    fun titleToFilterName(model: BeautyEffectModel): String {
        // Titles are compared by value in listed order. If two resource strings localize to the
        // same text, the earlier branch wins. The original title falls through to "".
        when (model.title) {
            BAICHA_TITLE -> {
                return "baicha"
            }
            HANXI_TITLE -> {
                return "hanxi"
            }
            NUANNAN_TITLE -> {
                return "nuannan"
            }
            ZIRAN_TITLE -> {
                return "ziran3"
            }
            ZHIGANHUI_TITLE -> {
                return "zhiganhui3"
            }
            BAILIANG_TITLE -> {
                return "bailiang3"
            }
            FENNEN_TITLE -> {
                return "fennen3"
            }
            LENGSEDIAO_TITLE -> {
                return "lengsediao3"
            }
            NUANSEDIAO_TITLE -> {
                return "nuansediao2"
            }
            MITAO_TITLE -> {
                return "mitao3"
            }
            XIAOQINGXIN_TITLE -> {
                return "xiaoqingxin3"
            }
            else -> {

            }
        }

        return ""
    }

    /**
     * 获取滤镜/美妆配置进度
     * @param controller 美颜控制器
     * @param beautyEffectModel 滤镜模型
     * @param type 滤镜类型
     * @return 滤镜/美妆配置进度
     */
    fun getLevelRatio(
        controller: BeautyController?,
        beautyEffectModel: BeautyEffectModel,
        type: String
    ): Double? {
        // For the original title this is "", which matches no entry seeded by fillMakeupMap, so
        // the method returns 0.0.
        val targetFilterName = titleToFilterName(beautyEffectModel)
        // A null controller or a null beauty model gives 0.0 rather than null.
        val levelModel = controller?.getBeautyModel() ?: return 0.0

        // The entries are searched by each value's filterName field, not by map key. The first
        // match returns at once.
        levelModel.makeupMap?.entries?.forEach {
            val value = it.value
            if (targetFilterName == value?.filterName) {
                if (type == FILTER_TYPE) {
                    // With DEFAULT_MODEL null the divisor is 1.0, so the raw level comes back. For
                    // example, a stored filterLevel of 0.15 yields 0.15. A null map value yields
                    // null.
                    return value?.filterLevel?.div(DEFAULT_MODEL?.filterLevel ?: 1.0)
                } else if (type == MAKEUP_TYPE) {
                    return value?.makeupLevel?.div(DEFAULT_MODEL?.makeUpLevel
                        ?: 1.0)
                }
            }
        }

        // Also reached when type is neither FILTER_TYPE nor MAKEUP_TYPE.
        return 0.0
    }

    /**
     * 滤镜名称转换标题
     * @param filterName 滤镜名称
     * @return 滤镜标题
     */
    fun filterNameToTitle(filterName: String): String {
        // This is the inverse of titleToFilterName for the eleven named filters. Any other name,
        // including "", gives "".
        when (filterName) {
            "baicha" -> {
                return BAICHA_TITLE
            }
            "hanxi" -> {
                return HANXI_TITLE
            }
            "nuannan" -> {
                return NUANNAN_TITLE
            }
            "ziran3" -> {
                return ZIRAN_TITLE
            }
            "zhiganhui3" -> {
                return ZHIGANHUI_TITLE
            }
            "bailiang3" -> {
                return BAILIANG_TITLE
            }
            "fennen3" -> {
                return FENNEN_TITLE
            }
            "lengsediao3" -> {
                return LENGSEDIAO_TITLE
            }
            "nuansediao2" -> {
                return NUANSEDIAO_TITLE
            }
            "mitao3" -> {
                return MITAO_TITLE
            }
            "xiaoqingxin3" -> {
                return XIAOQINGXIN_TITLE
            }
        }
        return ""
    }

    /**
     * 获取资源字符串
     * @param id 资源id
     * @return 资源字符串
     */
    fun getResourceString(id: Int): String {
        // The context comes from ActivityUtils, so this runs correctly only once that context is
        // available. The title fields depend on it during object initialization.
        return I18nResources.getString(ActivityUtils.getAppContext(), id)
    }

    /**
     * 填充美妆数据
     */
    fun fillMakeupMap(controller: BeautyController?) {
        // Every entry is keyed by the same name passed as its first constructor argument, which is
        // what applyLevel's map lookups rely on.
        val map = HashMap<String, MakeupModel>()
        val bean = MemberInfoManager.getCurrentMember()
        // A null current member takes the else branch. Such a member gets the same presets as a
        // non-male member.
        if (bean != null && bean.isMale()) {
            // For male members, baicha and hanxi get 0.0 in both numeric arguments and nuannan
            // gets 0.15 and 0.4. The other branch swaps these.
            map.put("baicha", MakeupModel("baicha", 0.0, 0.0))
            map.put("hanxi", MakeupModel("hanxi", 0.0, 0.0))
            map.put("nuannan", MakeupModel("nuannan", 0.15, 0.4))
        } else {
            map.put("baicha", MakeupModel("baicha", 0.15, 0.4))
            map.put("hanxi", MakeupModel("hanxi", 0.15, 0.4))
            map.put("nuannan", MakeupModel("nuannan", 0.0, 0.0))
        }

        // The remaining eight filters get the same preset for every member: 0.15 and 0.0.
        map.put("ziran3", MakeupModel("ziran3", 0.15, 0.0))

        map.put("zhiganhui3", MakeupModel("zhiganhui3", 0.15, 0.0))

        map.put("bailiang3", MakeupModel("bailiang3", 0.15, 0.0))

        map.put("fennen3", MakeupModel("fennen3", 0.15, 0.0))

        map.put("lengsediao3", MakeupModel("lengsediao3", 0.15, 0.0))

        map.put("nuansediao2", MakeupModel("nuansediao2", 0.15, 0.0))

        map.put("mitao3", MakeupModel("mitao3", 0.15, 0.0))

        map.put("xiaoqingxin3", MakeupModel("xiaoqingxin3", 0.15, 0.0))

        // 已有美妆数据时不覆盖
        val existingMap = controller?.getBeautyModel()?.makeupMap
        // An existing non-empty map is left untouched, so repeat calls never reset user-adjusted
        // levels. The freshly built map is then discarded.
        if (existingMap == null || existingMap.isEmpty()) {
            controller?.setMakeupMap(map)
        }
    }

    /**
     * 应用滤镜/美妆水平
     * @param controller 美颜控制器
     * @param beautyEffectModel 滤镜模型
     * @param type 类型
     * @param level 水平
     * @param isBase 是否基于基础数据
     */
    fun applyLevel(
        controller: BeautyController?,
        beautyEffectModel: BeautyEffectModel,
        type: String = FILTER_TYPE,
        level: Double,
        isBase: Boolean = true
    ) {
        // 根据之前的选择，设置滤镜/美妆水平
        val targetFilterName = titleToFilterName(beautyEffectModel)
        // Any type other than FILTER_TYPE or MAKEUP_TYPE changes nothing.
        if (type == FILTER_TYPE) {
            // Writes the chosen level into this filter's own entry first, so the next steps read
            // the updated map. When no entry exists for targetFilterName, for example "" for the
            // original title, the write is skipped silently.
            controller?.getBeautyModel()?.makeupMap?.get(targetFilterName)?.filterLevel = if (isBase && DEFAULT_MODEL != null) {
                DEFAULT_MODEL.filterLevel * level
            } else {
                level * 1.0
            }
            // Copies the entry's stored makeup level into the global makeUpLevel, or 0.0 when the
            // entry is missing. Switching filters therefore restores that filter's saved makeup
            // strength.
            controller?.getBeautyModel()?.makeUpLevel =
                (controller?.getBeautyModel()?.makeupMap?.get(targetFilterName)?.makeupLevel
                    ?: 0.0) * (if (isBase && DEFAULT_MODEL != null) {
                    DEFAULT_MODEL.makeUpLevel
                } else {
                    1.0
                })
            // With DEFAULT_MODEL null the factor is 1.0. For example, level 0.5 on ziran3 sets the
            // entry and global filterLevel to 0.5, and the global makeUpLevel to the entry's 0.0.
            controller?.getBeautyModel()?.filterLevel = level * (if (!isBase || DEFAULT_MODEL == null) {
                1.0
            } else {
                DEFAULT_MODEL.filterLevel
            })
            // The name is set last, after both levels are in place. For the original title this
            // passes "".
            controller?.setFilterName(targetFilterName)
        } else if (type == MAKEUP_TYPE) {
            // Mirrors the filter branch with the roles swapped. The makeup level goes into the
            // entry, and the entry's filterLevel is copied to the global level.
            controller?.getBeautyModel()?.makeupMap?.get(targetFilterName)?.makeupLevel =
                if (isBase && DEFAULT_MODEL != null) {
                    DEFAULT_MODEL.makeUpLevel * level
                } else {
                    level * 1.0
                }
            // Falls back to 0.0 when the entry is missing, which turns the global filter level off
            // for that selection.
            controller?.getBeautyModel()?.filterLevel =
                (controller?.getBeautyModel()?.makeupMap?.get(targetFilterName)?.filterLevel
                    ?: 0.0) * (if (isBase && DEFAULT_MODEL != null) {
                    DEFAULT_MODEL.filterLevel
                } else {
                    1.0
                })
            // With DEFAULT_MODEL null, level 0.4 on baicha sets the entry and global makeUpLevel
            // to 0.4.
            controller?.getBeautyModel()?.makeUpLevel = level * (if (!isBase || DEFAULT_MODEL == null) {
                1.0
            } else {
                DEFAULT_MODEL.makeUpLevel
            })
            controller?.setFilterName(targetFilterName)
        }

    }
}
