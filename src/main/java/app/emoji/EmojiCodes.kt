/*
 * Maps bracketed emoji tags to drawable ids from EmojiDrawables, and looks up the id for a given
 * tag. The table is built once, the first time EmojiCodes is used, and is read-only after that.
 * Callers hold tag text such as "[joy]" and pass it to codeOf to get the id to draw.
 */
package app.emoji

import emoji.EmojiDrawables

object EmojiCodes {

    @JvmField
    val codes: Map<String, Int> = mapOf(
        "[silly]"    to EmojiDrawables.silly,
        "[joy]"      to EmojiDrawables.joy,
        "[lol]"      to EmojiDrawables.lol,
        "[smile]"    to EmojiDrawables.smile,
        "[sweat]"    to EmojiDrawables.sweat,
        "[proud]"    to EmojiDrawables.proud,
        "[go]"       to EmojiDrawables.go,
        "[angry]"    to EmojiDrawables.angry,
        "[shock]"    to EmojiDrawables.shock,
        "[weak]"     to EmojiDrawables.weak,
        "[zip]"      to EmojiDrawables.zip,
        "[what]"     to EmojiDrawables.what,
        "[evil]"     to EmojiDrawables.evil,
        "[cry]"      to EmojiDrawables.cry,
        "[flirt]"    to EmojiDrawables.flirt,
        "[puke]"     to EmojiDrawables.puke,
        "[palm]"     to EmojiDrawables.palm,
        "[naughty]"  to EmojiDrawables.naughty,
        "[pity]"     to EmojiDrawables.pity,
        "[shy]"      to EmojiDrawables.shy,
        "[sneer]"    to EmojiDrawables.sneer,
        "[bye]"      to EmojiDrawables.bye,
        "[roll]"     to EmojiDrawables.roll,
        "[eat]"      to EmojiDrawables.eat,
        "[pick]"     to EmojiDrawables.pick,
        "[sweat]"    to EmojiDrawables.sweatAlt,
        "[mask]"     to EmojiDrawables.mask,
        "[shock]"    to EmojiDrawables.shockAlt,
        "[sleepy]"   to EmojiDrawables.sleepy,
        "[hush]"     to EmojiDrawables.hush,
        "[sleep]"    to EmojiDrawables.sleep,
        "[kiss]"     to EmojiDrawables.kiss,
        "[dizzy]"    to EmojiDrawables.dizzy,
        "[blow]"     to EmojiDrawables.blow,
        "[sad]"      to EmojiDrawables.sad,
        "[spite]"    to EmojiDrawables.spite,
        "[grim]"     to EmojiDrawables.grim,
        "[grieve]"   to EmojiDrawables.grieve,
        "[grin]"     to EmojiDrawables.grin,
        "[worry]"    to EmojiDrawables.worry,
        "[hope]"     to EmojiDrawables.hope,
        "[think]"    to EmojiDrawables.think,
        "[panic]"    to EmojiDrawables.panic,
        "[greed]"    to EmojiDrawables.greed,
        "[scold]"    to EmojiDrawables.scold,
        "[bleed]"    to EmojiDrawables.bleed,
        "[sob]"      to EmojiDrawables.sob,
        "[awk]"      to EmojiDrawables.awk,
        "[yawn]"     to EmojiDrawables.yawn,
        "[sad]"      to EmojiDrawables.sadAlt,
        "[help]"     to EmojiDrawables.help,
        "[rub]"      to EmojiDrawables.rub,
        "[dirty]"    to EmojiDrawables.dirty,
        "[hmph1]"    to EmojiDrawables.hmph1,
        "[hmph2]"    to EmojiDrawables.hmph2,
        "[sly]"      to EmojiDrawables.sly,
        "[crazy]"    to EmojiDrawables.crazy,
        "[dull]"     to EmojiDrawables.dull,
        "[good]"     to EmojiDrawables.good,
        "[clap]"     to EmojiDrawables.clap,
        "[bad]"      to EmojiDrawables.bad,
        "[kiss]"     to EmojiDrawables.kissAlt,
        "[rose]"     to EmojiDrawables.rose,
        "[gift]"     to EmojiDrawables.gift,
        "[like]"     to EmojiDrawables.like,
        "[love]"     to EmojiDrawables.love,
        "[break]"    to EmojiDrawables.breakIcon
    )

    @JvmStatic
    fun codeOf(name: String): Int = codes[name] ?: 0
}
