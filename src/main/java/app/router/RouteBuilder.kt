/*
 * Builds a route from a URL plus added parameters, holding everything in a Route2.RouteBuilder.
 * build hands the finished Route2 to a callback set through setInitializer and returns whatever
 * that callback returns. The many short methods are aliases that forward to addParameter, addExtra
 * or build. Every adder returns this for chaining.
 */
package app.router

import app.transition.TransitionExtra
import com.obrovan.base.router.route.parameter.SerializeType
import parameter.Parameter
import route.ParsedUri
import route.Route2

open class RouteBuilder(
    url: String
) {

    private val builder: Route2.RouteBuilder = Route2.RouteBuilder()

    /**
     * Set through setInitializer; while it is null, build returns null.
     */
    private var callback: ((Route2) -> Any?)? = null

    init {
        // 解析 URL
        val parsedUri = ParsedUri.parse(url)
        // The URL's scheme, path, query parameters and fragment seed the builder first, so
        // parameters added later are appended after the query ones.
        builder.setSchema(parsedUri.scheme)
        builder.setPath(parsedUri.path)
        builder.addParameters(parsedUri.queryParams)
        builder.setRef(parsedUri.fragment)
    }

    open fun addParameter(
        key: String,
        value: Any?,
        serialize: SerializeType = SerializeType.AUTO
    ): RouteBuilder {
        builder.addParameter(key, value, serialize)
        return this
    }

    open fun addParameters(parameters: List<Parameter>): RouteBuilder {
        builder.addParameters(parameters)
        return this
    }

    open fun addExtra(extra: TransitionExtra): RouteBuilder {
        // The extra is stored as the route's handler through setHandler.
        builder.setHandler(extra)
        return this
    }

    open fun build(): Any? {
        // The Route2 is only built here, and each call to build produces a fresh one.
        return callback?.invoke(builder.build())
    }

    fun param(key: String, value: Any?): RouteBuilder = addParameter(key, value)

    fun navigate(): Any? = build()

    fun start(): Any? = build()

    fun call(): Any? = build()

    fun navigation(): Any? = build()

    fun getFragment(): Any? = build()

    fun withString(key: String, value: String?): RouteBuilder = addParameter(key, value)

    fun withParam(key: String, value: Any?, serialize: SerializeType = SerializeType.AUTO): RouteBuilder =
        addParameter(key, value, serialize)

    fun setTransitionExtra(extra: TransitionExtra): RouteBuilder = addExtra(extra)

    /**
     * Replaces any earlier callback; RouterCore.build installs one that dispatches the route and
     * returns the dispatch result.
     */
    fun setInitializer(init: (Route2) -> Any?) {
        this.callback = init
    }
}
