package com.obrovan.core.game.sud.repo.datasource

import api.ApiCall
import com.obrovan.core.game.sud.repo.datasource.resp.RoomGamesResponse
import retrofit2.http.GET
import retrofit2.http.Url

interface ISudGameDataSource {

    /**
     * The game code of the signed-in member at [url] (the server's base URL followed by SudGameModule's token path);
     * the reply carries the code and its expiry.
     */
    @GET
    fun getSudToken(@Url url: String): ApiCall<RoomGamesResponse>
}
