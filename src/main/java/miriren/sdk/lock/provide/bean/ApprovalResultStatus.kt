/*
 * Maps integer approval status codes 1 to 4 to enum constants, each with a display text.
 */
package miriren.sdk.lock.provide.bean

enum class ApprovalResultStatus(var value: Int, val text: String) {
    PENDING(1, "待处理"),
    PASS(2, "已通过"),
    REFUSE(3, "已拒绝"),
    OVERDUR(4, "已过期");


    companion object {
        /**
         * Any code outside 1 to 4, such as 0, falls back to OVERDUR.
         */
        fun getStatus(value: Int): ApprovalResultStatus {
            return when (value) {
                PENDING.value -> PENDING
                PASS.value -> PASS
                REFUSE.value -> REFUSE
                OVERDUR.value -> OVERDUR
                else -> OVERDUR
            }
        }
    }


}
