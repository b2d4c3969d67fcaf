/*
 * Lists the permissions that ModulePermission.filterUngranted returns for this activity, using the
 * second list adapter. The list is reloaded when the activity comes back after having been
 * stopped. The needsRefresh flag carries that state from onStop to onResume, so the first onResume
 * after onCreate does not run the query a second time. The settings text calls
 * PermissionModule.logger.init with this activity, and the close icon finishes it.
 */
package com.obrovan.core.permission.moduleSetting

import app.permission.module.PermissionListAdapter2 as SystemPermissionAdapter
import app.permission.module.ModulePermission
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.res.primary.PermissionModule
import app.res.primary.R
import com.obrovan.i18n.xml.XmlStringResourceProcessor

class SystemModulePermissionActivity : AppCompatActivity() {
    var needsRefresh = false


    override fun onCreate(savedInstanceState: Bundle?) {
        XmlStringResourceProcessor.xmlStringResourceReplace(this)
        super.onCreate(savedInstanceState)
        applyImmersiveStyle()
        setContentView(R.layout.activity_system_module_permission)
        findViewById<TextView>(R.id.tv_setting).setOnClickListener { view: View? ->
            val logger = PermissionModule.logger
            logger.init(this)
        }

        findViewById<RecyclerView>(R.id.rv_permissions).layoutManager =
            LinearLayoutManager(findViewById<RecyclerView>(R.id.rv_permissions).context)
        findViewById<RecyclerView>(R.id.rv_permissions).adapter = SystemPermissionAdapter().apply {
            // apply runs on the new adapter, so it already holds the first result when it is
            // attached to the RecyclerView.
            updatePermissions(ModulePermission.getInstance().filterUngranted(this@SystemModulePermissionActivity))
        }

        findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            finish()
        }
    }

    override fun onDestroy() {
        XmlStringResourceProcessor.removeContext(this)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Re-runs filterUngranted and hands the fresh result to the same adapter that onCreate
        // attached.
        if (needsRefresh) {
            (findViewById<RecyclerView>(R.id.rv_permissions).adapter as SystemPermissionAdapter)
                .updatePermissions(ModulePermission.getInstance().filterUngranted(this@SystemModulePermissionActivity))
            needsRefresh = false
        }
    }

    override fun onStop() {
        // Set in onStop rather than onPause, so a dialog or partial overlay that only pauses the
        // activity does not trigger a reload.
        super.onStop()
        needsRefresh = true
    }

    private fun applyImmersiveStyle() {
        // Same condition as on the details page: only API 27 and later get transparent bars with
        // dark icons.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
            window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
                    or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = Color.TRANSPARENT
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
            window.navigationBarColor = Color.TRANSPARENT
        }
    }
}
