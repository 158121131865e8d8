/*
 * Holds the device id written into each tracking payload's df_deviceid.
 */
package com.alvito.maxstore_lib.buried.utils.tracking

object TrackingState {
    @Volatile
    var deviceId: String = ""
}
