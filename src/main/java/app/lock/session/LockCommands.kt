/*
 * Sends fixed byte commands to a lock through NfcTagConnection.transceive and turns each answer
 * into a typed value or an error inside a LockResult, instead of throwing. Each method builds its
 * command, sends it on the shared tag connection, then either parses the answer or only checks
 * that one came back, and maps any exception to an NfcException. verifyPassword chains several
 * steps: it reads a challenge, computes a proof in native code, sends it, then polls readStatus or
 * readState for the verdict. Every command is a suspend call on the same connection, and nothing
 * in the class serializes them, so the order of calls is left to callers.
 */
package app.lock.session

import android.nfc.TagLostException
import app.codec.AppVersion
import app.codec.HexCodec
import app.lock.HeaderByte
import app.lock.LockConfig
import app.lock.LockReport
import app.lock.LockVoltage
import app.locktype.DateUtils
import app.locktype.JsonUtils
import miriren.advlock.jni.MainActivity
import miriren.ext.base.util.ByteUtil
import miriren.ext.base.util.LogUtil
import miriren.nfc.bean.LockState
import miriren.nfc.exception.NfcException
import miriren.sdk.lock.bean.TipsStr
import java.io.IOException
import java.nio.charset.Charset
import kotlinx.coroutines.delay
import nfc.NfcTagConnection

/**
 * The commands sent to a lock over one NFC tag connection.
 *
 * Every command wraps its answer or its error in a [LockResult].
 */
class LockCommands(
    @JvmField val tag: NfcTagConnection,
) {

    /**
     * Reads the firmware version with command bytes 0xBC 0xC3 and retries short answers. It then
     * strips the spaces and trims the text; a blank result becomes a verFailed error rather than a
     * success.
     */
    suspend fun readFirmwareVersion(): LockResult<String> {
        val operation = TipsStr.FWVer
        val errorCode = 5003
        return try {
            val command = byteArrayOf(0xBC.toByte(), 0xC3.toByte())
            var backArr = NfcTagConnection.transceive(tag, TipsStr.FWVer, command)
            var tryNum = 0
            // Resends while the answer is shorter than AppVersion.VERSION_LABEL, at most three
            // more times, so four transceives in total; a still-short answer after that is used as
            // it is. A null answer makes !! throw, which the catch turns into the generic failure
            // with code 5003.
            while (backArr!!.size < AppVersion.VERSION_LABEL.length && tryNum < 3) {
                backArr = NfcTagConnection.transceive(tag, TipsStr.FWVer, command)
                tryNum++
            }
            val response = backArr!!
            val version = String(response, Charset.defaultCharset()).replace(" ", "")
            // Cuts the space-free text to at most the answer's byte count. Example: a 6-byte
            // answer "V1 2.0" becomes "V12.0", 5 chars, and min(5, 6) keeps all five.
            version.substring(0, if (version.length < response.size) version.length else response.size).let {
                if (it.isNotBlank()) resultOf(it) else resultOf(NfcException.CommonError(TipsStr.verFailed))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // TagLostException is a subclass of IOException, so it has to be tested first or tag
            // loss would be reported as IOError. NfcException and any other exception both
            // collapse to the same CommonError built from the operation text and error code. Every
            // command below uses this branch order.
            when (e) {
                is TagLostException -> resultOf(NfcException.TagLossError())
                is IOException -> resultOf(NfcException.IOError())
                is NfcException -> resultOf(NfcException.CommonError(operation + TipsStr.failed(), errorCode))
                else -> resultOf(NfcException.CommonError(operation + TipsStr.failed(), errorCode))
            }
        }
    }

    /**
     * Follows the same retry pattern as readFirmwareVersion with command 0xBC 0xC1. Here the
     * length threshold is AppVersion.VERSION_LABEL_ALT and the spaces are kept.
     */
    suspend fun readHardwareVersion(): LockResult<String> {
        val operation = TipsStr.HWVer
        val errorCode = 5003
        return try {
            val command = byteArrayOf(0xBC.toByte(), 0xC1.toByte())
            var backArr = NfcTagConnection.transceive(tag, TipsStr.HWVer, command)
            var tryNum = 0
            while (backArr!!.size < AppVersion.VERSION_LABEL_ALT.length && tryNum < 3) {
                backArr = NfcTagConnection.transceive(tag, TipsStr.HWVer, command)
                tryNum++
            }
            val version = String(backArr!!, Charset.defaultCharset())
            // Keeps at most 14 chars: a 20-char answer yields its first 14, and a 9-char answer
            // stays whole; a blank result becomes verFailed.
            version.substring(0, if (version.length < 14) version.length else 14).let {
                if (it.isNotBlank()) resultOf(it) else resultOf(NfcException.CommonError(TipsStr.verFailed))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            when (e) {
                is TagLostException -> resultOf(NfcException.TagLossError())
                is IOException -> resultOf(NfcException.IOError())
                is NfcException -> resultOf(NfcException.CommonError(operation + TipsStr.failed(), errorCode))
                else -> resultOf(NfcException.CommonError(operation + TipsStr.failed(), errorCode))
            }
        }
    }

    /**
     * Reads the lock state with command 0xBD 0x51 and decodes a fixed layout of at least 8 bytes.
     * A shorter answer throws an index error, which ends as the generic failure.
     */
    suspend fun readState(): LockResult<LockStatus> {
        val operation = TipsStr.state
        val errorCode = 5003
        return try {
            val backArr = NfcTagConnection.transceive(tag, TipsStr.state, byteArrayOf(0xBD.toByte(), 0x51.toByte()))!!

            val safetyByte = backArr[0]
            // Reads byte 0 as one UTF-8 char: "L" maps to LockState.L, "N" to LockState.N, and any
            // other value to LockState.U.
            val safetyStatus = if (String(byteArrayOf(safetyByte), Charsets.UTF_8) == "L") LockState.L
            else if (String(byteArrayOf(safetyByte), Charsets.UTF_8) == "N") LockState.N
            else LockState.U

            // Bytes 1-2, 3-4 and 5-6 each become an unsigned short via ByteUtil and go to
            // LockVoltage along with the constant 3. Byte 7 becomes a one-char string, and bytes
            // past index 7 are ignored.
            val lockStatus =
                LockStatus(
                    safetyStatus,
                        LockVoltage(
                            ByteUtil.bytesToUnsignedShort(byteArrayOf(backArr[1], backArr[2])),
                                ByteUtil.bytesToUnsignedShort(byteArrayOf(backArr[3], backArr[4])),
                                    ByteUtil.bytesToUnsignedShort(byteArrayOf(backArr[5], backArr[6])),
                                3,
                        ),
                        String(byteArrayOf(backArr[7]), Charsets.UTF_8),

                    )

            // Logs each decoded state as JSON with a timestamp, so every poll that verifyPassword
            // makes through readState also writes a log line.
            LogUtil.logMessage("${DateUtils.getTimestamp()}=>${JsonUtils.toJson(lockStatus)}")
            resultOf(lockStatus)
        } catch (e: Exception) {
            e.printStackTrace()
            when (e) {
                is TagLostException -> resultOf(NfcException.TagLossError())
                is IOException -> resultOf(NfcException.IOError())
                is NfcException -> resultOf(NfcException.CommonError(operation + TipsStr.failed(), errorCode))
                else -> resultOf(NfcException.CommonError(operation + TipsStr.failed(), errorCode))
            }
        }
    }

    /**
     * Returns the first 32 answer bytes of command 0xBC 0xC4 as a hex string. Extra bytes are
     * dropped, and fewer than 32 gives a uidError result instead of a partial id.
     */
    suspend fun readUid(): LockResult<String> {
        val operation = TipsStr.lockId
        val errorCode = 5003
        return try {
            val backArr = NfcTagConnection.transceive(tag, TipsStr.uidVer, byteArrayOf(0xBC.toByte(), 0xC4.toByte()))!!
            if (backArr.size >= 32) {
                val uid = ByteArray(32)
                System.arraycopy(backArr, 0, uid, 0, 32)
                resultOf(HexCodec.toHexString(uid))
            } else resultOf(NfcException.CommonError(TipsStr.uidError()))
        } catch (e: Exception) {
            e.printStackTrace()
            when (e) {
                is TagLostException -> resultOf(NfcException.TagLossError())
                is IOException -> resultOf(NfcException.IOError())
                is NfcException -> resultOf(NfcException.CommonError(operation + TipsStr.failed(), errorCode))
                else -> resultOf(NfcException.CommonError(operation + TipsStr.failed(), errorCode))
            }
        }
    }

    /**
     * Sends 0xBD 0x71 and leaves all parsing to LockReport; an exception inside its constructor
     * ends in the catch below. The operation text also serves as the transceive label.
     */
    suspend fun readStatus(): LockResult<LockReport> {
        val operation = "获取状态"
        val errorCode = 5003
        return try {
            val response = NfcTagConnection.transceive(tag, operation, byteArrayOf(0xBD.toByte(), 0x71.toByte()))!!
            LockReport(response).also {
                LogUtil.logMessage("${DateUtils.getTimestamp()}=>${it}")
            }.let { resultOf(it) }
        } catch (e: Exception) {
            e.printStackTrace()
            when (e) {
                is TagLostException -> resultOf(NfcException.TagLossError())
                is IOException -> resultOf(NfcException.IOError())
                is NfcException -> resultOf(NfcException.CommonError(operation + TipsStr.failed(), errorCode))
                else -> resultOf(NfcException.CommonError(operation + TipsStr.failed(), errorCode))
            }
        }
    }

    /**
     * Sends 0xBD followed by the ASCII bytes 'C' 'R' and hands the whole answer to LockConfig.
     */
    suspend fun readLockConfig(): LockResult<LockConfig> {
        val operation = TipsStr.readLockConfig()
        val errorCode = 5003
        return try {

            val response = NfcTagConnection.transceive(
                tag,
                TipsStr.readLockConfig(),
                byteArrayOf(0xBD.toByte(), "C".encodeToByteArray()[0], "R".encodeToByteArray()[0]),
            )!!

            LockConfig(response).let { resultOf(it) }
        } catch (e: Exception) {
            e.printStackTrace()
            when (e) {
                is TagLostException -> resultOf(NfcException.TagLossError())
                is IOException -> resultOf(NfcException.IOError())
                is NfcException -> resultOf(NfcException.CommonError(operation + TipsStr.failed(), errorCode))
                else -> resultOf(NfcException.CommonError(operation + TipsStr.failed(), errorCode))
            }
        }
    }

    /**
     * Sends 0xBD 'U' 'P' 'R' and parses the answer with HeaderByte.
     */
    suspend fun readPublicLockInfo(): LockResult<HeaderByte> {
        val operation = "读取公开锁信息"
        val errorCode = 5003
        return try {
            val response = NfcTagConnection.transceive(
                tag,
                operation,
                byteArrayOf(0xBD.toByte(), "U".encodeToByteArray()[0], "P".encodeToByteArray()[0], "R".encodeToByteArray()[0]),
            )!!

            HeaderByte(response).let { resultOf(it) }
        } catch (e: Exception) {
            e.printStackTrace()
            when (e) {
                is TagLostException -> resultOf(NfcException.TagLossError())
                is IOException -> resultOf(NfcException.IOError())
                is NfcException -> resultOf(NfcException.CommonError(operation + TipsStr.failed(), errorCode))
                else -> resultOf(NfcException.CommonError(operation + TipsStr.failed(), errorCode))
            }
        }
    }

    /**
     * Works like readPublicLockInfo; only the third command byte ('C') and the operation label
     * differ.
     */
    suspend fun readSecretLockInfo(): LockResult<HeaderByte> {
        val operation = "读取保密锁信息"
        val errorCode = 5003
        return try {
            val response = NfcTagConnection.transceive(
                tag,
                operation,
                byteArrayOf(0xBD.toByte(), "U".encodeToByteArray()[0], "C".encodeToByteArray()[0], "R".encodeToByteArray()[0]),
            )!!

            HeaderByte(response).let { resultOf(it) }
        } catch (e: Exception) {
            e.printStackTrace()
            when (e) {
                is TagLostException -> resultOf(NfcException.TagLossError())
                is IOException -> resultOf(NfcException.IOError())
                is NfcException -> resultOf(NfcException.CommonError(operation + TipsStr.failed(), errorCode))
                else -> resultOf(NfcException.CommonError(operation + TipsStr.failed(), errorCode))
            }
        }
    }

    /**
     * Sends 0xBD 'L' 'L'. The content of the answer is never read: only a null answer counts as
     * failure, through the !! throw.
     */
    suspend fun lock(): LockResult<Unit> {
        val operation = TipsStr.lock()
        val errorCode = 5003
        return try {
            NfcTagConnection.transceive(
                tag,
                TipsStr.lock(),
                byteArrayOf(0xBD.toByte(), "L".encodeToByteArray()[0], "L".encodeToByteArray()[0]),
            )!!

            // Success here means only that the lock answered; the lock state is not read back.
            resultOf(Unit)
        } catch (e: Exception) {
            e.printStackTrace()
            when (e) {
                is TagLostException -> resultOf(NfcException.TagLossError())
                is IOException -> resultOf(NfcException.IOError())
                is NfcException -> resultOf(NfcException.CommonError(operation + TipsStr.failed(), errorCode))
                else -> resultOf(NfcException.CommonError(operation + TipsStr.failed(), errorCode))
            }
        }
    }

    /**
     * Sends 0xBD 'L' 'U' and, like lock, judges success only by a non-null answer.
     */
    suspend fun unlock(): LockResult<Unit> {
        val operation = TipsStr.unlock()
        val errorCode = 5003
        return try {
            NfcTagConnection.transceive(
                tag,
                TipsStr.unlock(),
                byteArrayOf(0xBD.toByte(), "L".encodeToByteArray()[0], "U".encodeToByteArray()[0]),
            )!!

            resultOf(Unit)
        } catch (e: Exception) {
            e.printStackTrace()
            when (e) {
                is TagLostException -> resultOf(NfcException.TagLossError())
                is IOException -> resultOf(NfcException.IOError())
                is NfcException -> resultOf(NfcException.CommonError(operation + TipsStr.failed(), errorCode))
                else -> resultOf(NfcException.CommonError(operation + TipsStr.failed(), errorCode))
            }
        }
    }

    /**
     * Sends a record text, such as a time, as 0xBD 'R' 'W' followed by its UTF-8 bytes.
     */
    suspend fun writeRecord(time: String): LockResult<Boolean> {
        val operation = TipsStr.writeRecord()
        val errorCode = 5003
        return try {
            val outputData = time.encodeToByteArray()
            // Refuses text over 20 UTF-8 bytes before anything is sent, so a command is at most 23
            // bytes. For example, a 19-char ASCII time passes, while 7 three-byte Chinese chars
            // (21 bytes) fail. The thrown writeRecordFailed error is caught below and replaced by
            // the generic operation-failed error.
            if (outputData.size > 20) {
                throw NfcException.CommonError(TipsStr.writeRecordFailed())
            }
            val backArr = NfcTagConnection.transceive(
                tag,
                TipsStr.writeRecord(),
                byteArrayOf(0xBD.toByte(), "R".encodeToByteArray()[0], "W".encodeToByteArray()[0]) + outputData,
            )

            // The 300 ms wait runs before the null check, so it happens whether or not the lock
            // answered.
            delay(300)
            backArr!!
            resultOf(true)
        } catch (e: Exception) {
            e.printStackTrace()
            when (e) {
                is TagLostException -> resultOf(NfcException.TagLossError())
                is IOException -> resultOf(NfcException.IOError())
                is NfcException -> resultOf(NfcException.CommonError(operation + TipsStr.failed(), errorCode))
                else -> resultOf(NfcException.CommonError(operation + TipsStr.failed(), errorCode))
            }
        }
    }

    /**
     * Sends a key-setting command whose header depends on keyType, followed by randomData
     * unchanged.
     */
    suspend fun sendCommand(
        keyType: String,
        keyIndex: Int,
        randomData: ByteArray,
    ): LockResult<Boolean> {
        val operation = TipsStr.resetPwd()
        val errorCode = 5003
        return try {
            // "P" uses the header 0xBD 'S' 'C' 'P' 'K' and "A" uses 0xBD 'S' 'C' 'A', and both
            // ignore keyIndex. Any other type puts its first char and then keyIndex as one byte,
            // keeping only the low 8 bits (300 becomes 44). An empty keyType makes [0] throw,
            // which ends as the generic failure.
            val outputData =
                when (keyType) {
                    "P" -> {
                        byteArrayOf(
                            0xBD.toByte(),
                            "S".encodeToByteArray()[0],
                            "C".encodeToByteArray()[0],
                            keyType.encodeToByteArray()[0],
                            "K".encodeToByteArray()[0],
                        ) + randomData
                    }

                    "A" -> {
                        byteArrayOf(
                            0xBD.toByte(),
                            "S".encodeToByteArray()[0],
                            "C".encodeToByteArray()[0],
                            keyType.encodeToByteArray()[0],
                        ) + randomData
                    }

                    else -> {
                        byteArrayOf(
                            0xBD.toByte(),
                            "S".encodeToByteArray()[0],
                            "C".encodeToByteArray()[0],
                            keyType.encodeToByteArray()[0],
                            keyIndex.toByte(),
                        ) + randomData
                    }
                }

            // Unlike the other commands, a null answer here is handled without !! and yields the
            // same CommonError directly.
            NfcTagConnection.transceive(tag, TipsStr.resetPwd(), outputData)?.let {
                resultOf(true)
            } ?: resultOf(
                NfcException.CommonError(
                    operation + TipsStr.failed(),
                    errorCode,
                ),
            )
        } catch (e: Exception) {
            e.printStackTrace()
            when (e) {
                is TagLostException -> resultOf(NfcException.TagLossError())
                is IOException -> resultOf(NfcException.IOError())
                is NfcException -> resultOf(NfcException.CommonError(operation + TipsStr.failed(), errorCode))
                else -> resultOf(NfcException.CommonError(operation + TipsStr.failed(), errorCode))
            }
        }
    }

    /**
     * Verify a password.
     *
     * The lock is polled up to eleven times; when none of the polls gives an
     * answer the check counts as passed.
     *
     * @param useStatus `true` polls [readStatus] (`0x71`); `false` polls
     *   [readState] (`0x51`).
     */
    suspend fun verifyPassword(
        adminPasswordData: ByteArray,
        keyType: String,
        keyIndex: Int,
        randomData: ByteArray,
        useStatus: Boolean,
    ): LockResult<Boolean> {
        val operation = TipsStr.checkPwd() + keyType
        val errorCode = 5002
        return try {
            // The random data is padded with spaces or cut to 16 bytes.
            val randomBlock = "                ".encodeToByteArray()
            // Example: 5 bytes of random data fill positions 0–4 and leave 11 spaces; 20 bytes
            // keep only the first 16.
            if (randomData.size < 16) {
                System.arraycopy(randomData, 0, randomBlock, 0, randomData.size)
            } else {
                System.arraycopy(randomData, 0, randomBlock, 0, 16)
            }
            // Reads the challenge with 0xBD 'S' 'R' and passes it, with the password and the
            // 16-byte block, to the native MainActivity.encrypte, which returns hex text.
            val challenge = NfcTagConnection.transceive(tag, TipsStr.challengeCode, byteArrayOf(0xBD.toByte(), "S".encodeToByteArray()[0], "R".encodeToByteArray()[0]))
            val outPut = MainActivity.encrypte(adminPasswordData, randomBlock, challenge)
            // Decodes the hex and reads it as a little-endian short, then writes it out with
            // ByteUtil.shortToBytes. The byte order of the proof that is sent therefore depends on
            // shortToBytes.
            val outPutPassword = ByteUtil.bytesToShortLittleEndian(ByteUtil.hexToBytes(outPut))
            // keyIndex -1 selects the form marked by the first char of keyType. Any other index
            // sends 'U' plus the index byte (low 8 bits) and leaves keyType out of the command,
            // though keyType still names the operation.
            val nfcCmdStr =
                if (keyIndex != -1) {
                    byteArrayOf(
                        0xBD.toByte(),
                        "S".encodeToByteArray()[0],
                        "P".encodeToByteArray()[0],
                        "U".encodeToByteArray()[0],
                        keyIndex.toByte(),
                    ) + ByteUtil.shortToBytes(outPutPassword)
                } else {
                    byteArrayOf(0xBD.toByte(), "S".encodeToByteArray()[0], "P".encodeToByteArray()[0], keyType.encodeToByteArray()[0]) + ByteUtil.shortToBytes(outPutPassword)
                }

            val backArr = NfcTagConnection.transceive(tag, TipsStr.sendResponse(), nfcCmdStr)

            // tryNum runs from 0 to 10, giving eleven polls spaced 100 ms apart, so a silent lock
            // is waited on for about 1.1 s plus the read times.
            var tryNum = 0

            while (tryNum <= 10) {
                if (useStatus) {
                    val result = readStatus()
                    // A failed poll rethrows its wrapped error, which ends the check and is mapped
                    // by the catch below.
                    if (result !is LockResult.Ok) throw (result as LockResult.Err<*>).error
                    val authState = result.value.statReport.authState
                    // authState 1 or 3 ends the polling as a pass and 2 means a wrong password;
                    // any other value keeps polling.
                    if (authState == 1 || authState == 3) break
                    if (authState == 2) {
                        throw NfcException.PasswordError()
                    }
                } else {
                    val result = readState()
                    if (result !is LockResult.Ok) throw (result as LockResult.Err<*>).error
                    val status = result.value.safetyStatus
                    // In this branch "S" ends the polling as a pass and "F" means a wrong
                    // password; anything else keeps polling.
                    if (status == "S") break
                    if (status == "F") {
                        throw NfcException.PasswordError()
                    }
                }
                delay(100)
                tryNum++
            }
            // The null check on the answer to the sent proof runs only after polling, so a missing
            // answer fails the call even when polling ended in a pass.
            backArr!!
            resultOf(true)
        } catch (e: Exception) {
            e.printStackTrace()
            // PasswordError is returned as it is, so callers can tell a wrong password from other
            // failures. Those other failures become CommonError with code 5002 rather than the
            // 5003 used elsewhere.
            when (e) {
                is TagLostException -> resultOf(NfcException.TagLossError())
                is IOException -> resultOf(NfcException.IOError())
                is NfcException.PasswordError -> resultOf(e)
                is NfcException -> resultOf(NfcException.CommonError(operation + TipsStr.failed(), errorCode))
                else -> resultOf(NfcException.CommonError(operation + TipsStr.failed(), errorCode))
            }
        }
    }

    /**
     * The companion's init loads the "jni" library when LockCommands is first initialized. It is
     * therefore loaded before verifyPassword can call MainActivity.encrypte.
     */
    companion object {
        init {
            System.loadLibrary("jni")
        }
    }
}
