/*
 * Pairs one detected tag with its NfcTagConnection and a LockController built on that connection.
 */
package nfc

import android.nfc.Tag
import app.lock.session.LockController

class TagSession(detectedTag: Tag) {

    val connection = NfcTagConnection(detectedTag)
    val sender = LockController(connection)

}
