package com.printf.manager;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.SharedPreferences;

import java.io.IOException;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the printer SDK's BluetoothManager (a device: the printer). It opens a serial
 * (RFCOMM) socket to the Bluetooth device at the given address, remembers that address for
 * connectLastBluetooth, and tells the registered callbacks on the main thread. One connection per
 * application: a new application (process) starts unconnected.
 */
public class BluetoothManager {
    private static final UUID SERIAL_PORT = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    private static final int CONNECTED = 0, CLOSED = 1, FAILED = 2;
    private static BluetoothManager instance;

    final Context context;
    private final List<ConnectResultCallBack> callBacks = new CopyOnWriteArrayList<>();
    private volatile BluetoothSocket socket;
    private volatile BluetoothDevice device;

    public interface ConnectResultCallBack {
        void success(BluetoothDevice connectedDevice);

        void close(BluetoothDevice disConnectedDevice);

        void fail(BluetoothDevice connectErrorDevice);
    }

    private BluetoothManager(Context context) {
        this.context = context;
    }

    public static synchronized BluetoothManager getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new BluetoothManager(app);
        }
        return instance;
    }

    /** The printer connection of the running application, or null before any getInstance. */
    static synchronized BluetoothManager current() {
        return instance;
    }

    public boolean isConnect() {
        BluetoothSocket s = socket;
        return s != null && s.isConnected();
    }

    public void addConnectResultCallBack(ConnectResultCallBack callBack) {
        callBacks.add(callBack);
    }

    /** Connects to the printer at this address ("AA:BB:CC:DD:EE:FF") on the SDK's pool. */
    public void pairBluetooth(final String mac) {
        ThreadExecutorManager.getInstance(context).getCachedThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                connect(mac);
            }
        });
    }

    /** Connects again to the last printer that was connected, if there is one. */
    public void connectLastBluetooth() {
        String mac = prefs().getString("lastMac", "");
        if (!mac.isEmpty()) {
            pairBluetooth(mac);
        }
    }

    public void close() {
        BluetoothSocket s = socket;
        BluetoothDevice closed = device;
        socket = null;
        device = null;
        if (s != null) {
            try {
                s.close();
            } catch (IOException ignored) {
                // already closed
            }
            tell(CLOSED, closed);
        }
    }

    /** Feeds label paper to the next gap. The stand-in has no paper: nothing to feed. */
    public void adjustGap() {
    }

    BluetoothDevice getDevice() {
        return device;
    }

    private void connect(String mac) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice target = null;
        try {
            if (adapter == null || !adapter.isEnabled() || !BluetoothAdapter.checkBluetoothAddress(mac)) {
                throw new IOException("no Bluetooth device at " + mac);
            }
            target = adapter.getRemoteDevice(mac);
            BluetoothSocket s = target.createRfcommSocketToServiceRecord(SERIAL_PORT);
            s.connect();
            socket = s;
            device = target;
            prefs().edit().putString("lastMac", mac).apply();
        } catch (IOException | RuntimeException e) {
            tell(FAILED, target);
            return;
        }
        tell(CONNECTED, target);
    }

    /** Tells each registered callback on the main thread. */
    private void tell(final int what, final BluetoothDevice which) {
        for (final ConnectResultCallBack callBack : callBacks) {
            ThreadExecutorManager.getInstance(context).getHandler().post(new Runnable() {
                @Override
                public void run() {
                    if (what == CONNECTED) {
                        callBack.success(which);
                    } else if (what == CLOSED) {
                        callBack.close(which);
                    } else {
                        callBack.fail(which);
                    }
                }
            });
        }
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences("printf_sdk", Context.MODE_PRIVATE);
    }
}
