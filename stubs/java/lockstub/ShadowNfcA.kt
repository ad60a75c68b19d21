/*
 * Robolectric shadow of NfcA, part of the lock stand-in: a tag made by LockDevice.tag() connects
 * at once and hands each exchange to its LockDevice; a tag of no device is lost.
 */
package lockstub

import android.nfc.TagLostException
import android.nfc.tech.NfcA
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject

@Implements(NfcA::class)
class ShadowNfcA {
    @RealObject
    private lateinit var realNfcA: NfcA
    private var connected = false

    @Implementation
    protected fun connect() {
        connected = true
    }

    @Implementation
    protected fun close() {
        connected = false
    }

    @Implementation
    protected fun isConnected(): Boolean = connected

    @Implementation
    protected fun transceive(data: ByteArray): ByteArray =
        LockDevice.devices[realNfcA.tag]?.transceive(data) ?: throw TagLostException()
}
