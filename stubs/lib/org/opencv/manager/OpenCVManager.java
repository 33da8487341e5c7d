package org.opencv.manager;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Stand-in for the printer vendor's OpenCV wrapper (org.opencv.manager; no package serves it): the
 * filters that prepare a picture for a one-colour printer, done in Java on the bitmap's pixels.
 * Each filter returns a new ARGB_8888 bitmap; transparent pixels count as white paper. There is no
 * native library to load, so initOpenCV calls back at once.
 */
public class OpenCVManager {
    private static final double GAMMA = 1.5;
    private static OpenCVManager instance;

    public interface InitOpenCvCallBack {
        void callBack();
    }

    public interface GetBitmapCallBack {
        void callBack(Bitmap bitmap);

        void fail();
    }

    public static synchronized OpenCVManager getInstance(Context context) {
        if (instance == null) {
            instance = new OpenCVManager();
        }
        return instance;
    }

    public void initOpenCV(InitOpenCvCallBack callBack) {
        callBack.callBack();
    }

    /** Lightens the mid tones (each channel to the power 1/1.5), which thermal paper prints dark. */
    public Bitmap gammaCorrectFilter(Bitmap bitmap) {
        int[] table = new int[256];
        for (int i = 0; i < 256; i++) {
            table[i] = (int) Math.round(255 * Math.pow(i / 255.0, 1 / GAMMA));
        }
        int[] px = pixels(bitmap);
        for (int i = 0; i < px.length; i++) {
            int c = onWhite(px[i]);
            px[i] = rgb(table[(c >> 16) & 0xff], table[(c >> 8) & 0xff], table[c & 0xff]);
        }
        return toBitmap(px, bitmap);
    }

    /** Sharpens with the 3x3 kernel 0,-1,0 / -1,5,-1 / 0,-1,0; the border stays as it was. */
    public Bitmap bitmapSharpening(Bitmap bitmap) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] src = pixels(bitmap);
        for (int i = 0; i < src.length; i++) {
            src[i] = onWhite(src[i]);
        }
        int[] out = src.clone();
        for (int y = 1; y < h - 1; y++) {
            for (int x = 1; x < w - 1; x++) {
                int p = y * w + x;
                int[] c = new int[3];
                for (int k = 0; k < 3; k++) {
                    int shift = 16 - 8 * k;
                    int v = 5 * channel(src[p], shift) - channel(src[p - 1], shift) - channel(src[p + 1], shift)
                            - channel(src[p - w], shift) - channel(src[p + w], shift);
                    c[k] = Math.max(0, Math.min(255, v));
                }
                out[p] = rgb(c[0], c[1], c[2]);
            }
        }
        return toBitmap(out, bitmap);
    }

    /** Black where the grey level is under 128, white elsewhere. */
    public Bitmap blackAndWhite(Bitmap bitmap) {
        int[] px = pixels(bitmap);
        for (int i = 0; i < px.length; i++) {
            px[i] = grey(px[i]) < 128 ? rgb(0, 0, 0) : rgb(255, 255, 255);
        }
        return toBitmap(px, bitmap);
    }

    /** Grey, then black and white by Floyd-Steinberg error diffusion around the threshold. */
    public Bitmap convertGreyImgByFloyd(Bitmap bitmap, int threshold) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] px = pixels(bitmap);
        int[] grey = new int[px.length];
        for (int i = 0; i < px.length; i++) {
            grey[i] = grey(px[i]);
        }
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int p = y * w + x;
                int value = grey[p] < threshold ? 0 : 255;
                int error = grey[p] - value;
                px[p] = rgb(value, value, value);
                if (x + 1 < w) {
                    grey[p + 1] += error * 7 / 16;
                }
                if (y + 1 < h) {
                    if (x > 0) {
                        grey[p + w - 1] += error * 3 / 16;
                    }
                    grey[p + w] += error * 5 / 16;
                    if (x + 1 < w) {
                        grey[p + w + 1] += error / 16;
                    }
                }
            }
        }
        return toBitmap(px, bitmap);
    }

    /** The picture made ready to print: gamma, sharpen, then black and white for text or dithered. */
    public void getHandleBitmap(Bitmap bitmap, boolean isText, GetBitmapCallBack callBack) {
        if (bitmap == null) {
            callBack.fail();
            return;
        }
        Bitmap sharp = bitmapSharpening(gammaCorrectFilter(bitmap));
        callBack.callBack(isText ? blackAndWhite(sharp) : convertGreyImgByFloyd(sharp, 128));
    }

    private static int[] pixels(Bitmap bitmap) {
        int[] px = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(px, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return px;
    }

    private static Bitmap toBitmap(int[] px, Bitmap like) {
        Bitmap out = Bitmap.createBitmap(like.getWidth(), like.getHeight(), Bitmap.Config.ARGB_8888);
        out.setPixels(px, 0, like.getWidth(), 0, 0, like.getWidth(), like.getHeight());
        return out;
    }

    private static int channel(int color, int shift) {
        return (color >> shift) & 0xff;
    }

    private static int rgb(int r, int g, int b) {
        return 0xff000000 | (r << 16) | (g << 8) | b;
    }

    /** The colour as printed on white paper: its alpha blends it with white. */
    private static int onWhite(int color) {
        int a = color >>> 24;
        int r = 255 - (255 - channel(color, 16)) * a / 255;
        int g = 255 - (255 - channel(color, 8)) * a / 255;
        int b = 255 - (255 - channel(color, 0)) * a / 255;
        return rgb(r, g, b);
    }

    private static int grey(int color) {
        int c = onWhite(color);
        return (299 * channel(c, 16) + 587 * channel(c, 8) + 114 * channel(c, 0)) / 1000;
    }
}
