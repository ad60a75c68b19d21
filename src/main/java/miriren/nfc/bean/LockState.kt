/*
 * L means locked and U unlocked; N opens or closes according to whichever action the user chooses.
 */
package miriren.nfc.bean

enum class LockState private constructor(val description: String) {
    L("锁关着"), U("锁开着"), N("若用户选择开锁 ，开；若用户选择关锁，关");

    fun isL(): Boolean {
        return this == L
    }

    val isN: Boolean
        get() = this == N
    val isU: Boolean
        get() = this == U
}
