/*
 * Exposes DataRepository network flows, each moved onto the repository's ioDispatcher. Every
 * method casts the injected Repository to DataRepository, so setDataRepository must have supplied
 * one.
 */
package miriren.sdk.lock.task

import miriren.sdk.lock.provide.net.data.Resource
import repository.DataRepository
import repository.deviceModelListFlow
import repository.deviceRelationListFlow
import repository.uploadDeviceCodeFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

internal class NetTask: BaseTask() {

    suspend fun uploadDeviceCode(deviceModel: String, deviceName: String): Flow<Resource<Any>> {
        // The cast runs when the method is called, before the flow is built or collected; any
        // other Repository type throws ClassCastException.
        val dataRepository: DataRepository = mDataRepository as DataRepository

        // flowOn affects only the upstream helper flow, while collection stays on the caller's
        // context.
        return uploadDeviceCodeFlow(dataRepository, deviceModel, deviceName).flowOn(dataRepository.ioDispatcher)
    }

    suspend fun getDeviceModelList(): Flow<Resource<Any>> {
        val dataRepository: DataRepository = mDataRepository as DataRepository

        return deviceModelListFlow(dataRepository).flowOn(dataRepository.ioDispatcher)
    }

    suspend fun getDeviceRelationList(): Flow<Resource<Any>> {
        val dataRepository: DataRepository = mDataRepository as DataRepository

        return deviceRelationListFlow(dataRepository).flowOn(dataRepository.ioDispatcher)
    }
}
