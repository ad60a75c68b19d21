/*
 * Immutable user profile holding id, name, sex, role code, role name and area.
 */
package miriren.sdk.lock.provide.bean

data class UserInfoBean(val Id: Long, val Name: String, val Sex: Int, val Role: Int, val RoleName: String, val AreaId: Int)
