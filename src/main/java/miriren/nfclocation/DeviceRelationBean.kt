/*
 * Payload type of a DeviceLockRepository result; the server data is read untyped.
 */
package miriren.nfclocation

class DeviceRelationBean
