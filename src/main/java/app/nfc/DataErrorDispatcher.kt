/*
 * Hands the stored data error to the presenter's handleDataError on invocation.
 */
package app.nfc

import miriren.sdk.lock.provide.net.data.Resource

class DataErrorDispatcher(private val owner: LockOperationPresenter, private val error: Resource.DataError<*>){
  fun invoke() {
    owner.handleDataError(error)
  }
}
