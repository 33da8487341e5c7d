/*
 * Copies the launching intent's "path" and "title" strings and its "isWord" flag into a
 * PDFViewActivity, and is called through ARouter's inject from that activity.
 */
package com.soltenia.myx.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PDFViewActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PDFViewActivity substitute = (PDFViewActivity)target;
    substitute.path = substitute.getIntent().getStringExtra("path");
    substitute.title = substitute.getIntent().getStringExtra("title");
    // When the "isWord" extra is absent, isWord keeps its current field value.
    substitute.isWord = substitute.getIntent().getBooleanExtra("isWord", substitute.isWord);
  }
}
