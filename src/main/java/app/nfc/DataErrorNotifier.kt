/*
 * Forwards the captured data error to the presenter's handleDataError when invoked.
 */
package app.nfc

import miriren.sdk.lock.provide.net.data.Resource

class DataErrorNotifier(private val owner: LockOperationPresenter, private val error: Resource.DataError<*>){
  fun invoke() {
    owner.handleDataError(error)
  }
}
