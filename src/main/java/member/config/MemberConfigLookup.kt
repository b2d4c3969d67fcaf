@file:JvmName("MemberConfigLookup")

package member.config

import com.pelvinix.jalralio.config.setting.bean.SettingBean
import com.pelvinix.jalralio.config.setting.bean.member.MemberEditConfigBean

/**
 * Type 0, 1 and 2 select male, female and non-binary; any other value, including null, returns
 * null.
 */
fun SettingBean.getCharacterMembers(
    type: Int?
): List<MemberEditConfigBean>? {
    return when (type) {
        0 -> getCharacterConfig()?.getMale()
        1 -> getCharacterConfig()?.getFemale()
        2 -> getCharacterConfig()?.getNon_binary()
        else -> null
    }
}

/**
 * Returns null rather than empty for an unknown type or missing list.
 */
fun SettingBean.filterCharacterMembers(
    ids: List<String>, type: Int
): List<MemberEditConfigBean>? {
    return when (type) {
        0 -> getCharacterConfig()?.getMale()
        1 -> getCharacterConfig()?.getFemale()
        2 -> getCharacterConfig()?.getNon_binary()
        else -> null
    }?.filter { ids.contains(it.getId()) }
}

/**
 * First match wins; null when the config is absent or no id matches.
 */
fun SettingBean.findEducationById(
    id: String
): MemberEditConfigBean? {
    return getEducationConfig()?.find { it.getId() == id }
}

fun SettingBean.findSexById(
    id: String
): MemberEditConfigBean? {
    return getSexConfig()?.find { it.getId() == id }
}

fun SettingBean.filterHobbiesByIds(
    ids: List<String>
): List<MemberEditConfigBean> {
    // A group with null sub adds nothing; a missing config yields an empty list, never null.
    return getHobbyConfig()
        ?.flatMap { it.getSub() ?: emptyList() }
        ?.filter { ids.contains(it.getId()) }
        .orEmpty()
}

fun SettingBean.findCountryById(
    id: String
): MemberEditConfigBean? {
    return getCountries()?.find { it.getId() == id }
}

fun SettingBean.filterLanguagesByIds(
    ids: List<String>
): List<MemberEditConfigBean>? {
    return getLanguageConfig()?.filter { ids.contains(it.toString()) }
}

fun SettingBean.findOccupationById(
    id: String
): MemberEditConfigBean? {
    return getOccupationConfig()?.find { it.getId() == id }
}

fun SettingBean.findSalaryById(
    id: String
): MemberEditConfigBean? {
    return getSalaryConfig()?.find { it.getId() == id }
}

/**
 * The Int id is compared as its decimal string, so 3 matches "3".
 */
fun SettingBean.findSocialGoalById(
    id: Int
): MemberEditConfigBean? {
    return getSocialGoalsConfig()?.find { it.getId() == id.toString() }
}

fun SettingBean.findWeightById(
    id: String
): MemberEditConfigBean? {
    return getWeightConfig()?.firstOrNull { it.getId() == id }
}
