// Stand-in for the network-tools ping library, which no registry serves: only the members the
// app calls. It times a real reachability check of the address (InetAddress.isReachable).
package com.stealthcopter.networktools;

import com.stealthcopter.networktools.ping.PingResult;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;

public class Ping {

    private final InetAddress address;
    private int timeOutMillis = 1000;

    private Ping(InetAddress address) {
        this.address = address;
    }

    public static Ping onAddress(String address) throws UnknownHostException {
        return new Ping(InetAddress.getByName(address));
    }

    public Ping setTimeOutMillis(int timeOutMillis) {
        this.timeOutMillis = timeOutMillis;
        return this;
    }

    /**
     * Throws when the address does not answer within the timeout, so callers can rank it last.
     */
    public PingResult doPing() throws IOException {
        long start = System.nanoTime();
        if (!address.isReachable(timeOutMillis)) {
            throw new IOException(address.getHostAddress() + " is unreachable");
        }
        return new PingResult(address, (System.nanoTime() - start) / 1e6f);
    }
}
