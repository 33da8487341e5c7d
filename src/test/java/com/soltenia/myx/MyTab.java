package com.soltenia.myx;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.soltenia.myx.base.BaseResult;
import com.soltenia.myx.bean.LoginData;
import com.soltenia.myx.fragment.MyFragment;
import com.soltenia.myx.net.APIService;
import com.soltenia.myx.net.RetrofitClient;
import com.soltenia.myx.util.SharedPreUtils;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The "my" tab's tests' helpers: accounts made through the server's endpoints, the saved login,
 * MyFragment hosted in a plain FragmentActivity, and the camera's picture for the scanner.
 */
public final class MyTab {
    private MyTab() {
    }

    /** The next activity the app started (by route or intent), or null. */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Runs the screen that the app started last (by route or intent). */
    @SuppressWarnings("unchecked")
    public static <A extends Activity> A started() throws Exception {
        Intent intent = nextStarted();
        A activity = Robolectric.buildActivity((Class<A>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Taps a tile of MyFragment's grid and runs the screen it opens. */
    public static <A extends Activity> A openTile(FragmentActivity host, int position) throws Exception {
        RecyclerView grid = host.findViewById(R.id.my_recycler);
        grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.item_home_layout).performClick();
        return started();
    }

    /** A row's child view in a screen's list. */
    public static View row(Activity activity, int listId, int position, int viewId) {
        RecyclerView list = activity.findViewById(listId);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(viewId);
    }

    public static int rows(Activity activity, int listId) {
        return ((RecyclerView) activity.findViewById(listId)).getAdapter().getItemCount();
    }

    /** Publishes a square post with one picture (the app's share logo) and gives the picture's URL. */
    public static String publish(LoginData user, String content) throws Exception {
        byte[] png;
        try (InputStream in = RuntimeEnvironment.getApplication().getResources().openRawResource(R.drawable.share_logo)) {
            png = new byte[in.available()];
            new DataInputStream(in).readFully(png);
        }
        String url = api().upLoadImg(MultipartBody.Part.createFormData("image", "logo.png",
                RequestBody.create(MediaType.parse("image/png"), png))).blockingFirst().getData().toString();
        api().releaseSquare(map("mid", user.getId(), "token", user.getToken(), "content", content,
                "photo", Collections.singletonList(url))).blockingFirst();
        return url;
    }

    public static APIService api() throws Exception {
        TestServer.get();
        return RetrofitClient.getInstance().getApi();
    }

    public static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    /** Registers an account (SMS code from the server's log) and logs it in, without saving the login. */
    public static LoginData signUp(String phone, String password) throws Exception {
        api().getCode(map("phone", phone)).blockingFirst();
        String code = TestServer.get().users.codeFor(phone);
        BaseResult reg = api().registerApp(map("phone", phone, "code", code, "password", password)).blockingFirst();
        if (reg.getStatus() != 101) {
            throw new AssertionError(reg.getInfo());
        }
        return api().LoginApp(map("phone", phone, "password", password, "code", "")).blockingFirst().getData();
    }

    /** Saves the login as LoginActivity does. */
    public static void logIn(LoginData user) {
        SharedPreUtils prefs = SharedPreUtils.getInstance();
        prefs.setValue("mid", user.getId());
        prefs.setValue("token", user.getToken());
        prefs.setValue("name", user.getName());
        prefs.setValue("headimg", user.getHeadimg());
        prefs.setValue("signature", user.getSignature());
        prefs.setValue("login", true);
    }

    public static FragmentActivity host(MyFragment fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Puts a QR code of the text before the stand-in scanner's camera. */
    public static void showCamera(android.content.Context context, String text) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 300; y++) {
            for (int x = 0; x < 300; x++) {
                bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        showCamera(context, bitmap);
    }

    public static void showCamera(android.content.Context context, Bitmap bitmap) throws Exception {
        try (FileOutputStream out = new FileOutputStream(new File(context.getFilesDir(), "camera.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
