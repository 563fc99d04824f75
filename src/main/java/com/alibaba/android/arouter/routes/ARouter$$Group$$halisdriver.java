/*
 * Registers three activity routes of the group "halisdriver" into the map ARouter passes in, each
 * under its path and with the extra names and type codes its activity takes. ARouter fills its
 * route table for the group through loadInto once the root class has named this class for that
 * group.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.jalvidor.user.view.activity.BOrderDetailActivity;
import com.jalvidor.user.view.activity.GMyApproveActivity;
import com.jalvidor.user.view.activity.GRedPacketActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * The routes of the group "halisdriver", as ARouter's annotation processor writes them from the @Route
 * and @Autowired annotations; the types are ARouter's TypeKind ordinals (4 long, 8 string).
 */
public class ARouter$$Group$$halisdriver implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The order route takes one extra, order_id, which is typed as a string.
    Map<String, Integer> order = new HashMap<>();
    order.put("order_id", 8);
    // The map key and the path given to build are the same string, so a lookup by path returns a
    // meta that carries that same path and group.
    atlas.put("/halisdriver/order", RouteMeta.build(RouteType.ACTIVITY, BOrderDetailActivity.class, "/halisdriver/order", "halisdriver", order, -1, -2147483648));
    // The red packet route takes five extras: three of code 4 and two of code 8.
    Map<String, Integer> redPacket = new HashMap<>();
    redPacket.put("activity_id", 4);
    redPacket.put("redpack_id", 4);
    redPacket.put("redpack_name", 8);
    redPacket.put("my_redpack_id", 4);
    redPacket.put("activity_name", 8);
    atlas.put("/halisdriver/redpacket", RouteMeta.build(RouteType.ACTIVITY, GRedPacketActivity.class, "/halisdriver/redpacket", "halisdriver", redPacket, -1, -2147483648));
    // The approve route passes null because it declares no extras.
    atlas.put("/halisdriver/approve", RouteMeta.build(RouteType.ACTIVITY, GMyApproveActivity.class, "/halisdriver/approve", "halisdriver", null, -1, -2147483648));
  }
}
