/*
 * Declares an ImApiRepo implementation whose only member is its own simple class name, used as a
 * tag.
 */
package app.log3

import imchat.ImApiRepo

class TaggedLogger() : ImApiRepo {

    val TAG = TaggedLogger::class.java.simpleName

}
