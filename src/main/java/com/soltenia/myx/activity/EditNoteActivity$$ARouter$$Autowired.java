/*
 * Fills EditNoteActivity's routed fields from its launch Intent: imgPath from the "imgPath" string
 * extra, null when absent, and isPrivate from the "isPrivate" boolean extra, which keeps the
 * field's current value as its default.
 */
package com.soltenia.myx.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class EditNoteActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    EditNoteActivity substitute = (EditNoteActivity)target;
    substitute.imgPath = substitute.getIntent().getStringExtra("imgPath");
    substitute.isPrivate = substitute.getIntent().getBooleanExtra("isPrivate", substitute.isPrivate);
  }
}
