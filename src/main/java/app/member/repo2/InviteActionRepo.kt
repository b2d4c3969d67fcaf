/*
 * Contract for a face authentication check between a caller and a callee.
 */
package app.member.repo2

interface InviteActionRepo {
    suspend fun faceAuth(caller: String, callee: String): Boolean
}
