package com.textrecognition;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the online text-recognition (OCR) service that the app sends its photos to, which
 * can't be had here (no served Java library recognises text without native code). It reads dark
 * printed Latin letters, digits and common marks on a light ground: it splits the picture into
 * lines and the lines into glyphs, and names each glyph after the closest of the characters that
 * it draws itself with the system's default typeface. Handwriting, Chinese text, other typefaces
 * or touching letters are beyond it.
 */
public final class TextRecognizer {
    private static final String CHARS =
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789.,:;!?-+=()/";
    private static final int GW = 10, GH = 14;
    private static List<Glyph> templates;

    /** One glyph's shape: ink per cell of its box, and its box against the line's baseline. */
    private static final class Glyph {
        char c;
        final float[] cells = new float[GW * GH];
        float aspect, top, bottom;

        float distance(Glyph o) {
            float d = 0;
            for (int i = 0; i < cells.length; i++) {
                d += Math.abs(cells[i] - o.cells[i]);
            }
            return d / cells.length + Math.min(1, Math.abs(aspect - o.aspect)) * 0.5f
                    + Math.abs(top - o.top) + Math.abs(bottom - o.bottom);
        }
    }

    private TextRecognizer() {
    }

    /** The text in the picture, one line per line found; empty when it finds none. */
    public static synchronized String recognize(Bitmap bitmap) {
        if (templates == null) {
            templates = drawTemplates();
        }
        boolean[][] ink = ink(bitmap);
        StringBuilder text = new StringBuilder();
        for (int[] band : bands(ink)) {
            List<int[]> boxes = boxes(ink, band[0], band[1]);
            int baseline = baseline(boxes);
            float unit = unit(boxes, boxes.size(), baseline);
            StringBuilder line = new StringBuilder();
            for (int i = 0; i < boxes.size(); i++) {
                if (i > 0 && boxes.get(i)[0] - boxes.get(i - 1)[1] > unit * 0.35f) {
                    line.append(' ');
                }
                line.append(closest(glyph(ink, boxes.get(i), baseline, unit)));
            }
            if (line.length() > 0) {
                text.append(text.length() == 0 ? "" : "\n").append(line);
            }
        }
        return text.toString();
    }

    private static char closest(Glyph glyph) {
        Glyph best = templates.get(0);
        for (Glyph t : templates) {
            if (t.distance(glyph) < best.distance(glyph)) {
                best = t;
            }
        }
        return best.c;
    }

    private static List<Glyph> drawTemplates() {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(64);
        // Every character on one line, far apart, so that they share a baseline.
        Bitmap sheet = Bitmap.createBitmap(CHARS.length() * 80 + 40, 120, Bitmap.Config.ARGB_8888);
        sheet.eraseColor(Color.WHITE);
        Canvas canvas = new Canvas(sheet);
        for (int i = 0; i < CHARS.length(); i++) {
            canvas.drawText(String.valueOf(CHARS.charAt(i)), 20 + i * 80, 90, paint);
        }
        boolean[][] ink = ink(sheet);
        List<int[]> boxes = boxes(ink, 0, sheet.getHeight());
        int baseline = baseline(boxes);
        // The unit is measured on the letters and digits (the first 62), as text mostly has them.
        float unit = unit(boxes, 62, baseline);
        List<Glyph> glyphs = new ArrayList<>();
        for (int i = 0; i < boxes.size() && i < CHARS.length(); i++) {
            Glyph glyph = glyph(ink, boxes.get(i), baseline, unit);
            glyph.c = CHARS.charAt(i);
            glyphs.add(glyph);
        }
        return glyphs;
    }

    /** Dark pixels: darker than halfway between the picture's darkest and lightest. */
    private static boolean[][] ink(Bitmap bitmap) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        int min = 255, max = 0;
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            pixels[i] = (Color.red(p) * 30 + Color.green(p) * 59 + Color.blue(p) * 11) / 100;
            min = Math.min(min, pixels[i]);
            max = Math.max(max, pixels[i]);
        }
        boolean[][] ink = new boolean[h][w];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                ink[y][x] = max - min > 48 && pixels[y * w + x] < (min + max) / 2;
            }
        }
        return ink;
    }

    /** The row ranges of the text lines; a thin band (the dots of i and j) joins the next one. */
    private static List<int[]> bands(boolean[][] ink) {
        List<int[]> bands = new ArrayList<>();
        int start = -1;
        for (int y = 0; y <= ink.length; y++) {
            boolean any = false;
            for (int x = 0; y < ink.length && x < ink[y].length && !any; x++) {
                any = ink[y][x];
            }
            if (any && start < 0) {
                start = y;
            } else if (!any && start >= 0) {
                int[] last = bands.isEmpty() ? null : bands.get(bands.size() - 1);
                if (last != null && last[1] - last[0] < (y - start) / 3 && start - last[1] < y - start) {
                    last[1] = y;
                } else {
                    bands.add(new int[]{start, y});
                }
                start = -1;
            }
        }
        return bands;
    }

    /** Splits one line into glyph boxes {left, right, top, bottom} by its empty columns. */
    private static List<int[]> boxes(boolean[][] ink, int y0, int y1) {
        List<int[]> boxes = new ArrayList<>();
        int width = ink.length == 0 ? 0 : ink[0].length;
        int start = -1;
        for (int x = 0; x <= width; x++) {
            boolean any = false;
            for (int y = y0; x < width && y < y1 && !any; y++) {
                any = ink[y][x];
            }
            if (any && start < 0) {
                start = x;
            } else if (!any && start >= 0) {
                int top = y1, bottom = y0;
                for (int y = y0; y < y1; y++) {
                    for (int i = start; i < x; i++) {
                        if (ink[y][i]) {
                            top = Math.min(top, y);
                            bottom = Math.max(bottom, y + 1);
                        }
                    }
                }
                boxes.add(new int[]{start, x, top, bottom});
                start = -1;
            }
        }
        return boxes;
    }

    /** The bottom that most boxes share (the lower one on a tie). */
    private static int baseline(List<int[]> boxes) {
        int baseline = 0, votes = 0;
        for (int[] a : boxes) {
            int n = 0;
            for (int[] b : boxes) {
                n += Math.abs(a[3] - b[3]) <= 1 ? 1 : 0;
            }
            if (n > votes || (n == votes && a[3] > baseline)) {
                baseline = a[3];
                votes = n;
            }
        }
        return baseline;
    }

    /** The tallest rise above the baseline among the first count boxes. */
    private static float unit(List<int[]> boxes, int count, int baseline) {
        float unit = 1;
        for (int i = 0; i < count && i < boxes.size(); i++) {
            unit = Math.max(unit, baseline - boxes.get(i)[2]);
        }
        return unit;
    }

    private static Glyph glyph(boolean[][] ink, int[] box, int baseline, float unit) {
        Glyph glyph = new Glyph();
        int w = box[1] - box[0], h = box[3] - box[2];
        for (int cy = 0; cy < GH; cy++) {
            int ya = box[2] + cy * h / GH, yb = Math.max(ya + 1, box[2] + (cy + 1) * h / GH);
            for (int cx = 0; cx < GW; cx++) {
                int xa = box[0] + cx * w / GW, xb = Math.max(xa + 1, box[0] + (cx + 1) * w / GW);
                int n = 0;
                for (int y = ya; y < yb; y++) {
                    for (int x = xa; x < xb; x++) {
                        n += ink[y][x] ? 1 : 0;
                    }
                }
                glyph.cells[cy * GW + cx] = (float) n / ((yb - ya) * (xb - xa));
            }
        }
        glyph.aspect = (float) w / h;
        glyph.top = (baseline - box[2]) / unit;
        glyph.bottom = (baseline - box[3]) / unit;
        return glyph;
    }
}
