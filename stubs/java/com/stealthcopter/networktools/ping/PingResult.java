// Stand-in for the network-tools ping library's result (see Ping).
package com.stealthcopter.networktools.ping;

import java.net.InetAddress;

public class PingResult {

    public final InetAddress address;
    private final float timeTaken;

    public PingResult(InetAddress address, float timeTaken) {
        this.address = address;
        this.timeTaken = timeTaken;
    }

    // Milliseconds until the address answered.
    public float getTimeTaken() {
        return timeTaken;
    }
}
