/*
 * Repository implementing ServerRepo, built from a server data source and a user repository.
 */
package app.data

import app.liveroom.repo2.UserRepo

class ServerRepository(private val serverDataSource: ServerDataSource, private val userRepo: UserRepo) : ServerRepo
