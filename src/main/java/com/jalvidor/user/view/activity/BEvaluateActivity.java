/*
 * Shows an evaluation screen with up to three party rows, a 3PL (owner row), an agent and a
 * receiver (driver row), and collects star ratings, tag choices and comments for them.
 * getBundleExtras fills names and avatars from the launch extras and reads type and individual,
 * which decide which rows exist: type == 1 drops the agent and individual == 1 drops the receiver.
 * A row is either editable, through the show*EvaluateView methods without arguments (tappable
 * stars, 60-character comment boxes), or shows a stored evaluation read-only through the
 * EvlauateStateBean overloads. Ratings and tag strings collect in fields, and the submit click
 * hands them to BEvaluateVM.
 */
package com.jalvidor.user.view.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.angrybirds2017.baselib.mvvm.IView;
import com.example.sinmon.flowtaglayout.FlowTagLayout;
import com.jalvidor.common.bean.EvaluateLevelBean;
import com.jalvidor.common.bean.EvlauateStateBean;
import com.jalvidor.common.net.NetCommon;
import com.jalvidor.common.view.adapter.EvaluateItemAdapter;
import com.jalvidor.common.view.widget.MyRatingBar;
import com.jalvidor.user.R;
import com.jalvidor.user.view.activity.base.BaseActivity;
import com.jalvidor.user.viewmodel.BEvaluateVM;

import java.util.List;

/**
 * The bound fields are package-private so BEvaluateActivity$$ViewBinder can assign them; renaming
 * one means changing the binder to match.
 */
public class BEvaluateActivity extends BaseActivity<BEvaluateActivity, BEvaluateVM> implements IView {
    @Bind(R.id.PublisherTV)
    TextView PublisherTV;
    @Bind(R.id.sendIv)
    ImageView sendIv;
    @Bind(R.id.agentIv)
    ImageView agentIv;
    @Bind(R.id.agentTV)
    TextView agentTV;
    @Bind(R.id.agentType)
    TextView agentType;
    @Bind(R.id.ratingAgent)
    MyRatingBar ratingAgent;
    @Bind(R.id.flowAgent)
    FlowTagLayout flowAgent;
    @Bind(R.id.evaluateAgent)
    EditText evaluateAgent;
    @Bind(R.id.tvLimit3)
    TextView tvLimit3;
    @Bind(R.id.agentLayout)
    RelativeLayout agentLayout;
    @Bind(R.id.llAgent)
    LinearLayout llAgent;
    @Bind(R.id.driverIv)
    ImageView driverIv;
    @Bind(R.id.driverTv)
    TextView driverTv;
    @Bind(R.id.ratingDriver)
    MyRatingBar ratingDriver;
    @Bind(R.id.flowDriver)
    FlowTagLayout flowDriver;
    @Bind(R.id.evaluateDriver)
    EditText evaluateDriver;
    @Bind(R.id.tvLimit2)
    TextView tvLimit2;
    @Bind(R.id.driverLayout)
    RelativeLayout driverLayout;
    @Bind(R.id.tvType1)
    TextView tvType1;
    @Bind(R.id.tvType2)
    TextView tvType2;
    @Bind(R.id.ll_driver)
    LinearLayout llDriver;
    @Bind(R.id.evaluateSubmit)
    Button evaluateSubmit;
    @Bind(R.id.ratingOwner)
    MyRatingBar ratingOwner;
    @Bind(R.id.flowOwner)
    FlowTagLayout flowOwner;
    @Bind(R.id.evaluateOwner)
    EditText evaluateOwner;
    @Bind(R.id.tvLimit1)
    TextView tvLimit1;
    @Bind(R.id.ownerLayout)
    RelativeLayout ownerLayout;
    @Bind(R.id.llsend)
    LinearLayout llsend;
    //司机的评价
    private int driverRating;
    //货主的评价
    private int ownerRating;
    /**
     * Like the two ratings above, 0 means the matching bar has not been tapped; onClick replaces
     * any 0 with 5 before submitting.
     */
    private int agentRating;
    private boolean evaluateFlag = true;
    /**
     * Keys of the launch extras; TAKE_NAEM and TAKE_AVATAR carry the receiver's name and avatar
     * for the driver row.
     */
    public static final String PL3_NAME = "pl3_name";
    public static final String PL3_AVATAR = "pl3_avatar";
    public static final String TAKE_NAEM = "take_name";
    public static final String AGENT_NAME = "agent_name";

    public static final String ORDER_ID = "order_id";
    public static final String PL3_ID = "pl3_id";
    public static final String AGENT_ID = "agent_id";
    public static final String TAKE_ID = "take_id";
    public static final String TYPE = "type";
    public static final String INDIVIDUAL = "individual";
    public static final String AGENT_AVATAR = "agent_avatar";
    public static final String TAKE_AVATAR = "take_avatar";
    /**
     * Replaced by each load*lowTag call, so it holds only the adapter of the most recently loaded
     * tag row.
     */
    private EvaluateItemAdapter tagAdapter;
    /**
     * Comma-joined names of the tags selected in each row, null when nothing is selected; passed
     * unchanged to the view model on submit.
     */
    private String ownerTags;
    private String driverTags;
    private String agentTags;
    /**
     * type == 1 removes the agent row from display, from the rating logic and from submission.
     * Read from TYPE, 0 when the extra is absent.
     */
    public int type;
    /**
     * individual == 1 hides the receiver row and leaves it out of submission; 0, also the default
     * when absent, keeps it.
     */
    public int individual;

    @Override
    protected int tellMeLayout() {
        return R.layout.activity_bevaluate;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTitle(getResources().getString(R.string.evaluate));
        // Sets the second party label and the comment hints; getBundleExtras relabels tvType1 when
        // individual == 1.
        tvType2.setText("收货方");
        evaluateOwner.setHint("您的评价会让调度员做的更好(60字以内)");
        evaluateDriver.setHint("您的评价会让收货方做的更好(60字以内)");
        llsend.setVisibility(View.VISIBLE);
        evaluateOwner.addTextChangedListener(new TextWatcher() {
            private int selectionStart;
            private int selectionEnd;


            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter is written first; if the text is longer than 60 characters, the
                // character before the cursor is deleted and the text written back with setText.
                // These edits notify this watcher again, so the counter is rewritten from the
                // trimmed text.
                String editString = evaluateOwner.getText().toString();
                this.selectionStart = evaluateOwner.getSelectionStart();
                this.selectionEnd = evaluateOwner.getSelectionEnd();
                tvLimit1.setText(editString.length() + "/60");
                if (editString.length() > 60) {
                    s.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = selectionStart;
                    evaluateOwner.setText(s);
                    evaluateOwner.setSelection(tempSelection);
                }

            }
        });
        // Same counting and trimming as the owner box, with tvLimit2 as the counter.
        evaluateDriver.addTextChangedListener(new TextWatcher() {
            private int selectionStart;
            private int selectionEnd;


            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String editString = evaluateDriver.getText().toString();
                this.selectionStart = evaluateDriver.getSelectionStart();
                this.selectionEnd = evaluateDriver.getSelectionEnd();
                tvLimit2.setText(editString.length() + "/60");
                if (editString.length() > 60) {
                    s.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = selectionStart;
                    evaluateDriver.setText(s);
                    evaluateDriver.setSelection(tempSelection);
                }

            }
        });

        // Same counting and trimming as the owner box, with tvLimit3 as the counter.
        evaluateAgent.addTextChangedListener(new TextWatcher() {
            private int selectionStart;
            private int selectionEnd;


            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String editString = evaluateAgent.getText().toString();
                this.selectionStart = evaluateAgent.getSelectionStart();
                this.selectionEnd = evaluateAgent.getSelectionEnd();
                tvLimit3.setText(editString.length() + "/60");
                if (editString.length() > 60) {
                    s.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = selectionStart;
                    evaluateAgent.setText(s);
                    evaluateAgent.setSelection(tempSelection);
                }

            }
        });
    }

    @Override
    protected void getBundleExtras(@NonNull Bundle extras) {
        // Missing name extras come back as null and are passed straight to setText.
        PublisherTV.setText(extras.getString(PL3_NAME));
        agentTV.setText(extras.getString(AGENT_NAME));
        driverTv.setText(extras.getString(TAKE_NAEM));
        // The same default icon fills both fallback arguments of the loader for each of the three
        // avatars.
        NetCommon.imageCircleLoader(this, extras.getString(PL3_AVATAR), sendIv, R.mipmap.icon_default_evaluate, R.mipmap.icon_default_evaluate);
        NetCommon.imageCircleLoader(this, extras.getString(AGENT_AVATAR), agentIv, R.mipmap.icon_default_evaluate, R.mipmap.icon_default_evaluate);
        NetCommon.imageCircleLoader(this, extras.getString(TAKE_AVATAR), driverIv, R.mipmap.icon_default_evaluate, R.mipmap.icon_default_evaluate);
        type = extras.getInt(TYPE);
        // individual defaults to 0, so an extra that is absent keeps the receiver row.
        individual = extras.getInt(INDIVIDUAL, 0);
        // For individual == 1, tvType1 is relabelled and the receiver row hidden;
        // showTakeEvaluateView and onClick test individual the same way.
        if (individual == 1) {
            tvType1.setText("货主");
            llDriver.setVisibility(View.GONE);
        }
    }

    @Override
    protected View getStatusTargetView() {
        return null;
    }

    @Override
    public Class<BEvaluateVM> getViewModelClass() {
        return BEvaluateVM.class;
    }

    /**
     * Only the submit button's visibility changes; the party rows keep whatever state the other
     * show methods left them in.
     */
    public void showEvaluateView() {
        evaluateSubmit.setVisibility(View.VISIBLE);
    }

    /**
     * Edit mode for the owner row: stars start at 0 and accept taps, and the owner tags are
     * requested from the view model.
     */
    public void showOwnerEvaluateView() {
        loadRatingBar(ratingOwner, 0, true);

        getViewModel().getOwnerTag();
    }

    /**
     * type == 1 hides the agent row instead of making it editable, which matches onClick never
     * submitting an agent rating in that case.
     */
    public void showAgentEvaluateView() {
        if (type == 1) {
            llAgent.setVisibility(View.GONE);
        } else {
            loadRatingBar(ratingAgent, 0, true);
            llAgent.setVisibility(View.VISIBLE);
            getViewModel().getAgentTag();
        }
    }

    /**
     * Unlike the owner and agent rows, no tags are requested here; the row is editable only when
     * individual == 0.
     */
    public void showTakeEvaluateView() {
        if (individual == 0) {
            loadRatingBar(ratingDriver, 0, true);
            llDriver.setVisibility(View.VISIBLE);
        } else {
            llDriver.setVisibility(View.GONE);
        }
    }

    public void showNoEvaluateView() {
        evaluateSubmit.setVisibility(View.GONE);
    }

    /**
     * Read-only display of a stored owner evaluation: the counter is hidden, a non-empty comment
     * is shown in a disabled box and an empty one hides the box, stored tags are shown with
     * selection off, and the bar shows the stored star without accepting taps.
     */
    public void showOwnerEvaluateView(EvlauateStateBean evlauateStateBean) {
        PublisherTV.setText(evlauateStateBean.getName());
        ownerLayout.setVisibility(View.VISIBLE);
        tvLimit1.setVisibility(View.GONE);
        NetCommon.imageCircleLoader(this, evlauateStateBean.getAvatar(), sendIv, R.mipmap.icon_default_evaluate, R.mipmap.icon_default_evaluate);
        if (TextUtils.isEmpty(evlauateStateBean.getContent())) {
            evaluateOwner.setVisibility(View.GONE);
        } else {
            evaluateOwner.setText(evlauateStateBean.getContent());
            evaluateOwner.setFocusable(false);
            evaluateOwner.setEnabled(false);
        }
        // getList turns the bean's tags into the list the tag row shows; with no tags, the row
        // keeps whatever adapter it already had.
        if (evlauateStateBean.getTags() != null && evlauateStateBean.getTags().size() > 0) {
            loadOwnerlowTag(getViewModel().getList(evlauateStateBean.getTags()), false);
        }
        loadRatingBar(ratingOwner, evlauateStateBean.getStar(), false);
    }

    public void showAgentEvaluateView(EvlauateStateBean evlauateStateBean) {
        agentTV.setText(evlauateStateBean.getName());
        tvLimit3.setVisibility(View.GONE);
        NetCommon.imageCircleLoader(this, evlauateStateBean.getAvatar(), agentIv, R.mipmap.icon_default_evaluate, R.mipmap.icon_default_evaluate);
        // Name, avatar and comment are filled even for type == 1, but the agent row and its layout
        // are hidden then.
        if (type == 1) {
            llAgent.setVisibility(View.GONE);
            agentLayout.setVisibility(View.GONE);
        } else {
            llAgent.setVisibility(View.VISIBLE);
            agentLayout.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(evlauateStateBean.getContent())) {
            evaluateAgent.setVisibility(View.GONE);
        } else {
            evaluateAgent.setText(evlauateStateBean.getContent());
            evaluateAgent.setFocusable(false);
            evaluateAgent.setEnabled(false);
        }
        if (evlauateStateBean.getTags() != null && evlauateStateBean.getTags().size() > 0) {
            loadAgentlowTag(getViewModel().getList(evlauateStateBean.getTags()), false);
        }
        loadRatingBar(ratingAgent, evlauateStateBean.getStar(), false);
    }

    public void showReceiverEvaluateView(EvlauateStateBean evlauateStateBean) {
        // Unlike the edit path, this forces the receiver row visible regardless of individual.
        llDriver.setVisibility(View.VISIBLE);
        driverTv.setText(evlauateStateBean.getName());
        driverLayout.setVisibility(View.VISIBLE);
        tvLimit2.setVisibility(View.GONE);
        NetCommon.imageCircleLoader(this, evlauateStateBean.getAvatar(), driverIv, R.mipmap.icon_default_evaluate, R.mipmap.icon_default_evaluate);
        if (TextUtils.isEmpty(evlauateStateBean.getContent())) {
            evaluateDriver.setVisibility(View.GONE);
        } else {
            evaluateDriver.setText(evlauateStateBean.getContent());
            evaluateDriver.setFocusable(false);
            evaluateDriver.setEnabled(false);
        }
        if (evlauateStateBean.getTags() != null && evlauateStateBean.getTags().size() > 0) {
            loadDriverlowTag(getViewModel().getList(evlauateStateBean.getTags()), false);
        }
        loadRatingBar(ratingDriver, evlauateStateBean.getStar(), false);
    }

    /**
     * 加载评价星星
     *
     * @param ratingBar
     * @param star
     * @param clickable
     */
    public void loadRatingBar(final MyRatingBar ratingBar, int star, boolean clickable) {
        //是否可点击
        ratingBar.setmClickable(clickable);
        //设置默认评分
         ratingBar.setStar(star);
        // The bar is its own bind object, so onRating receives the bar back as obj and can tell
        // which party was rated.
        ratingBar.setBindObject(ratingBar);
        // Only clickable bars get a listener; a read-only bar never changes the rating fields.
        if (clickable) {
            //ratingBar进入编辑状态
            ratingBar.setOnRatingListener(new MyRatingBar.OnRatingListener() {
                @Override
                public void onRating(Object obj, int number) {
                    // A bar that is neither ratingDriver nor ratingOwner counts as the agent.
                    if (obj.equals(ratingDriver)) {
                    driverRating = number;
                    } else if (obj.equals(ratingOwner)) {
                    ownerRating = number;
                    } else {
                        agentRating = number;
                    }
                    // Submit is enabled once any considered party has a non-zero rating, and each
                    // party's layout is shown only while that party is rated. Example with type 0:
                    // rating the owner 4 and nothing else shows ownerLayout, hides driverLayout
                    // and agentLayout and enables submit. With type == 1 the agent rating and
                    // agentLayout are left out. When all considered ratings are 0, only submit is
                    // disabled and the layouts keep their last visibility.
                    if(type ==1){
                        if (driverRating == 0 && ownerRating == 0  ) {
                            evaluateSubmit.setEnabled(false);
                        } else {
                            if (ownerRating > 0) {
                                ownerLayout.setVisibility(View.VISIBLE);
                            } else {
                                ownerLayout.setVisibility(View.GONE);
                            }
                            if (driverRating > 0) {
                                driverLayout.setVisibility(View.VISIBLE);
                            } else {
                                driverLayout.setVisibility(View.GONE);
                            }
                            evaluateSubmit.setEnabled(true);
                        }
                    }else{
                        if (driverRating == 0 && ownerRating == 0 && agentRating == 0) {
                            evaluateSubmit.setEnabled(false);
                        } else {
                            if (ownerRating > 0) {
                                ownerLayout.setVisibility(View.VISIBLE);
                            } else {
                                ownerLayout.setVisibility(View.GONE);
                            }
                            if (driverRating > 0) {
                                driverLayout.setVisibility(View.VISIBLE);
                            } else {
                                driverLayout.setVisibility(View.GONE);
                            }
                            if (agentRating > 0) {
                                agentLayout.setVisibility(View.VISIBLE);
                            } else {
                                agentLayout.setVisibility(View.GONE);
                            }
                            evaluateSubmit.setEnabled(true);
                        }
                    }
                }
            });
        }
        ratingBar.getStar();
    }

    /**
     * 发送请求
     */
    @OnClick({R.id.evaluateSubmit})
    public void onClick() {
        // A party never rated is submitted with 5 stars. The substitution is written back to the
        // fields, so a later click sends the same values. Tag strings are null when no tag was
        // selected.
        if (driverRating == 0) {
            driverRating = 5;
        }
        if (ownerRating == 0) {
            ownerRating = 5;
        }
        if (agentRating == 0) {
            agentRating = 5;
        }
        // Which parties are submitted follows the visible rows. individual == 0 always sends the
        // 3PL and the receiver, and adds the agent unless type == 1. individual == 1 sends the
        // 3PL and, unless type == 1, the agent, not the receiver.
        if (individual == 0) {
            if (type == 1) {
                getViewModel().setTo3PLEvaluate(ownerRating, evaluateOwner.getText().toString(), ownerTags);
                getViewModel().setToTakeEvaluate(driverRating, evaluateDriver.getText().toString(), driverTags);
            } else {
                getViewModel().setTo3PLEvaluate(ownerRating, evaluateOwner.getText().toString(), ownerTags);
                getViewModel().setToAgentEvaluate(agentRating, evaluateAgent.getText().toString(), agentTags);
                getViewModel().setToTakeEvaluate(driverRating, evaluateDriver.getText().toString(), driverTags);
            }
        } else {
            if (type != 1)
                getViewModel().setToAgentEvaluate(agentRating, evaluateAgent.getText().toString(), agentTags);
            getViewModel().setTo3PLEvaluate(ownerRating, evaluateOwner.getText().toString(), ownerTags);
        }

    }

    /**
     * 货主标签
     */
    public void loadOwnerlowTag(final List<EvaluateLevelBean> tags, boolean enable) {
        Log.d("tagdebug", "carTypeList" + tags.size());
        // A new adapter is built on each call and replaces tagAdapter.
        tagAdapter = new EvaluateItemAdapter(context);
        tagAdapter.setDatas(tags);
        flowOwner.setAdapter(tagAdapter);
        // 2: multiple selection, 0: selection disabled
        if (enable) {
            flowOwner.setTagCheckedMode(2);
        } else {
            flowOwner.setTagCheckedMode(0);
        }
        tagAdapter.notifyDataSetChanged();

        flowOwner.setOnTagSelectListener(new FlowTagLayout.OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
                // selectedList holds positions in tags; the names are joined in that order with
                // commas and the trailing comma cut off. Example: positions [0, 2] of tags named
                // A, B, C give "A,C".
                if (selectedList.size() > 0) {
                    StringBuilder stringBuilder = new StringBuilder();
                    for (Integer i : selectedList) {
                        stringBuilder.append(tags.get(i).getName() + ",");
                    }
                    ownerTags = stringBuilder.toString().substring(0, stringBuilder.toString().length() - 1);
                    Log.d("ws", stringBuilder.toString().substring(0, stringBuilder.toString().length() - 1));
                } else {
                    ownerTags = null;
                    Log.d("ws", "配置为空");
                }
            }
        });
    }

    /**
     * 代理标签
     */
    public void loadAgentlowTag(final List<EvaluateLevelBean> tags, boolean enable) {
        // Same adapter setup and selection modes as loadOwnerlowTag, applied to flowAgent.
        Log.d("tagdebug", "carTypeList" + tags.size());
        tagAdapter = new EvaluateItemAdapter(context);
        tagAdapter.setDatas(tags);
        flowAgent.setAdapter(tagAdapter);
        if (enable) {
            flowAgent.setTagCheckedMode(2);
        } else {
            flowAgent.setTagCheckedMode(0);
        }
        tagAdapter.notifyDataSetChanged();

        flowAgent.setOnTagSelectListener(new FlowTagLayout.OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
                if (selectedList.size() > 0) {
                    StringBuilder stringBuilder = new StringBuilder();
                    for (Integer i : selectedList) {
                        stringBuilder.append(tags.get(i).getName() + ",");
                    }
                    // Same joining as the owner tags. An empty selection clears agentTags.
                    agentTags = stringBuilder.toString().substring(0, stringBuilder.toString().length() - 1);
                    Log.d("ws", stringBuilder.toString().substring(0, stringBuilder.toString().length() - 1));
                } else {
                    agentTags = null;
                    Log.d("ws", "配置为空");
                }
            }
        });
    }

    /**
     * 司机标签
     */
    public void loadDriverlowTag(final List<EvaluateLevelBean> tags, boolean enable) {
        // Same adapter setup and selection modes as loadOwnerlowTag, applied to flowDriver.
        Log.d("tagdebug", "carTypeList" + tags.size());
        tagAdapter = new EvaluateItemAdapter(context);
        tagAdapter.setDatas(tags);
        flowDriver.setAdapter(tagAdapter);
        if (enable) {
            flowDriver.setTagCheckedMode(2);
        } else {
            flowDriver.setTagCheckedMode(0);
        }
        tagAdapter.notifyDataSetChanged();
        flowDriver.setOnTagSelectListener(new FlowTagLayout.OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
                if (selectedList.size() > 0) {
                    StringBuilder stringBuilder = new StringBuilder();
                    for (Integer i : selectedList) {
                        stringBuilder.append(tags.get(i).getName() + ",");
                    }
                    // Same joining as the owner tags. An empty selection clears driverTags.
                    driverTags = stringBuilder.toString().substring(0, stringBuilder.toString().length() - 1);
                    Log.d("ws", stringBuilder.toString().substring(0, stringBuilder.toString().length() - 1));
                } else {
                    driverTags = null;
                    Log.d("ws", "配置为空");
                }
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind(this) runs BEvaluateActivity$$ViewBinder.bind with this activity as
        // source, so every id the binder lists must exist in the current content view, or bind
        // throws.
        ButterKnife.bind(this);
    }
}
