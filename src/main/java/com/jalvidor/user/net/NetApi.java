/*
 * Declares the driver app's server calls as annotated interface methods: each method names a POST
 * path, sends each argument as the form field given in its PARAMS annotation, and returns a
 * NetRequest whose type argument is the bean the reply is read into. The calls cover account
 * sign-in and registration, wallet payments and bank cards, orders and receipts, ratings, goods
 * offers, vehicles and customers. The eight account calls from login to setpassword all begin with
 * the same eleven device and location fields followed by the phone. Fields sent as password,
 * old_password, new_password or money, and the uploaded image, carry the ENCRYPT(0) marker; no
 * other field does.
 */
package com.jalvidor.user.net;

import com.angrybirds2017.http.net.NetRequest;
import com.jalvidor.common.bean.AllEvaluateBean;
import com.jalvidor.common.bean.AllTransactionBean;
import com.jalvidor.common.bean.BMyCarsBean;
import com.jalvidor.common.bean.BankInfo;
import com.jalvidor.common.bean.BaseExtraFreeBean;
import com.jalvidor.common.bean.CommonList;
import com.jalvidor.common.bean.GMyBankCardEntity;
import com.jalvidor.common.bean.GTransactionDetailsEntity;
import com.jalvidor.common.bean.HasofferBean;
import com.jalvidor.common.bean.IsRegist;
import com.jalvidor.common.bean.LinesBean;
import com.jalvidor.common.bean.MyPointBean;
import com.jalvidor.common.bean.OrderDetailBean;
import com.jalvidor.common.bean.ProjectDetailBean;
import com.jalvidor.common.bean.SourceBean;
import com.jalvidor.common.bean.TransactionDetailBean;
import com.jalvidor.common.bean.UploadInfoBean;
import com.jalvidor.common.net.NetApiCommon;
import com.jalvidor.user.bean.AgentDetailBean;
import com.jalvidor.user.bean.CertStatus;
import com.jalvidor.user.bean.ConsumerBean;
import com.jalvidor.user.bean.CustomerRouteBean;
import com.jalvidor.user.bean.DriverInfoBean;
import com.jalvidor.user.bean.GuaranteeMoneyBean;
import com.jalvidor.user.bean.MineInfoBean;
import com.jalvidor.user.bean.OrderStateBean;
import com.jalvidor.user.bean.Pl3DetailBean;
import com.jalvidor.user.bean.ProjectsBean;
import com.jalvidor.user.bean.SpellReceiptBean;
import com.jalvidor.user.bean.StatusEmptyCarBean;
import com.jalvidor.user.bean.User;
import com.jalvidor.user.bean.WalletBean;

import java.io.File;

import ricky.oknet.annotation.ENCRYPT;
import ricky.oknet.annotation.PARAMS;
import ricky.oknet.annotation.POST;

/**
 * Inherits the calls of NetApiCommon; the three methods marked Override redeclare inherited
 * signatures so that their paths are fixed by the annotations in this interface.
 */
public interface NetApi extends NetApiCommon {

    /**
     * Password login. The first eleven fields describe the device, network, map type, channel,
     * city and coordinates. Because lng and lat are Strings, the caller decides how the numbers
     * are formatted. Only password is marked ENCRYPT(0), and register_id is sent as given.
     */
    @POST("/driver/account/login")
    NetRequest<User> login(@PARAMS("imei") String imei,
                           @PARAMS("brand") String brand,
                           @PARAMS("ostype") String ostype,
                           @PARAMS("osversion") String osversion,
                           @PARAMS("sp_type") String sp_type,
                           @PARAMS("networktype") String networktype,
                           @PARAMS("maptype") String maptype,
                           @PARAMS("channel") String channel,
                           @PARAMS("city") String city,
                           @PARAMS("lng") String lng,
                           @PARAMS("lat") String lat,
                           @PARAMS("phone") String phone,
                           @PARAMS("password") @ENCRYPT(0) String password,
                           @PARAMS("register_id") String register_id);


    /**
     * Code-based login with the same fields as login, but sms_code takes the place of the
     * password. The reply is read into the same User bean, so one handler can take the reply from
     * either login call.
     */
    @POST("/driver/account/smslogin")
    NetRequest<User> smsLogin(@PARAMS("imei") String imei,
                              @PARAMS("brand") String brand,
                              @PARAMS("ostype") String ostype,
                              @PARAMS("osversion") String osversion,
                              @PARAMS("sp_type") String sp_type,
                              @PARAMS("networktype") String networktype,
                              @PARAMS("maptype") String maptype,
                              @PARAMS("channel") String channel,
                              @PARAMS("city") String city,
                              @PARAMS("lng") String lng,
                              @PARAMS("lat") String lat,
                              @PARAMS("phone") String phone,
                              @PARAMS("sms_code") String sms_code,
                              @PARAMS("register_id") String register_id);


    /**
     * Takes the same twelve fields as the login calls, without password or register_id. It is a
     * raw NetRequest, so no reply body is typed here.
     */
    @POST("/driver/account/sentloginsms")
    NetRequest sentloginsms(@PARAMS("imei") String imei,
                            @PARAMS("brand") String brand,
                            @PARAMS("ostype") String ostype,
                            @PARAMS("osversion") String osversion,
                            @PARAMS("sp_type") String sp_type,
                            @PARAMS("networktype") String networktype,
                            @PARAMS("maptype") String maptype,
                            @PARAMS("channel") String channel,
                            @PARAMS("city") String city,
                            @PARAMS("lng") String lng,
                            @PARAMS("lat") String lat,
                            @PARAMS("phone") String phone);

    /**
     * Registration sends the most fields of any account call: the shared block, the phone, a
     * password marked ENCRYPT(0), an sms_code, an invite_code and register_id. Like login, its
     * reply is read into a User.
     */
    @POST("/driver/account/reg")
    NetRequest<User> reg(@PARAMS("imei") String imei,
                         @PARAMS("brand") String brand,
                         @PARAMS("ostype") String ostype,
                         @PARAMS("osversion") String osversion,
                         @PARAMS("sp_type") String sp_type,
                         @PARAMS("networktype") String networktype,
                         @PARAMS("maptype") String maptype,
                         @PARAMS("channel") String channel,
                         @PARAMS("city") String city,
                         @PARAMS("lng") String lng,
                         @PARAMS("lat") String lat,
                         @PARAMS("phone") String phone,
                         @PARAMS("password") @ENCRYPT(0) String password,
                         @PARAMS("sms_code") String sms_code,
                         @PARAMS("invite_code") String invite_code,
                         @PARAMS("register_id") String register_id);

    /**
     * Same field list as sentloginsms; only the path differs.
     */
    @POST("/driver/account/regsms")
    NetRequest regsms(@PARAMS("imei") String imei,
                      @PARAMS("brand") String brand,
                      @PARAMS("ostype") String ostype,
                      @PARAMS("osversion") String osversion,
                      @PARAMS("sp_type") String sp_type,
                      @PARAMS("networktype") String networktype,
                      @PARAMS("maptype") String maptype,
                      @PARAMS("channel") String channel,
                      @PARAMS("city") String city,
                      @PARAMS("lng") String lng,
                      @PARAMS("lat") String lat,
                      @PARAMS("phone") String phone);

    /**
     * Field list matches regsms and sentloginsms exactly; only the path differs.
     */
    @POST("/driver/account/getpwdsms")
    NetRequest getpwdsms(@PARAMS("imei") String imei,
                         @PARAMS("brand") String brand,
                         @PARAMS("ostype") String ostype,
                         @PARAMS("osversion") String osversion,
                         @PARAMS("sp_type") String sp_type,
                         @PARAMS("networktype") String networktype,
                         @PARAMS("maptype") String maptype,
                         @PARAMS("channel") String channel,
                         @PARAMS("city") String city,
                         @PARAMS("lng") String lng,
                         @PARAMS("lat") String lat,
                         @PARAMS("phone") String phone);

    /**
     * Looks up a phone and reads the answer into an IsRegist bean. It sends the shared block but
     * no password or code.
     */
    @POST("/driver/account/isreg")
    NetRequest<IsRegist> isreg(@PARAMS("imei") String imei,
                               @PARAMS("brand") String brand,
                               @PARAMS("ostype") String ostype,
                               @PARAMS("osversion") String osversion,
                               @PARAMS("sp_type") String sp_type,
                               @PARAMS("networktype") String networktype,
                               @PARAMS("maptype") String maptype,
                               @PARAMS("channel") String channel,
                               @PARAMS("city") String city,
                               @PARAMS("lng") String lng,
                               @PARAMS("lat") String lat,
                               @PARAMS("phone") String phone);


    /**
     * Sets the account password with an sms_code rather than the old password, which is what
     * editpassword uses. It carries the shared block but, unlike login and reg, no register_id.
     */
    @POST("/driver/account/setpassword")
    NetRequest setpassword(@PARAMS("imei") String imei,
                           @PARAMS("brand") String brand,
                           @PARAMS("ostype") String ostype,
                           @PARAMS("osversion") String osversion,
                           @PARAMS("sp_type") String sp_type,
                           @PARAMS("networktype") String networktype,
                           @PARAMS("maptype") String maptype,
                           @PARAMS("channel") String channel,
                           @PARAMS("city") String city,
                           @PARAMS("lng") String lng,
                           @PARAMS("lat") String lat,
                           @PARAMS("phone") String phone,
                           @PARAMS("password") @ENCRYPT(0) String password,
                           @PARAMS("sms_code") String sms_code);

    /**
     * Sends no fields. The path /driver/my/info is also bound by getDriverInfo, which reads the
     * same reply into DriverInfoBean instead of MineInfoBean.
     */
    @POST("/driver/my/info")
    NetRequest<MineInfoBean> myInfo();

    /**
     * Sends no fields; the wallet summary is read into WalletBean.
     */
    @POST("/driver/wallet/preview")
    NetRequest<WalletBean> getMyWalletData();

    /**
     * Moves wallet money onto a card given by oilcard. The money and wallet password are marked
     * ENCRYPT(0), while the card number goes plain. Money is a String, so the caller chooses its
     * format.
     */
    @POST("/driver/wallet/oilrecharge")
    NetRequest oilrecharge(@PARAMS("oilcard") String oilcard,
                           @PARAMS("money") @ENCRYPT(0) String money,
                           @PARAMS("password") @ENCRYPT(0) String password);

    /**
     * Sends money to another user found by phone. The desc field travels as plain text beside the
     * marked money and password.
     */
    @POST("/driver/wallet/transfer")
    NetRequest transfer(@PARAMS("phone") String phone,
                        @PARAMS("money") @ENCRYPT(0) String money,
                        @PARAMS("password") @ENCRYPT(0) String password,
                        @PARAMS("desc") String desc);

    /**
     * The deposit calls take password first and money second, which is the reverse of oilrecharge
     * and transfer. Arguments passed by position must follow each method's own order.
     */
    @POST("/driver/wallet/deposit_wxpay")
    NetRequest depositWxpay(@PARAMS("password") @ENCRYPT(0) String password,
                            @PARAMS("money") @ENCRYPT(0) String money);

    /**
     * Same fields and order as depositWxpay; only the path differs.
     */
    @POST("/driver/wallet/deposit_shpay")
    NetRequest depositShpay(@PARAMS("password") @ENCRYPT(0) String password,
                            @PARAMS("money") @ENCRYPT(0) String money);

    /**
     * Same fields and order as depositWxpay; only the path differs.
     */
    @POST("/driver/wallet/deposit_alipay")
    NetRequest depositAlipay(@PARAMS("password") @ENCRYPT(0) String password,
                             @PARAMS("money") @ENCRYPT(0) String money);

    /**
     * cardid is the one the sentbanksms reply (BankInfo) gave.
     */
    @POST("/driver/wallet/bindbank")
    NetRequest<CommonList<GMyBankCardEntity>> bindBankCard(@PARAMS("sms_code") String smsCode,
                                                           @PARAMS("card_number") String cardNumber,
                                                           @PARAMS("bank_name") String bankName,
                                                           @PARAMS("cardid") String cardid);

    /**
     * The Java parameter phoneNumber is sent as the field card_phone. The reply is read into
     * BankInfo.
     */
    @POST("/driver/wallet/sentbanksms")
    NetRequest<BankInfo> sendBindBankSms(@PARAMS("name") String name,
                                         @PARAMS("card_number") String card_number,
                                         @PARAMS("card_phone") String phoneNumber);

    /**
     * Unlike the other deposit calls, this one also names a card. Here cardid is an int, while
     * unbindBankCard and withdraw take it as a String, so callers must convert between the two.
     */
    @POST("/driver/wallet/deposit_unionpay")
    NetRequest depositUnionpay(@PARAMS("password") @ENCRYPT(0) String password,
                               @PARAMS("money") @ENCRYPT(0) String money, @PARAMS("cardid") int cardid);

    /**
     * Paged list of cards. The reply type is the same CommonList of GMyBankCardEntity that
     * bindBankCard returns, so both replies can fill one card list.
     */
    @POST("/driver/wallet/mybank")
    NetRequest<CommonList<GMyBankCardEntity>> getBankCardList(@PARAMS("page") int page);

    /**
     * Removing a card needs the wallet password, marked ENCRYPT(0), along with the card id.
     */
    @POST("/driver/wallet/unbindbank")
    NetRequest unbindBankCard(@PARAMS("cardid") String cardid,
                              @PARAMS("password") @ENCRYPT(0) String password);

    /**
     * Statement entries filtered by an int type and paged. Each entry is a
     * GTransactionDetailsEntity, whereas statementdetail returns a single TransactionDetailBean
     * for one trade_no.
     */
    @POST("/driver/wallet/statements")
    NetRequest<CommonList<GTransactionDetailsEntity>> getTransactiongDetailsList(@PARAMS("type") int type,
                                                                                 @PARAMS("page") int page);

    /**
     * Takes only the new wallet password, with no code or old password. Compare resetPwd and
     * modifyWalletPwd.
     */
    @POST("/driver/wallet/setpassword")
    NetRequest setOriginalPwd(@PARAMS("password") @ENCRYPT(0) String password);

    /**
     * Sends no fields at all; the reset itself is done by resetPwd.
     */
    @POST("/driver/wallet/sentpwdsms")
    NetRequest sendForgotPwdSms();

    /**
     * Resets the wallet password using a code and an idcard. Only the password is marked
     * ENCRYPT(0); the idcard is sent plain.
     */
    @POST("/driver/wallet/resetpassword")
    NetRequest resetPwd(@PARAMS("sms_code") String smsCode,
                        @PARAMS("idcard") String idcard,
                        @PARAMS("password") @ENCRYPT(0) String password);

    /**
     * Both old_password and new_password are marked ENCRYPT(0). The field names match
     * editpassword, but the two calls differ in path and in reply type: this one has no typed
     * body, while editpassword returns a User.
     */
    @POST("/driver/wallet/editpassword")
    NetRequest modifyWalletPwd(@PARAMS("old_password") @ENCRYPT(0) String oldPwd,
                               @PARAMS("new_password") @ENCRYPT(0) String newPwd);


    /**
     * Redeclares the inherited signature with this path. Here pl3_id is a long, while to3pl and
     * pl3Detail send the same field name as a String.
     */
    @Override
    @POST("/common/comment/pl3")
    NetRequest<CommonList<AllEvaluateBean>> pl3Comment(@PARAMS("client_type") int client_type,
                                                       @PARAMS("pl3_id") long pl3_id,
                                                       @PARAMS("page") int page);

    /**
     * Same shape as pl3Comment but keyed by agent_id. That field is a long here and a String in
     * toAgent and agentDetail.
     */
    @Override
    @POST("/common/comment/agent")
    NetRequest<CommonList<AllEvaluateBean>> agentComment(@PARAMS("client_type") int client_type,
                                                         @PARAMS("agent_id") long agent_id,
                                                         @PARAMS("page") int page);

    /**
     * Contract orders, filtered by a status String and paged. There is no size field, unlike
     * getOrderLists.
     */
    @POST("/driver/order/contractorders")
    NetRequest<CommonList<OrderStateBean>> getContractOrderList(@PARAMS("status") String status, @PARAMS("page") int page);

    /**
     * The only order list that also sends a page size along with status and page.
     */
    @POST("/driver/order/lists")
    NetRequest<CommonList<OrderStateBean>> getOrderLists(@PARAMS("status") String status, @PARAMS("page") int page, @PARAMS("size") int size);

    /**
     * Same fields and reply type as getContractOrderList; only the path differs.
     */
    @POST("/driver/order/temporders")
    NetRequest<CommonList<OrderStateBean>> getTempOrderList(@PARAMS("status") String status, @PARAMS("page") int page);

    /**
     * Asks to cancel an order, with a free-text reason. revokecancel undoes such a request by an
     * apply_id, which is a long, not by this order_id.
     */
    @POST("/driver/order/applycancel")
    NetRequest applycancel(@PARAMS("order_id") String order_id,
                           @PARAMS("reason") String reason);

    /**
     * Pays from the wallet against an order. Money and password are marked ENCRYPT(0); order_id is
     * plain.
     */
    @POST("/driver/order/payagencyfee")
    NetRequest payAgencyfee(@PARAMS("order_id") String order_id,
                            @PARAMS("money") @ENCRYPT(0) String money,
                            @PARAMS("password") @ENCRYPT(0) String password);

    /**
     * Star is a float and tags is a single String, so a set of tags has to be joined into one
     * String before the call.
     */
    @POST("/driver/comment/to3pl")
    NetRequest to3pl(@PARAMS("pl3_id") String pl3_id,
                     @PARAMS("order_id") String order_id,
                     @PARAMS("star") float star,
                     @PARAMS("content") String content,
                     @PARAMS("tags") String tags);

    /**
     * Same fields and types as to3pl, keyed by agent_id instead of pl3_id.
     */
    @POST("/driver/comment/toagent")
    NetRequest toAgent(@PARAMS("agent_id") String agent_id,
                       @PARAMS("order_id") String order_id,
                       @PARAMS("star") float star,
                       @PARAMS("content") String content,
                       @PARAMS("tags") String tags);

    /**
     * Identifies one goods entry within an order by two String ids, the same pair that extraLists
     * and upreceiptpic send.
     */
    @POST("/driver/order/receipted")
    NetRequest receipted(@PARAMS("order_id") String order_id,
                         @PARAMS("goods_id") String goods_id);

    /**
     * Extra cost items for one goods entry, filtered by an int cost_type.
     */
    @POST("/driver/extracost/lists")
    NetRequest<CommonList<BaseExtraFreeBean>> extraLists(@PARAMS("order_id") String order_id,
                                                         @PARAMS("goods_id") String goods_id,
                                                         @PARAMS("cost_type") int cost_type);

    /**
     * Pictures go up as one pics String, and the reply is read back as a CommonList of Strings.
     */
    @POST("/driver/order/upreceiptpic")
    NetRequest<CommonList<String>> upreceiptpic(@PARAMS("order_id") String order_id,
                                                @PARAMS("goods_id") String goods_id,
                                                @PARAMS("pics") String pics);

    /**
     * Takes the apply_id as a long, not the order_id that applycancel sends.
     */
    @POST("/driver/order/revokecancel")
    NetRequest revokecancel(@PARAMS("apply_id") long apply_id);

    /**
     * Withdraws to a card. The cardid and rule_id are plain Strings, while money and password are
     * marked ENCRYPT(0).
     */
    @POST("/driver/wallet/encashment")
    NetRequest withdraw(@PARAMS("cardid") String cardid,
                        @PARAMS("money") @ENCRYPT(0) String money,
                        @PARAMS("password") @ENCRYPT(0) String password,
                        @PARAMS("rule_id") String rule_id);

    /**
     * Sends no fields and reads no typed body. The typed deposit amount comes from
     * getGuaranteeMoneyNum.
     */
    @POST("/driver/wallet/depositback")
    NetRequest depositBack();

    /**
     * Sends no fields and reads no typed body.
     */
    @POST("/driver/account/flyout")
    NetRequest flyout();


    /**
     * The only call that sends a File rather than text, under the field img. Its path is the only
     * one outside the /driver and /common prefixes.
     */
    @POST("/upload")
    NetRequest uploadImg(@PARAMS("img") @ENCRYPT(0) File file);


    /**
     * 按状态和搜索条件获取订单列表
     */
    @POST("/driver/order/tcorders")
    NetRequest<CommonList<OrderStateBean>> gettcordersList(@PARAMS("status") String status,
                                                           @PARAMS("searchname") String keyword,
                                                           @PARAMS("page") int page);

    /**
     * Both settings are sent as ints in one call, so changing one still needs the current value of
     * the other.
     */
    @POST("/driver/my/msgsound")
    NetRequest msgsound(@PARAMS("msg_sound") int msg_sound,
                        @PARAMS("msg_shake") int msg_shake);

    /**
     * Sends no fields; the reply is read into CertStatus.
     */
    @POST("/driver/my/certstatus")
    NetRequest<CertStatus> certstatus();

    /**
     * The licence image is sent as a String URL, not a File. It therefore has to exist somewhere
     * reachable before this call, for example through uploadImg.
     */
    @POST("/driver/my/certrealname")
    NetRequest certrealname(@PARAMS("realname") String realname,
                            @PARAMS("driving_lic_no") String driving_lic_no,
                            @PARAMS("driving_lic_url") String driving_lic_url);

    /**
     * Sends avatar, phone and realname together in one call, with the avatar as a String.
     */
    @POST("/driver/my/upinfo")
    NetRequest uploadInfo(@PARAMS("avatar") String avatar,
                          @PARAMS("phone") String phone,
                          @PARAMS("realname") String realname);


    /**
     * Redeclares the inherited upbillpic. The picdata field is one String, and the reply is the
     * same UploadInfoBean that getbillpic returns.
     */
    @Override
    @POST("/driver/order/upbillpic")
    NetRequest<UploadInfoBean> upbillpic(@PARAMS("order_id") String orderId, @PARAMS("picdata") String picdata);

    /**
     * Changes the login password from the old one. Unlike modifyWalletPwd, the reply is read into
     * a User.
     */
    @POST("/driver/account/editpassword")
    NetRequest<User> editpassword(@PARAMS("old_password") @ENCRYPT(0) String oldPwd,
                                  @PARAMS("new_password") @ENCRYPT(0) String newPwd);

    /**
     * Recharge calls keep the deposit order, password then money, both marked ENCRYPT(0).
     */
    @POST("/driver/wallet/recharge_wxpay")
    NetRequest rechargeWxpay(@PARAMS("password") @ENCRYPT(0) String password,
                             @PARAMS("money") @ENCRYPT(0) String money);

    /**
     * Same fields and order as rechargeWxpay; only the path differs.
     */
    @POST("/driver/wallet/recharge_alipay")
    NetRequest rechargeAlipay(@PARAMS("password") @ENCRYPT(0) String password,
                              @PARAMS("money") @ENCRYPT(0) String money);


    /**
     * Like depositUnionpay, this also sends the card as an int cardid after money.
     */
    @POST("/driver/wallet/recharge_unionpay")
    NetRequest rechargeUnionPay(@PARAMS("password") @ENCRYPT(0) String password,
                                @PARAMS("money") @ENCRYPT(0) String money, @PARAMS("cardid") int cardid);


    /**
     * Looks up one statement entry by its trade_no and reads it into TransactionDetailBean.
     */
    @POST("/driver/wallet/statementdetail")
    NetRequest<TransactionDetailBean> statementdetail(@PARAMS("trade_no") String trade_no);

    /**
     * Paged list of MyPointBean items.
     */
    @POST("/driver/my/bonuspointslist")
    NetRequest<CommonList<MyPointBean>> myPonitsList(@PARAMS("page") int page);


    /**
     * Shares /driver/my/info with myInfo; this call reads the reply into DriverInfoBean.
     */
    @POST("/driver/my/info")
    NetRequest<DriverInfoBean> getDriverInfo();

    /**
     * Sends no fields and reads the amount into GuaranteeMoneyBean.
     */
    @POST("/driver/wallet/howmanydeposit")
    NetRequest<GuaranteeMoneyBean> getGuaranteeMoneyNum();

    /**
     * Sends line_id as a String.
     */
    @POST("/driver/goods/delline")
    NetRequest delline(@PARAMS("line_id") String line_id);

    /**
     * Sends no page field, unlike getGoodsList and customList. The items are the same SourceBean
     * type.
     */
    @POST("/driver/goods/recommend")
    NetRequest<CommonList<SourceBean>> recommend();

    /**
     * Paged list of LinesBean items.
     */
    @POST("/driver/goods/lines")
    NetRequest<CommonList<LinesBean>> lines(@PARAMS("page") int page);

    /**
     * from_province string    发货省份
     * from_city string    发货城市
     * to_province string 收货省份
     * to_city string 收货城市
     * truck_type string 车型
     * truck_len string 车长
     * page
     */
    @POST("/driver/goods/list")
    NetRequest<CommonList<SourceBean>> getGoodsList(@PARAMS("from_province") String from_province,
                                                    @PARAMS("from_city") String from_city,
                                                    @PARAMS("to_province") String to_province,
                                                    @PARAMS("to_city") String to_city,
                                                    @PARAMS("truck_type") String truck_type,
                                                    @PARAMS("truck_len") String truck_len,
                                                    @PARAMS("page") int page);

    /**
     * 专线私单数据
     *
     * @param page
     * @return
     */
    @POST("/driver/goods/customlist")
    NetRequest<CommonList<SourceBean>> customList(@PARAMS("page") int page);

    /**
     * Reads the waybill for one order into OrderDetailBean.
     */
    @POST("/driver/order/getwaybill")
    NetRequest<OrderDetailBean> getOrderDetail(@PARAMS("order_id") String order_id);

    /**
     * 出价
     *
     * @param money              价格
     * @param orderMyPay         现金
     * @param orderOilGun        油卡
     * @param driverCostFinal    最终现金
     * @param driverOilCostFinal 最终油卡
     * @param orderID            订单id
     * @param offerType          出价类型
     * @param remark             备注
     * @return
     */
    @POST("/driver/goods/offer")
    NetRequest offer(@PARAMS("price") String money,
                     @PARAMS("cash") String orderMyPay,
                     @PARAMS("oilcard") String orderOilGun,
                     @PARAMS("final_cash") String driverCostFinal,
                     @PARAMS("final_oilcard") String driverOilCostFinal,
                     @PARAMS("order_id") String orderID,
                     @PARAMS("offer_type") int offerType,
                     @PARAMS("remark") String remark);


    /**
     * 检查是否有一口价
     *
     * @param goodsId
     * @return
     */
    @POST("/driver/goods/hasfixedprice")
    NetRequest<HasofferBean> hasFixedPrice(@PARAMS("goods_id") String goodsId);


    /**
     * Reads one goods entry into ProjectDetailBean, keyed by the same goods_id that hasFixedPrice
     * and hasoffer send.
     */
    @POST("/driver/goods/origininfo")
    NetRequest<ProjectDetailBean> getGoodsDetail(@PARAMS("goods_id") String goodsId);


    /**
     * 接收的回单列表
     * order_id   string
     */
    @POST("/driver/order/receiptpic")
    NetRequest<CommonList<SpellReceiptBean>> getReceiptpic(@PARAMS("order_id") String order_id);


    /**
     * 上传的账单列表
     *
     * @return
     */
    @POST("/driver/order/getbillpic")
    public NetRequest<UploadInfoBean> getbillpic(@PARAMS("order_id") String order_id);


    /**
     * 设置车辆空闲状态
     *
     * @param vehicle_id    车辆id
     * @param idle_flag     空闲状态
     * @param time_beg      出发时间
     * @param time_end      到达时间
     * @param from_province 出发省
     * @param from_city     出发城市
     * @param from_district 出发区县
     * @param to_province   目的省
     * @param to_city       目的城市
     * @param to_district   目的区县
     * @param weight        重量
     * @param volume        体积
     * @param remark        说明
     */
    @POST("/driver/vehicle/idlestatus")
    NetRequest idlestatus(@PARAMS("vehicle_id") String vehicle_id,
                          @PARAMS("idle_flag") int idle_flag,
                          @PARAMS("time_beg") String time_beg,
                          @PARAMS("time_end") String time_end,
                          @PARAMS("from_province") String from_province,
                          @PARAMS("from_city") String from_city,
                          @PARAMS("from_district") String from_district,
                          @PARAMS("to_province") String to_province,
                          @PARAMS("to_city") String to_city,
                          @PARAMS("to_district") String to_district,
                          @PARAMS("weight") String weight,
                          @PARAMS("volume") String volume,
                          @PARAMS("remark") String remark);

    /**
     * 获取车辆空闲状态
     * vehicle_id   车辆ID
     */
    @POST("/driver/vehicle/getidlestatus")
    NetRequest<StatusEmptyCarBean> getidlestatus(@PARAMS("vehicle_id") String vehicle_id);

    /**
     * Reads one vehicle into BMyCarsBean, the same type that addnewcar returns and that
     * vehicleList holds.
     */
    @POST("/driver/vehicle/detail")
    NetRequest<BMyCarsBean> vehicleDetail(@PARAMS("vehicle_id") String vehicleId);


    /**
     * 车辆列表
     */
    @POST("/driver/vehicle/lists")
    NetRequest<CommonList<BMyCarsBean>> vehicleList();


    /**
     * 新增车辆
     *
     * @param vehicleNo 车牌号
     * @param length    长度
     * @param width     宽度
     * @param height    高度
     * @param weight    载重量
     * @param size      容量
     * @param type      类型
     * @param drvingImg 行驶证
     * @param cardImg   车辆图片
     * @param bindFlag  绑定标志
     * @return
     */
    @POST("/driver/vehicle/addnew")
    NetRequest<BMyCarsBean> addnewcar(@PARAMS("plate_no") String vehicleNo,
                                 @PARAMS("vehicle_long") String length,
                                 @PARAMS("vehicle_wide") String width,
                                 @PARAMS("vehicle_height") String height,
                                 @PARAMS("vehicle_payload") String weight,
                                 @PARAMS("vehicle_volume") String size,
                                 @PARAMS("vehicle_type") String type,
                                 @PARAMS("vehicle_lic_uri") String drvingImg,
                                 @PARAMS("image_uri") String cardImg,
                                 @PARAMS("bind_flag") String bindFlag);


    /**
     * 修改车辆信息
     *
     * @param vehicle_id 车辆id
     * @param vehicleNo  车牌号
     * @param length     长度
     * @param width      宽度
     * @param height     高度
     * @param weight     载重量
     * @param size       容量
     * @param type       类型
     * @param drvingImg  行驶证
     * @param cardImg    车辆图片
     * @param bindFlag   绑定标志
     * @return
     */
    @POST("/driver/vehicle/edit")
    NetRequest editcar(@PARAMS("vehicle_id") String vehicle_id,
                       @PARAMS("plate_no") String vehicleNo,
                       @PARAMS("vehicle_long") String length,
                       @PARAMS("vehicle_wide") String width,
                       @PARAMS("vehicle_height") String height,
                       @PARAMS("vehicle_payload") String weight,
                       @PARAMS("vehicle_volume") String size,
                       @PARAMS("vehicle_type") String type,
                       @PARAMS("vehicle_lic_uri") String drvingImg,
                       @PARAMS("image_uri") String cardImg,
                       @PARAMS("bind_flag") String bindFlag);


    /**
     * 申请一口价
     *
     * @param goodsId
     * @param remark
     * @return
     */
    @POST("/driver/goods/applyfixedprice")
    NetRequest applyfixedprice(@PARAMS("goods_id") String goodsId,
                               @PARAMS("remark") String remark);

    /**
     * 取消一口价
     *
     * @param goodsId
     * @param remark
     * @return
     */
    @POST("/driver/goods/cancelfixedprice")
    NetRequest cancelfixedprice(@PARAMS("goods_id") String goodsId,
                                @PARAMS("remark") String remark);


    /**
     * 是否有正在询价的报价单
     *
     * @param goodsId
     * @return
     */
    @POST("/driver/goods/hasoffer")
    NetRequest<HasofferBean> hasoffer(@PARAMS("goods_id") String goodsId);

    /**
     * The field order here is city before province, the reverse of getGoodsList. Positional
     * arguments must follow this order, or the values land in the wrong fields. route_type is an
     * int.
     */
    @POST("/driver/goods/addline")
    NetRequest addLine(
                       @PARAMS("from_city") String from_city,
                       @PARAMS("from_province") String from_province,
                       @PARAMS("to_city") String to_city,
                       @PARAMS("to_province") String to_province,
                       @PARAMS("route_type") int route_type
                       );
    /**
     * Sends agent_id as a String and reads AgentDetailBean.
     */
    @POST("/driver/customer/agentdetail")
    NetRequest<AgentDetailBean> agentDetail(@PARAMS("agent_id") String agentId);
    /**
     * Sends pl3_id as a String and reads Pl3DetailBean.
     */
    @POST("/driver/customer/pl3detail")
    NetRequest<Pl3DetailBean> pl3Detail(@PARAMS("pl3_id") String pl3Id);

    /**
     * Paged customer list, narrowed by an int contract flag and a keyword String.
     */
    @POST("/driver/customer/lists")
    NetRequest<CommonList<ConsumerBean>> consumerList(@PARAMS("page") int page,
                                                      @PARAMS("contract") int contract,
                                                      @PARAMS("keyword") String keyword);

    /**
     * Shares its path with projects. This one sends customer_uid as a long and reads
     * CustomerRouteBean items; projects sends an int and reads ProjectsBean items.
     */
    @POST("/driver/customer/projects")
    NetRequest<CommonList<CustomerRouteBean>> customerProjects(@PARAMS("customer_uid") long customerUid,
                                                               @PARAMS("customer_type") int customerType,
                                                               @PARAMS("page") int page);

    /**
     * customer_uid 客户id
     * customer_type 客户类型
     * page 页码
     */
    @POST("/driver/customer/projects")
    NetRequest<CommonList<ProjectsBean>> projects(@PARAMS("customer_uid")int customerUid,
                                                  @PARAMS("customer_type")int customerType,
                                                  @PARAMS("page")int page);
    /**
     * 客户交易记录
     * customer_uid 客户id
     * customer_type 客户类型
     * page 页码
     */
    @POST("/driver/customer/traderecord")
    NetRequest<AllTransactionBean> customerTraderecord(@PARAMS("customer_uid")long customerUid,
                                                       @PARAMS("customer_type")long customerType,
                                                       @PARAMS("page")int page);

    /**
     * Shares its path with customerTraderecord. This one sends customer_type as an int where the
     * other sends a long; both read AllTransactionBean.
     */
    @POST("/driver/customer/traderecord")
    NetRequest<AllTransactionBean> tradeRecord(@PARAMS("customer_uid") long customerUid,
                                               @PARAMS("customer_type") int customerType,
                                               @PARAMS("page") int page);
    /**
     * 添加客户
     * company string //公司简称
     * customer_type //客户类型
     * customer_uid //客户id
     * phone string
     * province string  省代码
     * city string  市代码
     * district string  县代码
     * address string//详细地址
     * name string //对接人姓名
     * sub_type //客户子类型
     * logo string  //公司logo
     * remark string//备注信息
     */
    @POST("/driver/customer/addone")
    NetRequest addone(@PARAMS("customer_uid")String customerUid,
                      @PARAMS("customer_type")int customerType,
                      @PARAMS("name")String name,
                      @PARAMS("phone")String phone,
                      @PARAMS("sub_type")int subType,
                      @PARAMS("company")String companyName,
                      @PARAMS("logo")String logoUrl,
                      @PARAMS("province")String province,
                      @PARAMS("city")String city,
                      @PARAMS("district")String district,
                      @PARAMS("address")String address,
                      @PARAMS("remark")String remark);

    /**
     * 移除客户
     * customer_type
     * customer_uid
     * phone string  客户手机
     */
    @POST("/driver/customer/removeone")
    NetRequest removeone(@PARAMS("customer_uid")String customerUid,
                         @PARAMS("customer_type")int customerType,
                         @PARAMS("phone")String phone);

    /**
     * 移除客户
     *
     * @param customerUid
     * @param phone
     * @param customerType
     * @return
     */
    @POST("/driver/customer/removeone")
    NetRequest removeFocus(@PARAMS("customer_uid") long customerUid,
                           @PARAMS("phone") String phone,
                           @PARAMS("customer_type") int customerType
    );
    /**
     * Shares its path and field order with addone, but sends customer_uid as a long where addone
     * sends a String.
     */
    @POST("/driver/customer/addone")
    NetRequest addFocus(@PARAMS("customer_uid") long customerUid,
                        @PARAMS("customer_type") int customerType,
                        @PARAMS("name") String name,
                        @PARAMS("phone") String phone,
                        @PARAMS("sub_type") int subType,
                        @PARAMS("company") String companyName,
                        @PARAMS("logo") String logoUrl,
                        @PARAMS("province") String province,
                        @PARAMS("city") String city,
                        @PARAMS("district") String district,
                        @PARAMS("address") String address,
                        @PARAMS("remark") String remark);
}
