/*
 * Holds a snapshot of Wi-Fi state and addresses that the constructor reads once from NetworkUtils.
 * After construction the getters and setters only read or overwrite the stored fields, so the
 * values do not follow later network changes unless a caller sets them again.
 */
package com.alvito.maxstore.lib.webview.bean.busicess;

import com.blankj.utilcode.util.NetworkUtils;

public class WifiResponseBean {
    private boolean wifiEnabled;
    private boolean wifiConnected;
    private boolean wifiAvailable;

    private String ipAddressByWifi;
    private String gatewayByWifi;
    /**
     * Initialised from NetworkUtils on every construction, before the constructor body runs.
     */
    private boolean isWifi = NetworkUtils.isWifiAvailable();

    public boolean isWifiEnabled() {
        return wifiEnabled;
    }

    public void setWifiEnabled(boolean wifiEnabled) {
        this.wifiEnabled = wifiEnabled;
    }

    public boolean isWifiConnected() {
        return wifiConnected;
    }

    public void setWifiConnected(boolean wifiConnected) {
        this.wifiConnected = wifiConnected;
    }

    public boolean isWifiAvailable() {
        return wifiAvailable;
    }

    public void setWifiAvailable(boolean wifiAvailable) {
        this.wifiAvailable = wifiAvailable;
    }

    public String getIpAddressByWifi() {
        return ipAddressByWifi;
    }

    public void setIpAddressByWifi(String ipAddressByWifi) {
        this.ipAddressByWifi = ipAddressByWifi;
    }

    public String getGatewayByWifi() {
        return gatewayByWifi;
    }

    public void setGatewayByWifi(String gatewayByWifi) {
        this.gatewayByWifi = gatewayByWifi;
    }

    /**
     * Each field gets its own NetworkUtils call. The five reads happen one after another and can
     * disagree if the network changes between them. A caller that needs other values must
     * overwrite them with the setters afterwards.
     */
    public WifiResponseBean(){
        wifiEnabled = NetworkUtils.isWifiAvailable();
        wifiConnected = NetworkUtils.isWifiConnected();
        wifiAvailable = NetworkUtils.isWifiAvailable();
        ipAddressByWifi = NetworkUtils.getIpAddressByWifi();
        gatewayByWifi = NetworkUtils.getIPAddress( true );
    }
}
