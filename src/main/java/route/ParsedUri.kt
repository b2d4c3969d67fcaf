/*
 * Splits a route URL into scheme, path, query parameters and fragment using plain string searches
 * rather than a full URI parser.
 */
package route

import parameter.Parameter

class ParsedUri private constructor(val scheme: String?, val path: String, val queryParams: List<Parameter>, val fragment: String?) {
    companion object{
        fun parse(url: String): ParsedUri {
            var schema :String?= null
            var postUrl = url
            if(Regex("[0-9a-zA-Z_]+://").find(url)?.value != null){
                schema = Regex("[0-9a-zA-Z_]+://").find(url)?.value?.replace("://","")
            }


            val query =url.indexOf("?")
            // schema不为空时，去掉schema前缀
            if(schema != null && schema.isBlank().not()){
                // Strips "app:/" so that one slash stays: the example becomes
                // "/home/detail?a=1#top", and its path is "/home/detail".
                postUrl=url.replaceFirst("$schema:/","")
            }


            val postPath = if(query>=0) postUrl.substringBefore("?") else postUrl.substringBefore("#")
            val postQuery = url.substringAfter("?").substringBefore("#")
            val parameters = ArrayList<Parameter>()


            if(postQuery.isBlank().not()){

                val split = postQuery.split("&")
                parameters.addAll(split.map {q->
                    val split2 = q.split(  "=",limit = 2)
                    val key = split2.firstOrNull()
                    val value = split2.getOrNull(1)
                    if(key.isNullOrBlank()  || value.isNullOrBlank()){
                        null
                    }else{
                        Parameter(key?: "", value?:"")
                    }
                }.filterNotNull())
            }

            var hashIndex = -1
            for (i in url.indices) {
                if (url[i] == '#') {
                    hashIndex = i
                    break
                }
            }
            // The fragment is the text after the first "#", or null when "#" is absent or is the
            // last character.
            val fragment = if (hashIndex >= 0 && hashIndex < url.length - 1) {
                url.substring(hashIndex + 1)
            } else {
                null
            }

            return ParsedUri(schema, postPath,parameters,fragment=fragment)
        }
    }
}
