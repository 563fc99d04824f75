package com.jalvidor.common.update;

import com.angrybirds2017.http.net.NetRequest;

import ricky.oknet.annotation.PARAMS;
import ricky.oknet.annotation.POST;

/**
 * The backend's version check: data is the newest version of the client type, or null when the
 * one asking is already the newest.
 */
public interface UpdateApi {

    @POST("/common/version/check")
    NetRequest<AutoUpdateService.VersionInfo> checkVersion(@PARAMS("client_type") int clientType,
                                                           @PARAMS("version_code") int versionCode);
}
