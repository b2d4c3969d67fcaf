/*
 * Shows the details page for one module permission: its icon, its name, a long description with
 * tappable spans, and a list of its module permissions. The permission is passed through the
 * companion's static field rather than the Intent, so createIntent or storeModulePermission has to
 * be called before the activity starts. The list is filled in onCreate and filled again from the
 * same object each time the page returns to the foreground. The needsRefresh flag, set in onPause,
 * drives that refill.
 */
package com.obrovan.core.permission.moduleSetting

import app.permission.module.PermissionListAdapter
import app.permission.module.ModulePermission
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.res.primary.R
import com.obrovan.i18n.xml.XmlStringResourceProcessor

class ModulePermissionPageActivity : AppCompatActivity() {
    /**
     * Stays false through the first onResume after onCreate, so the list is not loaded twice; set
     * in onPause and cleared once the reload is done.
     */
    var needsRefresh = false

    companion object {
        /**
         * Shared by every instance and read in onCreate and onResume; nothing here clears it, so a
         * later page opened without storing a new value shows the last stored permission.
         */
        var currentModulePermission: ModulePermission? = null
        fun createIntent(activity: AppCompatActivity, modulePermission: ModulePermission): Intent {
            storeModulePermission(modulePermission)
            return Intent(activity, ModulePermissionPageActivity::class.java)
        }

        fun storeModulePermission(modulePermission: ModulePermission) {
            currentModulePermission = modulePermission
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs ahead of super.onCreate and setContentView, and is paired with removeContext for
        // the same activity in onDestroy.
        XmlStringResourceProcessor.xmlStringResourceReplace(this)
        super.onCreate(savedInstanceState)
        applyImmersiveStyle()
        setContentView(R.layout.activity_module_permission_page)

        // With no stored permission the content views keep what the layout gives them, and only
        // the close button gets wired.
        if (currentModulePermission != null) {
            findViewById<ImageView>(R.id.iv_icon).setImageDrawable(
                ContextCompat.getDrawable(
                    this, currentModulePermission!!.moduleSettings.systemPmsIcon
                )
            )
            findViewById<TextView>(R.id.tv_permission_name).text =
                (currentModulePermission!!.moduleSettings.systemPmsName() ?: "")
            // The movement method lets link spans in the text from buildSystemSettingSpan react to
            // taps.
            findViewById<TextView>(R.id.tv_content).movementMethod = LinkMovementMethod.getInstance()
            findViewById<TextView>(R.id.tv_content).text =
                ModulePermission.getInstance().buildSystemSettingSpan((currentModulePermission!!.moduleSettings.systemPmsDescriptionLong() ?: ""))

            findViewById<RecyclerView>(R.id.rv_permissions).layoutManager = LinearLayoutManager(this)
            val adapter = PermissionListAdapter()
            // toList hands the adapter a new list, a snapshot that onResume later replaces.
            adapter.setData(currentModulePermission!!.modulePermissions.toList())
            findViewById<RecyclerView>(R.id.rv_permissions).adapter = adapter
        }

        findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            finish()
        }
    }

    override fun onDestroy() {
        XmlStringResourceProcessor.removeContext(this)
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        needsRefresh = true
    }

    override fun onResume() {
        super.onResume()
        if (needsRefresh) {
            // 获取 RecyclerView
            val recyclerView = findViewById<RecyclerView>(R.id.rv_permissions)
            // 获取适配器
            val adapter = recyclerView.adapter as? PermissionListAdapter
            // 更新适配器中的数据
            if (currentModulePermission != null && adapter != null) {
                adapter.setData(currentModulePermission!!.modulePermissions.toList())
            }
            needsRefresh = false
        }
    }

    fun applyImmersiveStyle() {
        // Applies only above O, so API 27 and later get transparent status and navigation bars
        // with dark icons; on 26 and earlier the default bars stay.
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
