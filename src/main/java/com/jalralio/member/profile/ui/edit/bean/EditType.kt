package com.jalralio.member.profile.ui.edit.bean

/**
 * The profile field an edit dialog or picker works on; stored by name in parcels.
 */
enum class EditType {
    Default,
    Avatar,
    Nickname,
    Gender,
    Birthday,
    Height,
    Weight,
    HomeTown,
    District,
    Intro,
    Hobby,
    Character,
    SocialGoals,
    Education,
    School,
    Occupation,
    Corporation,
    Salary,
    Religion,
    Language
}
