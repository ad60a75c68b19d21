/*
 * Wraps an optional payload with a status code and message; each nested subclass fixes the code
 * and message for one state.
 */
package miriren.sdk.lock.provide.net.data

open class Resource<out T>(
    val data: T? = null,
    val code: Int? = null,
    val message: String? = null
) {

    class Success<out T>(data: T?): Resource<T>(data, 200, "success")

    class DataError<T>(errorCode:Int,message: String): Resource<T>(code = errorCode, message = message)

    class Loading<T>(data:T? = null) : Resource<T>(data,0, "Loading")

    class Message<T>(data:T? = null) : Resource<T>(data,123, "Loading")

    override fun toString(): String {
        /**
         * Message and direct Resource instances fall through to else and print "Resource".
         */
        return when(this) {
            is Success<*> -> "Success[data=$data]"
            is Resource.DataError<*> -> "Error[exception=$code]"
            is Resource.Loading<*> -> "Loading"
            else -> "Resource"
        }
    }
}
