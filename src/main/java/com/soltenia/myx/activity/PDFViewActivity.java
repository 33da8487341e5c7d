/*
 * Shows a PDF or Word document as a swipeable series of page bitmaps and prints pages to a
 * connected Bluetooth printer. initView reads the route extras and starts a background thread that
 * renders every page: Pdfium for PDFs, or Aspose Words to PNG files for Word. That thread posts
 * message 17 to the main-thread handler, which adds the pages to pageList, refreshes the adapter
 * and starts OpenCV. Printing scales a page to the printer width, filters it through OpenCV into a
 * dithered bitmap and sends it through PrintfESCManager on a pool thread. A bottom dialog switches
 * between printing the visible page and every checked page, and leaving the screen empties the
 * APP_PDF folder.
 */
package com.soltenia.myx.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.ParcelFileDescriptor;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.aspose.words.Document;
import com.aspose.words.ImageSaveOptions;
import com.aspose.words.License;
import com.aspose.words.SaveFormat;
import com.soltenia.myx.R;
import com.soltenia.myx.adapter.PDFViewAdapter;
import com.soltenia.myx.base.BaseActivity;
import com.soltenia.myx.bean.PDFData;
import com.soltenia.myx.util.BitmapUtils;
import com.soltenia.myx.util.Constant;
import com.soltenia.myx.util.MLog;
import com.soltenia.myx.util.ProgressDialog;
import com.printf.interfaceCall.MultiplePrintfResultCallBack;
import com.printf.manager.BluetoothManager;
import com.printf.manager.PrintfESCManager;
import com.printf.manager.ThreadExecutorManager;
import com.printf.model.ESCPrinterModel;
import com.shockwave.pdfium.PdfDocument;
import com.shockwave.pdfium.PdfiumCore;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.opencv.manager.OpenCVManager;

/**
 * Registered under this route; the generated Autowired class fills path, title and isWord from the
 * launching intent's extras.
 */
@Route(path = "/activity/PDFViewActivity")
public class PDFViewActivity extends BaseActivity implements PDFViewAdapter.OnChangeViewItem {


    /**
     * Used only by pdfToBitmap, which opens a page, renders it and closes it inside its loop.
     */
    PdfRenderer renderer;
    PdfRenderer.Page page;
    @BindView(R.id.pdf_view_page)
    ViewPager viewPager;
    @BindView(R.id.titlebar_tv)
    TextView titleView;

    /**
     * The same list object is handed to the adapter, so pages appear by adding to it and calling
     * notifyDataSetChanged, never by replacing it. Each entry holds a page bitmap and a check flag
     * that starts true and decides whether printMoreImg includes the page.
     */
    ArrayList<PDFData> pageList;

    PDFViewAdapter adapter;

    /**
     * Filesystem path of the document, read by the loading thread in initView.
     */
    @Autowired
    String path;

    @Autowired
    String title;

    /**
     * Picks the loader: true sends path to doc2Img, false to openPdf.
     */
    @Autowired
    boolean isWord;


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the activity's references to the page bitmaps when the screen is destroyed.
        pageList.clear();


    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_pdfview;
    }

    @Override
    public void initData() {

    }


    @Override
    public void initView() {

        // Must run first, because it assigns path, title and isWord, which the title bar and the
        // loading thread read next.
        ARouter.getInstance().inject(this);

        // Created before the adapter so that the adapter and the activity share one list.
        pageList = new ArrayList<>();
        titleView.setText(title);

        adapter = new PDFViewAdapter(pageList, this);
        viewPager.setAdapter(adapter);

        adapter.setOnChangeViewItem(this);

        // This dialog stays up until the handler gets message 17, which is sent once every page
        // is rendered (carrying the pages, which the handler adds to pageList), or when loading fails.
        ProgressDialog.getInstance().showContent(PDFViewActivity.this, "文件解析中...");

        // Rendering runs off the main thread, and both loaders report back only through handler
        // message 17, so all UI updates happen in the handler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (isWord) {
                    doc2Img(path, Constant.APP_CACHE_IMAGE);
                } else {
                    openPdf(new File(path));
                }
            }
        }).start();

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // mPosition is the only record of the visible page, and the print, edit and arrow
                // buttons all index pageList with it. It starts at 0 and is updated only here.
                mPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private int mPosition;


    @OnClick({R.id.pdf_print, R.id.pdf_print_set, R.id.pdf_print_edt, R.id.titlebar_tv, R.id.pdf_zuo, R.id.pdf_you})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.pdf_print:
                // Printing goes ahead only with a connected Bluetooth printer; otherwise a toast
                // is shown and the add-device screen opens.
                if (BluetoothManager.getInstance(this).isConnect()) {

                    // printCurrentPage is true by default and prints only the visible page. The settings
                    // dialog sets it to false to print all checked pages.
                    if (printCurrentPage) {
                        ProgressDialog.getInstance().showContent(PDFViewActivity.this, "正在打印...");
                        // Print width in dots is 384 by default, or 1728 when the saved printer
                        // type name contains "A4".
                        int printWidth = 384;
                        if (sharedPre.getValue("typeName", "").contains("A4")) {
                            printWidth = 1728;
                        }

                        final int finalPrintWidth = printWidth;
                        ThreadExecutorManager.getInstance(PDFViewActivity.this).getCachedThreadPool().execute(new Runnable() {
                            @Override
                            public void run() {
                                // The height keeps the page's aspect ratio at the print width,
                                // using integer division: a 1080x1527 page at width 384 gives
                                // 384*1527/1080 = 542.
                                int pdfHeight = finalPrintWidth * pageList.get(mPosition).getBitmap().getHeight() / pageList.get(mPosition).getBitmap().getWidth();
                                Bitmap newBitmap = null;
                                // mPosition is read when the pool task runs, so the page printed
                                // is the one visible at that moment.
                                try {

                                    newBitmap = BitmapUtils.handleBitmap(finalPrintWidth, pdfHeight, pageList.get(mPosition).getBitmap(), 0);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // The filters run in order: gamma correction, then sharpening,
                                // then Floyd dithering with threshold 128.
                                Bitmap gammaImg = OpenCVManager.getInstance(PDFViewActivity.this).gammaCorrectFilter(newBitmap);
                                Bitmap sharpImg = OpenCVManager.getInstance(PDFViewActivity.this).bitmapSharpening(gammaImg);

                                Bitmap bitmap = OpenCVManager.getInstance(PDFViewActivity.this).convertGreyImgByFloyd(sharpImg,128);

                                // Sends one bitmap with left offset 0 and count 1 as group 1; both
                                // the group and the overall completion callbacks dismiss the
                                // progress dialog.
                                PrintfESCManager.getInstance(PDFViewActivity.this).printPDFBitmaps(bitmap, 0, 1, new MultiplePrintfResultCallBack() {
                                    @Override
                                    public void printfIndexResult(int code, int gIndex, int index) {
                                        MLog.e("多张图片连续打印1，第" + gIndex + "组的第" + index + "张的打印结果是" + code);
                                    }

                                    @Override
                                    public void printfGroupCompleteResult(int gIndex, int code) {
                                        ProgressDialog.getInstance().dismiss();
                                        MLog.e("多张图片连续打印3，第" + gIndex + "组完成 结果是:" + code);


                                    }

                                    @Override
                                    public void printfCompleteResult(int code) {
                                        ProgressDialog.getInstance().dismiss();
                                        MLog.e("多张图片连续打印2，完成 结果是:" + code);
                                    }
                                },1);
                            }
                        });


                    } else {
                        printMoreImg();
                    }
                } else {
                    showToast("请先连接设备");
                    ARouter.getInstance().build("/activity/AddDeviceActivity").navigation();
                }

                break;
            case R.id.pdf_print_set:
                // Opens the print-mode dialog, which sets printCurrentPage.
                pdfDialog();

                break;
            // Saves the visible page as a JPEG and opens the editor on it.
            case R.id.pdf_print_edt:
                //文件编辑
                saveImg(pageList.get(mPosition).getBitmap());

                break;
            case R.id.pdf_zuo:
                // Moves back one page and stops at the first page.
                if (mPosition > 0) {
                    viewPager.setCurrentItem(mPosition - 1);
                }

                break;
            case R.id.pdf_you:
                // Advances one page; ViewPager clamps the requested index to its item count.
                if (mPosition < pageList.size()) {
                    viewPager.setCurrentItem(mPosition + 1);
                }
                break;
            case R.id.titlebar_tv:
                // A title-bar tap closes the screen: a missing APP_PDF folder is created, an
                // existing one has its files removed, then the activity finishes.
                File file = new File(Constant.APP_PDF);
                if (!file.exists()) {
                    file.mkdirs();
                } else {
                    deleteFile(file);
                }
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Recurses into directories and deletes only plain files, so the directory tree, including the
     * folder passed in, stays in place.
     */
    private void deleteFile(File file) {
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            for (int i = 0; i < files.length; i++) {
                deleteFile(files[i]);
            }
        } else if (file.exists()) {
            file.delete();
        }
    }

    /**
     * Prints every checked page. Scaling runs on the calling thread and builds one ESCPrinterModel
     * per checked page; the OpenCV filtering and the sending run in order inside a single pool
     * task.
     */
    private void printMoreImg() {

        ProgressDialog.getInstance().showContent(PDFViewActivity.this, "正在打印...");

        List<ESCPrinterModel> models = new ArrayList<>();

        // Uses 1720 dots when the type name contains "A4", and 384 otherwise.
        int printWidth = 384;
        if (sharedPre.getValue("typeName", "").contains("A4")) {
            printWidth = 1720;
        }

        for (int i = 0; i < pageList.size(); i++) {
            if (pageList.get(i).isCheck()) {
                ESCPrinterModel model = new ESCPrinterModel();
                // Computes the same aspect-preserving height as the single-page path, page by
                // page.
                int pdfHeight = printWidth * pageList.get(i).getBitmap().getHeight() / pageList.get(i).getBitmap().getWidth();
                Bitmap newBitmap = null;
                try {

                    newBitmap = BitmapUtils.handleBitmap(printWidth, pdfHeight, pageList.get(i).getBitmap(), 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                model.setBitmap(newBitmap);
                // Each page is printed once with no left offset.
                model.setLeft(0);
                model.setNumber(1);
                models.add(model);

            }
        }

        // With no checked page nothing is sent, and the progress dialog is replaced by a tip.
        if (models.size() == 0) {
            ProgressDialog.getInstance().dismiss();
            ProgressDialog.getInstance().showTips(PDFViewActivity.this, "当前没有选中需要打印的内容哦~");
            return;
        }

        ThreadExecutorManager.getInstance(this).getCachedThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                // Pages go out in list order, and the loop index j is passed as the last argument
                // of printPDFBitmaps.
                for (int j = 0; j < models.size(); j++) {
                    ESCPrinterModel model = models.get(j);

                    Bitmap bitmap = model.getBitmap();
                    int number = model.getNumber();
                    int left = model.getLeft();

                    // This path adds a blackAndWhite pass between sharpening and dithering, which
                    // the single-page path does not have.
                    Bitmap filteredImg = OpenCVManager.getInstance(PDFViewActivity.this).gammaCorrectFilter(bitmap);
                     filteredImg = OpenCVManager.getInstance(PDFViewActivity.this).bitmapSharpening(filteredImg);
                     filteredImg = OpenCVManager.getInstance(PDFViewActivity.this).blackAndWhite(filteredImg);

                    Bitmap ditheredImg =  OpenCVManager.getInstance(PDFViewActivity.this).convertGreyImgByFloyd(filteredImg,128);

                    PrintfESCManager.getInstance(PDFViewActivity.this).printPDFBitmaps(ditheredImg, left, number, new MultiplePrintfResultCallBack() {
                        @Override
                        public void printfIndexResult(int code, int gIndex, int index) {
                            MLog.e("多张图片连续打印1，第" + gIndex + "组的第" + index + "张的打印结果是" + code);

                        }

                        @Override
                        public void printfGroupCompleteResult(int gIndex, int code) {


                            MLog.e("多张图片连续打印3，第" + gIndex + "组完成 结果是:" + code);
                            // The dialog closes when the reported group index equals the model
                            // count (3 for three checked pages) or when printfCompleteResult
                            // fires.
                            if (models.size() == gIndex) {
                                ProgressDialog.getInstance().dismiss();
                            }

                        }

                        @Override
                        public void printfCompleteResult(int code) {
                            ProgressDialog.getInstance().dismiss();
                            MLog.e("多张图片连续打印2，完成 结果是:" + code);
                        }
                    },j);
                }
            }
        });
    }


    /**
     * Loader built on the platform PdfRenderer. It fills pageList directly from the calling thread
     * and returns the empty list below API 21. After all pages are rendered it sends message 17
     * with no payload, so the handler only refreshes the adapter.
     */
    private ArrayList<PDFData> pdfToBitmap(File file) {


        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            DisplayMetrics dm = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(dm);
            // The screen size is the box each page is fitted into.
            PHOTO_WIDTH_PIXELS = dm.widthPixels;
            PHOTO_HEIGHT_PIXELS = dm.heightPixels;
        }

        try {
            pageList.clear();
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                return pageList;
            }

            renderer = new PdfRenderer(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_WRITE));
            int count = renderer.getPageCount();
            for (int i = 0; i < count; i++) {
                page = renderer.openPage(i);
                //控制生成图片的大小，按屏幕尺寸等比缩放
                double ratiox = (double) PHOTO_WIDTH_PIXELS / page.getWidth();
                double ratioy = (double) PHOTO_HEIGHT_PIXELS / page.getHeight();
                // Taking the smaller ratio fits the whole page on screen without distortion. For
                // example, a 612x792 page on a 1080x2340 screen uses min(1.765, 2.955) = 1.765.
                double ratio = Math.min(ratiox, ratioy);

                width = (int) (page.getWidth() * ratio);
                height = (int) (page.getHeight() * ratio);

                Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
                Canvas canvas = new Canvas(bitmap);
                // The page is rendered over a white background, since an RGB_565 bitmap has no
                // alpha.
                canvas.drawColor(Color.WHITE);
                canvas.drawBitmap(bitmap, 0, 0, null);
                Rect r = new Rect(0, 0, width, height);
                page.render(bitmap, r, null, PdfRenderer.Page.RENDER_MODE_FOR_PRINT);

                PDFData data = new PDFData();
                data.setBitmap(bitmap);
                data.setCheck(true);
                pageList.add(data);

                page.close();


            }

            handler.sendEmptyMessage(17);

            renderer.close();

        } catch (Exception e) {
            e.printStackTrace();

        }

        return pageList;
    }

    /**
     * Size of the last page rendered by pdfToBitmap; openPdf uses its own locals with the same
     * names.
     */
    int width, height;

    /**
     * Screen width and height in pixels, refreshed by each loader before it renders.
     */
    int PHOTO_WIDTH_PIXELS;

    int PHOTO_HEIGHT_PIXELS;

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Dismisses the loading dialog from initView after both success and failure.
            ProgressDialog.getInstance().dismiss();
            // Pages made on the loading thread join the adapter's list here, on the main thread,
            // just before the adapter is told.
            if (msg.obj != null) {
                pageList.addAll((List<PDFData>) msg.obj);
            }
            adapter.notifyDataSetChanged();




            // OpenCV is initialized after every load message, with an empty callback.
            OpenCVManager.getInstance(PDFViewActivity.this).initOpenCV(new OpenCVManager.InitOpenCvCallBack() {
                @Override
                public void callBack() {

                }
            });
        }
    };

    /**
     * Loads a PDF with Pdfium on the background thread. Pages are collected in a local list, not
     * in pageList, and posted together with message 17. Any exception posts message 17 without
     * pages, so the loading dialog still closes.
     */
    private ArrayList<PDFData> openPdf(File file) {
        pageList.clear();
        ArrayList<PDFData> pages = new ArrayList<>();
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            DisplayMetrics dm = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(dm);
            PHOTO_WIDTH_PIXELS = dm.widthPixels;
            PHOTO_HEIGHT_PIXELS = dm.heightPixels;
        }
        try {

            ParcelFileDescriptor fd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);

            PdfiumCore pdfiumCore = new PdfiumCore(PDFViewActivity.this);

            PdfDocument pdfDocument = pdfiumCore.newDocument(fd);

            int count = pdfiumCore.getPageCount(pdfDocument);
            for (int i = 0; i < count; i++) {

                pdfiumCore.openPage(pdfDocument, i);

                // Page size in PDF points, converted to pixels by the ratio below.
                int width = pdfiumCore.getPageWidthPoint(pdfDocument, i);
                int height = pdfiumCore.getPageHeightPoint(pdfDocument, i);
                //控制生成图片的大小，按屏幕尺寸等比缩放
                double ratiox = (double) PHOTO_WIDTH_PIXELS / width;
                double ratioy = (double) PHOTO_HEIGHT_PIXELS / height;
                double ratio = Math.min(ratiox, ratioy);

                // Documents under 20 pages get the fit ratio raised by 1. On a 1080x2340 screen, a
                // 612x792 page goes from 1.765 to 2.765, giving a 1692x2189 bitmap; longer
                // documents keep the fitted size.
                if (count < 20) {
                    ratio += 1;
                }

                int scaledWidth = (int) (width * ratio);
                int scaledHeight = (int) (height * ratio);

                Bitmap bitmap = Bitmap.createBitmap(scaledWidth, scaledHeight, Bitmap.Config.RGB_565);
                // The final true makes Pdfium draw annotations as well.
                pdfiumCore.renderPageBitmap(pdfDocument, bitmap, i, 0, 0, scaledWidth, scaledHeight, true);

                MLog.i("Bitmap:" + getBitmapSize(bitmap));

                PDFData data = new PDFData();
                // Each page is stored as the JPEG-compressed copy, aiming for about 900 KB, not as
                // the raw render, which is freed at once.
                data.setBitmap(compressBitmap(bitmap, 900));
                bitmap.recycle();
                data.setCheck(true);
                pages.add(data);
            }
            // The document is closed before posting; the posted bitmaps are decoded from JPEG
            // bytes and do not depend on it.
            pdfiumCore.closeDocument(pdfDocument);
            handler.obtainMessage(17, pages).sendToTarget();
        } catch (Exception e) {
            e.printStackTrace();
            handler.sendEmptyMessage(17);
        }
        return pageList;
    }

    /**
     * Reports bitmap memory: the allocation size from API 19, the byte count from API 12, and
     * otherwise row bytes times height. Here it is only logged.
     */
    public int getBitmapSize(Bitmap bitmap) {
        //API KITKAT 即API 19
        if (Build.VERSION.SDK_INT >= 19) {
            return bitmap.getAllocationByteCount();
        }

        if (Build.VERSION.SDK_INT >= 12) {
            return bitmap.getByteCount();
        }
        return bitmap.getRowBytes() * bitmap.getHeight();
    }


    /**
     * 压缩图片大小
     *
     * @param bitmap
     * @param size   目标大小(KB)
     * @return
     */
    private Bitmap compressBitmap(Bitmap bitmap, long size) {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        int options = 100;

        bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
        MLog.i("baos:" + baos.toByteArray().length / 1024);
        // Each pass compresses at the current quality and only then lowers it by 10, so the first
        // retry repeats quality 100. Sizes are compared in whole kilobytes: 950 KB against 900
        // retries, while 900 KB stops.
        while (baos.toByteArray().length / 1024 > size) {
            baos.reset();

            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);

            options -= 10;


        }
        // The result is a new bitmap decoded from the final JPEG bytes. It keeps the same
        // dimensions as the input, in 16 bits a pixel like the render (a JPEG has no alpha).
        ByteArrayInputStream bi = new ByteArrayInputStream(baos.toByteArray());
        BitmapFactory.Options decode = new BitmapFactory.Options();
        decode.inPreferredConfig = Bitmap.Config.RGB_565;
        return BitmapFactory.decodeStream(bi, null, decode);
    }

    /**
     * doc文档转图片
     *
     * @param inPath
     * @param outPath
     */
    public void doc2Img(String inPath, String outPath) {
        // Renders each Word page to outPath/<index>.png with Aspose, decodes it back into a
        // bitmap, and posts all pages with message 17. Any failure, including a license error,
        // posts an empty message 17 instead, so the loading dialog closes.
        try {
            // getLicense throws on failure rather than returning false, so the catch below handles
            // it.
            if (!getLicense()) {
                throw new Exception("com.aspose.words lic ERROR!");
            }
            MLog.i(inPath + " -> " + outPath);
            long old = System.currentTimeMillis();
            Document doc = new Document(inPath);
            ImageSaveOptions so = new ImageSaveOptions(SaveFormat.PNG);
            // These options apply to every page; only the page index changes inside the loop.
            so.setPrettyFormat(true);
            so.setUseAntiAliasing(true);
            so.setUseHighQualityRendering(true);
            so.setUseGdiEmfRenderer(true);
            so.setUpdateLastSavedTimeProperty(true);
            so.setUpdateFields(true);

            int pageCount = doc.getPageCount();
            ArrayList<PDFData> pages = new ArrayList<>();
            new File(outPath).mkdirs();
            for (int i = 0; i < pageCount; i++) {
                // File names are just the page index, so a later document overwrites earlier page
                // files in the same folder.
                File file = new File(outPath + "/" + i + ".png");
                FileOutputStream fileOS = new FileOutputStream(file);
                // Selects the single page that the next save writes.
                so.setPageIndex(i);
                doc.save(fileOS, so);
                fileOS.close();
                Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());

                PDFData data = new PDFData();
                data.setBitmap(bitmap);
                data.setCheck(true);
                pages.add(data);

            }
            long now = System.currentTimeMillis();
            // Message 17 hands the handler every page.
            handler.obtainMessage(17, pages).sendToTarget();
            MLog.i("convert OK! " + ((now - old)/1000.0) + "秒");
        } catch (Exception e) {
            e.printStackTrace();
            handler.sendEmptyMessage(17);
        }
    }

    /**
     * word转图片
     *
     * @param inPath
     * @param outPath
     */
    public void doc2ImgA(String inPath, String outPath, String filename) {
        // Writes each page as outPath/filename(i).png and deletes any file of that name first. It
        // posts nothing to the handler, so it does not fill the viewer.
        try {
            if (!getLicense()) {
                MLog.i("getLicense failed ");
                throw new Exception("com.aspose.words lic ERROR!");
            }
            long old = System.currentTimeMillis();
            Document doc = new Document(inPath);
            File dest = new File(outPath);
            if (!dest.exists()) {
                dest.mkdirs();
            }
            ImageSaveOptions so = new ImageSaveOptions(SaveFormat.PNG);
            int pageCount = doc.getPageCount();
            for (int i = 0; i < pageCount; i++) {
                File file = new File(outPath, filename + "(" + i + ")" + ".png");
                if (file.exists()) file.delete();
                FileOutputStream fileOS = new FileOutputStream(file);
                so.setPageIndex(i);
                doc.save(fileOS, so);
                fileOS.close();
            }
            long now = System.currentTimeMillis();

        } catch (Exception e) {
            e.printStackTrace();
            MLog.i("doc2Img error : " + e.getMessage());
        }
    }

    /**
     * Loads the Aspose license from an app asset. It returns true on success and rethrows any
     * failure after logging, so it never returns false.
     */
    private boolean getLicense() throws Exception {
        try {
            InputStream is = getResources().getAssets().open("com.aspose.words.lic_2999.xml");
            License aposeLic = new License();
            aposeLic.setLicense(is);
            is.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            MLog.i("getLicense error : " + e.getMessage());
            throw e;
        }
    }

    /**
     * 打印方式选择框
     */
    Dialog mDialog;
    /**
     * Print mode: true prints only the visible page, false prints all checked pages. The dialog's
     * radio buttons set it, and the value lasts across dialog openings.
     */
    boolean printCurrentPage = true;

    //打印选择弹框
    View contentView;

    //设置选择器
    private void pdfDialog() {
        // The dialog and its layout are created once and reused, while the listeners are
        // reassigned on each opening.
        if (mDialog == null) {
            mDialog = new Dialog(PDFViewActivity.this, R.style.BottomDialog);
        }
        if (contentView == null) {
            //加载布局
            contentView = LayoutInflater.from(PDFViewActivity.this).inflate(R.layout.dialog_pdf_print_set, null);
        }
        TextView pdTv = contentView.findViewById(R.id.pdf_set_piandan);
        final TextView szTv = contentView.findViewById(R.id.pdf_set_shizhong);
        final TextView pnTv = contentView.findViewById(R.id.pdf_set_piannong);

        RadioButton allPagesButton = contentView.findViewById(R.id.pdf_button_all);
        RadioButton currentPageButton = contentView.findViewById(R.id.pdf_button_sign);

        // Checking the "all" button clears the flag; the single-page button sets the flag to its
        // own checked state.
        allPagesButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    printCurrentPage = false;
                }

            }
        });
        currentPageButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                printCurrentPage = isChecked;

            }
        });
        // Each opening reselects szTv. Each of the three text views selects itself and deselects
        // the other two, which changes only their selected state.
        szTv.setSelected(true);
        pdTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pdTv.setSelected(true);
                szTv.setSelected(false);
                pnTv.setSelected(false);
            }
        });

        szTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pdTv.setSelected(false);
                szTv.setSelected(true);
                pnTv.setSelected(false);
            }
        });

        pnTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pdTv.setSelected(false);
                szTv.setSelected(false);
                pnTv.setSelected(true);
            }
        });


        mDialog.setContentView(contentView);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        // The dialog content spans the full display width and is anchored at the bottom.
        layoutParams.width = getWindowManager().getDefaultDisplay().getWidth();
        contentView.setLayoutParams(layoutParams);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.getWindow().setGravity(Gravity.BOTTOM);
        mDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);

        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                MLog.i("isThis" + printCurrentPage);
            }
        });

        // Clears the dimming and blur behind the dialog so the page stays visible.
        mDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND | WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
        mDialog.show();
    }

    /**
     * 保存图片并跳转到编辑页
     *
     * @param bitmap
     */
    public void saveImg(Bitmap bitmap) {

        // Writes the bitmap as a quality-100 JPEG under APP_CACHE_IMAGE, named by the current time
        // in milliseconds. It then opens EditNoteActivity with the file's absolute path as the
        // "imgPath" extra.
        File dir = new File(Constant.APP_CACHE_IMAGE);
        if (!dir.exists()) {
            dir.mkdirs();
        }

        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        if (file.exists()) {
            file.delete();
        }
        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }

        FileOutputStream out;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }


        ARouter.getInstance()
                .build("/activity/EditNoteActivity")
                .withString("imgPath", file.getAbsolutePath())
                .navigation();


    }

    /**
     * The base-class view callbacks below are empty; this screen reports loading through
     * ProgressDialog instead.
     */
    @Override
    public void showError(String erroe, int id) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void setOnChangeData(int position, boolean isCheck) {
        pageList.get(position).setCheck(isCheck);
        MLog.i("isBoo" + isCheck);

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key empties the APP_PDF folder like the title-bar tap, then finishes; the event
        // is still passed to super.onKeyDown.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            File mFile = new File(Constant.APP_PDF);
            if (!mFile.exists()) {
                mFile.mkdirs();
            } else {
                deleteFile(mFile);
            }
            finish();

        }
        return super.onKeyDown(keyCode, event);
    }
}
