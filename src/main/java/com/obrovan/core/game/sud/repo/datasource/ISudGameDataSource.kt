package com.obrovan.core.game.sud.repo.datasource

import api.ApiCall
import com.obrovan.core.game.sud.repo.datasource.resp.RoomGamesResponse
import http.GET
import http.Query

interface ISudGameDataSource {

    /**
     * The room ID is sent as a query parameter, and the reply carries a code and its expiry.
     */
    @GET
    fun getSudToken(@Query roomId: String): ApiCall<RoomGamesResponse>
}
