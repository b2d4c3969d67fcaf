package app.container

import android.os.Looper
import app.router.Router
import com.melnetia.jalralio.R
import com.obrovan.core.uikit.container.activity.StandardContainerActivity
import com.obrovan.core.webview.ui.CommonWebViewFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * UikitModule's consumer: a "fragment://" link opens the fragment that the route tables name for its path in a
 * container screen (ContainerLauncher), with the link's parameters as the fragment's arguments.
 */
@RunWith(RobolectricTestRunner::class)
class ContainerRouteJobTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun aFragmentLinkOpensTheRoutedFragmentInAContainer() {
        Router.navigate("fragment://webview/fragment?url=https://h5.example.com/page")
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(StandardContainerActivity::class.java.name, started.component?.className)

        val container = Robolectric.buildActivity(StandardContainerActivity::class.java, started).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val page = container.supportFragmentManager.findFragmentById(R.id.fragment_container) as CommonWebViewFragment
        assertEquals("https://h5.example.com/page", page.arguments?.getString("url"))
    }
}
