/*
 * Fills each top-level comment row with avatar, name, time and text, and nests a RecyclerView of
 * its replies driven by a CommentSonsAdapter. Taps on the row layout go to the listener set by
 * setListener. Taps on any reply open the comment detail route with the parent comment's data.
 */
package com.soltenia.myx.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.soltenia.myx.R;
import com.soltenia.myx.base.adapter.BaseAdapter;
import com.soltenia.myx.base.adapter.BaseHolder;
import com.soltenia.myx.base.adapter.OnItemClickListener;
import com.soltenia.myx.bean.CommentListData;
import com.soltenia.myx.bean.CommentPostData;

import java.util.List;

public class CommentAdapter extends BaseAdapter<CommentListData> {

    OnItemClickListener.OnClickWithPositionListener listener;
    SecondOnItemClick secondOnItemClick;
    Context context;

    public void setSecondOnItemClick(SecondOnItemClick secondOnItemClick) {
        this.secondOnItemClick = secondOnItemClick;
    }

    public void setListener(OnItemClickListener.OnClickWithPositionListener listener) {
        this.listener = listener;
    }


    public CommentAdapter(Context context, List<CommentListData> mList, int LayoutId) {
        super(context, mList, LayoutId);
        this.context=context;
    }

    @Override
    public void convert(BaseHolder holder, CommentListData commentListData) {
        //加载头像  更换昵称  加载时间
        holder.setImageGlide(R.id.comment_item_circle,commentListData.getTo_headimg());
        holder.setTextViewText(R.id.comment_item_nikeName,commentListData.getFull_name());
        holder.setTextViewText(R.id.comment_item_time,commentListData.getCreatetime());
        holder.setTextViewText(R.id.comment_item_content,commentListData.getContent());
        // The listener is handed over as it is at bind time, so one set later reaches only rows
        // bound afterwards.
        holder.setOnClickListener(listener,R.id.comment_item_layout);

        RecyclerView mSecondRecycler=holder.getView(R.id.comment_item_recycler);
        // getSons must return a non-null list; an empty one hides the nested list, though an
        // adapter is still attached below.
        if (commentListData.getSons().size()==0){
            mSecondRecycler.setVisibility(View.GONE);
        }else{
            mSecondRecycler.setVisibility(View.VISIBLE);
        }

        mSecondRecycler.setLayoutManager(new LinearLayoutManager(context));
        // A fresh adapter is built at every bind, so a recycled row never shows the replies of the
        // comment it held before.
        CommentSonsAdapter adapter=new CommentSonsAdapter(context,commentListData.getSons(),R.layout.item_comment_sons);
        mSecondRecycler.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        // Every reply tap opens the same screen: the reply's position and object are ignored. The
        // extras describe the parent comment, with qid its post id and parentid its own id, plus a
        // CommentPostData holding its avatar, name, time, text and user id.
        adapter.setListener(new OnItemClickListener.OnClickWithPositionListener() {
            @Override
            public void onClick(View itemView, int position, Object object) {
                CommentPostData data=new CommentPostData();
                data.setContent(commentListData.getContent());
                data.setHendImg(commentListData.getTo_headimg());
                data.setTime(commentListData.getCreatetime());
                data.setNikeName(commentListData.getFull_name());
                data.setUserId(commentListData.getUid());
                ARouter.getInstance().build("/activity/CommentInfoListActivity")
                        .withString("qid",commentListData.getPost_id())
                        .withSerializable("data",data)
                        .withString("parentid",commentListData.getId())
                        .navigation();

            }
        });
    }

    public interface SecondOnItemClick{
        void setSecondClick( int flag,int position, View view);
    }
}
