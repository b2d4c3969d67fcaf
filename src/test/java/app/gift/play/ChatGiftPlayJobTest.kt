/*
 * Checks that a gift from the chat partner reaches the receiver's chat screen as an effect. A bare
 * activity holds one chat container fragment. The play fragment and the effect-layer fragment,
 * both obtained by route, are added under that container. After the IM login, the friend sends
 * gift 3 into the chat. The container scope's EffectViewModel is then polled until it holds data.
 */
package app.gift.play

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.effect.EffectState
import app.router.Router
import appbackend.SignedInAppTestBase
import com.cynovo.jalralio.feature.message.base.BaseMessageContainerFragment
import com.obrovan.core.liveroom.ui.effect.EffectContainerFragment
import com.obrovan.core.liveroom.ui.effect.EffectViewModel
import im.ImManager
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Live job 30 in a 1:1 chat: a gift the chat's partner sends plays on my chat screen, through the chat's gift play
 * screen that the chat adds by its route (/gift/gift_message_play_fragment), on the effect view model of the chat
 * container, which the chat's effect layers (/gift/gift_message_container_fragment) share.
 */
@RunWith(RobolectricTestRunner::class)
class ChatGiftPlayJobTest : SignedInAppTestBase() {

    /**
     * An empty subclass gives the test its own instance of the chat container, with the base's
     * behaviour unchanged.
     */
    class Chat : BaseMessageContainerFragment()

    @Test
    fun aGiftSentInAChatPlaysOnTheReceiversChatScreen() {
        val friend = member("friend")
        backend.store().member(friend).let { it.addProperty("gold_count", 100); backend.store().saveMember(friend, it) }
        val me = signIn("me")
        val chatId = otherPhone(friend, "msgs/v1/create_chat", """{"target_id":"$me","source":"profile"}""")
            .getAsJsonObject("data").get("conversation_id").asString

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val screen = Chat()
        activity.supportFragmentManager.beginTransaction().add(screen, "chat").commitNow()
        val play = Router.navigate2("/gift/gift_message_play_fragment") as Fragment
        val layers = Router.navigate2("/gift/gift_message_container_fragment") as EffectContainerFragment
        screen.childFragmentManager.beginTransaction().add(play, "GiftMessagePlayFragment")
            .add(layers, "EffectContainerFragment").commitNow()
        /**
         * The friend sends only after the IM session is logged in, so the gift's message has a
         * session to arrive on.
         */
        settle { ImManager.isLoggedIn(true) }

        otherPhone(friend, "gift/v1/send_gift", """{"gift_id":3,"gift_count":1,"target_ids":["$me"],"chat_id":"$chatId"}""")
        val effects = screen.scope.get<EffectViewModel>()
        /**
         * Each call blocks for the first value of the state flow, so every settle retry reads the
         * current state.
         */
        fun state() = runBlocking { effects.getState().first() }
        settle { state() is EffectState.DataState }

        val request = (state() as EffectState.DataState).data.request!!.data!!
        assertEquals("gift_id_3", request.name)
        /**
         * The layers hold the same instance as the container's scope, so they share that view
         * model rather than making their own.
         */
        assertSame(effects, layers.mViewModel)
        /**
         * The friend's balance falls from 100 to 0, so sending gift 3 was charged.
         */
        assertEquals(0L, backend.store().member(friend).get("gold_count").asLong)
    }
}
