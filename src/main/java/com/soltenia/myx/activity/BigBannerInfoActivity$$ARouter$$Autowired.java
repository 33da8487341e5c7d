/*
 * Fills BigBannerInfoActivity's info and flag from the launching intent's extras of the same names
 * when ARouter injects it.
 */
package com.soltenia.myx.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class BigBannerInfoActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BigBannerInfoActivity substitute = (BigBannerInfoActivity)target;
    substitute.info = substitute.getIntent().getStringExtra("info");
    // flag keeps its current value when the extra is missing, while a missing info becomes null.
    substitute.flag = substitute.getIntent().getIntExtra("flag", substitute.flag);
  }
}
