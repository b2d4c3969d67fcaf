package moment

import app.shortvideo.PostShortVideoViewModel
import appbackend.SignedInAppTestBase
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import fv.MemberSearchState
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import viewmodel4.PostShareViewModel
import app.log.PostRankViewModel
import rankstate.RankListState
import adapter.PostLikeListAdapter
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.router.Router
import com.jalralio.feature.moment.like.PostLikeListDialog
import com.melnetia.jalralio.R
import android.app.Activity
import android.os.Looper
import api.ActionCallback
import com.jalralio.feature.moment.common.bean.Post
import com.jalralio.feature.moment.display.view.PostLaudButton
import org.robolectric.Robolectric

/**
 * G8/G1: the short-video feed shows the video moments the server holds. G4: the like button likes a moment and
 * unlikes it. G9: a shared moment reaches the friend.
 * G4: the like list dialog shows who liked a moment. G10: the moment ranking orders moments by their likes.
 */
@RunWith(RobolectricTestRunner::class)
class MomentJobsTest : SignedInAppTestBase() {

    /** [member] calls the backend as their own app would; the answer's data. */
    private fun call(member: String, path: String, vararg fields: Pair<String, String>): JsonObject {
        val form = FormBody.Builder().apply { fields.forEach { add(it.first, it.second) } }.build()
        val request = Request.Builder().url(backend.baseUrl() + path)
            .header("Authorization", backend.store().issueToken(member)).post(form).build()
        OkHttpClient().newCall(request).execute().use {
            return JsonParser.parseString(it.body!!.string()).asJsonObject.getAsJsonObject("data")
        }
    }

    /** The short-video feed lists the video moments, newest first, and not the text ones. */
    @Test
    fun shortVideoFeedListsVideoMoments() {
        val author = member("filmer")
        call(author, "moment/v1/publish", "content" to "waves", "category" to "2", "video_size" to """{"width":720,"height":1280}""")
        call(author, "moment/v1/publish", "content" to "just words")
        call(author, "moment/v1/publish", "content" to "rain", "category" to "2")
        signIn("viewer")

        val viewModel = GlobalContext.get().get<PostShortVideoViewModel> { parametersOf(true) }
        settle { viewModel.uiState.value is MemberSearchState.ResultsState }
        val posts = (viewModel.uiState.value as MemberSearchState.ResultsState).items
        assertEquals(listOf("rain", "waves"), posts.map { it.content })
        assertEquals(720, posts[1].videoInfo!!.width)
    }

    /** A moment as the server answers a like button's tap counts as the signed-in member's own only when it is. */
    @Test
    fun ownMomentCountsAsTheMembers() {
        val theirs = call(member("other"), "moment/v1/publish", "content" to "theirs").get("moment_id").asString
        val me = signIn("self")
        val mine = call(me, "moment/v1/publish", "content" to "mine").get("moment_id").asString
        val screen = Robolectric.buildActivity(Activity::class.java).setup().get()
        val answers = listOf(mine, theirs).map { id ->
            var answer: Post? = null
            val button = PostLaudButton(screen)
            // a liked moment's tap takes the like back, which leaves the ranking's likes as they are
            button.updateLaudButton(screen, Post(moment_id = id).apply { is_like = true }, object : ActionCallback<Post> {
                override fun onSuccess(data: Post?) {
                    answer = data
                }
            })
            button.mBinding!!.effectButton.performClick()
            settle { answer != null }
            answer!!
        }
        assertEquals(listOf(true, false), answers.map { it.isCurrMemberMoment() })
    }

    /** A moment shared through the share dialog's view model reaches the chat friend as a moment card. */
    @Test
    fun sharedMomentReachesTheFriendAsACard() {
        val author = member("poet")
        val friend = member("reader")
        val momentId = call(author, "moment/v1/publish", "content" to "haiku").get("moment_id").asString
        signIn("sharer")

        val viewModel = GlobalContext.get().get<PostShareViewModel>()
        viewModel.doShare(friend, momentId.toInt())
        settle { viewModel.sharingState.value }

        val msgs = call(friend, "msgs/v1/pull_msgs?chat_id=0&last_id=0").getAsJsonArray("msgs")
        val card = msgs.map { it.asJsonObject }.single { it.get("msg_type").asString == "MomentShareCard" }
        assertEquals("haiku", JsonParser.parseString(card.get("content").asString).asJsonObject.get("content").asString)
    }

    /** A tap on a moment's like button likes it on the server; a second tap takes the like back. */
    @Test
    fun likeButtonLikesAndUnlikes() {
        val author = member("painter")
        val momentId = call(author, "moment/v1/publish", "content" to "still life").get("moment_id").asString
        val me = signIn("fan")
        val screen = Robolectric.buildActivity(Activity::class.java).setup().get()
        val button = PostLaudButton(screen)
        val answers = mutableListOf<Post?>()
        val onMainThread = mutableListOf<Boolean>()
        val callback = object : ActionCallback<Post> {
            override fun onSuccess(data: Post?) {
                onMainThread.add(Looper.myLooper() == Looper.getMainLooper())
                answers.add(data)
            }
        }
        button.updateLaudButton(screen, Post(moment_id = momentId), callback)
        button.mBinding!!.effectButton.performClick()
        settle { answers.size == 1 }
        assertEquals(true, answers[0]!!.is_like)
        assertEquals(me, call(author, "moment/v1/like_member_list?moment_id=$momentId")
            .getAsJsonArray("list").single().asJsonObject.get("encrypt_member_id").asString)

        button.updateLaudButton(screen, answers[0], callback)
        button.mBinding!!.effectButton.performClick()
        settle { answers.size == 2 }
        assertEquals(false, answers[1]!!.is_like)
        // each answer comes on the main thread, as on a device, where the like's effect and the views change
        assertEquals(listOf(true, true), onMainThread)
    }

    /** The ranking lists the liked moments, most likes first, with the time left in the period. */
    @Test
    fun rankingOrdersMomentsByLikes() {
        val author = member("sculptor")
        val quiet = call(author, "moment/v1/publish", "content" to "clay").get("moment_id").asString
        val loved = call(author, "moment/v1/publish", "content" to "bronze").get("moment_id").asString
        call(member("a"), "moment/v1/like?moment_id=$quiet")
        call(member("b"), "moment/v1/like?moment_id=$loved")
        call(member("c"), "moment/v1/like?moment_id=$loved")
        signIn("judge")

        val viewModel = GlobalContext.get().get<PostRankViewModel> { parametersOf("ends in ") }
        viewModel.loadPostRankList(0, date = "today")
        settle { viewModel.state.value is RankListState.Success }
        val ranked = viewModel.state.value as RankListState.Success
        assertEquals(listOf(loved, quiet), ranked.items.map { it.member!!.moment!!.momentId.toString() })
        assertEquals(listOf(1, 2), ranked.items.map { it.rank })
        assertEquals(true, ranked.countDownTime in 1..86400)
    }

    /** The like list dialog, opened by its route, lists who liked the moment. */
    @Test
    fun likeListDialogShowsTheLikers() {
        val author = member("potter")
        val momentId = call(author, "moment/v1/publish", "content" to "vase").get("moment_id").asString
        call(member("admirer"), "moment/v1/like?moment_id=$momentId")
        signIn("curious")
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        val activity = controller.setup().get()

        val dialog = Router.navigateWithParams("/moment/like_list_dialog", "moment_id" to momentId) as PostLikeListDialog
        dialog.show(activity.supportFragmentManager, "likes")
        fun rows() = (dialog.view?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter as? PostLikeListAdapter)?.currentList.orEmpty()
        settle { rows().isNotEmpty() }
        assertEquals(listOf("admirer"), rows().map { it.nickname })
    }
}
