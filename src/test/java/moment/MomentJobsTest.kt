package moment

import app.shortvideo.PostShortVideoViewModel
import appbackend.SignedInAppTestBase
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

/** G8/G1: the moments feeds show the moments the server holds. */
@RunWith(RobolectricTestRunner::class)
class MomentJobsTest : SignedInAppTestBase() {

    /** [member] publishes a moment as their own app would. */
    private fun publish(member: String, vararg fields: Pair<String, String>) {
        val form = FormBody.Builder().apply { fields.forEach { add(it.first, it.second) } }.build()
        val request = Request.Builder().url(backend.baseUrl() + "moment/v1/publish")
            .header("Authorization", backend.store().issueToken(member)).post(form).build()
        OkHttpClient().newCall(request).execute().close()
    }

    /** The short-video feed lists the video moments, newest first, and not the text ones. */
    @Test
    fun shortVideoFeedListsVideoMoments() {
        val author = member("filmer")
        publish(author, "content" to "waves", "category" to "2", "video_size" to """{"width":720,"height":1280}""")
        publish(author, "content" to "just words")
        publish(author, "content" to "rain", "category" to "2")
        signIn("viewer")

        val viewModel = GlobalContext.get().get<PostShortVideoViewModel> { parametersOf(true) }
        settle { viewModel.uiState.value is MemberSearchState.ResultsState }
        val posts = (viewModel.uiState.value as MemberSearchState.ResultsState).items
        assertEquals(listOf("rain", "waves"), posts.map { it.content })
        assertEquals(720, posts[1].videoInfo!!.width)
    }
}
