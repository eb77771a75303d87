/*
 * Returns the text form of the first non-loopback IPv4 address found across the network
 * interfaces.
 */
package la.framework.network;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

public class NetworkUtils {

	/**
	 * 本机IPv4地址, 无网络时为空串
	 */
	public static String getIP() {
		try {
			for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				for (InetAddress address : Collections.list(ni.getInetAddresses())) {
					// A raw address four bytes long is IPv4, while IPv6 addresses have sixteen
					// bytes, so this test skips them.
					if (!address.isLoopbackAddress() && address.getAddress().length == 4) {
						return address.getHostAddress();
					}
				}
			}
		} catch (Exception e) {
		}
		// Both outcomes end here: an exception while listing interfaces, and a host with no
		// matching address.
		return "";
	}
}
