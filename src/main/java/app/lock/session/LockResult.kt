/*
 * The answer of one LockCommands call: Ok with its value, or Err with the NfcException that
 * LockController throws. resultOf builds either one.
 */
package app.lock.session

import miriren.nfc.exception.NfcException

sealed class LockResult<out T> {
    class Ok<out T>(val value: T) : LockResult<T>()

    class Err<out T>(val error: NfcException) : LockResult<T>()
}

fun <T> resultOf(value: T): LockResult<T> = LockResult.Ok(value)

fun resultOf(error: NfcException): LockResult<Nothing> = LockResult.Err(error)
