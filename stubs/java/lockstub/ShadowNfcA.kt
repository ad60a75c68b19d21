/*
 * Robolectric shadow of NfcA, part of the lock stand-in: each exchange on a tag made by
 * LockDevice.tag() goes to its LockDevice; a tag of no device is lost.
 */
package lockstub

import android.nfc.TagLostException
import android.nfc.tech.NfcA
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowBasicTagTechnology

@Implements(NfcA::class)
class ShadowNfcA : ShadowBasicTagTechnology() {
    @RealObject
    private lateinit var realNfcA: NfcA

    @Implementation
    protected fun transceive(data: ByteArray): ByteArray =
        LockDevice.devices[realNfcA.tag]?.transceive(data) ?: throw TagLostException()
}
