/*
 * Lists BluetoothDevice items through BaseAdapter with the given row layout; convert is empty, so
 * rows show their layout with no device data bound.
 */
package com.soltenia.myx.adapter;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.soltenia.myx.base.adapter.BaseAdapter;
import com.soltenia.myx.base.adapter.BaseHolder;

import java.util.List;

public class BluetoothAdapter extends BaseAdapter<BluetoothDevice>{
    public BluetoothAdapter(Context context, List<BluetoothDevice> mList, int LayoutId) {
        super(context, mList, LayoutId);
    }

    @Override
    public void convert(BaseHolder holder, BluetoothDevice bluetoothDevice) {
    }
}
