package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * The route root of this app, as ARouter's annotation processor writes it from the @Route annotations
 * (the processor does not run in this build); ARouter.init finds it in the app's dex.
 */
public class ARouter$$Root$$app implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("halisdriver", ARouter$$Group$$halisdriver.class);
  }
}
