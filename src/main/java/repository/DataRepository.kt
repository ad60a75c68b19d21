/*
 * Network repository behind NetTask: DeviceLockRepository plus the dispatcher its flows run on.
 * Each flow emits the one Resource that the matching DeviceLockRepository call returns.
 */
package repository

import app.lock.device.DeviceLockRepository
import miriren.sdk.lock.provide.net.data.Resource
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class DataRepository(val remoteData: DeviceLockRepository, val ioDispatcher: CoroutineContext) : Repository

fun uploadDeviceCodeFlow(dataRepository: DataRepository, deviceModel: String, deviceName: String): Flow<Resource<Any>> =
    flow { emit(dataRepository.remoteData.uploadDeviceCode(deviceModel, deviceName)) }

fun deviceModelListFlow(dataRepository: DataRepository): Flow<Resource<Any>> =
    flow { emit(dataRepository.remoteData.getDeviceModels()) }

fun deviceRelationListFlow(dataRepository: DataRepository): Flow<Resource<Any>> =
    flow { emit(dataRepository.remoteData.getDeviceRelations()) }
