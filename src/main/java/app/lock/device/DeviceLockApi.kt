/*
 * Declares the form-encoded POST endpoints that the repository calls through a Retrofit service;
 * each one sends the user token as a form field and returns the raw HTTP response wrapping an
 * untyped Resource envelope.
 */
package app.lock.device

import miriren.sdk.lock.provide.net.data.Resource
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

@Suppress("unused")
interface DeviceLockApi {

    /**
     * The repository passes its model id argument into the deviceModel field, along with a device
     * name.
     */
    @POST("Locks/UploadDeviceCode")
    @FormUrlEncoded
    suspend fun uploadDeviceCode(
        @Field("token") token: String,
        @Field("deviceModel") deviceModel: String,
        @Field("deviceName") deviceName: String
    ): Response<Resource<Any>>

    @POST("Locks/GetDeviceRelationList")
    @FormUrlEncoded
    suspend fun getDeviceRelationList(
        @Field("token") token: String
    ): Response<Resource<Any>>

    @POST("Locks/GetDeviceModelList")
    @FormUrlEncoded
    suspend fun getDeviceModelList(
        @Field("token") token: String
    ): Response<Resource<Any>>

}
