/*
 * Checks how GiftResRepository reads the gift list stored as a JSON array under gift_res_url in
 * the primary store. The four entries cover web links, only a local file link, only an id, and a
 * yyeva link, and one more id is absent from the list.
 */
package gift.res

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import storage.StorageManager

/** The gift animations (job 30) take their resources from the stored gift resource list through GiftResRepository. */
@RunWith(RobolectricTestRunner::class)
class GiftResRepositoryTest {

    /**
     * Koin is stopped after each test so that a context left by this test does not carry into the
     * next one.
     */
    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun onlyConfiguredGiftsWithWebLinksHaveAnimationResources() {
        // The list as GiftFilesManageSystem keeps it after fetching gift_resource.
        StorageManager.getPrimaryStore().putString(
            "gift_res_url",
            """[{"id":"11","svga":"https://cdn.example/11.svga","image":"https://cdn.example/11.png"},
               {"id":"12","mp4":"file:///local/12.mp4"},
               {"id":"13"},
               {"id":"14","yyeva":"https://cdn.example/14.mp4"}]"""
        )

        assertTrue(GiftResRepository.isGiftAvailable("11"))
        assertEquals("https://cdn.example/11.svga", GiftResRepository.getSvgaUrl("11"))
        assertEquals("https://cdn.example/11.png", GiftResRepository.getGiftImage("11"))
        assertTrue(GiftResRepository.hasResources("11"))

        assertTrue(GiftResRepository.isGiftAvailable("12"))
        assertNull(GiftResRepository.getMp4Url("12"))
        assertFalse(GiftResRepository.hasResources("12"))

        assertEquals("https://cdn.example/14.mp4", GiftResRepository.getYyevaUrl("14"))
        assertTrue(GiftResRepository.hasResources("14"))

        // An entry with only an id is not available, the same as an id missing from the list, and
        // a missing id gets an empty image string rather than null.
        assertFalse(GiftResRepository.isGiftAvailable("13"))
        assertFalse(GiftResRepository.isGiftAvailable("99"))
        assertEquals("", GiftResRepository.getGiftImage("99"))
    }
}
