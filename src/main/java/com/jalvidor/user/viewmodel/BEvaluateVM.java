/*
 * Backs the evaluation screen. It reads the order and counterpart IDs from the intent and asks the
 * server which evaluations already exist. It then shows either those evaluations or input views
 * for the missing ones. Submissions to the third-party, agent and receiver requests each bump a
 * shared success counter, and the screen closes when the counter reaches the number set by the
 * view's individual and type fields. Responses are told apart by comparing each event with the
 * stored request objects.
 */
package com.jalvidor.user.viewmodel;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.angrybirds2017.baselib.ToastUtils;
import com.angrybirds2017.baselib.mvvm.AbstractViewModel;
import com.angrybirds2017.http.ABNetEvent;
import com.angrybirds2017.http.net.NetRequest;
import com.angrybirds2017.http.net.OnABNetEventListener;
import com.jalvidor.common.bean.CommonList;
import com.jalvidor.common.bean.EvaluateLevelBean;
import com.jalvidor.common.bean.EvlauateStateBean;
import com.jalvidor.user.net.Net;
import com.jalvidor.user.view.activity.BEvaluateActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 评价—ViewModel
 */

public class BEvaluateVM extends AbstractViewModel<BEvaluateActivity> implements OnABNetEventListener {
    private NetRequest<CommonList<String>> agentTagRequest;
    private NetRequest<CommonList<String>> ownerTagRequest;
    private String pl3Id;
    private String orderId;
    private String agentId;
    private String takeId;
    private NetRequest agentEvaluateRequest;
    private NetRequest threePlEvaluateRequest;
    private NetRequest takeEvaluateRequest;
    private NetRequest evaluateStateRequest;
    /**
     * Counts successful submissions across all three evaluate requests; failures do not add to it.
     */
    private int successCount = 0;

    @Override
    public void onBindView(@NonNull BEvaluateActivity view) {
        super.onBindView(view);
        if (getView() != null) {
            pl3Id = getView().getIntent().getStringExtra("pl3_id");
            orderId = getView().getIntent().getStringExtra("order_id");
            agentId = getView().getIntent().getStringExtra("agent_id");
            takeId = getView().getIntent().getStringExtra("take_id");
            // The state request fires as soon as the IDs are read, and its result decides which
            // views show.
            getEvaluateState();
        }
    }

    public void getEvaluateState() {
        //评价状态
        evaluateStateRequest = Net.get().orderEvaluateState(3, orderId).showProgress(getView()).execute(this);
    }

    public void getAgentTag() {
        //承运
        agentTagRequest = Net.get().getAgentTag(3).execute(this);
    }

    public void getOwnerTag() {
        //货主
        ownerTagRequest = Net.get().getConsignotTag().execute(this);
    }

    /**
     * Returns null for null input; otherwise one bean per non-empty string, so ["a", "", "b"]
     * gives two beans.
     */
    public List<EvaluateLevelBean> getList(List<String> strings) {
        List<EvaluateLevelBean> evaluateLevelBeans = null;
        if (strings == null) {
            evaluateLevelBeans = null;
        } else {
            evaluateLevelBeans = new ArrayList<>();
            for (int i = 0; i < strings.size(); i++) {
                EvaluateLevelBean bean = new EvaluateLevelBean();
                if (!TextUtils.isEmpty(strings.get(i))) {
                    bean.setName(strings.get(i));
                    evaluateLevelBeans.add(bean);
                }
            }
        }
        return evaluateLevelBeans;
    }

    public void setTo3PLEvaluate(float rating, String content, String tags) {
        threePlEvaluateRequest = Net.get().to3pl(pl3Id, orderId, rating, content, tags).showProgress(getView()).execute(this);
    }

    public void setToAgentEvaluate(float rating, String content, String tags) {
        agentEvaluateRequest = Net.get().toAgent(agentId, orderId, rating, content, tags).showProgress(getView()).execute(this);
    }

    public void setToTakeEvaluate(float rating, String content, String tags) {
        // Sends the receiver evaluation through the same to3pl request as the third party, with
        // takeId as the target.
        takeEvaluateRequest = Net.get().to3pl(takeId, orderId, rating, content, tags).showProgress(getView()).execute(this);
    }

    @Override
    public void netRequestSuccess(ABNetEvent event) {
        if (event.whatEqual(agentTagRequest)) {
            List<String> list = ((CommonList<String>) event.getNetResult()).getList();
            // An empty or missing tag list leaves the view unchanged.
            if (list == null || list.size() <= 0) {
            } else {
                getView().loadAgentlowTag(getList(list), true);
            }
        } else if (event.whatEqual(ownerTagRequest)) {
            List<String> list = ((CommonList<String>) event.getNetResult()).getList();
            if (list == null || list.size() <= 0) {
            } else {
                getView().loadOwnerlowTag(getList(list), true);
            }
        } else if (event.whatEqual(evaluateStateRequest)) {
            List<EvlauateStateBean> list = ((CommonList<EvlauateStateBean>) event.getNetResult()).getList();
            // No existing states shows every input view; otherwise the view's showNoEvaluateView
            // is called first and checkEvaluate then shows the existing evaluations and inputs for
            // the gaps.
            if (list == null || list.size() <= 0) {
                showAllEvaluateViews();
            } else {
                if (getView() != null) {
                    getView().showNoEvaluateView();
                }
                checkEvaluate(list);
            }
        } else if (event.whatEqual(threePlEvaluateRequest)) {
            successCount++;
            checkAllSubmitted();
        } else if (event.whatEqual(agentEvaluateRequest)) {
            successCount++;
            checkAllSubmitted();
        } else if (event.whatEqual(takeEvaluateRequest)) {
            successCount++;
            checkAllSubmitted();
        }
    }

    @Override
    public boolean netRequestFail(ABNetEvent event) {
        if (event.whatEqual(evaluateStateRequest)) {
            // A 400 failure of the state request is handled like an empty state list, showing all
            // input views and returning true; every other failure returns false.
            if (event.arg1 == 400) {
                showAllEvaluateViews();
                return true;
            }
        }
        return false;
    }

    private void checkAllSubmitted() {
        if (getView() != null) {
            // Required successes: team mode (individual 0) needs 2 when type is 1 and 3 otherwise,
            // and individual mode needs 1 for type 1 and 2 otherwise; team mode with type 2
            // finishes only after the third success.
            if (getView().individual == 0) {
                if (getView().type == 1) {
                    if (successCount == 2) {
                        ToastUtils.showCustomMessage("评价成功");
                        getView().finish();
                    }
                } else {
                    if (successCount == 3) {
                        ToastUtils.showCustomMessage("评价成功");
                        getView().finish();
                    }
                }
            } else {
                // with type == 1 no agent rating is sent
                if (successCount == (getView().type == 1 ? 1 : 2)) {
                    ToastUtils.showCustomMessage("评价成功");
                    getView().finish();
                }
            }
        }
    }


    public void checkEvaluate(List<EvlauateStateBean> states) {
        // These start at -1 and are only compared with -1, so they act as "found any" flags for
        // each role.
        int ownerPosition = -1;
        int agentPosition = -1;
        int receiverPosition = -1;
        // Only states with comment status 1 from account type 3 count. Team mode maps role 4 to
        // owner and role 3 to receiver, and individual mode maps role 1 to owner. In both modes
        // role 5 goes to owner when type is 1 and to agent otherwise.
        for (int i = 0; i < states.size(); i++) {
            // getView() is dereferenced here and at the last index without a null check, so the
            // view must still be bound.
            if (getView().individual == 0) {
                //团队评价
                if (states.get(i).getRole_type() == 4) {
                    if (getView() != null) {
                        if (states.get(i).getComment_status() == 1 && states.get(i).getFrom_account_type() == 3) {
                            //调用显示货主评价
                            getView().showOwnerEvaluateView(states.get(i));
                            ownerPosition++;
                        }
                    }
                } else if (states.get(i).getRole_type() == 5) {
                    if (getView() != null) {
                        if (states.get(i).getComment_status() == 1 && states.get(i).getFrom_account_type() == 3) {
                            if (getView().type == 1) { //评价货主
                                getView().showOwnerEvaluateView(states.get(i));
                                ownerPosition++;
                            } else { //评价代运营
                                getView().showAgentEvaluateView(states.get(i));
                                agentPosition++;
                            }
                        }
                    }
                } else if (states.get(i).getRole_type() == 3) {
                    if (getView() != null) {
                        if (states.get(i).getComment_status() == 1 && states.get(i).getFrom_account_type() == 3) {
                            getView().showReceiverEvaluateView(states.get(i));
                            receiverPosition++;
                        }
                    }
                }
            } else { //个人评价
                if (states.get(i).getRole_type() == 1) { //1为货主
                    if (getView() != null) {
                        if (states.get(i).getComment_status() == 1 && states.get(i).getFrom_account_type() == 3) {
                            //调用显示货主评价
                            getView().showOwnerEvaluateView(states.get(i));
                            ownerPosition++;
                        }
                    }
                } else if (states.get(i).getRole_type() == 5) {
                    if (getView() != null) {
                        if (states.get(i).getComment_status() == 1 && states.get(i).getFrom_account_type() == 3) {
                            if (getView().type == 1) { //评价货主
                                getView().showOwnerEvaluateView(states.get(i));
                                ownerPosition++;
                            } else { //评价代运营
                                getView().showAgentEvaluateView(states.get(i));
                                agentPosition++;
                            }
                        }
                    }
                }
            }
            //如果循环到最后还没有数据则显示默认的无评价
            if (i == states.size() - 1) {
                // Runs at the last element, where each role with no matching state gets its input
                // view: agent only when type is 2, receiver only in team mode. In individual mode
                // with type 1 and one counted role-1 state, no inputs show.
                if ((getView().type == 2) && (agentPosition == -1)) {
                    getView().showEvaluateView();
                    getView().showAgentEvaluateView();
                }
                if (ownerPosition == -1) {
                    getView().showEvaluateView();
                    getView().showOwnerEvaluateView();
                }
                if (getView().individual == 0 && (receiverPosition == -1)) {
                    getView().showEvaluateView();
                    getView().showTakeEvaluateView();
                }
            }
        }
    }

    /**
     * Shows all four input views whatever the individual and type values are.
     */
    private void showAllEvaluateViews() {
        if (getView() != null) {
            getView().showEvaluateView();
            getView().showAgentEvaluateView();
            getView().showOwnerEvaluateView();
            getView().showTakeEvaluateView();
        }
    }
}
