/*
 * Holds an injected Repository; setDataRepository must run before subclasses read mDataRepository.
 */
package miriren.sdk.lock.task

import repository.Repository

internal abstract class BaseTask: Task {
    lateinit var mDataRepository: Repository
    fun setDataRepository(dataRepository: Repository) {
        mDataRepository = dataRepository
    }
}
