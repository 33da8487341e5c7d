/*
 * Fills LoadImgActivity's url and flag from the launching intent when ARouter injects the
 * activity. flag keeps its current value when the intent has no "flag" extra, and url becomes null
 * when "url" is missing.
 */
package com.soltenia.myx.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class LoadImgActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    LoadImgActivity substitute = (LoadImgActivity)target;
    substitute.url = substitute.getIntent().getStringExtra("url");
    substitute.flag = substitute.getIntent().getIntExtra("flag", substitute.flag);
  }
}
