/*
 * Tracks a two-step certification, personal identity then vehicle. The constructor seeds three
 * ApproveStatus steps and a blank CertStatus. setCertStatus swaps in a new CertStatus and calls
 * refreshStatus, which reads its two NET_CERT_* codes and sets the step flags, the VERIFY_* type,
 * the image texts and the button label. setCarInfo copies vehicle details into the current
 * CertStatus. Fields that refreshStatus writes keep their earlier values in any branch that does
 * not assign them.
 */
package com.jalvidor.user.bean;

import com.jalvidor.common.bean.BaseVerifyInfo;
import com.jalvidor.user.R;

import java.util.ArrayList;
import java.util.List;

public class MyCerStatusInfo extends BaseVerifyInfo {
    /**
     * VERIFY_REAL_NAME_OK and VERIFY_NAME_ING_CAR_FAILED share the value 4, and VERIFY_ALL and
     * VERIFY_NAME_ING_NAME_NO share 10, so type alone cannot tell those pairs apart.
     */
    public static final int VERIFY_NO = 1;
    public static final int VERIFY_REAL_NAME_OK = 4;
    public static final int VERIFY_NAME_ING_CAR_OK = 2;
    public static final int VERIFY_NAME_ING_CAR_ING = 3;
    public static final int VERIFY_NAME_ING_CAR_FAILED = 4;
    public static final int VERIFY_NAME_FAILED_CAR_ING = 5;
    public static final int VERIFY_NAME_FAILED_CAR_FAILED = 6;
    public static final int VERIFY_NAME_FAILED_CAR_OK = 7;
    public static final int VERIFY_NAME_OK_CAR_ING = 8;
    public static final int VERIFY_NAME_OK_CAR_FAILED = 9;
    public static final int VERIFY_ALL = 10;
    public static final int VERIFY_NAME_ING_NAME_NO = 10;
    public static final int NET_CERT_NEED = 0;
    public static final int NET_CERT_ING = 1;
    public static final int NET_CERT_FAILED = 2;
    public static final int NET_CERT_OK = 3;
    public static final int IMG_TYPE_IDCARD = 0;
    public static final int IMG_TYPE_COMPANY = 1;
    /**
     * Unlike the NET_CERT_* scale, the image codes put approved at 0, not submitted at -1,
     * rejected at 1 and in review at 2.
     */
    public static final int IMG_STATUS_FAILED = 1;
    public static final int IMG_STATUS_NEED = -1;
    public static final int IMG_STATUS_ING = 2;
    public static final int IMG_STATUS_OK = 0;
    private int idcardStatus = IMG_STATUS_NEED;
    private int companyStatus = IMG_STATUS_NEED;
    private int vehicleStatus = IMG_STATUS_NEED;
    private String imageLocalCacheIdcardPositive;
    private String imageLocalCacheBusinessLicence;
    private String imageLocalCacheTransportationLicense;
    int type;
    /**
     * Holds IMG_STATUS_NEED until refreshStatus runs; after that, several branches store a string
     * resource id here instead, so readers must handle both kinds of value.
     */
    int imageStatus = IMG_STATUS_NEED;
    int imageTextCar = -1;//显示车时的状态-1默认
    /**
     * Starts as the submit label and switches to approve_next only when the personal code is NEED,
     * the personal code is ING with vehicle NEED, or both codes are FAILED. Nothing switches it
     * back.
     */
    int btnText = R.string.approve_submit;
    private List<ApproveStatus> datas = new ArrayList<>();
    CertStatus certStatus;

    /**
     * The three steps are added in a fixed order (personal, vehicle, done), and setDatasApproves
     * addresses them by that position.
     */
    public MyCerStatusInfo() {
        datas.add(new ApproveStatus(R.string.approve_cert_realname));
        datas.add(new ApproveStatus(R.string.approve_cert_car));
        datas.add(new ApproveStatus(R.string.approve_cert_ok));
        certStatus = new CertStatus();
    }

    public String getImageLocalCacheIDcardPositive() {
        return imageLocalCacheIdcardPositive;
    }

    public void setImageLocalCacheIDcardPositive(String
                                                         imageLocalCacheIdcardPositive) {
        this.imageLocalCacheIdcardPositive = imageLocalCacheIdcardPositive;
    }

    public String getImageLocalCacheBusinessLicence() {
        return imageLocalCacheBusinessLicence;
    }

    public void setImageLocalCacheBusinessLicence(String
                                                          imageLocalCacheBusinessLicence) {
        this.imageLocalCacheBusinessLicence = imageLocalCacheBusinessLicence;
    }

    public String getImageLocalCacheTransportationLicense() {
        return imageLocalCacheTransportationLicense;
    }

    public void setImageLocalCacheTransportationLicense(String
                                                                imageLocalCacheTransportationLicense) {
        this.imageLocalCacheTransportationLicense =
                imageLocalCacheTransportationLicense;
    }
    public CertStatus getCertStatus() {
        return certStatus;
    }

    public List<ApproveStatus> getDatas() {
        return datas;
    }

    /**
     * Approved and in-review both map to the in-review text and rejected maps to the short failure
     * text. Not submitted returns -1 and any other code returns 0; the initial value is
     * overwritten on every path.
     */
    public int getImageStatusTextSourceId(int status) {
        int strId = R.string.approve_verify_ing;
        switch (status) {
            case IMG_STATUS_OK:
            case IMG_STATUS_ING:
                strId = R.string.approve_verify_ing;
                break;
            case IMG_STATUS_FAILED:
                strId = R.string.approve_verify_failed_simple;
                break;
            case IMG_STATUS_NEED:
                strId = -1;
                break;
            default:
                strId = 0;
                break;
        }
        return strId;
    }

    /**
     * Copies six vehicle values into the current CertStatus and does nothing when it is null.
     * carInfo itself must not be null.
     */
    public void setCarInfo(MyCarInfo carInfo) {
        if (certStatus != null) {
            certStatus.setVehicle_long(carInfo.getVehicle_long());
            certStatus.setVehicle_wide(carInfo.getVehicle_wide());
            certStatus.setVehicle_height(carInfo.getVehicle_height());
            certStatus.setVehicle_payload(carInfo.getVehicle_payload());
            certStatus.setVehicle_volume(carInfo.getVehicle_volume());
            certStatus.setVehicle_type(carInfo.getVehicle_type());
        }
    }

    /**
     * Returns two resource ids: the ID-card status twice for IMG_TYPE_IDCARD, or the company then
     * the vehicle status for IMG_TYPE_COMPANY. Any other type returns null.
     */
    public List<Integer> getApproveImageTypeText(int type) {
        List<Integer> list = null;
        switch (type) {
            case IMG_TYPE_IDCARD:
                list = new ArrayList<>();
                list.add(getImageStatusTextSourceId(idcardStatus));
                list.add(getImageStatusTextSourceId(idcardStatus));
                break;
            case IMG_TYPE_COMPANY:
                list = new ArrayList<>();
                list.add(getImageStatusTextSourceId(companyStatus));
                list.add(getImageStatusTextSourceId(vehicleStatus));
                break;
        }
        return list;
    }

    /**
     * A null argument is ignored and keeps the previous status and derived fields; a non-null one
     * replaces the status and recomputes them at once.
     */
    public void setCertStatus(CertStatus certStatus) {
        if (certStatus != null) {
            this.certStatus = certStatus;
            refreshStatus();
        }
    }

    /**
     * Sets the approve flag of the first n steps in order and leaves the rest as they were, so
     * calling with (true) after (true, true) leaves the vehicle step approved. More than three
     * flags run past the list and throw IndexOutOfBoundsException.
     */
    public void setDatasApproves(boolean... isApprove) {
        int i = 0;
        for (boolean is : isApprove) {
            datas.get(i).setApprove(is);
            i++;
        }
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getImageStatus() {
        return imageStatus;
    }

    public int getImageTextCar() {
        return imageTextCar;
    }

    public int getBtnText() {
        return btnText;
    }

    /**
     * Branches on the personal code first, then on the vehicle code. For example, personal OK with
     * vehicle OK marks all three steps, sets VERIFY_ALL and puts approve_cert_ok in both image
     * texts. Pairs with no case, such as personal FAILED or OK with vehicle NEED, and codes
     * outside 0–3, change nothing.
     */
    private void refreshStatus() {
        switch (certStatus.getCert_realname()) {
            case NET_CERT_NEED://个人未提交认证
                // A not-submitted personal step marks only the first step, whatever the vehicle
                // code is.
                setDatasApproves(true);
                type = VERIFY_NO;
                imageStatus = IMG_STATUS_NEED;
                btnText = R.string.approve_next;
                break;
            case NET_CERT_ING://个人认证已提交
                switch (certStatus.getCert_vehicle()) {
                    case NET_CERT_NEED://个人认证中,公司未提交
                        setDatasApproves(true);
                        type = VERIFY_NO;
                        imageStatus = IMG_STATUS_NEED;
                        btnText = R.string.approve_next;
                        break;
                    case NET_CERT_ING://个人认证中，公司认证中
                        setDatasApproves(true, true);
                        type = VERIFY_NAME_ING_CAR_ING;
                        imageStatus = R.string.approve_verify_ing;
                        imageTextCar = R.string.approve_verify_ing;
                        break;
                    case NET_CERT_FAILED://个人认证中                              公司认证失败
                        setDatasApproves(true, true);
                        type = VERIFY_NAME_ING_CAR_FAILED;
                        imageStatus = R.string.approve_verify_ing;
                        imageTextCar = R.string.approve_verify_failed_simple;
                        break;
                    case NET_CERT_OK:// 个人认证中                            公司认证成功
                        setDatasApproves(true);
                        type = VERIFY_NAME_ING_CAR_OK;
                        imageStatus = R.string.approve_verify_ing;
                        break;
                }
                break;
            case NET_CERT_FAILED://个人认证失败
                switch (certStatus.getCert_vehicle()) {
                    case NET_CERT_ING:// 个人认证失败                              公司认证中
                        setDatasApproves(true);
                        type = VERIFY_NAME_FAILED_CAR_ING;
                        imageStatus = R.string.approve_verify_failed_simple;
                        break;
                    case NET_CERT_FAILED:// 个人认证失败                              公司认证失败
                        setDatasApproves(true);
                        type = VERIFY_NAME_FAILED_CAR_FAILED;
                        imageStatus = R.string.approve_verify_failed_simple;
                        imageTextCar = R.string.approve_verify_failed_simple;
                        btnText = R.string.approve_next;

                        break;
                    case NET_CERT_OK:// 个人认证失败                              公司认证成功
                        setDatasApproves(true);
                        type = VERIFY_NAME_FAILED_CAR_OK;
                        imageStatus = R.string.approve_verify_failed_simple;
                        break;
                }
                break;
            case NET_CERT_OK://个人认证成功
                switch (certStatus.getCert_vehicle()) {
                    // imageStatus is not assigned in this branch or the next, so it keeps whatever
                    // value it had before.
                    case NET_CERT_FAILED://个人认证成功                               公司 认证失败
                        setDatasApproves(true, true);
                        type = VERIFY_NAME_OK_CAR_FAILED;
                        imageTextCar = R.string.approve_verify_failed_simple;
                        break;
                    case NET_CERT_ING://个人认证成功                               公司 认证中
                        setDatasApproves(true, true);
                        type = VERIFY_NAME_OK_CAR_ING;
                        imageTextCar = R.string.approve_verify_ing;
                        break;
                    case NET_CERT_OK://个人认证成功                               公司 认证成功
                        setDatasApproves(true, true, true);
                        type = VERIFY_ALL;
                        imageStatus = R.string.approve_cert_ok;
                        imageTextCar = R.string.approve_cert_ok;
                        break;
                }
                break;
        }
    }
}
