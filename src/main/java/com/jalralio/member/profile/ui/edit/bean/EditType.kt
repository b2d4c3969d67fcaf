package com.jalralio.member.profile.ui.edit.bean

/**
 * The profile field an edit dialog or picker works on; stored by name in parcels. [key] is the member
 * field it is saved under (member/v1/edit_info).
 */
enum class EditType(val key: String) {
    Default(""),
    Avatar("avatar"),
    Nickname("nickname"),
    Gender("gender"),
    Birthday("birth_day"),
    Height("height"),
    Weight("weight"),
    HomeTown("hometown_id"),
    District("location_name"),
    Intro("intro"),
    Hobby("hobby_id_list"),
    Character("character_id_list"),
    SocialGoals("socialize_target_id"),
    Education("education_id"),
    School("school"),
    Occupation("occupation_id"),
    Corporation("company"),
    Salary("salary_id"),
    Religion("religion_id"),
    Language("language_id_list")
}
