// Stand-in for the BLD device SDK's DeviceManager, a device that is not here: it reports no serial,
// so AppInfo falls back to the system's.
package android.bld

class DeviceManager {
    val sn: String = ""
}
