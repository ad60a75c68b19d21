/*
 * Holds motor and sensor settings for steps A and B, paired in field names with unlock, and steps
 * C and D, paired with lock, and converts them to and from LockConfig. The secondary constructor
 * reads a LockConfig's getters, and toConfigBean goes the other way, building a fresh LockConfig
 * by setting its properties and packing the same values into a 26-byte array. Both directions map
 * sensor to the config's in-use flag and ext to its padding. toUnlockParamRecord combines these
 * settings with a RecordRequest into one UnlockParamRecord.
 */
package miriren.sdk.lock.provide.bean

import app.lock.LockConfig
import miriren.ext.base.util.ByteUtil

/**
 * Times, delays and voltages are Ints that toConfigBean writes as two bytes each; sensor defaults
 * to true and ext to 0.
 */
data class UnlockParam(
    val ARotationTime: Int,
    val BRotationTime: Int,
    val ABDelay: Int,
    val AActiveVolt: Int,
    val BActiveVolt: Int,
    val sensor: Boolean = true,
    val ext: Byte = 0,
    val AUnlockSensorUsed: Boolean,
    val BUnlockSensorUsed: Boolean,
    val ARotationDirectionForward: Boolean,
    val BRotationDirectionForward: Boolean,
    val CRotationTime: Int,
    val DRotationTime: Int,
    val CDDelay: Int,
    val CActiveVolt: Int,
    val DActiveVolt: Int,
    val CLockSensorUsed: Boolean,
    val DLockSensorUsed: Boolean,
    val CRotationDirectionForward: Boolean,
    val DRotationDirectionForward: Boolean
) {
    /**
     * Arguments are positional, so their order must track the primary constructor exactly; isInUse
     * feeds sensor and padding feeds ext.
     */
    constructor(config: LockConfig) : this(
        config.stepATransitTime,
        config.stepBTransitTime,
        config.abStopTime,
        config.stepAActivateVoltage,
        config.stepBActivateVoltage,
        config.inUse,
        config.padding,
        config.sensorAUsed,
        config.sensorBUsed,
        config.motorAForward,
        config.motorBForward,
        config.stepCTransitTime,
        config.stepDTransitTime,
        config.cdStopTime,
        config.stepCActivateVoltage,
        config.stepDActivateVoltage,
        config.sensorCUsed,
        config.sensorDUsed,
        config.motorCForward,
        config.motorDForward
    )

    fun toConfigBean(): LockConfig {
        // Booleans become 0 or 1 ints so they can be OR-ed and shifted into nibbles below, then
        // compared with 0 for the boolean properties.
        val aRotationTime = ARotationTime
        val bRotationTime = BRotationTime
        val abDelay = ABDelay
        val aActiveVolt = AActiveVolt
        val bActiveVolt = BActiveVolt
        val sensorFlag = if (sensor) 1 else 0
        val extByte = ext
        val aSensorUsed = if (AUnlockSensorUsed) 1 else 0
        val bSensorUsed = if (BUnlockSensorUsed) 1 else 0
        val aForward = if (ARotationDirectionForward) 1 else 0
        val bForward = if (BRotationDirectionForward) 1 else 0
        val cRotationTime = CRotationTime
        val dRotationTime = DRotationTime
        val cdDelay = CDDelay
        val cActiveVolt = CActiveVolt
        val dActiveVolt = DActiveVolt
        val cSensorUsed = if (CLockSensorUsed) 1 else 0
        val dSensorUsed = if (DLockSensorUsed) 1 else 0
        val cForward = if (CRotationDirectionForward) 1 else 0
        val dForward = if (DRotationDirectionForward) 1 else 0
        // type is not set in this method, so the check on byte 10 sees whatever value a new
        // LockConfig already holds.
        val lockConfig = LockConfig()

        lockConfig.stepATransitTime = aRotationTime

        lockConfig.stepBTransitTime = bRotationTime

        lockConfig.abStopTime = abDelay
        lockConfig.stepAActivateVoltage = aActiveVolt
        lockConfig.stepBActivateVoltage = bActiveVolt
        lockConfig.inUse = sensorFlag != 0
        lockConfig.padding = extByte
        lockConfig.sensorAUsed = aSensorUsed != 0
        lockConfig.sensorBUsed = bSensorUsed != 0
        lockConfig.motorAForward = aForward != 0
        lockConfig.motorBForward = bForward != 0
        lockConfig.stepCTransitTime = cRotationTime
        lockConfig.stepDTransitTime = dRotationTime
        lockConfig.cdStopTime = cdDelay
        lockConfig.stepCActivateVoltage = cActiveVolt
        lockConfig.stepDActivateVoltage = dActiveVolt
        lockConfig.sensorCUsed = cSensorUsed != 0
        lockConfig.sensorDUsed = dSensorUsed != 0
        lockConfig.motorCForward = cForward != 0
        lockConfig.motorDForward = dForward != 0
        // 26 bytes: two groups of five two-byte values (20 bytes) plus six single bytes at indices
        // 10, 11, 12, 13, 24 and 25.
        val configBytes = ByteArray(26)
        lockConfig.configBytes = configBytes
        // Bytes 0–9 hold, two bytes each via ByteUtil.shortToBytes, A time, B time, AB delay, A
        // voltage, B voltage.
        System.arraycopy(ByteUtil.shortToBytes(aRotationTime), 0, configBytes, 0, 2)
        System.arraycopy(ByteUtil.shortToBytes(bRotationTime), 0, configBytes, 2, 2)
        System.arraycopy(ByteUtil.shortToBytes(abDelay), 0, configBytes, 4, 2)
        System.arraycopy(ByteUtil.shortToBytes(aActiveVolt), 0, configBytes, 6, 2)
        System.arraycopy(ByteUtil.shortToBytes(bActiveVolt), 0, configBytes, 8, 2)

        // With type 4, byte 10 is 3 whatever sensor is; otherwise it is 1 when sensor is true and
        // 0 when false.
        when (lockConfig.getType()) {
            4 -> configBytes[10] = 3
            else -> configBytes[10] = sensorFlag.toByte()
        }

        configBytes[11] = extByte
        // A's sensor flag sits in the low nibble and B's in the high nibble, e.g. both used gives
        // 1 or (1 shl 4) = 0x11.
        configBytes[12] = (aSensorUsed or(bSensorUsed shl 4)).toByte()
        // Direction bits are stored inverted: 0 means forward
        configBytes[13] = (aForward xor 1 or(bForward xor 1 shl 4)).toByte()
        // Bytes 14–23 repeat the five-value A/B layout for steps C and D.
        System.arraycopy(ByteUtil.shortToBytes(cRotationTime), 0, configBytes, 14, 2)
        System.arraycopy(ByteUtil.shortToBytes(dRotationTime), 0, configBytes, 16, 2)
        System.arraycopy(ByteUtil.shortToBytes(cdDelay), 0, configBytes, 18, 2)
        System.arraycopy(ByteUtil.shortToBytes(cActiveVolt), 0, configBytes, 20, 2)
        System.arraycopy(ByteUtil.shortToBytes(dActiveVolt), 0, configBytes, 22, 2)
        // Same nibble packing as byte 12, with C low and D high: only D used gives 0x10.
        configBytes[24] = (cSensorUsed or(dSensorUsed shl 4)).toByte()
        // Same inverted packing as byte 13: C forward and D reverse gives (1 xor 1) or ((0 xor 1)
        // shl 4) = 0x10.
        configBytes[25] = (cForward xor 1 or(dForward xor 1 shl 4)).toByte()
        return lockConfig
    }

    /**
     * Arguments are positional: 0L fills the record's first parameter, then the request fields,
     * then every setting in declaration order, so it must match UnlockParamRecord's constructor.
     */
    fun toUnlockParamRecord(recordRequest: RecordRequest): UnlockParamRecord {
        return UnlockParamRecord(
            0L,
            recordRequest.username,
            recordRequest.isUnLock,
            recordRequest.lockId,
            recordRequest.lockName,
            recordRequest.result,
            recordRequest.unlockTime,
            recordRequest.longitude,
            recordRequest.latitude,
            recordRequest.address,
            ARotationTime,
            BRotationTime,
            ABDelay,
            AActiveVolt,
            BActiveVolt,
            sensor,
            ext,
            AUnlockSensorUsed,
            BUnlockSensorUsed,
            ARotationDirectionForward,
            BRotationDirectionForward,
            CRotationTime,
            DRotationTime,
            CDDelay,
            CActiveVolt,
            DActiveVolt,
            CLockSensorUsed,
            DLockSensorUsed,
            CRotationDirectionForward,
            DRotationDirectionForward
        )
    }
}
