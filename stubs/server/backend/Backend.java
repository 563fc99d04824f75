// Stand-in for the app's backend, which can't be had: a small HTTP server on 127.0.0.1 (the JDK's httpserver
// and fastjson) that answers every POST path of NetApi and NetApiCommon with the envelope
// {"code":0,"msg":"...","data":...} (0 success, 401 login needed, 400 failure with its message). State is kept in
// memory, seeded from stubs/server/seed.json. SMS codes are kept and printed; payment channels answer unpaid;
// uploaded files are kept and served under /images/, pages of the seed under /html/.
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public class Backend {
    private static final String[] CAR = {"plate_no", "vehicle_long", "vehicle_wide", "vehicle_height", "vehicle_payload", "vehicle_volume", "vehicle_type", "bind_flag"};
    private static final String[] BILLS = {"transport_protocol", "delivery_bill"};

    interface H {
        Object on(Call c);
    }

    interface Act {
        void on(Call c);
    }

    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private final HttpServer server;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final Map<String, H> open = new HashMap<>(), auth = new HashMap<>();
    private final Map<String, JSONObject> tokens = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Random random = new Random();
    private final JSONObject db;
    private long ids = 10000;

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
    }

    /** Starts a fresh stand-in (state read again from the seed) on 127.0.0.1:port. */
    public static Backend start(int port) throws IOException {
        return new Backend(port);
    }

    private Backend(int port) throws IOException {
        db = JSON.parseObject(new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")), UTF_8));
        for (Map.Entry<String, Object> f : db.getJSONObject("files").entrySet()) {
            files.put(f.getKey(), Base64.getDecoder().decode((String) f.getValue()));
        }
        for (Object x : db.getJSONArray("goods")) {
            JSONObject g = (JSONObject) x;
            JSONArray to = g.getJSONArray("to_info");
            flatten(g, "from_", g.getJSONArray("from_info").getJSONObject(0));
            flatten(g, "to_", to.getJSONObject(to.size() - 1));
        }
        for (Object a : db.getJSONArray("accounts")) {
            JSONArray orders = arr((JSONObject) a, "orders");
            for (int i = 0; i < orders.size(); i++) {
                orders.set(i, newOrder(goods(orders.getJSONObject(i).getString("goods_id")), orders.getJSONObject(i)));
            }
        }
        routes();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(pool);
        server.start();
        System.out.println("backend stand-in on http://127.0.0.1:" + port);
    }

    public void stop() {
        server.stop(0);
        pool.shutdown();
    }

    /** The SMS code last sent to the phone and not yet used, or null. */
    public synchronized String sms(String phone) {
        return codes.get(phone);
    }

    /** What the stand-in holds for the account of the phone (wallet, vehicles, orders, ...), or null. */
    public synchronized JSONObject account(String phone) {
        return acct(phone);
    }

    // ---- the paths ----

    private void routes() {
        // accounts
        pub("/driver/account/isreg", c -> obj("isreg", acct(c.s("phone")) == null ? 0 : 1));
        pub("/driver/account/regsms", c -> {
            if (acct(c.s("phone")) != null) throw fail("该手机号已注册");
            return send(c.s("phone"), "注册");
        });
        pub("/driver/account/sentloginsms", c -> send(registered(c).getString("phone"), "登录"));
        pub("/driver/account/getpwdsms", c -> send(registered(c).getString("phone"), "找回密码"));
        pub("/driver/account/reg", c -> {
            if (acct(c.s("phone")) != null) throw fail("该手机号已注册");
            check(c.s("phone"), c.s("sms_code"));
            JSONObject a = obj("uid", next(), "phone", c.s("phone"), "password", c.s("password"),
                    "invite_code", c.s("invite_code"), "msg_sound", 1, "msg_shake", 1);
            db.getJSONArray("accounts").add(a);
            return login(c, a);
        });
        pub("/driver/account/login", c -> {
            JSONObject a = registered(c);
            if (!a.getString("password").equalsIgnoreCase(c.s("password"))) throw fail("密码错误");
            return login(c, a);
        });
        pub("/driver/account/smslogin", c -> {
            JSONObject a = registered(c);
            check(c.s("phone"), c.s("sms_code"));
            return login(c, a);
        });
        pub("/driver/account/setpassword", c -> {
            JSONObject a = registered(c);
            check(c.s("phone"), c.s("sms_code"));
            a.put("password", c.s("password"));
            return null;
        });
        on("/driver/account/editpassword", c -> {
            if (!c.me.getString("password").equalsIgnoreCase(c.s("old_password"))) throw fail("原密码错误");
            c.me.put("password", c.s("new_password"));
            return user(c, c.me, c.token);
        });
        on("/driver/account/flyout", done(c -> tokens.remove(c.token)));

        // profile and certification
        on("/driver/my/info", c -> {
            JSONObject a = c.me, v = car(a), r = v == null ? new JSONObject() : v.clone();
            r.remove("idle");
            for (String k : "phone avatar realname cert_realname frozen_balance oil".split(" ")) r.put(k, a.get(k));
            int points = 0;
            for (Object p : arr(a, "points")) points += ((JSONObject) p).getIntValue("points");
            r.putAll(obj("driver_id", a.get("uid"), "money", a.get("balance"), "bonus_points", points,
                    "customer_count", arr(a, "customers").size(), "cert_vehicle", v == null ? 0 : v.get("cert_vehicle")));
            return r;
        });
        on("/driver/my/upinfo", c -> {
            for (String k : "avatar phone realname".split(" ")) {
                if (!c.s(k).isEmpty()) c.me.put(k, k.equals("avatar") ? url(c, c.s(k)) : c.s(k));
            }
            return null;
        });
        on("/driver/my/msgsound", done(c -> c.me.fluentPut("msg_sound", c.i("msg_sound")).put("msg_shake", c.i("msg_shake"))));
        on("/driver/my/bonuspointslist", c -> page(c, arr(c.me, "points")));
        on("/driver/my/certstatus", c -> {
            JSONObject v = car(c.me), r = v == null ? obj("cert_vehicle", 0) : v.clone();
            r.remove("idle");
            for (String k : "cert_realname realname driving_lic_no driving_lic_url realname_desc".split(" ")) r.put(k, c.me.get(k));
            return r;
        });
        on("/driver/my/certrealname", c -> {
            c.me.putAll(obj("realname", c.s("realname"), "driving_lic_no", c.s("driving_lic_no"),
                    "driving_lic_url", url(c, c.s("driving_lic_url")), "cert_realname", 1, "realname_desc", ""));
            return null;
        });
        on("/upload", c -> {
            if (c.file == null) throw fail("没有上传文件");
            String name = "f" + next() + c.fileName.substring(Math.max(0, c.fileName.lastIndexOf('.')));
            files.put(name, c.file);
            return obj("filename", name, "url", url(c, name));
        });

        // vehicles
        on("/driver/vehicle/lists", c -> list(arr(c.me, "vehicles")));
        on("/driver/vehicle/detail", c -> vehicle(c));
        on("/driver/vehicle/addnew", c -> {
            JSONObject v = carFields(c, obj("vehicle_id", next(), "cert_vehicle", 1));
            arr(c.me, "vehicles").add(v);
            return v;
        });
        on("/driver/vehicle/edit", c -> {
            JSONObject v = carFields(c, vehicle(c));
            if (v.getIntValue("cert_vehicle") == 2) v.put("cert_vehicle", 1);
            return null;
        });
        on("/driver/vehicle/getidlestatus", c -> {
            JSONObject v = vehicle(c), idle = v.getJSONObject("idle");
            if (idle == null) { // never reported: a blank report from now on
                idle = new JSONObject().fluentPut("idle_flag", 0).fluentPut("time_beg", "" + now()).fluentPut("time_end", "" + now());
                for (String k : "from_province from_city from_district to_province to_city to_district weight volume remark".split(" ")) idle.put(k, "");
            }
            return idle.clone().fluentPut("vehicle_id", v.get("vehicle_id"));
        });
        on("/driver/vehicle/idlestatus", done(c -> vehicle(c).put("idle", c.pick("idle_flag time_beg time_end from_province from_city "
                + "from_district to_province to_city to_district weight volume remark"))));

        // routes and goods
        on("/driver/goods/lines", c -> page(c, arr(c.me, "lines")));
        on("/driver/goods/addline", c -> {
            arr(c.me, "lines").add(0, c.pick("from_province from_city to_province to_city route_type").fluentPut("line_id", "" + next()));
            return null;
        });
        on("/driver/goods/delline", done(c -> arr(c.me, "lines").remove(must(find(arr(c.me, "lines"), "line_id", c.s("line_id")), "线路"))));
        pub("/driver/goods/list", c -> page(c, where(db.getJSONArray("goods"), g -> free(g)
                && like(g.getString("from_province"), c.s("from_province")) && like(g.getString("from_city"), c.s("from_city"))
                && like(g.getString("to_province"), c.s("to_province")) && like(g.getString("to_city"), c.s("to_city"))
                && like(g.getString("vehicle_type"), c.s("truck_type"))
                && (c.s("truck_len").replaceAll("[^0-9.]", "").isEmpty()
                || Double.parseDouble(c.s("truck_len").replaceAll("[^0-9.]", "")) == g.getDoubleValue("vehicle_long")))));
        pub("/driver/goods/recommend", c -> {
            JSONArray all = where(db.getJSONArray("goods"), this::free);
            JSONArray onLines = c.me == null ? new JSONArray() : where(all, g -> !where(arr(c.me, "lines"), l ->
                    like(g.getString("from_city"), l.getString("from_city")) && like(g.getString("to_city"), l.getString("to_city"))).isEmpty());
            List<Object> r = onLines.isEmpty() ? all : onLines;
            return list(new JSONArray(new ArrayList<>(r.subList(0, Math.min(10, r.size())))));
        });
        on("/driver/goods/customlist", c -> page(c, where(db.getJSONArray("goods"), g -> free(g) && g.getIntValue("individual") != 0)));
        pub("/driver/goods/origininfo", c -> must(goods(c.s("goods_id")), "货源"));
        on("/driver/goods/hasoffer", c -> hasBid(c));
        on("/driver/goods/hasfixedprice", c -> hasBid(c));
        on("/driver/goods/offer", c -> bid(c, must(find(db.getJSONArray("goods"), "order_id", c.s("order_id")), "货源"),
                obj("price", c.s("price"), "qoute_price", c.s("price"), "qoute_cash", c.d("cash"), "qoute_oilcard", c.d("oilcard"),
                        "qoute_cash_final", c.d("final_cash"), "qoute_oilcard_final", c.d("final_oilcard"),
                        "offer_type", c.i("offer_type"), "offer_remark", c.s("remark"))));
        on("/driver/goods/applyfixedprice", c -> {
            JSONObject g = must(goods(c.s("goods_id")), "货源"), o = mine(c.me, c.s("goods_id"));
            if (g.getIntValue("tender_flag") != 2) throw fail("该货源不是一口价");
            if (o != null && o.getIntValue("status") == 10) throw fail("已竞标该货源");
            return bid(c, g, obj("price", g.getString("pay_amount"), "offer_remark", c.s("remark")));
        });
        on("/driver/goods/cancelfixedprice", c -> {
            JSONObject o = mine(c.me, c.s("goods_id"));
            if (o == null || o.getIntValue("status") != 10) throw fail("没有进行中的竞标");
            state(o, 100);
            return null;
        });

        // orders
        on("/driver/order/tcorders", orders(0));
        on("/driver/order/lists", orders(0));
        on("/driver/order/contractorders", orders(2));
        on("/driver/order/temporders", orders(1));
        on("/driver/order/getwaybill", c -> {
            JSONObject o = order(c), r = o.clone(), b = bills(o);
            List<String> bills = pics(b.getJSONArray(BILLS[0]), "url");
            bills.addAll(pics(b.getJSONArray(BILLS[1]), "url"));
            if (!bills.isEmpty()) r.put("billpic", obj("url", bills.get(0), "total", bills.size()));
            r.put("receipt_urls", pics(arr(o, "receipts"), "pic"));
            r.put("isfocus", focus(c.me, o.getString("disp_id"), o.getIntValue("disp_type"), "") ? 1 : 0);
            return r;
        });
        on("/driver/order/getbillpic", c -> bills(order(c)));
        on("/driver/order/upbillpic", c -> {
            JSONObject b = bills(order(c)), in = JSON.parseObject(c.s("picdata"));
            for (String k : in.keySet()) {
                for (Object x : in.getJSONArray(k)) {
                    JSONObject e = (JSONObject) x, item = find(arr(b, k), "goods_id", e.getString("goods_id"));
                    if (item == null) arr(b, k).add(item = obj("goods_id", e.getString("goods_id"), "uri", new JSONArray()));
                    for (Object n : e.getJSONArray("uri")) arr(item, "uri").add(obj("id", "" + next(), "url", url(c, (String) n)));
                }
            }
            return b;
        });
        on("/driver/order/receiptpic", c -> list(arr(order(c), "receipts")));
        on("/driver/order/upreceiptpic", c -> {
            JSONArray receipts = arr(order(c), "receipts");
            JSONObject item = find(receipts, "goods_id", c.s("goods_id"));
            if (item == null) receipts.add(item = obj("goods_id", c.s("goods_id"), "uri", new JSONArray()));
            for (String n : c.s("pics").split(",")) {
                if (!n.isEmpty()) arr(item, "uri").add(obj("pid", "" + next(), "pic", url(c, n)));
            }
            return list(pics(receipts, "pic"));
        });
        on("/driver/order/delpic", c -> {
            JSONObject o = order(c), b = bills(o);
            boolean gone = false;
            for (JSONArray group : Arrays.asList(b.getJSONArray(BILLS[0]), b.getJSONArray(BILLS[1]), arr(o, "receipts"))) {
                for (Object x : group) {
                    gone |= arr((JSONObject) x, "uri").removeIf(p -> c.s("url").equals(((JSONObject) p).getString("url"))
                            || c.s("url").equals(((JSONObject) p).getString("pic")));
                }
            }
            if (!gone) throw fail("图片不存在");
            return null;
        });
        on("/driver/order/receipted", c -> {
            JSONObject o = order(c);
            if (o.getIntValue("status") != 40) throw fail("当前订单不能发起卸货申请");
            must(find(o.getJSONArray("sub_goods"), "goods_id", c.s("goods_id")), "货物").put("unloading_tip", 1);
            if (where(o.getJSONArray("sub_goods"), s -> s.getIntValue("unloading_tip") == 0).isEmpty()) {
                o.put("unloading_tip", 1);
                state(o, 50);
            }
            return null;
        });
        on("/driver/order/applycancel", c -> {
            JSONObject o = order(c);
            if (o.getLongValue("cancel_apply") != 0) throw fail("已申请取消该订单");
            o.putAll(obj("cancel_apply", next(), "desc", c.s("reason")));
            return null;
        });
        on("/driver/order/revokecancel", done(c -> must(find(arr(c.me, "orders"), "cancel_apply", c.s("apply_id")), "取消申请")
                .put("cancel_apply", 0)));
        on("/driver/order/payagencyfee", c -> {
            JSONObject o = order(c);
            if (o.getIntValue("status") != 21) throw fail("订单不在待付款状态");
            walletPwd(c);
            float fee = o.getFloatValue("agency_fee");
            if (!hex(md5().digest(Float.toString(fee).getBytes(UTF_8))).equalsIgnoreCase(c.s("money"))) throw fail("支付金额与信息费不符");
            if (c.me.getDoubleValue("balance") < fee) throw fail("余额不足");
            pay(c.me, "信息费 " + o.getString("order_sn"), -fee);
            state(o, 30);
            return null;
        });
        on("/driver/extracost/lists", c -> list(where(arr(order(c), "extra"),
                e -> c.s("goods_id").isEmpty() || c.s("goods_id").equals(e.getString("goods_id")))));

        // evaluations
        pub("/common/comment/agent", comments("agent", "agent_id"));
        pub("/common/comment/pl3", comments("pl3", "pl3_id"));
        on("/common/comment/orderstate", c -> {
            JSONArray r = new JSONArray();
            for (Object x : where(db.getJSONArray("comments"), m -> c.s("order_id").equals(m.getString("order_id"))
                    && c.me.getString("phone").equals(m.getString("phone")))) {
                JSONObject m = (JSONObject) x;
                r.add(m.clone().fluentPut("name", m.get("to_name")).fluentPut("avatar", m.get("to_avatar"))
                        .fluentPut("comment_status", 1).fluentPut("from_account_type", 3));
            }
            return list(r);
        });
        on("/driver/comment/to3pl", comment("pl3", "pl3_id"));
        on("/driver/comment/toagent", comment("agent", "agent_id"));

        // customers
        on("/driver/customer/lists", c -> page(c, where(arr(c.me, "customers"), x -> x.getIntValue("sub_type") == c.i("contract")
                && (x.getString("name") + x.getString("company") + x.getString("phone")).contains(c.s("keyword")))));
        on("/driver/customer/addone", c -> {
            if (focus(c.me, c.s("customer_uid"), c.i("customer_type"), c.s("phone"))) throw fail("已添加该客户");
            JSONObject p = party(c.s("customer_uid"), c.i("customer_type")),
                    x = c.pick("customer_type name phone sub_type company logo province city district address remark");
            x.put("uid", p != null ? p.get("uid") : c.s("customer_uid").isEmpty() ? next() : c.s("customer_uid"));
            for (String k : "name phone company".split(" ")) {
                if (p != null && x.getString(k).isEmpty()) x.put(k, p.get(k));
            }
            arr(c.me, "customers").add(0, x);
            return null;
        });
        on("/driver/customer/removeone", c -> {
            if (!arr(c.me, "customers").removeIf(x -> same((JSONObject) x, c.s("customer_uid"), c.i("customer_type"), c.s("phone")))) {
                throw fail("客户不存在");
            }
            return null;
        });
        on("/driver/customer/agentdetail", c -> partyDetail(c, must(party(c.s("agent_id"), 2), "客户")));
        on("/driver/customer/pl3detail", c -> partyDetail(c, must(party(c.s("pl3_id"), 1), "客户"))
                .fluentPut("pl3_id", c.s("pl3_id")));
        on("/driver/customer/projects", c -> {
            JSONObject p = must(party(c.s("customer_uid"), c.i("customer_type")), "客户");
            Map<String, JSONObject> projects = new LinkedHashMap<>();
            for (Object x : where(db.getJSONArray("goods"), g -> g.getString("uid").equals(p.getString("uid")))) {
                JSONObject g = (JSONObject) x, info = projects.computeIfAbsent(g.getString("project_name"), n -> obj("project_id",
                        projects.size() + 1, "name", n, "sender_info", obj("uid", p.get("uid"), "name", p.get("name"), "phone", p.get("phone"),
                                "from_province", g.get("from_province"), "from_city", g.get("from_city"),
                                "to_province", g.get("to_province"), "to_city", g.get("to_city"), "count", 0))).getJSONObject("sender_info");
                info.put("count", info.getIntValue("count") + 1);
            }
            return page(c, new ArrayList<>(projects.values()));
        });
        on("/driver/customer/traderecord", c -> {
            JSONArray r = new JSONArray();
            for (Object x : where(arr(c.me, "orders"), o -> c.s("customer_uid").equals(o.getString("disp_id"))
                    && o.getIntValue("disp_type") == c.i("customer_type") && o.getIntValue("status") >= 20 && o.getIntValue("status") <= 60)) {
                JSONObject o = (JSONObject) x;
                r.add(obj("order_sn", o.get("order_sn"), "goods_name", o.get("goods_name"), "from_city", o.get("from_city"),
                        "to_city", o.get("to_city"), "money", o.get("pay_amount"), "create_time", o.get("create_time")));
            }
            return page(c, r);
        });

        // wallet
        on("/driver/wallet/preview", c -> obj("balance", c.me.get("balance"), "total_bank", arr(c.me, "cards").size(),
                "deposit", c.me.get("deposit"), "havepwd", c.me.containsKey("wallet_pwd") ? 1 : 0,
                "frozen_balance", c.me.get("frozen_balance"), "oil", c.me.get("oil")));
        on("/driver/wallet/howmanydeposit", c -> obj("deposit", c.me.getIntValue("deposit")));
        on("/driver/wallet/setpassword", c -> {
            if (c.me.containsKey("wallet_pwd")) throw fail("钱包密码已设置");
            c.me.put("wallet_pwd", c.s("password"));
            return null;
        });
        on("/driver/wallet/editpassword", c -> {
            if (!c.s("old_password").equalsIgnoreCase(c.me.getString("wallet_pwd"))) throw fail("原钱包密码错误");
            c.me.put("wallet_pwd", c.s("new_password"));
            return null;
        });
        on("/driver/wallet/sentpwdsms", c -> send(c.me.getString("phone"), "重置钱包密码"));
        on("/driver/wallet/resetpassword", c -> {
            if (!c.s("idcard").equalsIgnoreCase(c.me.getString("driving_lic_no"))) throw fail("身份证号码不正确");
            check(c.me.getString("phone"), c.s("sms_code"));
            c.me.put("wallet_pwd", c.s("password"));
            return null;
        });
        on("/driver/wallet/transfer", c -> {
            walletPwd(c);
            JSONObject to = acct(c.s("phone"));
            if (to == null || to == c.me) throw fail("收款账户不存在");
            double money = amount(c, c.me.getDoubleValue("balance"));
            pay(c.me, c.s("desc"), -money);
            pay(to, "收到" + c.me.getString("phone") + "的转账", money);
            return null;
        });
        on("/driver/wallet/encashment", c -> {
            JSONObject card = must(find(arr(c.me, "cards"), "cardid", c.s("cardid")), "银行卡");
            walletPwd(c);
            double money = amount(c, c.me.getDoubleValue("balance"));
            pay(c.me, "提现到" + card.getString("bank_name"), -money);
            add(c.me, "frozen_balance", money);
            return null;
        });
        on("/driver/wallet/oilrecharge", c -> {
            walletPwd(c);
            double money = amount(c, c.me.getDoubleValue("oil"));
            add(c.me, "oil", -money);
            stmt(c.me, "油卡充值 " + c.s("oilcard"), -money);
            return null;
        });
        on("/driver/wallet/depositback", c -> {
            double deposit = c.me.getDoubleValue("deposit");
            if (deposit <= 0) throw fail("没有可退还的保证金");
            c.me.put("deposit", 0);
            pay(c.me, "退还保证金", deposit);
            return null;
        });
        String[][] channels = {{"recharge_wxpay", "微信支付"}, {"recharge_alipay", "支付宝"}, {"recharge_unionpay", "银联支付"},
                {"deposit_wxpay", "微信支付"}, {"deposit_alipay", "支付宝"}, {"deposit_unionpay", "银联支付"}, {"deposit_shpay", "快捷支付"}};
        for (String[] ch : channels) {
            on("/driver/wallet/" + ch[0], c -> {
                walletPwd(c);
                throw fail(ch[1] + "未完成，订单未支付");
            });
        }
        on("/driver/wallet/mybank", c -> page(c, arr(c.me, "cards")));
        on("/driver/wallet/sentbanksms", c -> {
            JSONObject p = obj("cardid", "" + next(), "phone", c.s("card_phone"));
            c.me.put("pending_card", p);
            send(c.s("card_phone"), "绑定银行卡");
            return obj("cardid", p.get("cardid"));
        });
        on("/driver/wallet/bindbank", c -> {
            JSONObject p = c.me.getJSONObject("pending_card");
            if (p == null || !p.getString("cardid").equals(c.s("cardid"))) throw fail("请先获取验证码");
            check(p.getString("phone"), c.s("sms_code"));
            c.me.remove("pending_card");
            arr(c.me, "cards").add(obj("cardid", p.get("cardid"), "bank_name", c.s("bank_name"), "cardnumber", c.s("card_number")));
            return list(arr(c.me, "cards"));
        });
        on("/driver/wallet/unbindbank", c -> {
            JSONObject card = must(find(arr(c.me, "cards"), "cardid", c.s("cardid")), "银行卡");
            walletPwd(c);
            arr(c.me, "cards").remove(card);
            return null;
        });
        on("/driver/wallet/statements", c -> {
            JSONArray all = where(arr(c.me, "statements"), s -> c.i("type") == 0 || (c.i("type") == 1) == (s.getDoubleValue("money") > 0));
            JSONObject r = page(c, all);
            JSONArray months = new JSONArray();
            JSONObject last = null;
            for (Object x : r.getJSONArray("list")) {
                String month = month((JSONObject) x);
                if (last == null || !month.equals(last.getString("month"))) {
                    double sum = 0;
                    for (Object s : where(all, s -> month.equals(month(s)))) sum += ((JSONObject) s).getDoubleValue("money");
                    months.add(last = obj("month", month, "sum", String.format("%.2f", sum), "list", new JSONArray()));
                }
                last.getJSONArray("list").add(x);
            }
            return r.fluentPut("list", months);
        });
        on("/driver/wallet/statementdetail", c -> must(find(arr(c.me, "statements"), "trade_no", c.s("trade_no")), "交易记录"));

        // common
        pub("/common/config", c -> db.getJSONObject("config"));
        pub("/common/version/check", c -> {
            JSONObject v = db.getJSONObject("version");
            return v.getIntValue("version_code") > c.i("version_code") ? v.clone().fluentPut("url", c.host + "/" + v.getString("url")) : null;
        });
        pub("/common/htmlurl", c -> {
            JSONObject r = new JSONObject();
            for (String k : db.getJSONObject("html").keySet()) r.put(k, c.host + "/html/" + k);
            return r;
        });
        pub("/common/banner/lists", c -> {
            JSONArray r = new JSONArray();
            for (Object x : db.getJSONArray("banners")) {
                JSONObject b = (JSONObject) x;
                r.add(obj("img", url(c, b.getString("img")), "url", c.host + "/html/" + b.getString("url")));
            }
            return list(r);
        });
        String[][] lists = {{"city/hot", "hot_cities"}, {"truck/types", "truck_types"}, {"truck/lengths", "truck_lengths"},
                {"comment/agenttags", "agent_tags"}, {"comment/consignortags", "consignor_tags"}};
        for (String[] l : lists) pub("/common/" + l[0], c -> list(db.getJSONObject("lists").getJSONArray(l[1])));
        pub("/common/location/checkphonewhitelist", c -> obj("in", db.getJSONArray("whitelist").contains(c.s("phone")) ? 1 : 0));
        on("/common/location/uposition", done(c -> arr(c.me, "positions").addAll(JSON.parseArray(c.s("positions")))));
        on("/common/message/summylists", c -> {
            JSONArray r = new JSONArray();
            Set<Integer> types = new HashSet<>();
            for (Object m : arr(c.me, "messages")) {
                if (types.add(((JSONObject) m).getIntValue("type"))) r.add(m);
            }
            return list(r);
        });
        on("/common/message/lists", c -> page(c, where(arr(c.me, "messages"), m -> m.getIntValue("type") == c.i("type"))));
        on("/common/redpack/open", c -> {
            JSONObject rp = must(find(db.getJSONArray("redpacks"), "redpack_id", c.s("redpack_id")), "红包");
            if (find(arr(c.me, "redpacks"), "redpack_id", c.s("redpack_id")) != null) throw fail("红包已领取");
            JSONObject mine = obj("my_redpack_id", next(), "redpack_id", rp.get("redpack_id"), "title", rp.get("title"), "money", rp.get("money"));
            arr(c.me, "redpacks").add(mine);
            pay(c.me, "红包 " + rp.getString("title"), rp.getDoubleValue("money"));
            return mine;
        });
        on("/common/redpack/detail", c -> must(find(arr(c.me, "redpacks"), "my_redpack_id", c.s("my_redpack_id")), "红包"));
        on("/common/feedback/add", done(c -> arr(c.me, "feedback").add(c.pick("sign content").fluentPut("create_time", now()))));
    }

    private void pub(String path, H h) {
        open.put(path, h);
    }

    private void on(String path, H h) {
        auth.put(path, h);
    }

    /** A path whose answer carries no data. */
    private static H done(Act act) {
        return c -> {
            act.on(c);
            return null;
        };
    }

    // ---- shared pieces of the paths ----

    private H orders(int orderType) {
        return c -> page(c, where(arr(c.me, "orders"), o -> (orderType == 0 || o.getIntValue("order_type") == orderType)
                && tab(o, c.s("status")) && ("" + o.get("order_sn") + o.get("order_id") + o.get("goods_name") + o.get("from_city")
                + o.get("to_city") + o.get("project_name")).contains(c.s("searchname"))));
    }

    /** Tabs 0 bidding, 1 under way, 2 done, 3 cancelled or lost; other values are status codes, comma separated. */
    private static boolean tab(JSONObject o, String tab) {
        int st = o.getIntValue("status"), ts = o.getIntValue("tender_status");
        boolean lost = o.getIntValue("tender_flag") != 0 && (ts == -1 || ts == 40);
        boolean done = !lost && (st == 60 || st == 50 && o.getIntValue("individual") != 0);
        switch (tab) {
            case "0":
                return st == 10 && !lost;
            case "1":
                return st >= 20 && st <= 50 && !done && !lost;
            case "2":
                return done;
            case "3":
                return lost || st >= 90;
            default:
                return tab.isEmpty() || Arrays.asList(tab.split(",")).contains("" + st);
        }
    }

    /** The account's order of the goods, made from the goods record when new; fields then overwrite it. */
    private JSONObject bid(Call c, JSONObject g, JSONObject fields) {
        JSONObject o = mine(c.me, g.getString("goods_id"));
        if (o != null && o.getIntValue("status") > 10 && o.getIntValue("status") < 90) throw fail("该货源已在运输中");
        if (o == null) arr(c.me, "orders").add(0, o = newOrder(g, new JSONObject()));
        o.putAll(fields);
        o.putAll(obj("status", 10, "tender_status", 10, "last_status", 0));
        return null;
    }

    private JSONObject hasBid(Call c) {
        JSONObject o = mine(c.me, c.s("goods_id"));
        return obj("has_offer", o != null && o.getIntValue("status") == 10 ? 1 : 0);
    }

    private JSONObject newOrder(JSONObject g, JSONObject fields) {
        JSONObject o = g.clone(), p = party(g.getString("uid"), 0), t = party(g.getString("to_uid"), 0);
        JSONArray ids = g.containsKey("spell") ? g.getJSONArray("spell") : new JSONArray(Collections.singletonList(g.getString("goods_id")));
        JSONArray subs = new JSONArray();
        for (int k = 0; k < ids.size(); k++) {
            subs.add(goods(ids.getString(k)).clone().fluentPut("sub_sn", g.getString("order_sn") + "-" + (k + 1)).fluentPut("unloading_tip", 0));
        }
        o.putAll(obj("goods", ids, "sub_goods", subs, "pub_type", ids.size() > 1 ? 2 : 1, "order_type", 1, "price", g.getString("pay_amount"),
                "disp_id", p.get("uid"), "disp_type", p.get("customer_type"), "disp_name", p.get("name"), "disp_phone", p.get("phone"),
                "disp_avatar", p.get("avatar"), "dispatcher_id", p.get("uid"), "dispatcher_name", p.get("name"), "dispatcher_avatar", p.get("avatar"),
                "publisher_id", p.get("uid"), "publisher_realname", p.get("realname"), "publisher_avatar", p.get("avatar"),
                "to_userid", t.get("uid"), "to_username", t.get("name"), "to_avatar", t.get("avatar"),
                "truck_type", g.get("vehicle_type"), "truck_len", g.get("vehicle_long"), "from_begin_time", g.get("from_time_beg"),
                "from_end_time", g.get("from_time_end"), "transport_type", g.getIntValue("sub_type") == 1 ? 1 : 0, "create_time", now()));
        o.putAll(fields);
        return o;
    }

    private static void state(JSONObject o, int status) {
        o.put("last_status", o.get("status"));
        o.put("status", status);
    }

    private boolean free(JSONObject g) {
        for (Object a : db.getJSONArray("accounts")) {
            if (!where(arr((JSONObject) a, "orders"), o -> o.getJSONArray("goods").contains(g.getString("goods_id"))
                    && o.getIntValue("status") >= 20 && o.getIntValue("status") <= 60).isEmpty()) {
                return false;
            }
        }
        return true;
    }

    /** Place names compare without their 省/市; empty, 不限 and 全... take all. */
    private static boolean like(String have, String want) {
        want = shortName(want);
        return want.isEmpty() || want.equals("不限") || want.startsWith("全") || shortName(have).equals(want);
    }

    private static String shortName(String name) {
        return name == null ? "" : name.length() > 2 && (name.endsWith("省") || name.endsWith("市")) ? name.substring(0, name.length() - 1) : name;
    }

    private static JSONObject bills(JSONObject o) {
        JSONObject b = o.getJSONObject("bills");
        if (b == null) o.put("bills", b = obj(BILLS[0], new JSONArray(), BILLS[1], new JSONArray()));
        return b;
    }

    private static List<String> pics(JSONArray entries, String key) {
        List<String> r = new ArrayList<>();
        for (Object e : entries) {
            for (Object u : arr((JSONObject) e, "uri")) r.add(((JSONObject) u).getString(key));
        }
        return r;
    }

    private H comments(String kind, String idKey) {
        return c -> {
            JSONArray all = where(db.getJSONArray("comments"), m -> kind.equals(m.getString("kind")) && c.s(idKey).equals(m.getString("id")));
            Map<String, Integer> tags = new HashMap<>();
            double stars = 0;
            for (Object x : all) {
                stars += ((JSONObject) x).getDoubleValue("star");
                for (Object t : arr((JSONObject) x, "tags")) tags.merge((String) t, 1, Integer::sum);
            }
            List<String> hot = new ArrayList<>(tags.keySet());
            hot.sort((a, b) -> tags.get(b) - tags.get(a));
            return page(c, all).fluentPut("summary", obj("average_star", all.isEmpty() ? 0 : (int) Math.round(stars / all.size()),
                    "total_comment", all.size(), "hot_tags", hot.subList(0, Math.min(3, hot.size()))));
        };
    }

    /** Role of the one rated, as the order's evaluation state reads it: 5 agent, 3 receiver, 4 or 1 the shipper. */
    private H comment(String kind, String idKey) {
        return c -> {
            JSONObject o = order(c), to = must(party(c.s(idKey), 0), "评价对象");
            if (!where(db.getJSONArray("comments"), m -> o.getString("order_id").equals(m.getString("order_id")) && kind.equals(m.getString("kind"))
                    && c.s(idKey).equals(m.getString("id")) && c.me.getString("phone").equals(m.getString("phone"))).isEmpty()) {
                throw fail("已评价");
            }
            int role = kind.equals("agent") ? 5 : c.s(idKey).equals(o.getString("to_userid")) ? 3 : o.getIntValue("individual") == 0 ? 4 : 1;
            JSONArray tags = new JSONArray();
            for (String t : c.s("tags").split(",")) {
                if (!t.trim().isEmpty()) tags.add(t.trim());
            }
            String name = c.me.getString("realname");
            db.getJSONArray("comments").add(0, obj("kind", kind, "id", c.s(idKey), "order_id", o.get("order_id"), "phone", c.me.get("phone"),
                    "name", name == null || name.isEmpty() ? c.me.get("phone") : name, "avatar", c.me.get("avatar"), "to_name", to.get("name"),
                    "to_avatar", to.get("avatar"), "star", c.d("star"), "content", c.s("content"), "tags", tags, "role_type", role,
                    "create_time", now()));
            return null;
        };
    }

    private JSONObject party(String uid, int type) {
        for (Object x : db.getJSONArray("parties")) {
            JSONObject p = (JSONObject) x;
            if (p.getString("uid").equals(uid) && (type == 0 || p.getIntValue("customer_type") == type)) return p;
        }
        return null;
    }

    private JSONObject partyDetail(Call c, JSONObject p) {
        return p.clone().fluentPut("isfocus", focus(c.me, p.getString("uid"), p.getIntValue("customer_type"), "") ? 1 : 0);
    }

    private static boolean focus(JSONObject me, String uid, int type, String phone) {
        return !where(arr(me, "customers"), x -> same(x, uid, type, phone)).isEmpty();
    }

    /** A customer entry is named by uid and type, or by phone when no uid is given. */
    private static boolean same(JSONObject x, String uid, int type, String phone) {
        return uid.isEmpty() ? phone.equals(x.getString("phone"))
                : uid.equals(x.getString("uid")) && x.getIntValue("customer_type") == type;
    }

    private JSONObject send(String phone, String what) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        System.out.println("[SMS] " + phone + " " + what + "验证码: " + code);
        return null;
    }

    private void check(String phone, String code) {
        if (code.isEmpty() || !code.equals(codes.get(phone))) throw fail("验证码错误");
        codes.remove(phone);
    }

    private JSONObject registered(Call c) {
        JSONObject a = acct(c.s("phone"));
        if (a == null) throw fail("该手机号未注册");
        return a;
    }

    private JSONObject login(Call c, JSONObject a) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, a);
        a.put("register_id", c.s("register_id"));
        return user(c, a, token);
    }

    private static JSONObject user(Call c, JSONObject a, String token) {
        return obj("token", token, "username", a.get("phone"), "uid", a.get("uid"), "invite_qr", c.host + "/html/invite?code=" + a.get("uid"),
                "msg_sound", a.getIntValue("msg_sound"), "msg_shake", a.getIntValue("msg_shake"));
    }

    private JSONObject acct(String phone) {
        return find(db.getJSONArray("accounts"), "phone", phone);
    }

    private JSONObject goods(String id) {
        return find(db.getJSONArray("goods"), "goods_id", id);
    }

    private static JSONObject mine(JSONObject me, String goodsId) {
        return find(arr(me, "orders"), "goods_id", goodsId);
    }

    private static JSONObject order(Call c) {
        return must(find(arr(c.me, "orders"), "order_id", c.s("order_id")), "订单");
    }

    private static JSONObject car(JSONObject a) {
        JSONArray v = arr(a, "vehicles");
        return v.isEmpty() ? null : v.getJSONObject(0);
    }

    private static JSONObject vehicle(Call c) {
        return must(find(arr(c.me, "vehicles"), "vehicle_id", c.s("vehicle_id")), "车辆");
    }

    private static JSONObject carFields(Call c, JSONObject v) {
        for (String k : CAR) v.put(k, k.startsWith("vehicle_") && !k.equals("vehicle_type") ? (Object) c.d(k) : c.s(k));
        return v.fluentPut("vehicle_lic_url", url(c, c.s("vehicle_lic_uri"))).fluentPut("image_url", url(c, c.s("image_uri")));
    }

    private static void walletPwd(Call c) {
        String pwd = c.me.getString("wallet_pwd");
        if (pwd == null) throw fail("请先设置钱包密码");
        if (!pwd.equalsIgnoreCase(c.s("password"))) throw fail("钱包密码错误");
    }

    /**
     * The client sends amounts as their MD5 hex; the amount is the one of 0.01 up to max (the money there is) whose
     * usual spellings ("12", "12.0", "12.50", "0.05") give that hash.
     */
    private static double amount(Call c, double max) {
        MessageDigest md = md5();
        String want = c.s("money");
        for (long n = 1; n <= Math.round(max * 100); n++) {
            long y = n / 100, f = n % 100;
            String[] spellings = f == 0 ? new String[]{"" + y, y + ".0", y + ".00"}
                    : f % 10 == 0 ? new String[]{y + "." + f / 10, y + "." + f} : new String[]{y + (f < 10 ? ".0" : ".") + f};
            for (String s : spellings) {
                if (hex(md.digest(s.getBytes(UTF_8))).equalsIgnoreCase(want)) return n / 100.0;
            }
        }
        throw fail("余额不足");
    }

    private void pay(JSONObject a, String desc, double money) {
        add(a, "balance", money);
        stmt(a, desc, money);
    }

    private void stmt(JSONObject a, String desc, double money) {
        arr(a, "statements").add(0, obj("trade_no", "T" + next(), "desc", desc, "money", money, "create_time", now(), "pic", ""));
    }

    private static void add(JSONObject a, String key, double money) {
        a.put(key, Math.round((a.getDoubleValue(key) + money) * 100) / 100.0);
    }

    private static String month(Object statement) {
        return new SimpleDateFormat("yyyy年MM月").format(new Date(((JSONObject) statement).getLongValue("create_time") * 1000));
    }

    private static String url(Call c, String name) {
        return name.isEmpty() || name.startsWith("http") ? name : c.host + "/" + (name.startsWith("images/") ? "" : "images/") + name;
    }

    private static void flatten(JSONObject g, String prefix, JSONObject place) {
        for (String k : place.keySet()) g.put(prefix + k, place.get(k));
    }

    private long next() {
        return ++ids;
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    // ---- JSON helpers ----

    private static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        return o;
    }

    private static JSONArray arr(JSONObject o, String key) {
        JSONArray a = o.getJSONArray(key);
        if (a == null) o.put(key, a = new JSONArray());
        return a;
    }

    private static JSONObject find(JSONArray a, String key, Object value) {
        for (Object x : a) {
            if (String.valueOf(value).equals(((JSONObject) x).getString(key))) return (JSONObject) x;
        }
        return null;
    }

    private static JSONArray where(JSONArray a, Predicate<JSONObject> test) {
        JSONArray r = new JSONArray();
        for (Object x : a) {
            if (test.test((JSONObject) x)) r.add(x);
        }
        return r;
    }

    private static <T> T must(T found, String what) {
        if (found == null) throw fail(what + "不存在");
        return found;
    }

    private static Fail fail(String msg) {
        return new Fail(400, msg);
    }

    private static JSONObject list(List<?> items) {
        return obj("list", items, "count", items.size());
    }

    /** One page (params page from 1, size default 10) of the items, with their total count. */
    private static JSONObject page(Call c, List<?> items) {
        int size = c.s("size").isEmpty() ? 10 : c.i("size"), from = Math.min(items.size(), (Math.max(c.i("page"), 1) - 1) * size);
        return obj("list", new JSONArray(new ArrayList<>(items.subList(from, Math.min(items.size(), from + size)))), "count", items.size());
    }

    private static MessageDigest md5() {
        try {
            return MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) sb.append(Character.forDigit((b >> 4) & 15, 16)).append(Character.forDigit(b & 15, 16));
        return sb.toString();
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath(), type = "application/json; charset=utf-8";
        int status = 200;
        byte[] out;
        if ("GET".equals(ex.getRequestMethod())) {
            String name = path.substring(path.lastIndexOf('/') + 1), page;
            synchronized (this) {
                out = path.startsWith("/images/") ? files.get(name) : null;
                page = path.startsWith("/images/") ? null : db.getJSONObject("html").getString(name);
            }
            if (out != null) {
                type = String.valueOf(URLConnection.guessContentTypeFromName(name));
            } else if (page != null) {
                type = "text/html; charset=utf-8";
                out = ("<html><head><meta charset=\"utf-8\"></head><body>" + page + "</body></html>").getBytes(UTF_8);
            } else {
                status = 404;
                type = "text/plain";
                out = "not found".getBytes(UTF_8);
            }
        } else {
            Call c = new Call(ex);
            synchronized (this) {
                out = JSON.toJSONString(answer(c, path), SerializerFeature.DisableCircularReferenceDetect).getBytes(UTF_8);
            }
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream body = ex.getResponseBody()) {
            body.write(out);
        }
    }

    private JSONObject answer(Call c, String path) {
        try {
            c.me = tokens.get(c.token);
            H h = open.get(path);
            if (h == null && (h = auth.get(path)) != null && c.me == null) throw new Fail(401, "登录已失效，请重新登录");
            if (h == null) throw new Fail(404, "没有这个接口: " + path);
            return obj("code", 0, "msg", "成功", "data", h.on(c));
        } catch (Fail f) {
            System.out.println(path + " -> " + f.code + " " + f.getMessage());
            return obj("code", f.code, "msg", f.getMessage());
        } catch (RuntimeException e) {
            System.out.println(path + " -> " + e);
            return obj("code", 400, "msg", "参数错误: " + e);
        }
    }

    /** One request: its form or multipart fields (and query), its host, its token, the account it logs in. */
    final class Call {
        final Map<String, String> p = new HashMap<>();
        final String host, token;
        JSONObject me;
        byte[] file;
        String fileName = "";

        Call(HttpExchange ex) throws IOException {
            host = "http://" + ex.getRequestHeaders().getFirst("Host");
            token = ex.getRequestHeaders().getFirst("token");
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = ex.getRequestBody()) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) body.write(buf, 0, n);
            }
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("multipart/")) {
                parts(new String(body.toByteArray(), ISO_8859_1), type.substring(type.indexOf("boundary=") + 9));
            } else {
                form(new String(body.toByteArray(), UTF_8));
            }
            form(ex.getRequestURI().getRawQuery());
        }

        private void form(String text) throws IOException {
            if (text == null || text.isEmpty()) return;
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) p.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }

        /** The body read as ISO-8859-1, so that a file part turns back into its bytes unchanged. */
        private void parts(String body, String boundary) {
            for (String part : body.split(Pattern.quote("--" + boundary))) {
                int head = part.indexOf("\r\n\r\n");
                if (head < 0) continue;
                String value = part.substring(head + 4, Math.max(head + 4, part.length() - 2));
                Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(part.substring(0, head));
                Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(part.substring(0, head));
                if (file.find()) {
                    this.file = value.getBytes(ISO_8859_1);
                    fileName = file.group(1);
                } else if (name.find()) {
                    p.put(name.group(1), new String(value.getBytes(ISO_8859_1), UTF_8));
                }
            }
        }

        String s(String key) {
            String v = p.get(key);
            return v == null ? "" : v;
        }

        int i(String key) {
            return s(key).isEmpty() ? 0 : Integer.parseInt(s(key).trim());
        }

        double d(String key) {
            return s(key).isEmpty() ? 0 : Double.parseDouble(s(key).trim());
        }

        JSONObject pick(String keys) {
            JSONObject o = new JSONObject(true);
            for (String k : keys.split(" ")) o.put(k, s(k));
            return o;
        }
    }
}
