/*
 * Fills GRedPacketActivity's routed fields from its launching Intent when ARouter injection runs.
 * The three long ids read 0 when an extra is absent, and the two names stay null when absent.
 */
package com.jalvidor.user.view.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class GRedPacketActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be a GRedPacketActivity; any other object fails this cast.
    GRedPacketActivity substitute = (GRedPacketActivity)target;
    substitute.activity_id = substitute.getIntent().getLongExtra("activity_id", 0);
    substitute.redpack_id = substitute.getIntent().getLongExtra("redpack_id", 0);
    substitute.redpack_name = substitute.getIntent().getStringExtra("redpack_name");
    substitute.my_redpack_id = substitute.getIntent().getLongExtra("my_redpack_id", 0);
    substitute.activity_name = substitute.getIntent().getStringExtra("activity_name");
  }
}
