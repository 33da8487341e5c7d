/*
 * Shows a local document in a TbsReaderView that is added to the layout at run time, and lets the
 * title-bar image capture that view into a JPEG, which is then opened on another screen. ARouter
 * injection in initView fills FileUrl and docName, and initData reads FileUrl, so that injection
 * has to run first. convert2Html is a separate path from the reader: it turns a binary Word file
 * into HTML with Apache POI, writes the file's pictures to a folder named after docName, and hands
 * the serialized markup to writeFile. getLongCapture renders the bound WebView into a bitmap at
 * its measured content size.
 */
package com.soltenia.myx.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.soltenia.myx.MyApplication;
import com.soltenia.myx.R;
import com.soltenia.myx.base.BaseActivity;
import com.soltenia.myx.util.Constant;
import com.soltenia.myx.util.MLog;
import com.soltenia.myx.util.ProgressDialog;
import com.soltenia.myx.util.RvImg;
import com.tencent.smtt.sdk.TbsReaderView;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.poi.hwpf.HWPFDocument;
import org.apache.poi.hwpf.converter.PicturesManager;
import org.apache.poi.hwpf.converter.WordToHtmlConverter;
import org.apache.poi.hwpf.usermodel.Picture;
import org.apache.poi.hwpf.usermodel.PictureType;
import org.w3c.dom.Document;

@Route(path = "/activity/LoadingFileActivity")
public class LoadingFileActivity extends BaseActivity implements TbsReaderView.ReaderCallback{

    @BindView(R.id.titlebar_tv)
    TextView titleView;
    @BindView(R.id.loading_file)
    RelativeLayout relativeLayout;
    @BindView(R.id.titlebar_right_img)
    ImageView imageView;
    @BindView(R.id.tencentWebView)
    WebView webview;

    @Autowired
    String FileUrl, docName;

    /**
     * Assigned first thing in initData. It stays null if construction throws, which is why
     * onDestroy checks it.
     */
    private TbsReaderView mTbsReaderView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_loading_file;
    }

    @Override
    public void initView() {
        titleView.setText("文档打印");
        // Reads the routed extras into FileUrl and docName, which initData then uses.
        ARouter.getInstance().inject(this);
        imageView.setImageResource(R.drawable.dayin_se);
    }

    @Override
    public void initData() {
        try {
            //使用腾讯X5加载文档
            mTbsReaderView = new TbsReaderView(this, this);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            relativeLayout.addView(mTbsReaderView, layoutParams);
            Bundle bundle = new Bundle();
            // The reader reads the document path and a scratch directory from this bundle; here
            // the scratch directory is the external storage root.
            bundle.putString("filePath", FileUrl);
            bundle.putString("tempPath", Environment.getExternalStorageDirectory().getPath());
            // preOpen receives the extension, so "/x/report.docx" gives "docx". The file is opened
            // only when the reader accepts that type; otherwise the view stays empty and no toast
            // appears.
            boolean result = mTbsReaderView.preOpen(parseFormat(FileUrl), false);
            if (result) {
                mTbsReaderView.openFile(bundle);
            }
            // A measure with 0 specs is UNSPECIFIED on both axes; the resulting size is only
            // logged.
            mTbsReaderView.measure(0, 0);
            int mTbsWidth = mTbsReaderView.getMeasuredWidth();
            int mTbsHeight = mTbsReaderView.getMeasuredHeight();
            MLog.i(relativeLayout.getHeight()+"--1--"+relativeLayout.getWidth());
            MLog.i(mTbsWidth+"--2--"+mTbsHeight);
        } catch (Exception e) {
            showToast("文件加载失败");
        }
    }


    /**
     * Returns the text after the last dot. With no dot, lastIndexOf gives -1 and the whole string
     * comes back, and a trailing dot gives "".
     */
    private String parseFormat(String fileUrl) {
        return fileUrl.substring(fileUrl.lastIndexOf(".") + 1);
    }

    /**
     * The title text works as a back action, and the right image captures the current reader view.
     */
    @OnClick({R.id.titlebar_right_img,R.id.titlebar_tv})
    public void OnClickView(View view){
        switch (view.getId()){
            case R.id.titlebar_tv:
                finish();
                break;
            case R.id.titlebar_right_img:
                //截屏控件
                saveImg(RvImg.ViewBitmap(mTbsReaderView));
                break;
        }
    }

    //保存截图
    private void saveImg(Bitmap bitmap){
        ProgressDialog.getInstance().show(this);
        String savePic = Constant.APP_CACHE_IMAGE;
        File f = new File(savePic);
        if (!f.exists()) {
            f.mkdirs();
        }
        File file = new File(f,System.currentTimeMillis()+".jpg");
        try {
            // A failure here is only printed; the FileOutputStream below then creates the file or
            // throws an IOException that is caught.
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            MLog.i("图片宽："+bitmap.getWidth());
            MLog.i("图片高："+bitmap.getHeight());
            fos.flush();
            // flush and close run only when compress did not throw. On failure the dialog is
            // dismissed and nothing is opened.
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
            ProgressDialog.getInstance().dismiss();
            showToast("保存失败");
            return;
        }
        ProgressDialog.getInstance().dismiss();
        // The viewer gets the absolute JPEG path as "url", with flag 3.
        ARouter.getInstance().build("/activity/LoadImgActivity").withString("url",file.getAbsolutePath()).withInt("flag",3)
                .navigation();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String msg, int errorCode) {

    }

    @Override
    public void onError(Throwable e) {

    }

    //销毁腾讯x5
    @Override
    protected void onDestroy() {
        // Stopping the reader releases what it opened for the document.
        super.onDestroy();
        if(mTbsReaderView != null){
            mTbsReaderView.onStop();
        }
    }

    /**
     * Reader callback actions are received but ignored.
     */
    @Override
    public void onCallBackAction(Integer integer, Object o, Object o2) {

    }

    /**
     * UNSPECIFIED specs let the WebView report its full content size rather than the visible size,
     * and the layout call applies that size before drawing. The returned bitmap is the one drawn
     * by webview.draw; the density-scaled, transparent bmp is painted onto it afterwards through
     * bitCanvas.
     */
    public Bitmap getLongCapture() {

        int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

        webview.measure(widthSpec, heightSpec);
        webview.layout(0, 0, webview.getMeasuredWidth(), webview.getMeasuredHeight());
        webview.setDrawingCacheEnabled(true);
        webview.buildDrawingCache();

        Bitmap bitmap = Bitmap.createBitmap(webview.getMeasuredWidth(), webview.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        webview.draw(canvas);

        Canvas bitCanvas = new Canvas(bitmap);

        Paint paint = new Paint();
        canvas.drawBitmap(bitmap, 0, webview.getMeasuredHeight(), paint);

        float scale = getResources().getDisplayMetrics().density;
        Bitmap bmp = Bitmap.createBitmap( webview.getWidth(), webview.getHeight(), Bitmap.Config.ARGB_8888 );

        Canvas c1 = new Canvas( bmp );
        c1.drawColor(ContextCompat.getColor(MyApplication.getContext(), R.color.transparent));

        Matrix m = new Matrix();
        m.setScale(scale, scale);
        bitCanvas.drawBitmap(bmp, m, paint);

        return bitmap;
    }

    /**
     * word转html
     * @param docPath
     * @param htmlPath
     * @throws TransformerException
     * @throws IOException
     * @throws ParserConfigurationException
     */
    public void convert2Html(String docPath, final String htmlPath) throws TransformerException, IOException, ParserConfigurationException {
        HWPFDocument wordDocument=new HWPFDocument(new FileInputStream(docPath));

        WordToHtmlConverter wordToHtmlConverter=new WordToHtmlConverter(DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument());

        //设置保存图片的工具(用于保存内容)
        wordToHtmlConverter.setPicturesManager(new PicturesManager() {
            public String savePicture(byte[] content, PictureType pictureType, String suggestedName,
                                      float widthInches, float heightInches) {

                // The returned string becomes the src of each img in the generated HTML.
                return docName.substring(0, docName.lastIndexOf("."))+"/"+suggestedName;
            }
        });

        List list=wordDocument.getPicturesTable().getAllPictures();
        if(list!=null){
            for(int i=0;i<list.size();i++){
                Picture pic = (Picture)list.get(i);

                System.out.println(pic.suggestFullFileName());

                try {
                    String fileName = docName.substring(0,docName.lastIndexOf("."));
                    // The picture folder is not created here. A FileNotFoundException is printed
                    // and the loop moves on to the next picture, while other IOExceptions leave
                    // the method.
                    FileOutputStream fileOutputStream=new FileOutputStream(Constant.APP_CACHE_HTML+fileName+"/"+pic.suggestFullFileName());
                    pic.writeImageContent(fileOutputStream );
                    fileOutputStream.close();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }

        //保存内容
        wordToHtmlConverter. processDocument(wordDocument);


        Document htmlDocument=wordToHtmlConverter.getDocument();
        ByteArrayOutputStream out=new ByteArrayOutputStream();
        DOMSource domSource=new DOMSource(htmlDocument);
        StreamResult streamResult=new StreamResult(out);

        TransformerFactory tf=TransformerFactory.newInstance();
        Transformer serializer=tf.newTransformer();
        serializer.setOutputProperty(OutputKeys.ENCODING, "utf-8");
        serializer.setOutputProperty(OutputKeys.INDENT, "yes");
        serializer.setOutputProperty(OutputKeys.METHOD, "html");
        // The transform writes indented HTML encoded as UTF-8 into memory.
        serializer.transform(domSource, streamResult);
        out.close();

        // new String uses the platform default charset, which on Android is UTF-8 and so matches
        // the encoding set above.
        writeFile(new String(out.toByteArray()), htmlPath);
    }

    /**
     * 将html文件内容生成到新的文件到本地
     * @param content 转换后的html内容
     * @param path html文件存放本地路径
     */
    public  void writeFile(String content,String path){
        FileOutputStream fos = null;
        BufferedWriter bw = null;
        try {
            MLog.i("path:"+path);
            File file = new File(path);
            // 不存在创建文件
            if (!file.exists()) {
                file.createNewFile();
            }
            fos = new FileOutputStream(file);
            bw = new BufferedWriter(new OutputStreamWriter(fos, "utf-8"));
            bw.write(content);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if(bw!=null){
                    // Closing the writer also closes fos, so the second close has no further
                    // effect.
                    bw.close();
                }
                if(fos!=null){
                    fos.close();
                }
            } catch (IOException e){
            }
        }
    }
}
