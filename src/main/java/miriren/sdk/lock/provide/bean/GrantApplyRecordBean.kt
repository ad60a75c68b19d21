/*
 * Summarizes one grant application, whose Status uses ApprovalResultStatus codes.
 */
package miriren.sdk.lock.provide.bean

data class GrantApplyRecordBean(
    val Id: Long,
    val ApplicantName: String,
    val LockName: String,
    val LockAddress: String,
    val Status: Int,//    1：待处理；
    //    2：已通过；
    //    3：已拒绝；
    //    4：已过期
    val StatusDesc: String
)
