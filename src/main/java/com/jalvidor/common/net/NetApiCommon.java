package com.jalvidor.common.net;

import com.angrybirds2017.http.net.NetRequest;
import com.jalvidor.common.bean.AllEvaluateBean;
import com.jalvidor.common.bean.BannerBean;
import com.jalvidor.common.bean.CommonFileUploadRes;
import com.jalvidor.common.bean.CommonList;
import com.jalvidor.common.bean.ConfigBean;
import com.jalvidor.common.bean.EvlauateStateBean;
import com.jalvidor.common.bean.MessageBean;
import com.jalvidor.common.bean.PhoneWhiteName;
import com.jalvidor.common.bean.RedPacketBean;
import com.jalvidor.common.bean.UploadInfoBean;

import java.io.File;

import ricky.oknet.annotation.ENCRYPT;
import ricky.oknet.annotation.PARAMS;
import ricky.oknet.annotation.POST;

/**
 * Endpoints every client app of the backend shares. client_type names the calling app (3 for
 * this one). The user package's NetApi extends this and adds the driver's own endpoints.
 */
public interface NetApiCommon {

    @POST("/common/comment/pl3")
    NetRequest<CommonList<AllEvaluateBean>> pl3Comment(@PARAMS("client_type") int client_type,
                                                       @PARAMS("pl3_id") long pl3_id,
                                                       @PARAMS("page") int page);

    @POST("/common/comment/agent")
    NetRequest<CommonList<AllEvaluateBean>> agentComment(@PARAMS("client_type") int client_type,
                                                         @PARAMS("agent_id") long agent_id,
                                                         @PARAMS("page") int page);

    /**
     * picdata is the JSON object of uploaded file names by kind and goods; the reply is the
     * order's bills after the change.
     */
    @POST("/driver/order/upbillpic")
    NetRequest<UploadInfoBean> upbillpic(@PARAMS("order_id") String orderId, @PARAMS("picdata") String picdata);

    /**
     * One file to the file host (NetCommon.getFileApi()); the reply names it there.
     */
    @POST("/upload")
    NetRequest<CommonFileUploadRes> uploadFile(@PARAMS("img") File file);

    @POST("/common/comment/orderstate")
    NetRequest<CommonList<EvlauateStateBean>> orderEvaluateState(@PARAMS("client_type") int client_type,
                                                                 @PARAMS("order_id") String order_id);

    @POST("/common/comment/agenttags")
    NetRequest<CommonList<String>> getAgentTag(@PARAMS("client_type") int client_type);

    @POST("/common/comment/consignortags")
    NetRequest<CommonList<String>> getConsignotTag();

    @POST("/common/banner/lists")
    NetRequest<CommonList<BannerBean>> banner(@PARAMS("client_type") int client_type);

    @POST("/common/config")
    NetRequest<ConfigBean> getConfig();

    @POST("/common/htmlurl")
    NetRequest htmlurl(@PARAMS("client_type") int client_type);

    @POST("/common/city/hot")
    NetRequest<CommonList<String>> hotCity();

    /**
     * truckType and getTruckType, trucklen and getTruckLength are the same two calls.
     */
    @POST("/common/truck/types")
    NetRequest<CommonList<String>> truckType();

    @POST("/common/truck/types")
    NetRequest<CommonList<String>> getTruckType();

    @POST("/common/truck/lengths")
    NetRequest<CommonList<String>> trucklen();

    @POST("/common/truck/lengths")
    NetRequest<CommonList<String>> getTruckLength();

    /**
     * in is 0 when the phone is not yet allowed to be located.
     */
    @POST("/common/location/checkphonewhitelist")
    NetRequest<PhoneWhiteName> checkphonewhitelist(@PARAMS("phone") String phone,
                                                   @PARAMS("client_type") int client_type);

    /**
     * positions is a JSON array of the cached fixes.
     */
    @POST("/common/location/uposition")
    NetRequest uposition(@PARAMS("client_type") int client_type, @PARAMS("positions") String positions);

    /**
     * One entry per message type, with its newest message.
     */
    @POST("/common/message/summylists")
    NetRequest<CommonList<MessageBean>> summylists(@PARAMS("client_type") int client_type);

    @POST("/common/message/lists")
    NetRequest<CommonList<MessageBean>> lists(@PARAMS("client_type") int client_type,
                                              @PARAMS("page") int page,
                                              @PARAMS("type") int type);

    @POST("/common/redpack/open")
    NetRequest<RedPacketBean> getRedPackKai(@PARAMS("client_type") int client_type,
                                            @PARAMS("redpack_id") long redpack_id,
                                            @PARAMS("activity_id") long activity_id);

    @POST("/common/redpack/detail")
    NetRequest<RedPacketBean> getRedPackJie(@PARAMS("type") int type,
                                            @PARAMS("my_redpack_id") long my_redpack_id);

    /**
     * sign names the app the feedback comes from ("driver" for this one).
     */
    @POST("/common/feedback/add")
    NetRequest feedback(@PARAMS("sign") String sign, @PARAMS("content") String content);

    /**
     * Removes one picture of the order's goods: type 1 a bill, 2 a receipt; url is the picture's.
     */
    @POST("/driver/order/delpic")
    NetRequest delpic(@PARAMS("order_id") String orderId, @PARAMS("goods_id") String goodsId,
                      @PARAMS("type") int type, @PARAMS("url") String url);

    /**
     * Wallet transfer to another account's phone; client_type names the paying app.
     */
    @POST("/driver/wallet/transfer")
    NetRequest transfer(@PARAMS("client_type") int client_type,
                        @PARAMS("phone") String phone,
                        @PARAMS("money") @ENCRYPT(0) String money,
                        @PARAMS("password") @ENCRYPT(0) String password,
                        @PARAMS("desc") String desc);

    /**
     * The recharge calls: the same declarations as NetApi's, used by the common recharge screen.
     */
    @POST("/driver/wallet/recharge_wxpay")
    NetRequest rechargeWxpay(@PARAMS("password") @ENCRYPT(0) String password,
                             @PARAMS("money") @ENCRYPT(0) String money);

    @POST("/driver/wallet/recharge_alipay")
    NetRequest rechargeAlipay(@PARAMS("password") @ENCRYPT(0) String password,
                              @PARAMS("money") @ENCRYPT(0) String money);

    @POST("/driver/wallet/recharge_unionpay")
    NetRequest rechargeUnionPay(@PARAMS("password") @ENCRYPT(0) String password,
                                @PARAMS("money") @ENCRYPT(0) String money, @PARAMS("cardid") int cardid);
}
