/*
 * Gives each emoji drawable id a static field that Java can read. Each field name is its resource
 * name without the emoji_ prefix, written in camel case.
 */
package emoji

import com.melnetia.jalralio.R

/** The emoji panel's drawables (plain colour drawables in res/values/shared-base.xml). */
object EmojiDrawables {
    /**
     * Each value is read once, when EmojiDrawables is first touched. Because each field is a val
     * and not a const, Java cannot use one as a switch case label.
     */
    @JvmField val angry: Int = R.drawable.emoji_angry
    @JvmField val awk: Int = R.drawable.emoji_awk
    @JvmField val bad: Int = R.drawable.emoji_bad
    @JvmField val bleed: Int = R.drawable.emoji_bleed
    @JvmField val blow: Int = R.drawable.emoji_blow
    /**
     * Following the naming rule, emoji_break_icon becomes breakIcon. The bare word break would
     * clash with a Kotlin keyword anyway.
     */
    @JvmField val breakIcon: Int = R.drawable.emoji_break_icon
    @JvmField val bye: Int = R.drawable.emoji_bye
    @JvmField val clap: Int = R.drawable.emoji_clap
    @JvmField val crazy: Int = R.drawable.emoji_crazy
    @JvmField val cry: Int = R.drawable.emoji_cry
    @JvmField val dirty: Int = R.drawable.emoji_dirty
    @JvmField val dizzy: Int = R.drawable.emoji_dizzy
    @JvmField val dull: Int = R.drawable.emoji_dull
    @JvmField val eat: Int = R.drawable.emoji_eat
    @JvmField val evil: Int = R.drawable.emoji_evil
    @JvmField val flirt: Int = R.drawable.emoji_flirt
    @JvmField val gift: Int = R.drawable.emoji_gift
    @JvmField val go: Int = R.drawable.emoji_go
    @JvmField val good: Int = R.drawable.emoji_good
    @JvmField val greed: Int = R.drawable.emoji_greed
    @JvmField val grieve: Int = R.drawable.emoji_grieve
    @JvmField val grim: Int = R.drawable.emoji_grim
    @JvmField val grin: Int = R.drawable.emoji_grin
    @JvmField val help: Int = R.drawable.emoji_help
    /**
     * The digit in the resource name stays in the field name, so hmph1 and hmph2 are two separate
     * drawables.
     */
    @JvmField val hmph1: Int = R.drawable.emoji_hmph1
    @JvmField val hmph2: Int = R.drawable.emoji_hmph2
    @JvmField val hope: Int = R.drawable.emoji_hope
    @JvmField val hush: Int = R.drawable.emoji_hush
    @JvmField val joy: Int = R.drawable.emoji_joy
    @JvmField val kiss: Int = R.drawable.emoji_kiss
    /**
     * A resource ending in _alt maps to an Alt suffix, and it names its own drawable, not kiss.
     */
    @JvmField val kissAlt: Int = R.drawable.emoji_kiss_alt
    @JvmField val like: Int = R.drawable.emoji_like
    @JvmField val lol: Int = R.drawable.emoji_lol
    @JvmField val love: Int = R.drawable.emoji_love
    @JvmField val mask: Int = R.drawable.emoji_mask
    @JvmField val naughty: Int = R.drawable.emoji_naughty
    @JvmField val palm: Int = R.drawable.emoji_palm
    @JvmField val panic: Int = R.drawable.emoji_panic
    @JvmField val pick: Int = R.drawable.emoji_pick
    @JvmField val pity: Int = R.drawable.emoji_pity
    @JvmField val proud: Int = R.drawable.emoji_proud
    @JvmField val puke: Int = R.drawable.emoji_puke
    @JvmField val roll: Int = R.drawable.emoji_roll
    @JvmField val rose: Int = R.drawable.emoji_rose
    @JvmField val rub: Int = R.drawable.emoji_rub
    @JvmField val sad: Int = R.drawable.emoji_sad
    /**
     * sadAlt, shockAlt and sweatAlt follow the same _alt rule.
     */
    @JvmField val sadAlt: Int = R.drawable.emoji_sad_alt
    @JvmField val scold: Int = R.drawable.emoji_scold
    @JvmField val shock: Int = R.drawable.emoji_shock
    @JvmField val shockAlt: Int = R.drawable.emoji_shock_alt
    @JvmField val shy: Int = R.drawable.emoji_shy
    @JvmField val silly: Int = R.drawable.emoji_silly
    @JvmField val sleep: Int = R.drawable.emoji_sleep
    @JvmField val sleepy: Int = R.drawable.emoji_sleepy
    @JvmField val sly: Int = R.drawable.emoji_sly
    @JvmField val smile: Int = R.drawable.emoji_smile
    @JvmField val sneer: Int = R.drawable.emoji_sneer
    @JvmField val sob: Int = R.drawable.emoji_sob
    @JvmField val spite: Int = R.drawable.emoji_spite
    @JvmField val sweat: Int = R.drawable.emoji_sweat
    @JvmField val sweatAlt: Int = R.drawable.emoji_sweat_alt
    /**
     * The fields are in alphabetical order by name, tab icons included, so a new field goes in its
     * sorted place.
     */
    @JvmField val tabIconCollection: Int = R.drawable.emoji_tab_icon_collection
    @JvmField val tabIconEmoji: Int = R.drawable.emoji_tab_icon_emoji
    @JvmField val tabIconGif: Int = R.drawable.emoji_tab_icon_gif
    @JvmField val think: Int = R.drawable.emoji_think
    @JvmField val weak: Int = R.drawable.emoji_weak
    @JvmField val what: Int = R.drawable.emoji_what
    @JvmField val worry: Int = R.drawable.emoji_worry
    @JvmField val yawn: Int = R.drawable.emoji_yawn
    /**
     * zip is the last entry. Keep the alphabetical order when adding after it.
     */
    @JvmField val zip: Int = R.drawable.emoji_zip
}
