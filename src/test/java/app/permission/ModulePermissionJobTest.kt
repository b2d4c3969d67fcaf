/*
 * Drives the module permission page and the system permission guide under Robolectric.
 * toggleFirstRow forces a layout so the RecyclerView creates its rows, clicks the first row to
 * open the switch dialog, and flips its switch. It then lays the list out again so the row is
 * rebound to the new state. The revoke test grants the module and stores its group before building
 * the page, so the first toggle revokes and the second grants.
 */
package app.permission

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.permission3.GalleryPermissionGroup
import app.res.primary.ViewIds
import com.melnetia.jalralio.R
import com.obrovan.core.permission.moduleSetting.ModulePermissionPageActivity
import com.obrovan.core.permission.moduleSetting.SystemModulePermissionActivity
import com.obrovan.core.uikit.view.UiKitSwitchButton
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** Core job 32: the permission guide lists the ungranted permissions; its page revokes and grants a module permission through its switch dialog. */
@RunWith(RobolectricTestRunner::class)
class ModulePermissionJobTest {

    @After
    fun tearDown() {
        // Stops Koin's global context so the next test's application can start it again.
        stopKoin()
    }

    private fun toggleFirstRow(page: ModulePermissionPageActivity): TextView {
        val list = page.findViewById<RecyclerView>(R.id.rv_permissions)
        // Without an explicit measure and layout, the list would have no child views for
        // getChildAt(0) to return.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        list.getChildAt(0).performClick()
        ShadowDialog.getLatestDialog().findViewById<UiKitSwitchButton>(R.id.switch_permission).toggle()
        // Laid out again after the toggle so the returned row shows the updated state.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        return list.getChildAt(0).findViewById(ViewIds.viewId13)
    }

    @Test
    fun switchRevokesThenGrantsTheModule() {
        val guide = GalleryPermissionGroup.GalleryDefaultGroup
        val module = guide.modulePermissions[0]
        // Starts from granted, so the first toggle must revoke.
        module.grantOrDeny(true)
        // Stored before the page is built, so the page lists this group.
        ModulePermissionPageActivity.storeModulePermission(guide)
        val page = Robolectric.buildActivity(ModulePermissionPageActivity::class.java).setup().get()

        toggleFirstRow(page)
        // The no-argument call reads the module's current state.
        assertFalse(module.grantOrDeny())
        toggleFirstRow(page)
        assertTrue(module.grantOrDeny())
    }

    /** The guide lists the system permissions not granted yet, the camera's with its own name and icon. */
    @Test
    fun guideListsTheUngrantedPermissionsWithTheCameraFirst() {
        val guide = Robolectric.buildActivity(SystemModulePermissionActivity::class.java).setup().get()
        val list = guide.findViewById<RecyclerView>(R.id.rv_permissions)
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        // Expects exactly four rows, with the camera's localized name in the first row.
        assertEquals(4, list.adapter!!.itemCount)
        assertEquals(guide.getString(R.string.permission_type_camera),
            list.getChildAt(0).findViewById<TextView>(ViewIds.permissionName).text.toString())
    }
}
