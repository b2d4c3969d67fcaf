package navigation

import app.router.RouteBuilder
import app.router.Router

/** Builds a route that carries the recommendation id of the screen it starts from. */
object RouteFactory {

    fun create(path: String, recomId: String): RouteBuilder =
        Router.buildRoute(path).addParameter("sensors_prop.recom_id", recomId)
}
