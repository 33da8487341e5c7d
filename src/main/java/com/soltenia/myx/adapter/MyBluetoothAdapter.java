/*
 * Lists BluetoothModel entries, showing each one's name and MAC address. It hands the shared
 * position listener to the row layout view, so the listener must be set through
 * setOnClickWithPositionListener before rows bind.
 */
package com.soltenia.myx.adapter;

import android.content.Context;

import com.soltenia.myx.R;
import com.soltenia.myx.base.adapter.BaseAdapter;
import com.soltenia.myx.base.adapter.BaseHolder;
import com.soltenia.myx.base.adapter.OnItemClickListener;
import com.printf.model.BluetoothModel;

import java.util.List;

public class MyBluetoothAdapter extends BaseAdapter<BluetoothModel> {

    OnItemClickListener.OnClickWithPositionListener onClickWithPositionListener;

    public void setOnClickWithPositionListener(OnItemClickListener.OnClickWithPositionListener onClickWithPositionListener) {
        this.onClickWithPositionListener = onClickWithPositionListener;
    }

    public MyBluetoothAdapter(Context context, List<BluetoothModel> data, int mLayoutId) {
        super(context, data, mLayoutId);
    }

    @Override
    public void convert(BaseHolder holder, BluetoothModel data) {
            // The bluetooth_state view receives the MAC address, not a connection state. Name and
            // MAC are the only values shown.
            holder.setTextViewText(R.id.bluetooth_name, data.getBluetoothName())
                    .setOnClickListener(onClickWithPositionListener, R.id.bluetooth_layout)
                    .setTextViewText(R.id.bluetooth_state, data.getBluetoothMac());
    }
}
