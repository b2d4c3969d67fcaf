/*
 * Looks up member profile options in a SettingBean by id or by a numeric character type. Each
 * function reads one config list from the bean and matches entries by their string id. Most return
 * null when the list is absent.
 */
@file:JvmName("MemberConfigLookup")

package member.config

import com.pelvinix.jalralio.config.setting.bean.SettingBean
import com.pelvinix.jalralio.config.setting.bean.member.MemberEditConfigBean

/**
 * Type 0 maps to male, 1 to female, 2 to non_binary; null or any other value, such as 3, returns
 * null.
 */
fun SettingBean.getCharacterMembers(
    type: Int?
): List<MemberEditConfigBean>? {
    return when (type) {
        0 -> characterConfig?.male
        1 -> characterConfig?.female
        2 -> characterConfig?.non_binary
        else -> null
    }
}

fun SettingBean.filterCharacterMembers(
    ids: List<String>, type: Int
): List<MemberEditConfigBean>? {
    // Uses the same type mapping, then keeps only entries whose id is in ids; a missing list
    // yields null, not an empty list.
    return when (type) {
        0 -> characterConfig?.male
        1 -> characterConfig?.female
        2 -> characterConfig?.non_binary
        else -> null
    }?.filter { ids.contains(it.id) }
}

fun SettingBean.findEducationById(
    id: String
): MemberEditConfigBean? {
    return educationConfig?.find { it.id == id }
}

fun SettingBean.findSexById(
    id: String
): MemberEditConfigBean? {
    return sexConfig?.find { it.id == id }
}

fun SettingBean.filterHobbiesByIds(
    ids: List<String>
): List<MemberEditConfigBean> {
    // Hobbies are grouped, so the sub lists are flattened first, with a null sub counting as
    // empty; unlike its neighbours, this returns an empty list instead of null.
    return hobbyConfig
        ?.flatMap { it.sub ?: emptyList() }
        ?.filter { ids.contains(it.id) }
        .orEmpty()
}

fun SettingBean.findCountryById(
    id: String
): MemberEditConfigBean? {
    return countries?.find { it.id == id }
}

fun SettingBean.filterLanguagesByIds(
    ids: List<String>
): List<MemberEditConfigBean>? {
    return languageConfig?.filter { ids.contains(it.id) }
}

fun SettingBean.findOccupationById(
    id: String
): MemberEditConfigBean? {
    return occupationConfig?.find { it.id == id }
}

fun SettingBean.findSalaryById(
    id: String
): MemberEditConfigBean? {
    return salaryConfig?.find { it.id == id }
}

fun SettingBean.findSocialGoalById(
    id: Int
): MemberEditConfigBean? {
    // The Int id is compared as text, so 3 matches an entry with id "3".
    return socialGoalsConfig?.find { it.id == id.toString() }
}

fun SettingBean.findWeightById(
    id: String
): MemberEditConfigBean? {
    return weightConfig?.firstOrNull { it.id == id }
}
