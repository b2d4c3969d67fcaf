/*
 * Launches a Fragment class inside a container activity. The container class is chosen from a
 * launch mode, and the fragment name, window options and arguments are packed as Intent extras.
 * The three start methods all build their Intent through createIntent, which returns null when no
 * fragment class is given. openRoute reads launch settings and parameters from a Route2. It then
 * starts the container for a result through the route's result receiver, or plainly through
 * Router.context when no positive request code exists.
 */
package app.container

import routebundle.fillBundle
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.log4.LogFacade
import app.router.Router
import com.obrovan.core.uikit.container.activity.AutoRotateContainerActivity
import com.obrovan.core.uikit.container.activity.SingleInstanceContainerActivity
import com.obrovan.core.uikit.container.activity.SingleTaskContainerActivity
import com.obrovan.core.uikit.container.activity.SingleTopContainerActivity
import com.obrovan.core.uikit.container.activity.StandardContainerActivity
import com.obrovan.core.uikit.container.activity.TranslucentContainerActivity
import route.Route2
import uikit.getLogger

/**
 * Launch a fragment
 */
object ContainerLauncher {

    private val logTag = ContainerLauncher::class.java.simpleName

    /**
     * The route key that openRoute reads the launch mode from. createIntent maps each mode
     * constant below to one container activity, and any other value falls back to the standard
     * container.
     */
    const val LAUNCH_MODE_KEY = "container_launch_mode"
    const val DEFAULT_LAUNCH_MODE = 0
    const val AUTO_ROTATE_MODE = 16
    const val TRANSLUCENT_MODE = 17
    const val SINGLE_TASK_MODE = 1
    const val SINGLE_TOP_MODE = 2
    const val SINGLE_INSTANCE_MODE = 3


    @JvmStatic
    fun start(
        context: Context?,
        fragmentClass: Class<out Fragment>?,
        bundle: Bundle?,
        containerOptions: ContainerOptions?
    ) {
        // With a null context nothing is started.
        val intent = createIntent(context, fragmentClass, bundle, containerOptions)
        ((context as? Activity) ?: run {
            intent?.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context
        })?.startActivity(intent)
    }

    @JvmStatic
    fun startActivityForResult(
        activity: Activity?,
        fragmentClass: Class<out Fragment>?,
        requestCode: Int,
        bundle: Bundle?,
        containerOptions: ContainerOptions?,
    ) {
        val intent = createIntent(activity, fragmentClass, bundle, containerOptions)
        activity?.startActivityForResult(intent, requestCode)
    }

    @JvmStatic
    fun startFragmentForResult(
        fragment: Fragment?,
        fragmentClass: Class<out Fragment>?,
        requestCode: Int,
        bundle: Bundle?,
        containerOptions: ContainerOptions?
    ) {
        val intent = createIntent(fragment?.context, fragmentClass, bundle, containerOptions)
        // The fragment only starts the container when an Intent was built.
        intent?.apply {
            fragment?.startActivityForResult(this, requestCode)
        }
    }

    @JvmStatic
    fun openRoute(route: Route2): Any? {
        // A componentClass that is missing or not a Class becomes null, and the error branch logs
        // it.
        val fragmentClass = route.info?.componentClass as? Class<out Fragment>
        if (fragmentClass != null) {
            // With no handler the request code is -1, which leads to a plain start.
            val requestCode = route.handler?.requestCode ?: -1
            val resultReceiver = route.handler?.resultReceiver
            val launchMode = route.getInt(LAUNCH_MODE_KEY, DEFAULT_LAUNCH_MODE)
            val statusColor = route.getInt("container_status_color", -1)
            // Only a literal true enables these flags. A missing value, null or a string such as
            // "true" counts as false.
            val fullScreen = route.findValue("container_immersive") == true
            val lightStatus = route.findValue("container_light_status") == true

            val windowColor = route.getInt("container_window_color", -1)
            // Route parameters are copied into a fresh Bundle, which becomes the fragment
            // arguments.
            val bundle = fillBundle(Bundle(), route.parameters)
            val colorOptions =
                ContainerOptions(
                    launchMode,
                    fullScreen,
                    statusColor,
                    lightStatus,
                    windowColor
                )
            // Only a code above zero asks for a result, so 0 and -1 both take the plain start. If
            // the receiver is neither a Fragment nor an Activity, nothing is launched.
            if (requestCode > 0) { // 需要返回结果的页面
                if (resultReceiver is Fragment) {
                    startFragmentForResult(
                        resultReceiver,
                        fragmentClass, requestCode, bundle, colorOptions
                    )
                }
                if (resultReceiver is Activity) {
                    startActivityForResult(
                        resultReceiver,
                        fragmentClass, requestCode, bundle, colorOptions
                    )
                }
            } else {
                start(Router.context, fragmentClass, bundle, colorOptions)
            }
        } else {
            getLogger().error(logTag, "startFragment :: fragment class not found for route $route")
        }


        // Always returns null, whether or not anything was launched.
        return null
    }

    private fun createIntent(
        context: Context?,
        fragmentClass: Class<out Fragment>?,
        bundle: Bundle?,
        containerOptions: ContainerOptions?
    ): Intent? {
        return fragmentClass?.name?.let { className ->
            LogFacade.info(logTag, "start :: launching fragment $className")
            val launchMode = containerOptions?.launchMode
            // A null launch mode, meaning no options, reaches the last branch. For example, 17
            // picks TranslucentContainerActivity, while 5 or null picks StandardContainerActivity.
            val containerClass = if (launchMode == DEFAULT_LAUNCH_MODE) {
                StandardContainerActivity::class.java
            } else if (launchMode != null && launchMode == AUTO_ROTATE_MODE) {
                AutoRotateContainerActivity::class.java
            } else if (launchMode != null && launchMode == TRANSLUCENT_MODE) {
                TranslucentContainerActivity::class.java
            } else if (launchMode != null && launchMode == SINGLE_TASK_MODE) {
                SingleTaskContainerActivity::class.java
            } else if (launchMode != null && launchMode == SINGLE_TOP_MODE) {
                SingleTopContainerActivity::class.java
            } else if (launchMode != null && launchMode == SINGLE_INSTANCE_MODE) {
                SingleInstanceContainerActivity::class.java
            } else {
                StandardContainerActivity::class.java
            }
            // The defaults of -1 and false match the defaults openRoute uses when reading the
            // route.
            val intent = Intent(context, containerClass).apply {
                putExtra("container_fragment_class", className)
                putExtra(
                    "container_status_color",
                    containerOptions?.statusColor ?: -1
                )
                putExtra(
                    "container_immersive",
                    containerOptions?.immersive ?: false
                )
                putExtra(
                    "container_light_status",
                    containerOptions?.lightStatus ?: false
                )
                putExtra(
                    "container_window_color",
                    containerOptions?.windowColor ?: -1
                )
            }
            // The arguments extra is added only when a bundle exists.
            if (bundle != null) {
                intent.putExtra("container_fragment_arguments", bundle)
            }
            intent
        } ?: run {
            getLogger().error(logTag, "start :: fragmentClass is empty")
            null
        }
    }
}
