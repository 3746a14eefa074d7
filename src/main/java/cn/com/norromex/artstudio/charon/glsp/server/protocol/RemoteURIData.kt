/*
 * Immutable holder of a remote endpoint's IP and port, both kept as strings.
 */
package cn.com.norromex.artstudio.charon.glsp.server.protocol

data class RemoteURIData(val remoteIp: String, val remotePort: String)
