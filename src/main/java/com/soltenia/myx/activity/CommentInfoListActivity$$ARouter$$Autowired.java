/*
 * Fills a CommentInfoListActivity's parentid, qid and data fields from the extras of the Intent
 * that started it, reading data as a Serializable cast to CommentPostData. The fields stay null
 * until inject runs, and an extra of another type would fail the cast.
 */
package com.soltenia.myx.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.soltenia.myx.bean.CommentPostData;

public class CommentInfoListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CommentInfoListActivity substitute = (CommentInfoListActivity)target;
    substitute.parentid = substitute.getIntent().getStringExtra("parentid");
    substitute.qid = substitute.getIntent().getStringExtra("qid");
    substitute.data = (CommentPostData) substitute.getIntent().getSerializableExtra("data");
  }
}
