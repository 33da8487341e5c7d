package com.printf.manager;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

/**
 * Stand-in for the printer SDK's PrintfInfoManager: asks the connected printer for its model. The
 * stand-in printer answers with its Bluetooth name (its address when it has none); with no printer
 * connected the answer is error 2. Callbacks run on the main thread.
 */
public class PrintfInfoManager {
    private static PrintfInfoManager instance;
    private final PrinterInfo printerInfo = new PrinterInfo();
    private Context context;

    public interface GetPrinterCmdCallBack {
        void getError(int errorCode);

        void getSuccess();

        void getComplete();
    }

    /** What the printer said about itself. */
    public static class PrinterInfo {
        private String printerModel;

        public String getPrinterModel() {
            return printerModel;
        }
    }

    public static synchronized PrintfInfoManager getInstance(Context context) {
        if (instance == null) {
            instance = new PrintfInfoManager();
        }
        instance.context = context.getApplicationContext();
        return instance;
    }

    public PrinterInfo getPrinterInfo() {
        return printerInfo;
    }

    public void getPrinterModel(final GetPrinterCmdCallBack callBack) {
        BluetoothManager bluetooth = BluetoothManager.getInstance(context);
        final BluetoothDevice device = bluetooth.isConnect() ? bluetooth.getDevice() : null;
        ThreadExecutorManager.getInstance(context).getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (device == null) {
                    callBack.getError(2);
                } else {
                    printerInfo.printerModel = device.getName() != null ? device.getName() : device.getAddress();
                    callBack.getSuccess();
                }
                callBack.getComplete();
            }
        });
    }
}
