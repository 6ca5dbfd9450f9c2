// Stand-in for the OpenVPN engine's connection level (de.blinkt.openvpn.core.ConnectionStatus),
// which is not rebuilt here: only the levels that the stand-in engine reports.
package de.blinkt.openvpn.core;

public enum ConnectionStatus {
    LEVEL_CONNECTED,
    LEVEL_CONNECTING_NO_SERVER_REPLY_YET,
    LEVEL_NOTCONNECTED
}
