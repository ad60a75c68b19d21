/*
 * Stand-in for the NFC door lock (a device, not available here). It answers the commands that
 * LockCommands sends from the state it keeps: versions, lock id, lock state with energy that grows
 * with each power read, extended status, configuration, lock info, records, the password challenge
 * (checked with the same native encrypte the app answers with) and password changes. Locking,
 * unlocking and password changes are refused until a password check passes in the session.
 * ShadowNfcA hands each exchange on a tag from tag() to its device.
 */
package lockstub

import android.nfc.Tag
import android.nfc.tech.TagTechnology
import android.os.Bundle
import miriren.advlock.jni.MainActivity
import miriren.ext.base.util.ByteUtil
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Random

class LockDevice(private val fixedCode: ByteArray, private val uid: ByteArray = ByteArray(32) { (0xA0 + it).toByte() }) {
    var locked = true
    var firmware = "TNLG2V3.0.0API1.2.0"
    val records = mutableListOf<String>()
    /** Passwords by slot: "A" admin, "P" product, "U0".."U4" users; all start as sixteen '0's. */
    val passwords = (listOf("A", "P") + (0..4).map { "U$it" }).associateWith { ByteArray(16) { '0'.code.toByte() } }.toMutableMap()
    private var energy = 0
    private var challenge = ByteArray(16)
    private var verdict = ' '
    private var authorized = false

    /** A tag of this lock, as the reader callback receives it. */
    fun tag(): Tag {
        val extras = Bundle().apply { putShort("sak", 0); putByteArray("atqa", byteArrayOf(0x44, 0)) }
        return Tag.createMockTag(uid.copyOf(7), intArrayOf(TagTechnology.NFC_A), arrayOf(extras), 0L).also { devices[it] = this }
    }

    fun transceive(command: ByteArray): ByteArray {
        val text = String(command.copyOfRange(1, command.size), Charsets.ISO_8859_1)
        val answer: ByteArray? = when {
            command[0] == 0xBC.toByte() && command[1] == 0xC1.toByte() -> "TNLG2V3.0.0-A1".toByteArray()
            command[0] == 0xBC.toByte() && command[1] == 0xC3.toByte() -> firmware.toByteArray()
            command[0] == 0xBC.toByte() && command[1] == 0xC4.toByte() -> uid
            command[1] == 0x51.toByte() -> readState()
            command[1] == 0x71.toByte() -> readStatus()
            text == "CR" -> ByteArray(28).also { it[11] = 8 }
            text == "UPR" -> byteArrayOf(0x21)
            text == "UCR" -> byteArrayOf(0x42)
            text == "LL" || text == "LU" -> if (authorized) ByteArray(0).also { locked = text == "LL" } else null
            text.startsWith("RW") -> ByteArray(0).also { records.add(text.substring(2)) }
            text == "SR" -> ByteArray(16).also { Random().nextBytes(it); challenge = it; verdict = ' '; authorized = false }
            text.startsWith("SP") -> ByteArray(0).also { checkAnswer(command) }
            text.startsWith("SC") -> if (authorized) ByteArray(0).also { setPassword(command) } else null
            else -> null
        }
        return if (answer == null) byteArrayOf(1, 0) else byteArrayOf(1, 1) + answer
    }

    private fun readState(): ByteArray {
        energy = (energy + 1000).coerceAtMost(4000)
        val state = if (locked) 'L' else 'U'
        return byteArrayOf(state.code.toByte()) + ByteUtil.shortToBytes(9000) + ByteUtil.shortToBytes(energy) +
            ByteUtil.shortToBytes(3000) + byteArrayOf(verdict.code.toByte())
    }

    private fun readStatus(): ByteArray {
        energy = (energy + 1000).coerceAtMost(4000)
        val authState = when (verdict) { 'S' -> 1; 'F' -> 2; else -> 0 }
        val bits = (if (energy > 3000) 1 else 0) or (authState shl 4) or ((if (locked) 1 else 2) shl 8)
        return ByteBuffer.allocate(28).order(ByteOrder.LITTLE_ENDIAN).putInt(bits)
            .putShort(energy.toShort()).putShort(3000).putShort(9000.toShort()).putShort(0).array()
    }

    /** SP then A, P, or U and a user index, then the two-byte answer to the challenge. */
    private fun checkAnswer(command: ByteArray) {
        val slot = if (command[3] == 'U'.code.toByte()) "U${command[4]}" else command[3].toInt().toChar().toString()
        val answer = command.copyOfRange(command.size - 2, command.size)
        val key = "                ".toByteArray()
        passwords[slot]?.let { System.arraycopy(it, 0, key, 0, minOf(it.size, 16)) }
        val expected = ByteUtil.shortToBytes(ByteUtil.bytesToShortLittleEndian(ByteUtil.hexToBytes(MainActivity.encrypte(fixedCode, key, challenge))))
        authorized = passwords[slot] != null && expected.contentEquals(answer)
        verdict = if (authorized) 'S' else 'F'
    }

    /** SC then A, PK, or U and a user index, then the new password. */
    private fun setPassword(command: ByteArray) {
        when (command[3].toInt().toChar()) {
            'A' -> passwords["A"] = command.copyOfRange(4, command.size)
            'P' -> passwords["P"] = command.copyOfRange(5, command.size)
            else -> passwords["U${command[4]}"] = command.copyOfRange(5, command.size)
        }
    }

    companion object {
        val devices = mutableMapOf<Tag, LockDevice>()
    }
}
