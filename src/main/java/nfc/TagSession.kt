/*
 * Pairs one detected tag with its NfcTagConnection and a LockController built on that connection.
 */
package nfc

import android.nfc.Tag
import app.lock.session.LockController

class TagSession(detectedTag: Tag) {

    private val connection = NfcTagConnection(detectedTag)
    private val sender = LockController(connection)

    fun getSender() = sender
    fun getConnection() = connection
}
