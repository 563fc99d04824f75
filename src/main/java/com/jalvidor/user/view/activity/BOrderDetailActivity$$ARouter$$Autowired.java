/*
 * Fills BOrderDetailActivity's orderId from the launching Intent's "order_id" string extra, which
 * stays null when absent; inject casts its target and also looks up a SerializationService through
 * ARouter.
 */
package com.jalvidor.user.view.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class BOrderDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BOrderDetailActivity substitute = (BOrderDetailActivity)target;
    substitute.orderId = substitute.getIntent().getStringExtra("order_id");
  }
}
