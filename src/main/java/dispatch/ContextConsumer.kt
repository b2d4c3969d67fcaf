package dispatch

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import app.core2.ActivityUtils
import app.route4.Consumer
import app.route5.RouteContainer
import app.router.Router
import app.router.RouterLogFacade
import com.obrovan.base.router.constant.RouteType
import route.Route2
import routing.RouteBundles

/**
 * The default consumer: opens the route-table target of a path. ACTIVITY starts the Activity with the
 * parameters as extras, FRAGMENT returns a new Fragment with them as arguments, COMPONENT returns a new
 * instance of the component class. Each parameter is stored under its key and, as resolved text, under
 * [Router.originKey], which is where AndroidInjector reads primitives.
 */
class ContextConsumer(private val context: Context) : Consumer() {

    private val tag = ContextConsumer::class.java.simpleName

    override fun match(call: RouteContainer<*>): Boolean {
        return call.route?.info != null
    }

    override fun consume(call: RouteContainer<*>): Any? {
        val route = call.requireRoute()
        val info = route.info ?: return null
        return when (info.type) {
            RouteType.ACTIVITY -> startActivity(route, info.componentClass)
            RouteType.FRAGMENT -> (info.componentClass.getDeclaredConstructor().newInstance() as Fragment).apply {
                arguments = RouteBundles.toBundle(route.parameters)
            }
            RouteType.COMPONENT -> info.componentClass.getDeclaredConstructor().newInstance()
        }
    }

    private fun startActivity(route: Route2, clazz: Class<*>): Any? {
        val host: Context = ActivityUtils.getTopActivity() ?: context
        val intent = Intent(host, clazz).putExtras(RouteBundles.toBundle(route.parameters))
        val requestCode = route.handler?.requestCode ?: -1
        // A handler that names a fragment as the result's receiver gets the result through that fragment.
        val receiver = route.handler?.resultReceiver as? Fragment
        if (receiver != null && requestCode >= 0) {
            receiver.startActivityForResult(intent, requestCode)
        } else if (host is Activity && requestCode >= 0) {
            host.startActivityForResult(intent, requestCode)
        } else {
            if (host !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            host.startActivity(intent)
        }
        RouterLogFacade.logger.v(tag, "startActivity :: ${clazz.name}")
        return null
    }
}
