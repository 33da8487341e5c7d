/*
 * Lists files with an icon picked from the name's suffix, plus name, time and size texts. Taps on
 * the row layout go to the listener set by setListener.
 */
package com.soltenia.myx.adapter;

import android.content.Context;

import com.soltenia.myx.R;
import com.soltenia.myx.base.adapter.BaseAdapter;
import com.soltenia.myx.base.adapter.BaseHolder;
import com.soltenia.myx.base.adapter.OnItemClickListener;
import com.soltenia.myx.bean.FileDataInfo;

import java.util.List;

public class FileListAdapter extends BaseAdapter<FileDataInfo> {

    OnItemClickListener.OnClickWithPositionListener listener;

    public void setListener(OnItemClickListener.OnClickWithPositionListener listener) {
        this.listener = listener;
    }


    public FileListAdapter(Context context, List<FileDataInfo> mList, int LayoutId) {
        super(context, mList, LayoutId);
    }

    @Override
    public void convert(BaseHolder holder, FileDataInfo fileDataInfo) {
        holder.setOnClickListener(listener,R.id.item_file_layout);
        // endsWith is case-sensitive and checked in order: report.xlsx gets excel_xls, while
        // REPORT.PDF or notes.doc falls through to excel_word. getFileName must not be null.
        if (fileDataInfo.getFileName().endsWith(".txt")){
            holder.setImageRes(R.id.item_file_img,R.drawable.excel_txt);
        }else if (fileDataInfo.getFileName().endsWith(".pdf")){
            holder.setImageRes(R.id.item_file_img,R.drawable.excel_pdf);
        }else if(fileDataInfo.getFileName().endsWith(".xls")||fileDataInfo.getFileName().endsWith(".xlsx")){
            holder.setImageRes(R.id.item_file_img,R.drawable.excel_xls);
        }else{
            holder.setImageRes(R.id.item_file_img,R.drawable.excel_word);
        }
        // setTextViewText returns the holder, so the three texts are set in one chain.
        holder.setTextViewText(R.id.item_file_title,fileDataInfo.getFileName())
                .setTextViewText(R.id.item_file_time,fileDataInfo.getTime())
                .setTextViewText(R.id.item_file_size,fileDataInfo.getFileSize());
    }
}
