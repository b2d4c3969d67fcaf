/*
 * Matches a route by schema first, then by path equality or a full regular-expression match
 * against the pattern; subclasses supply consume.
 */
package app.route4

import app.route5.RouteContainer
import app.router.RouterLogFacade

/*
 * 基于 path 匹配路由的 Consumer.
 */
abstract class PathConsumer(
    val schema: String?,
    val pattern: String?
) : Consumer() {

    private val TAG = PathConsumer::class.java.simpleName

    override fun match(call: RouteContainer<*>): Boolean {
        val route = call.route

        // If either schema is non-blank the two must be equal. For example, consumer "app" passes
        // against route "app", null passes against "", and null fails against "app".
        if (route == null || (!schema.isNullOrBlank() || !route.schema.isNullOrBlank()) && schema != route.schema) {
            RouterLogFacade.logger.v(TAG, "match :: consumer = $this, path = ${route?.path} : schema not match, required $schema, found ${route?.schema}")
            return false
        }

        val path = route.path
        if (path.isNullOrBlank()) {
            RouterLogFacade.logger.v(TAG, "match :: consumer = $this, path = $path : target path is empty, skipped")
            return false
        }
        // Exact equality is tried first, so a pattern containing regex metacharacters still
        // matches its identical literal path.
        val result = if (pattern == path) {
            RouterLogFacade.logger.v(TAG, "match :: consumer = $this, path = $path : pattern equals target")
            true
        } else {
            val matchResult = if (pattern != null) {
                // A new Regex is built on each call. matches requires the whole path to match, and
                // an invalid pattern throws here.
                Regex(pattern).matches(path)
            } else false
            RouterLogFacade.logger.v(TAG, "match :: consumer = $this, path = $path : using regex match, result = $matchResult")
            matchResult
        }
        return result
    }

    override fun toString(): String {
        return "${javaClass.simpleName}(schema=$schema, pattern=$pattern)"
    }
}
