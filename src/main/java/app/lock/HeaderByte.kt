/*
 * Keeps byte 0 of the array, converted by ByteUtil.unsignedByteToInt.
 */
package app.lock

import miriren.ext.base.util.ByteUtil

class HeaderByte(byteArray: ByteArray) {
    val headerValue = ByteUtil.unsignedByteToInt(byteArray[0])
}
