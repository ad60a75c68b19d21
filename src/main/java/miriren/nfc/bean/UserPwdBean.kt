/*
 * Serializable user password entry tied to a slot index.
 */
package miriren.nfc.bean

import java.io.Serializable

data class UserPwdBean(val password: String, val index: Int, val delete: Boolean) :
  Serializable
{
    // Equality uses the index alone, so two entries with index 2 but different passwords or delete
    // flags are equal and collapse to one in sets.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != UserPwdBean::class.java) return false

        other as UserPwdBean
        return index == other.index
    }

    override fun hashCode(): Int {
        return index
    }

}
