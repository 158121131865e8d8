/*
 * Gathers network facts for request traces, each on a best-effort basis: every lookup catches its
 * exceptions and returns an empty list, "UNKNOWN" or an empty string instead of throwing. It
 * resolves a host to IPv4 addresses, lists this device's non-loopback IPv4 addresses, names the
 * network type and carrier, and pulls the peer address out of a connection error message.
 */
package com.alvito.maxstore.lib.nethard.utils

import android.content.Context
import android.telephony.TelephonyManager
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.Utils
import java.net.Inet4Address
import java.net.InetAddress
import java.net.NetworkInterface

/**
 * Network facts attached to request traces: the DNS answers for the host, this device's IPv4
 * addresses, the network type and carrier, and the peer named in a connection error.
 */
object NetworkDebugInfo {

    data class Peer(val ip: String, val port: Int?)

    private val peerPattern = Regex("""/?(\d{1,3}(?:\.\d{1,3}){3})(?:[:()\s]+(?:port\s*)?(\d{1,5}))?""")

    @JvmStatic
    fun resolveDnsIpv4(host: String): List<String> = try {
        /**
         * Only IPv4 answers are kept, and a host that cannot be resolved yields an empty list.
         */
        InetAddress.getAllByName(host).filterIsInstance<Inet4Address>().mapNotNull { it.hostAddress }
    } catch (e: Exception) {
        emptyList()
    }

    @JvmStatic
    fun getLocalIpv4List(): List<String> = try {
        // getNetworkInterfaces returns null when no interfaces are found, and that becomes an
        // empty list.
        NetworkInterface.getNetworkInterfaces()?.toList().orEmpty()
            .flatMap { it.inetAddresses.toList() }
            .filter { it is Inet4Address && !it.isLoopbackAddress }
            .mapNotNull { it.hostAddress }
    } catch (e: Exception) {
        emptyList()
    }

    @JvmStatic
    fun getNetworkTypeLabel(): String = try {
        NetworkUtils.getNetworkType().name
    } catch (e: Exception) {
        "UNKNOWN"
    }

    @JvmStatic
    fun getCarrierLabel(): String = try {
        val tm = Utils.getApp().getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        tm?.networkOperatorName.orEmpty()
    } catch (e: Exception) {
        ""
    }

    /**
     * Reads "failed to connect to host/1.2.3.4 (port 443)" style messages; null when no IPv4
     * address is named.
     */
    @JvmStatic
    fun parsePeerFromExceptionMessage(message: String?): Peer? {
        if (message.isNullOrEmpty()) return null
        val m = peerPattern.find(message) ?: return null
        // Group 2 is empty when no port follows, so toIntOrNull gives a null port. Only the first
        // address in the message is read.
        return Peer(m.groupValues[1], m.groupValues[2].toIntOrNull())
    }
}
