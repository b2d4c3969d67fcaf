/*
 * Checks that a pack listed in the locally stored emoji config is fetched from the server and then
 * shows up as an extra page of the emoji panel. The first panel built only has its fixed pages and
 * triggers the fetch. A second panel built after the pack is cached gets one more page.
 */
package app.emoji

import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import appbackend.SignedInAppTestBase
import com.google.gson.JsonParser
import com.obrovan.core.uikit.emoji.UiKitEmojiResManager
import com.obrovan.core.uikit.emoji.view.UiKitEmojiPreviewView
import com.obrovan.core.uikit.emoji.view.UiKitEmojiView
import emoji.EmojiIds
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import storage.StorageManager

/** Core job 36: the emoji panel fetches each pack the stored config lists and then shows it as a page of its emojis. */
@RunWith(RobolectricTestRunner::class)
class EmojiPacksJobTest : SignedInAppTestBase() {

    @Test
    fun aListedPackIsFetchedAndShownAsItsOwnPage() {
        // Puts pack "2" on the server with two emojis, which is the count the pack page must show.
        backend.store().putEmojiSet("2", JsonParser.parseString(
            """[{"id":"1","name":"wave","png":"https://cdn.example/wave.png"},{"id":"2","name":"hug","png":"https://cdn.example/hug.png"}]""").asJsonArray)
        signIn("me")
        // The stored config lists exactly one pack, id "2", matching the pack put on the server
        // above.
        StorageManager.getSecondaryStore().putString("emoticon_res_url",
            """{"count":1,"resUrlList":[{"id":"2","name":"Cats","icon":"https://cdn.example/cats.png"}]}""")
        val host = Robolectric.buildActivity(AppCompatActivity::class.java)
            .also { it.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar) }.setup().get()
        fun pages(panel: UiKitEmojiView) = panel.findViewById<ViewPager>(EmojiIds.emoji_viewpager).adapter!!

        // The first panel has the fixed pages (emojis, collection, GIFs) and asks the server for the pack.
        assertEquals(3, pages(UiKitEmojiView(host, false)).count)
        // Waits until the resource manager has cached the fetched pack. Panels built earlier keep
        // their page count.
        settle { UiKitEmojiResManager.getSceneEmojis("2") != null }

        val panel = pages(UiKitEmojiView(host, false))
        // 4 pages: the 3 fixed pages plus the one listed pack.
        assertEquals(4, panel.count)
        // Index 3 is the page after the fixed ones. It is instantiated into a throwaway parent,
        // since the pager is never laid out.
        val packPage = panel.instantiateItem(FrameLayout(host), 3) as UiKitEmojiPreviewView
        assertEquals(2, packPage.findViewById<RecyclerView>(EmojiIds.recycler_view).adapter!!.itemCount)
    }
}
