/*
 * Fetches device relations and device models, and uploads a device code, for the user stored on
 * the device. Each public call builds the API service and runs a lambda through executeRequest.
 * The lambda reads the token from shared preferences and sends the request. executeRequest checks
 * connectivity, unwraps the server's Resource envelope and maps every outcome to Success or
 * DataError. The untyped result is then cast to the caller's bean type.
 */
package app.lock.device

import android.content.Context
import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.net.NetworkInfo
import miriren.ext.base.util.GsonHolder
import miriren.nfclocation.DeviceModelBean
import miriren.nfclocation.DeviceRelationBean
import miriren.nfclocation.UploadDeviceCodeResponse
import miriren.sdk.lock.LockSdkManager
import miriren.sdk.lock.provide.bean.UserBean
import miriren.sdk.lock.provide.net.NetworkContext
import miriren.sdk.lock.provide.net.ServiceFactory
import miriren.sdk.lock.provide.net.data.Resource
import retrofit2.Response

class DeviceLockRepository(
    private val connectivity: NetworkContext
) {

    /** Reads the token of the stored user, or an empty string when none is stored. */
    private fun readUserToken(): String {
        val prefs: SharedPreferences = LockSdkManager.getInstance().context.getSharedPreferences(
            "miriren.Apparel", Context.MODE_PRIVATE
        )
        // The stored JSON is parsed as a UserBean. A missing entry, a null Gson holder or a null
        // token all yield an empty string, and that empty token is still sent.
        return prefs.getString("userData", null)?.let {
            (GsonHolder.gson?.fromJson(it, UserBean::class.java))?.token
        } ?: ""
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun getDeviceRelations(): Resource<DeviceRelationBean> {
        val service: DeviceLockApi = ServiceFactory.instance.retrofit.create(DeviceLockApi::class.java)
        val result = executeRequest {
            // The token is read inside the lambda, so it is only read after the connectivity check
            // passes.
            val token = readUserToken()
            service.getDeviceRelationList(token)
        }
        // Generic types are erased at runtime, so this cast succeeds whatever the payload is. A
        // mismatch would only surface where the data is later used as the bean.
        return result as Resource<DeviceRelationBean>
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun getDeviceModels(): Resource<DeviceModelBean> {
        val service: DeviceLockApi = ServiceFactory.instance.retrofit.create(DeviceLockApi::class.java)
        val result = executeRequest {
            val token = readUserToken()
            service.getDeviceModelList(token)
        }
        return result as Resource<DeviceModelBean>
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun uploadDeviceCode(
        deviceModelId: String,
        deviceName: String
    ): Resource<UploadDeviceCodeResponse> {
        val service: DeviceLockApi = ServiceFactory.instance.retrofit.create(DeviceLockApi::class.java)
        val result = executeRequest {
            val token = readUserToken()
            service.uploadDeviceCode(token, deviceModelId, deviceName)
        }
        return result as Resource<UploadDeviceCodeResponse>
    }

    suspend fun executeRequest(
        function: suspend () -> Response<Resource<Any>>
    ): Resource<Any> {
        // With no active network, or one that is not connected, the call returns DataError 4999
        // before any request is made.
        val connectivityManager = connectivity.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork: NetworkInfo? = connectivityManager.activeNetworkInfo
        val isConnected: Boolean = activeNetwork?.isConnected == true
        if (!isConnected) return Resource.DataError(4999, "网络问题，请检查网络")
        try {
            val response = function.invoke()
            val statusCode = response.code()
            // A 2xx response whose body is absent or is not a Resource returns DataError 205.
            if (response.isSuccessful) {
                (response.body() as? Resource<*>).let { resource ->
                    if (resource == null) return Resource.DataError(205, "not Resource")
                    // An envelope code of 200 becomes Success with its data, and 391 maps to a
                    // fixed re-login message. Any other code passes through with the server's code
                    // and message when both are present; otherwise the result is -101.
                    if (resource.code == 200) return Resource.Success(resource.data)
                    if (resource.code == 391) return Resource.DataError(391, "请重新登录")
                    val code = resource.code
                    val message = resource.message
                    if (code != null && message != null) return Resource.DataError(code, message)
                    return Resource.DataError(-101, "网络异常请重试1")
                }
            }
            // A non-2xx HTTP status becomes the error code, so a 500 response yields
            // DataError(500, fixed message).
            return Resource.DataError(statusCode, "远程服务器异常")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return Resource.DataError(4999, "网络异常请重试")
    }

}
