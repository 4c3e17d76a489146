/*
 * Holds the address, proxy and socket address that a connection uses, with value equality over
 * those three fields.
 */
package okhttp3

import java.net.InetSocketAddress
import java.net.Proxy

class Route(
  val address: Address,

  /**
   * The [Proxy] of this route.
   */
  val proxy: Proxy,
  val socketAddress: InetSocketAddress
) {

  override fun equals(other: Any?): Boolean {
    return other is Route &&
        other.address == address &&
        other.proxy == proxy &&
        other.socketAddress == socketAddress
  }

  override fun hashCode(): Int {
    // Starts at 17 and folds in each field with multiplier 31. It uses the same fields as equals,
    // so equal routes hash equally.
    var result = 17
    result = 31 * result + address.hashCode()
    result = 31 * result + proxy.hashCode()
    result = 31 * result + socketAddress.hashCode()
    return result
  }

  override fun toString(): String {
    return "Route{$socketAddress}"
  }

  // True when an SSL address is reached through an HTTP proxy.
  fun requiresTunnel(): Boolean{
    return address.sslSocketFactory != null && proxy.type() == Proxy.Type.HTTP
  }
}
