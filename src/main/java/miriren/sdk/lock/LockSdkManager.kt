/*
 * Process-wide singleton that holds the Android context and server host the SDK reads; setContext
 * returns the same instance so calls can be chained.
 */
package miriren.sdk.lock

import android.content.Context
import miriren.provide.secure.SecureUtils
import app.locktype.SdkKeyProvider

class LockSdkManager private constructor()
{
    private var _context: Context? = null
    private var _host: String = "http://192.168.80.223:80"
    val context: Context
	get() = _context!!
    val host: String
	get() = _host

    fun setHost(host: String) : LockSdkManager
    {
	this._host = host
	return this
    }

    fun setContext(context: Context?) : LockSdkManager
    {
	this._context = context
	return this
    }

    /**
     * Returns true only for a key of exactly 16 characters, so 16 gives true and 15 or 17 give
     * false.
     */
    fun setSKDKey(key : String) : Boolean {
	val sdk: SecureUtils = SdkKeyProvider.secureUtils
	return key.length == 16
    }

    companion object {
	private val instance = LockSdkManager()
	@JvmStatic
	fun getInstance(): LockSdkManager
	{
	    return instance
	}
    }

    fun version() : String = "3.0.6"
}
