/*
 * Gives the shared typed API and uploads a list of files one at a time, in order. uploadFiles
 * seeds an empty result list. uploadNext uses the list's size as the index of the next file and
 * calls itself again from each success callback. It reports success once the size equals the file
 * count, so an empty file list succeeds at once with an empty list. A failure goes to the caller's
 * listener, and the chain stops there.
 */
package com.jalvidor.user.net;

import com.angrybirds2017.baselib.event.ABNET_STATUS;
import com.angrybirds2017.baselib.mvvm.IView;
import com.angrybirds2017.http.ABNetEvent;
import com.angrybirds2017.http.net.OnABNetEventListener;
import com.jalvidor.common.bean.CommonFileUploadRes;
import com.jalvidor.common.bean.CommonList;
import com.jalvidor.common.net.NetCommon;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class Net {

    public static NetApi get() {
        return NetCommon.NetInstance.getApi(NetApi.class);
    }

    /**
     * Uploads the files one after another to the file host. The listener hears once: on success
     * with a CommonList of the CommonFileUploadRes in the files' order, else with the first failure.
     */
    public static void uploadFiles(IView view, List<File> files, OnABNetEventListener listener) {
        CommonList<CommonFileUploadRes> done = new CommonList<>();
        done.list = new ArrayList<>();
        uploadNext(view, files, done, listener);
    }

    private static void uploadNext(final IView view, final List<File> files, final CommonList<CommonFileUploadRes> done,
                                   final OnABNetEventListener listener) {
        // The count of results doubles as the next index. With 3 files, after 2 results it uploads
        // files.get(2); after the third, 3 == 3 and success is reported.
        if (done.list.size() == files.size()) {
            // Only the status and the result list are filled in this event; its other arguments
            // are null.
            listener.netRequestSuccess(new ABNetEvent(null, ABNET_STATUS.SUCCESS, null, done));
            return;
        }
        NetCommon.getFileApi().uploadFile(files.get(done.list.size())).showProgress(view).execute(new OnABNetEventListener() {
            @Override
            public void netRequestSuccess(ABNetEvent event) {
                done.list.add(event.getNetResult());
                uploadNext(view, files, done, listener);
            }

            @Override
            public boolean netRequestFail(ABNetEvent event) {
                // No later file is uploaded after a failure, and the caller's return value is
                // handed back unchanged.
                return listener.netRequestFail(event);
            }
        });
    }
}
