// Stand-in for the licence server that AuthUtil asks: the real one is outside the app. It refuses
// every device and every app; nothing in it passes the check.
package com.dorvoto.libaray.auth

object AuthServer {
    fun isAuthorized(deviceSerial: String, appName: String): Boolean = false
}
