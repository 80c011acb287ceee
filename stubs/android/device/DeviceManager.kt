// Stand-in for the Urovo device SDK's DeviceManager, a device that is not here: it reports no
// serial, so AppInfo falls back to the system's.
package android.device

class DeviceManager {
    val deviceId: String = ""
}
