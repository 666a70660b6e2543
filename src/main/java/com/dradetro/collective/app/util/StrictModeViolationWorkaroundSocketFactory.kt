/*
 * Wraps the platform default SocketFactory. Each createSocket overload passes its arguments
 * unchanged to the delegate, then tags the calling thread's traffic before returning the socket.
 * The tag is set per thread, not per socket, so it also covers any later traffic on that thread.
 */
package com.dradetro.collective.app.util

import android.net.TrafficStats

import java.net.InetAddress
import java.net.Socket

import javax.inject.Inject
import javax.net.SocketFactory

private const val NETWORK_STATS_THREAD_TAG = 100000

class StrictModeViolationWorkaroundSocketFactory @Inject constructor() : SocketFactory() {

    /**
     * Captured once when the factory is constructed, through the static
     * SocketFactory.getDefault().
     */
    private val delegate = getDefault()

    override fun createSocket() = delegate.createSocket().configureSocket()

    override fun createSocket(host: String, port: Int) =
        delegate.createSocket(host, port).configureSocket()

    override fun createSocket(host: String, port: Int, localHost: InetAddress, localPort: Int) =
        delegate.createSocket(host, port, localHost, localPort).configureSocket()

    override fun createSocket(host: InetAddress, port: Int) =
        delegate.createSocket(host, port).configureSocket()

    override fun createSocket(
        address: InetAddress,
        port: Int,
        localAddress: InetAddress,
        localPort: Int
    ) = delegate.createSocket(address, port, localAddress, localPort).configureSocket()

    // Tags the thread's traffic so StrictMode does not report untagged sockets.
    private fun Socket.configureSocket() = apply {
        TrafficStats.setThreadStatsTag(NETWORK_STATS_THREAD_TAG)
    }
}
