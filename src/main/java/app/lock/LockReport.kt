/*
 * Parses a binary lock report, reading the 2-bit flags of a 4-byte little-endian bitfield into
 * statReport and four unsigned 16-bit values into pwrReport. The
 * controller reads it as LockAdvStatusData. toString serializes the result as
 * JSON.
 */
package app.lock

import app.locktype.JsonUtils
import java.nio.ByteBuffer
import java.nio.ByteOrder

typealias LockAdvStatusData = LockReport

class LockReport() {
    lateinit var statReport: LockStatus
    lateinit var pwrReport: PwrReportData

    override fun toString(): String {
        val gson = JsonUtils.getGson()
        return gson.toJson(this)
    }

    constructor(byteArray: ByteArray) : this() {
        parseData(byteArray)
    }

    fun parseData(data: ByteArray) {
        // Input that is too short throws before any field is assigned.
        if (data.size < 28) {
            throw IllegalArgumentException("Data length must be at least 28 bytes, but got ${data.size}")
        }

        // Parsing the first 4-byte bitfield into the LockStatus struct
        val bitfield = ByteBuffer.wrap(data, 0, 4).order(ByteOrder.LITTLE_ENDIAN).int.toUInt()
        // For example, a first byte of 0x0D with zeros after it gives 13, which decodes to syntax
        // 1, minor 3 and every other flag 0; the eight fields go to LockStatus in that order.
        statReport = LockStatus(
            (bitfield and 3u).toInt(),
            ((bitfield shr 2) and 3u).toInt(),
            ((bitfield shr 4) and 3u).toInt(),
            ((bitfield shr 6) and 3u).toInt(),
            ((bitfield shr 8) and 3u).toInt(),
            ((bitfield shr 10) and 3u).toInt(),
            ((bitfield shr 12) and 3u).toInt(),
            ((bitfield shr 18) and 3u).toInt()
        )

        // Parsing the following four little-endian 16-bit values into PwrReportData
        val buffer = ByteBuffer.wrap(data, 4, 24).order(ByteOrder.LITTLE_ENDIAN)
        // Each buffer.short call advances from offset 4, so the argument order maps to bytes 4-5,
        // 6-7, 8-9 and 10-11. toUShort makes 0xFFFF read as 65535.
        pwrReport = PwrReportData(
            buffer.short.toUShort().toInt(),
            buffer.short.toUShort().toInt(),
            buffer.short.toUShort().toInt(),
            buffer.short.toUShort().toInt()
        )
    }
}
