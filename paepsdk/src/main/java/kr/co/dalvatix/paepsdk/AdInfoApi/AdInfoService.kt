/*
 * Retrofit call that fetches ad info as a raw string from any URL.
 */
package kr.co.dalvatix.paepsdk.AdInfoApi

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Url

interface AdInfoService {
    @GET
    fun getAdInfo(@Url url : String) : Call<String>
}
