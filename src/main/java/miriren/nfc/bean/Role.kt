/*
 * Admin and User are the only permission levels defined.
 */
package miriren.nfc.bean

/**
 * 锁权限
 */
enum class Role {
    Admin, User
}
