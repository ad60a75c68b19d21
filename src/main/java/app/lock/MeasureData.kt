package app.lock

import miriren.nfc.bean.LockState

/**
 * Immutable value holding one reading's signal, energy, enoughEle flag and LockState.
 */
data class MeasureData (val signal: Int,val energy:Int, val enoughEle: Boolean, val lockState: LockState)
