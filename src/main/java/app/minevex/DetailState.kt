/*
 * Outcome of loading a family home page: the loaded page, or an error message.
 */
package app.minevex

import family.FamilyHomePage

sealed class DetailState{
    class DetailLoaded(val data:FamilyHomePage):DetailState()
    class DetailError(val message:String):DetailState()
}
