package com.printf.model;

/**
 * Stand-in for the printer SDK's BluetoothModel: a printer found nearby, by name and address.
 */
public class BluetoothModel {
    private final String bluetoothName;
    private final String bluetoothMac;

    public BluetoothModel(String bluetoothName, String bluetoothMac) {
        this.bluetoothName = bluetoothName;
        this.bluetoothMac = bluetoothMac;
    }

    public String getBluetoothName() {
        return bluetoothName;
    }

    public String getBluetoothMac() {
        return bluetoothMac;
    }
}
