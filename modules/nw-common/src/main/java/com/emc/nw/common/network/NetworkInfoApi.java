/*
 * Collects facts about the host's network setup: a preferred local IP address, the IPv6 prefix
 * length, the netmask, the default gateways, the host name and whether DHCP is configured.
 * Addresses come from the Java NetworkInterface API, prefixes and netmasks from the "ip" and
 * "ifconfig" commands, gateways from the Linux kernel route tables under /proc/net, and the DHCP
 * flag from a shell grep of the eth0 config. Each method stands alone and keeps no state. Failures
 * are logged and turned into null, an empty string or false instead of being thrown. The exception
 * is getIPAddressProtocolVersion, which declares Exception.
 */
package com.emc.nw.common.network;

import com.emc.nw.common.util.IPAddressUtility;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.UnknownHostException;
import java.util.Collections;
import java.util.Enumeration;
import java.util.StringTokenizer;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.stereotype.Service;

@Service
public class NetworkInfoApi {
    /**
     * Interface name callers can pass to the device-based methods.
     */
    public static final String DEFAULT_ETHERNET_DEVICE = "eth0";

    /** Logging support. */
    private static final Log log = LogFactory.getLog(NetworkInfoApi.class);
    /**
     * Kernel IPv6 routing table; each line holds destination, destination prefix length, source,
     * source prefix length, next hop and further fields, ending with the device name.
     */
    private static final String IPV6_ROUTE_FILE_PATH = "/proc/net/ipv6_route";
    /**
     * Kernel IPv4 routing table; each row begins with interface, destination and gateway, with
     * addresses in hex and byte order reversed.
     */
    private static final String IPV4_ROUTE_FILE_PATH = "/proc/net/route";


    public NetworkInfoApi() {

    }

    /**
     * Returns the IP address of this appliance. A non-192.168 IPv4 address is preferred,
     * then an IPv6 address, then a 192.168 IPv4 address, then the local host address.
     *
     * @return      IP address
     */
    public String getApplianceIPAddress() {
        String inetAddress = null;
        InetAddress ip4Address = null;
        InetAddress ip4Address192 = null;
        InetAddress ip6Address = null;
        try {
            Enumeration<NetworkInterface> nets;
            nets = NetworkInterface.getNetworkInterfaces();

            // The label lets the first acceptable non-192.168 IPv4 address leave both loops at
            // once.
            interfaces: for (NetworkInterface netint : Collections.list(nets)) {
                log.debug("NetworkInterface name = " + netint.getName());

                Enumeration<InetAddress> inetAddresses = netint.getInetAddresses();
                for (InetAddress inetAddr : Collections.list(inetAddresses)) {
                    log.debug("InetAddress host address = " + inetAddr.getHostAddress());

                    if (inetAddr instanceof Inet4Address) {
                        // Loopback and link-local addresses never qualify, in either family.
                        if ((!inetAddr.isLinkLocalAddress()) && (!inetAddr.isLoopbackAddress())) {
                            String ip = inetAddr.getHostAddress();

                            if ((ip != null) && (ip.length() > 0)
                                            && (ip.startsWith("192.168"))) {
                                // A 192.168 address is kept only as a last choice; a later one
                                // overwrites an earlier one.
                                ip4Address192 = inetAddr;
                            } else {
                                ip4Address = inetAddr;
                                break interfaces;
                            }
                        }
                    }

                    if (inetAddr instanceof Inet6Address) {
                        if ((!inetAddr.isLinkLocalAddress()) && (!inetAddr.isLoopbackAddress())) {
                            // No break here, so the last qualifying IPv6 address seen is kept, and
                            // scanning continues in case a preferred IPv4 address turns up.
                            ip6Address = inetAddr;
                        }
                    }
                }
            }

            if (ip4Address != null) {
                inetAddress = ip4Address.getHostAddress();
            } else {
                if (ip6Address != null) {
                    inetAddress = ip6Address.getHostAddress();
                } else {
                    if (ip4Address192 != null) {
                        inetAddress = ip4Address192.getHostAddress();
                    }
                }
            }

            if (inetAddress == null) {
                // Runs only when no interface gave a usable address.
                inetAddress = InetAddress.getLocalHost().getHostAddress();
                log.info("Get address using InetAddress.getLocalHost().getHostAddress() = " + inetAddress);
            }
        } catch (Exception e) {
            // Errors are only logged; inetAddress keeps whatever was set before the failure,
            // possibly null, and still goes through stripScopeID.
            log.error("Unable to get the current host address.", e);
        }

        // Addresses from the interface API can carry a "%scope" suffix on IPv6, which is removed
        // before returning.
        inetAddress = IPAddressUtility.stripScopeID(inetAddress);

        log.info("Found Appliance IP Address: " + inetAddress);

        return inetAddress;
    }

    /**
     * Returns the IP address by which this appliance is reached as host: the address host names,
     * or, for an empty host, the address of getApplianceIPAddress().
     *
     * @param host  host name or address the appliance was called by, or empty
     * @return      IP address
     */
    public String getApplianceIPAddress(String host) throws UnknownHostException {
        if (host == null || host.isEmpty()) {
            return getApplianceIPAddress();
        }
        return IPAddressUtility.stripScopeID(InetAddress.getByName(host).getHostAddress());
    }

    /**
     * Returns the IP address type of this appliance's address.
     *
     * @return      IP address type
     * @throws Exception
     */
    public IPAddressUtility.IPAddressVersion getIPAddressProtocolVersion() throws Exception {
        String applianceIPAddress = getApplianceIPAddress();
        applianceIPAddress = IPAddressUtility.stripScopeID(applianceIPAddress);
        // The type comes from IPAddressUtility.getIPAddressType applied to the stripped address.
        return IPAddressUtility.getIPAddressType(applianceIPAddress);
    }

    /**
     * Get IPv6 prefix for address on specified device.
     *
     * @param device
     *                  Device to look on ("eth0" for example)
     * @param ipAddress
     *                  IP to look for the prefix with
     * @return prefix, or null if not found
     */
    public String getIPv6Prefix(String device, String ipAddress) {
        String prefix = null;

        String command = "ip addr show dev " + device;
        log.debug("Running command: ["+command+"]");
        try {
            // The arguments are passed as an array, so the device name reaches "ip" without shell
            // interpretation.
            Process process = Runtime.getRuntime().exec(new String[] {"ip", "addr", "show", "dev", device});
            BufferedReader outputReader = null;

            outputReader =
                new BufferedReader(new InputStreamReader(process.getInputStream()));

            // the exit value is not checked; the output is parsed regardless
            process.waitFor();

            String currentLine = null;
            try {
               while ((currentLine = outputReader.readLine()) != null) {
                   String trimmedLine = currentLine.trim();
                   if (trimmedLine.startsWith("inet6")) {
                       // Link-local lines containing "fe80" are skipped; when several lines match,
                       // the last one sets the prefix.
                       if (trimmedLine.contains(ipAddress) && !trimmedLine.contains("fe80")) {
                           log.debug("Prefix found in line: "+ trimmedLine.trim());
                           //inet6 2001:db8::1/64 scope global
                           String address = trimmedLine.split(" ")[1];
                           String[] tokens = address.split("/");
                           // The part after the slash, "64" here, is returned as a string.
                           prefix = tokens[1];
                           log.debug("Found prefix: " + prefix);
                       }
                   }
               }
            }
            finally {
                outputReader.close();
            }
         } catch(Exception e) {
           log.error("Failed to retrieve IPv6 prefix for address: [" +ipAddress + "], on device: [" + device +"]", e);
        }

        return prefix;
    }

    /**
     * Get Netmask from a specified interface.
     *
     * @param device
     *                Device to get the netmask for (eth0, eth1 for example)
     * @return Netmask in dot form or empty if not found
     */
    public String getNetmask(String device) {
        BufferedReader outputReader = null;
        // Stays empty when the command fails or no "Mask:" token is found.
        String netMask = "";
        try {
            Process process = Runtime.getRuntime().exec(new String[] {"ifconfig", device});
            outputReader = new BufferedReader(
                            new InputStreamReader(process.getInputStream()));

            // After waitFor the output is already buffered, and ready() drives the loop until it
            // is used up.
            process.waitFor();
            while (outputReader.ready()) {
                String line = outputReader.readLine();
                if ((line != null) && (line.indexOf("Mask") >= 0)) {
                    log.debug("The netmask is in this line: " + line);
                    StringTokenizer st = new StringTokenizer(line);
                    while (st.hasMoreTokens()) {
                        String tNetMask = st.nextToken();
                        if (tNetMask.contains("Mask:")) {
                            netMask = tNetMask.replace("Mask:", "");
                        }
                        log.debug("Net Mask: " + netMask);
                    }
                }
            }
        } catch (IOException ioex) {
            log.error("IO exception while get netmask: " + ioex.getMessage());
        } catch (Exception e) {
            log.error("Error while getting netmask: ", e);
        } finally {
            if (outputReader != null) {
                try {
                    outputReader.close();
                } catch (IOException ioex) {
                    log.error("IO exception while closing netmask output: " + ioex.getMessage());
                }
            }
        }

        return netMask;
    }

    /**
     * Finds the IPv4 default gateway from the kernel routing table.
     *
     * @return the network  Gateway.
     */
    public String findNetworkGatewayIPv4() {

        log.debug("Retrieving Gateway.");
        String gatewayStr = "";
        String[] ipAddressOctets;
        String gateway = "";
        String line = "";

        StringTokenizer tokenizedLine;
        try (BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(new FileInputStream(new File(
                        IPV4_ROUTE_FILE_PATH))))) {

            // Each row is tokenised on whitespace; the interface and destination are read before
            // the gateway.
            while ((line = bufferedReader.readLine()) != null) {
                tokenizedLine = new StringTokenizer(line);
                // Skip interface name
                tokenizedLine.nextToken();

                String destination = tokenizedLine.nextToken();
                // An all-zero destination marks the default route.
                if (destination.equals("00000000")) {
                    gateway = tokenizedLine.nextToken();
                    gatewayStr = "";
                    ipAddressOctets = new String[4];
                    for (int i = 0; i < 4; i++) {
                        // The hex gateway is little-endian, so pairs are stored in reverse:
                        // "0101A8C0" yields C0, A8, 01, 01.
                        ipAddressOctets[3 - i] = gateway.substring(i * 2, (i * 2) + 2);
                    }
                    for (int i = 0; i < 4; i++) {
                        gatewayStr = gatewayStr + Integer.parseInt(ipAddressOctets[i], 16) + (i < 3 ? "." : "");
                    }
                }
            }

        }
        catch (Exception e) {
            log.error("Unable to find the netowrk gateway: ", e);
        }
        return gatewayStr;
    }

    public String findNetworkGatewayIPv6(String device) {
        log.debug("Retrieving Gateway.");
        String gatewayStr = "";
        try (BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(new File(
                        IPV6_ROUTE_FILE_PATH))))) {
            String line;
            while ((line = br.readLine()) != null) {
                StringTokenizer st = new StringTokenizer(line);
                // The && chain reads tokens in order, so only a device's default route (all-zero
                // destination and source, both with prefix length 00) gets as far as the next-hop
                // token.
                if (line.endsWith(device) && st.nextToken().equals("00000000000000000000000000000000") &&
                                st.nextToken().equals("00") && st.nextToken().equals("00000000000000000000000000000000") &&
                                st.nextToken().equals("00")) {
                    log.debug("found gateway line: " + line);
                    String gatewayToken = st.nextToken();
                    // ignore link local addresses, since these are NOT unique and therefore useless as a gateway address
                    if (!gatewayToken.startsWith("fe80")) {
                        StringBuffer gatewayBuff = new StringBuffer();
                        // Inserting from the right keeps the lower offsets valid, turning 32 hex
                        // digits into eight groups of four joined by colons, such as
                        // "2001:0db8:0000:0000:0000:0000:0000:0001".
                        gatewayBuff.append(gatewayToken).insert(28, ':').insert(24, ':').insert(20, ':').
                                    insert(16, ':').insert(12, ':').insert(8, ':').insert(4, ':');
                        // If several default routes match, the last non-link-local one is
                        // returned; an empty string means none was found.
                        gatewayStr = gatewayBuff.toString();
                    }
                }
            }
        } catch (Exception e) {
            log.error("Unable to find the netowrk gateway: ", e);
        }
        return gatewayStr;
    }

    /**
     * Returns the local host name.
     *
     * @return host name.
     */
    public String getHostName() {
        String inetAddress = null;
        try {
            // Returns null when the local host name cannot be resolved.
            inetAddress = InetAddress.getLocalHost().getHostName();
        } catch (UnknownHostException e) {
            log.error("Unable to get the host name.", e);
        }
        return inetAddress;
    }

    public boolean isDHCPenabled() {
        // Always reads the eth0 config file, whatever device the caller has in mind.
        String command = "egrep '^BOOTPROTO=' /etc/sysconfig/network/ifcfg-eth0";
        BufferedReader outputReader = null;
        boolean enabled = false;

        try {
            // The command is run through "sh -c" because it is one string that contains quotes.
            Process proc = Runtime.getRuntime().exec(new String[]
            {"sh", "-c", command});
            outputReader = new BufferedReader(
                            new InputStreamReader(proc.getInputStream()));
            proc.waitFor();
            while (outputReader.ready()) {
                String line = outputReader.readLine();
                if (line.indexOf("BOOTPROTO") >= 0) {
                    log.debug("The dhcp info is in this line: " + line);
                    // True only when the BOOTPROTO line mentions "dhcp" in any case; no line, or
                    // any error, leaves it false.
                    if (line.toLowerCase().indexOf("dhcp") >= 0) {
                        enabled = true;
                    }
                }
            }
        } catch (IOException ioex) {
            log.error("IO exception while check for dhcp enabled: " + ioex.getMessage());
        } catch (Exception e) {
            log.error("Error while check for dhcp enabled: ", e);
        } finally {
            if (outputReader != null) {
                try {
                    outputReader.close();
                } catch (IOException ioex) {
                    log.error("IO exception while closing dhcp check output: " + ioex.getMessage());
                }
            }
        }

        return enabled;
    }
}
