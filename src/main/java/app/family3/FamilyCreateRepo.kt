/*
 * Declares suspend calls to edit a family, where the avatar file is optional, and to create one,
 * where an avatar is required.
 */
package app.family3

import app.minevex.LoginRequestState
import java.io.File

interface FamilyCreateRepo {

    suspend fun familyEdit(familyId: String,desc:String,name:String,avatar: File?) : LoginRequestState
    suspend fun familyCreate(name: String,desc: String,avatar: File) : LoginRequestState
}
