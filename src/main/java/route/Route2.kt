/*
 * Holds a resolved route: a RouteInfo, a TransitionExtra handler, scheme, path, referrer and an
 * ordered parameter list, with typed getters that read parameters by key. RouteBuilder fills a
 * single Route2 through chained setters.
 */
package route

import app.router.table.RouteInfo
import app.transition.TransitionExtra
import com.obrovan.base.router.route.parameter.SerializeType
import parameter.Parameter

class Route2{
    var info : RouteInfo?=null
    var handler:TransitionExtra ?=null
    var schema : String?=null
    var path:String?=null
    var ref:String?=null
    val parameters =  ArrayList<Parameter>()


    /**
     * Each getter uses the first parameter whose key matches, so with duplicate keys the earliest
     * one added wins; a missing key gives null or the default.
     */
    fun findValue(key:String): Any? {

        return parameters.firstOrNull { it.getKey()==key }?.getValue()
    }
    fun getBoolean(key:String,default:Boolean=false):Boolean{

        // Only a value that is already a Boolean counts; a text value such as "true" falls back to
        // the default.
        return parameters.firstOrNull { it.getKey()==key }?.getValue() as? Boolean ?:default
    }
    fun getInt(key:String,default:Int=0):Int{

        // Parses the resolved text, so non-numeric or out-of-range text yields the default; e.g.
        // "12a" gives 0.
        return parameters.firstOrNull { it.getKey()==key }?.getResolvedText()?.toIntOrNull()?:default
    }

    fun getLong(key:String,default:Long=0):Long{

        return parameters.firstOrNull { it.getKey()==key }?.getResolvedText()?.toLongOrNull()?:default
    }

    fun getString(key:String,default:String?=null):String?{

        return parameters.firstOrNull { it.getKey()==key }?.getResolvedText()?:default
    }

    override fun toString(): String {
        return "Route(schema=$schema,path=$path,parameters=${parameters.joinToString()},ref=$ref,info=$info)"
    }

    open class RouteBuilder{
        val route : Route2 = Route2()
        fun addParameter(key:String?,value:Any?,serialize: SerializeType):RouteBuilder{
            // Null or blank keys and null values are skipped without error, and the builder is
            // still returned.
            if(key!=null &&key.isBlank().not() && value != null){
                route.parameters.add(Parameter(key,value,serialize))
            }
            return this
        }

        fun addParameters(parameters : List<Parameter>?):RouteBuilder{
            if(parameters!=null){
                route.parameters.addAll(parameters)
            }
            return this
        }
        fun setPath(path:String?):RouteBuilder{
            route.path=path
            return this
        }
        fun setRef(ref:String?):RouteBuilder{
            route.ref=ref
            return this
        }
        /**
         * Returns Unit, so this call cannot sit in the middle of a chain.
         */
        fun setHandler(handler:TransitionExtra?){
            route.handler=handler
        }

        fun setSchema(schema:String?):RouteBuilder{
            route.schema=schema
            return this
        }

        /**
         * Returns the builder's own instance, so later builder calls keep changing a route that
         * was already built.
         */
        open fun build():Route2{
            return route
        }
    }
}
