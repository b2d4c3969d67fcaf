/*
 * Exposes drawable ids as @JvmField ints for Java callers: sex tag backgrounds, mic state icons,
 * level backgrounds, digit images, medal buttons, and a block of relation badges. Several fields
 * are named differently from their resources, so a search by resource name has to use the name on
 * the right-hand side.
 */
package res

import com.melnetia.jalralio.R

/** Resource ids read through LuckyGoldResources (their resources: res/values/shared-base.xml, res/layout). */
object LuckyGoldResources {
    /**
     * The only two fields whose names keep the resource's snake_case name.
     */
    @JvmField val tag_male_bg: Int = R.drawable.tag_male_bg
    @JvmField val tag_female_bg: Int = R.drawable.tag_female_bg
    /**
     * The field names say open and close, while the resources carry a live_stage prefix.
     */
    @JvmField val iconMicOpen: Int = R.drawable.live_stage_mic_open
    @JvmField val iconMicClose: Int = R.drawable.live_stage_mic_close
    @JvmField val operate: Int = R.drawable.operate
    /**
     * The four level backgrounds are separate fields, not an array, so choosing one from a number
     * is left to the caller.
     */
    @JvmField val bgLevel1: Int = R.drawable.bgLevel1
    @JvmField val bgLevel2: Int = R.drawable.bgLevel2
    @JvmField val bgLevel3: Int = R.drawable.bgLevel3
    @JvmField val bgLevel4: Int = R.drawable.bgLevel4
    /**
     * digit0 through digit9 are ten separate fields, one for each name; code that turns a number
     * into images has to map each digit to its field itself.
     */
    @JvmField val digit0: Int = R.drawable.digit0
    @JvmField val digit1: Int = R.drawable.digit1
    @JvmField val digit2: Int = R.drawable.digit2
    @JvmField val digit3: Int = R.drawable.digit3
    @JvmField val digit4: Int = R.drawable.digit4
    @JvmField val digit5: Int = R.drawable.digit5
    @JvmField val digit6: Int = R.drawable.digit6
    @JvmField val digit7: Int = R.drawable.digit7
    @JvmField val digit8: Int = R.drawable.digit8
    @JvmField val digit9: Int = R.drawable.digit9
    /**
     * These four read chat_medal resources under shorter field names.
     */
    @JvmField val buttonBg: Int = R.drawable.chat_medal_button_bg
    @JvmField val signInIcon: Int = R.drawable.chat_medal_sign_in_icon
    @JvmField val signInButtonBg: Int = R.drawable.chat_medal_sign_in_button_bg
    @JvmField val joinTeamButtonBg: Int = R.drawable.chat_medal_join_team_button_bg
    /**
     * The relation badges follow RES_<KIND>_<SEX>_<STATE>[_TEXT] and map to
     * relation_<kind>_<sex>_<state>[_text]. Four kinds, two sexes, enable and disable, with and
     * without text make 32 fields. This first group is bestie.
     */
    @JvmField val RES_BESTIE_FEMALE_DISABLE: Int = R.drawable.relation_bestie_female_disable
    @JvmField val RES_BESTIE_FEMALE_DISABLE_TEXT: Int = R.drawable.relation_bestie_female_disable_text
    @JvmField val RES_BESTIE_FEMALE_ENABLE: Int = R.drawable.relation_bestie_female_enable
    @JvmField val RES_BESTIE_FEMALE_ENABLE_TEXT: Int = R.drawable.relation_bestie_female_enable_text
    @JvmField val RES_BESTIE_MALE_DISABLE: Int = R.drawable.relation_bestie_male_disable
    @JvmField val RES_BESTIE_MALE_DISABLE_TEXT: Int = R.drawable.relation_bestie_male_disable_text
    @JvmField val RES_BESTIE_MALE_ENABLE: Int = R.drawable.relation_bestie_male_enable
    @JvmField val RES_BESTIE_MALE_ENABLE_TEXT: Int = R.drawable.relation_bestie_male_enable_text
    /**
     * The brother group, with the same eight combinations as bestie.
     */
    @JvmField val RES_BROTHER_FEMALE_DISABLE: Int = R.drawable.relation_brother_female_disable
    @JvmField val RES_BROTHER_FEMALE_DISABLE_TEXT: Int = R.drawable.relation_brother_female_disable_text
    @JvmField val RES_BROTHER_FEMALE_ENABLE: Int = R.drawable.relation_brother_female_enable
    @JvmField val RES_BROTHER_FEMALE_ENABLE_TEXT: Int = R.drawable.relation_brother_female_enable_text
    @JvmField val RES_BROTHER_MALE_DISABLE: Int = R.drawable.relation_brother_male_disable
    @JvmField val RES_BROTHER_MALE_DISABLE_TEXT: Int = R.drawable.relation_brother_male_disable_text
    @JvmField val RES_BROTHER_MALE_ENABLE: Int = R.drawable.relation_brother_male_enable
    @JvmField val RES_BROTHER_MALE_ENABLE_TEXT: Int = R.drawable.relation_brother_male_enable_text
    /**
     * The cp group, with the same eight combinations.
     */
    @JvmField val RES_CP_FEMALE_DISABLE: Int = R.drawable.relation_cp_female_disable
    @JvmField val RES_CP_FEMALE_DISABLE_TEXT: Int = R.drawable.relation_cp_female_disable_text
    @JvmField val RES_CP_FEMALE_ENABLE: Int = R.drawable.relation_cp_female_enable
    @JvmField val RES_CP_FEMALE_ENABLE_TEXT: Int = R.drawable.relation_cp_female_enable_text
    @JvmField val RES_CP_MALE_DISABLE: Int = R.drawable.relation_cp_male_disable
    @JvmField val RES_CP_MALE_DISABLE_TEXT: Int = R.drawable.relation_cp_male_disable_text
    @JvmField val RES_CP_MALE_ENABLE: Int = R.drawable.relation_cp_male_enable
    @JvmField val RES_CP_MALE_ENABLE_TEXT: Int = R.drawable.relation_cp_male_enable_text
    /**
     * The soulmate group, the last eight of the 32 badge fields.
     */
    @JvmField val RES_SOULMATE_FEMALE_DISABLE: Int = R.drawable.relation_soulmate_female_disable
    @JvmField val RES_SOULMATE_FEMALE_DISABLE_TEXT: Int = R.drawable.relation_soulmate_female_disable_text
    @JvmField val RES_SOULMATE_FEMALE_ENABLE: Int = R.drawable.relation_soulmate_female_enable
    @JvmField val RES_SOULMATE_FEMALE_ENABLE_TEXT: Int = R.drawable.relation_soulmate_female_enable_text
    @JvmField val RES_SOULMATE_MALE_DISABLE: Int = R.drawable.relation_soulmate_male_disable
    @JvmField val RES_SOULMATE_MALE_DISABLE_TEXT: Int = R.drawable.relation_soulmate_male_disable_text
    @JvmField val RES_SOULMATE_MALE_ENABLE: Int = R.drawable.relation_soulmate_male_enable
    @JvmField val RES_SOULMATE_MALE_ENABLE_TEXT: Int = R.drawable.relation_soulmate_male_enable_text
}
