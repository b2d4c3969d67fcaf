/*
 * Models the settings payload as mutable, nullable properties. Most of them are lists of
 * MemberEditConfigBean choices for profile fields, alongside tab, translation, phone, character
 * and module sections. The c_2 alias is Gson's SerializedName, which maps snake_case JSON keys
 * onto camelCase properties. A key missing from the input leaves its property null.
 */
package com.pelvinix.jalralio.config.setting.bean

import androidx.annotation.Keep

import com.pelvinix.jalralio.config.setting.bean.member.CharacterConfigBean
import com.pelvinix.jalralio.config.setting.bean.member.MemberEditConfigBean
import com.pelvinix.jalralio.config.setting.bean.member.PhoneConfigBean
import com.pelvinix.jalralio.config.setting.bean.tab.AppTabConfigBean
import com.pelvinix.jalralio.config.setting.bean.translation.TranslationConfigBean

import com.google.gson.annotations.SerializedName as c_2

@Keep
class SettingBean {

    /**
     * This property has no annotation, so under Gson's default naming its JSON key is the property
     * name itself, as with countries and provinces.
     */
    var modules: SettingModules? = null

    @c_2("phone_config")
    var phoneConfig: List<PhoneConfigBean>? = null

    @c_2("character_config")
    var characterConfig: CharacterConfigBean? = null

    @c_2("weight_config")
    var weightConfig: List<MemberEditConfigBean>? = null

    var countries: List<MemberEditConfigBean>? = null

    var provinces: List<MemberEditConfigBean>? = null

    @c_2("sex_config")
    var sexConfig: List<MemberEditConfigBean>? = null

    @c_2("religion_config")
    var religionConfig: List<MemberEditConfigBean>? = null

    @c_2("hobby_config")
    var hobbyConfig: List<MemberEditConfigBean>? = null

    @c_2("socialize_target_config")
    var socialGoalsConfig: List<MemberEditConfigBean>? = null

    @c_2("education_config")
    var educationConfig: List<MemberEditConfigBean>? = null

    @c_2("occupation_config")
    var occupationConfig: List<MemberEditConfigBean>? = null

    @c_2("salary_config")
    var salaryConfig: List<MemberEditConfigBean>? = null

    @c_2("language_config")
    var languageConfig: List<MemberEditConfigBean>? = null

    @c_2("app_tab_config")
    var appTabConfig: AppTabConfigBean? = null

    @c_2("translation_config")
    var translationConfig: TranslationConfigBean? = null
}
