/*
 * Lets the user pick a label printer and connect to it over Bluetooth. initData fills the shared
 * devices list with the phone's bonded devices, and both a row tap and a scanned code end in
 * connect. BluetoothManager then reports back through success, close or fail, which dismiss the
 * progress dialog, store the state in sharedPre and redraw the connection line. Success also posts
 * a DeviceName event and, for a logged-in user, has the presenter upload the connection, whose
 * reply lands in linkSuccess.
 */
package com.soltenia.myx.activity;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.printf.manager.BluetoothManager;
import com.printf.model.BluetoothModel;
import com.soltenia.myx.R;
import com.soltenia.myx.adapter.MyBluetoothAdapter;
import com.soltenia.myx.base.BaseActivity;
import com.soltenia.myx.base.adapter.OnItemClickListener;
import com.soltenia.myx.event.DeviceName;
import com.soltenia.myx.presenter.AddDevicePresenter;
import com.soltenia.myx.util.ProgressDialog;
import com.soltenia.myx.views.AddDeviceView;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.yzq.zxinglibrary.bean.ZxingConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 添加设备: lists the paired printers, connects to the one tapped or to the one whose code is
 * scanned, shows the connection, tells the home tab (DeviceName) and uploads the connection log.
 */
@Route(path = "/activity/AddDeviceActivity")
public class AddDeviceActivity extends BaseActivity<AddDevicePresenter> implements AddDeviceView,
        OnItemClickListener.OnClickWithPositionListener, BluetoothManager.ConnectResultCallBack {

    @BindView(R.id.titlebar_tv)
    TextView titleView;
    @BindView(R.id.device_tips)
    TextView tipView;
    @BindView(R.id.device_recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.device_info_view)
    TextView deviceInfo;
    @BindView(R.id.device_isconnect)
    TextView isConnectView;
    @BindView(R.id.device_tips_tv)
    TextView tips;

    /**
     * This is the adapter's backing list; it is filled in place so the adapter sees the rows, and
     * click positions index into it.
     */
    private final List<BluetoothModel> devices = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_device;
    }

    @Override
    public void initView() {
        mPresenter = new AddDevicePresenter();
        mPresenter.attachView(this);
        titleView.setText("添加设备");
        MyBluetoothAdapter adapter = new MyBluetoothAdapter(this, devices, R.layout.item_bluetooth);
        adapter.setOnClickWithPositionListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        // Registers with the shared manager, so results can arrive after this screen is gone; that
        // is why each callback below checks isDestroyed first.
        BluetoothManager.getInstance(this).addConnectResultCallBack(this);
    }

    @Override
    public void initData() {
        BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();
        // With no adapter or with Bluetooth off the list stays empty, but the notify and
        // connection refresh below still run in both cases.
        if (bluetooth == null || !bluetooth.isEnabled()) {
            tipView.setText("请先打开手机蓝牙");
        } else {
            for (BluetoothDevice device : bluetooth.getBondedDevices()) {
                devices.add(new BluetoothModel(device.getName(), device.getAddress()));
            }
            tipView.setText(devices.isEmpty() ? "没有已配对的打印机，请扫描打印机上的二维码" : "点击打印机进行连接");
        }
        mRecyclerView.getAdapter().notifyDataSetChanged();
        showConnection();
    }

    private void showConnection() {
        boolean connected = BluetoothManager.getInstance(this).isConnect();
        isConnectView.setText(connected ? "已连接" : "未连接");
        // Shows what success stored under "blueMac", which is the device name, and blanks it when
        // not connected.
        deviceInfo.setText(connected ? sharedPre.getValue("blueMac", "") : "");
    }

    private void connect(String mac) {
        // An open connection is closed before the new address is paired.
        if (BluetoothManager.getInstance(this).isConnect()) {
            BluetoothManager.getInstance(this).close();
        }
        // The dialog stays up until success, close or fail dismisses it.
        ProgressDialog.getInstance().showContents(this, "蓝牙正在连接中...");
        BluetoothManager.getInstance(this).pairBluetooth(mac);
    }

    @Override
    public void onClick(View v, int position, Object holder) {
        connect(devices.get(position).getBluetoothMac());
    }

    @OnClick({R.id.titlebar_tv, R.id.device_zxing})
    public void OnClickView(View view) {
        switch (view.getId()) {
            case R.id.titlebar_tv:
                finish();
                break;
            case R.id.device_zxing:
                Intent intent = new Intent(this, CaptureActivity.class);
                ZxingConfig config = new ZxingConfig();
                config.setDecodeBarCode(true);
                intent.putExtra("zxingConfig", config);
                // Request code 1 is matched in onActivityResult.
                startActivityForResult(intent, 1);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null) {
            // A printer's code holds its MAC address, with or without the colons.
            String mac = data.getStringExtra("codedContent").trim();
            if (!mac.contains(":")) {
                // Puts a colon after every two characters and then drops the last one:
                // "a1b2c3d4e5f6" becomes "a1:b2:c3:d4:e5:f6:", then "a1:b2:c3:d4:e5:f6", and
                // toUpperCase below makes it "A1:B2:C3:D4:E5:F6".
                mac = mac.replaceAll("(.{2})", "$1:");
                mac = mac.substring(0, mac.length() - 1);
            }
            connect(mac.toUpperCase());
        }
    }

    @Override
    public void success(BluetoothDevice connectedDevice) {
        if (isDestroyed()) {
            return;
        }
        // The name is stored before showConnection runs, because showConnection reads it back.
        ProgressDialog.getInstance().dismiss();
        sharedPre.setValue("blueMac", connectedDevice.getName());
        sharedPre.setValue("isConnect", true);
        showConnection();
        showToast("打印机连接成功！");
        DeviceName event = new DeviceName();
        event.setName(connectedDevice.getName());
        // Screens subscribed to DeviceName learn the printer's name from this event.
        EventBus.getDefault().post(event);
        Map<String, Object> map = new HashMap<>();
        map.put("mid", mid);
        map.put("token", token);
        map.put("name", connectedDevice.getName());
        map.put("mac", connectedDevice.getAddress());
        // The log is uploaded only for a logged-in user; mid and token come from the base screen.
        if (sharedPre.getValue("login", false)) {
            mPresenter.getBluetoothLog(map);
        }
    }

    @Override
    public void close(BluetoothDevice disConnectedDevice) {
        if (isDestroyed()) {
            return;
        }
        ProgressDialog.getInstance().dismiss();
        // A dropped connection is recorded like a failure, but without a toast.
        sharedPre.setValue("isConnect", false);
        showConnection();
    }

    @Override
    public void fail(BluetoothDevice connectErrorDevice) {
        if (isDestroyed()) {
            return;
        }
        ProgressDialog.getInstance().dismiss();
        sharedPre.setValue("isConnect", false);
        showConnection();
        showToast("打印机连接失败！");
    }

    @Override
    public void linkSuccess() {
        tips.setText("连接记录已上传");
    }

    /**
     * Empty because connect and the Bluetooth callbacks show and dismiss the progress dialog
     * themselves.
     */
    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showError(String msg, int type) {
        showToast(msg);
    }

    @Override
    public void onError(Throwable e) {
    }
}
