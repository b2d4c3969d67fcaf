/*
 * Checks that the Robolectric Application is EvdeVik, set in AppHolder.app and bound as Koin's
 * Context.
 */
package app.module4

import android.content.Context
import com.melnetia.jalralio.EvdeVik
import org.junit.After
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @After
    fun tearDown() {
        // Clears the global Koin context so the next Application start can begin it again.
        stopKoin()
    }

    @Test
    fun applicationStartsKoinWithItsContext() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is EvdeVik)
        assertSame(app, AppHolder.app)
        assertSame(app, GlobalContext.get().get<Context>())
    }
}
