/*
 * Renders each reply as one text line of font-tagged markup. It attaches the listener given by
 * setListener, as it stands at bind time, to that line.
 */
package com.soltenia.myx.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.soltenia.myx.R;
import com.soltenia.myx.base.adapter.BaseAdapter;
import com.soltenia.myx.base.adapter.BaseHolder;
import com.soltenia.myx.base.adapter.OnItemClickListener;
import com.soltenia.myx.bean.CommentListData;

import java.util.List;

public class CommentSonsAdapter extends BaseAdapter<CommentListData.SonsBean>{

    OnItemClickListener.OnClickWithPositionListener listener;

    public void setListener(OnItemClickListener.OnClickWithPositionListener listener) {
        this.listener = listener;
    }

    public CommentSonsAdapter(Context context, List<CommentListData.SonsBean> mList, int LayoutId) {
        super(context, mList, LayoutId);
    }

    @Override
    public void convert(BaseHolder holder, CommentListData.SonsBean bean) {
        // When the reply's to_uid equals its uid, only to_uname is shown before the colon.
        // Otherwise the line shows the author's full name, then 回复, then to_uname.
        // TextUtils.equals treats two nulls as equal.
        if(TextUtils.equals(bean.getTo_uid(),bean.getUid())){
            holder.setTextViewText(R.id.comment_sons_view,"<font color=\"#4B8FFF\">"+bean.getTo_uname()+"</font>："+bean.getContent());

        }else{
            holder.setTextViewText(R.id.comment_sons_view,"<font color=\"#4B8FFF\">"+bean.getFull_name()+"</font> 回复 <font color=\"#4B8FFF\">"+bean.getTo_uname()+"</font>："+bean.getContent());

        }

        holder.setOnClickListener(listener,R.id.comment_sons_view);
    }
}
