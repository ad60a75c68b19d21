/*
 * The lock information header that LockCommands reads, under the name LockController gives it.
 */
package miriren.nfc.bean

typealias LockInformation = app.lock.HeaderByte
