/*
 * Lets the user pick red balls 01–35 and blue balls 01–12, by tapping or by random picks, and
 * choose a play code. It sends the picks to a server and shows the returned lines in
 * SSQGLResultActivity. Random picks, and the TouZhuHelper callbacks this fragment registers for,
 * lead to ballClick, which recounts bets over arrs and updates the total and price text. The
 * filter button goes ahead only when glAble holds. It then builds the code strings, shows a
 * progress dialog and posts the request. The reply or failure goes through mHandler to
 * parserMessage, which closes the dialog and opens the result screen or shows a toast.
 */
package com.fenriza.fragment.dlt;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.miao.AppToast;

import com.alibaba.fastjson.JSON;
import com.baixingcp.child1.R;
import com.fenriza.TouZhuHelper;
import com.fenriza.activity.SSQGLResultActivity;
import com.fenriza.bean.WeiZhi;
import com.fenriza.fragment.AnaylaseBaseFragment;
import com.fenriza.ssqzst.net.StringResultBean_New;
import com.fenriza.ssqzst.net.UrlDef;
import com.fenriza.ssqzst.zst.info.BallInfo;
import com.fenriza.util.RandomUtil;
import com.fenriza.view.RandomSetView;
import com.fenriza.view.SelectBallView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fg_dltfilter)
public class FilterFragment extends AnaylaseBaseFragment implements RandomSetView
        .RandomBtnClickListener, TouZhuHelper.BallItemClickLitener, TouZhuHelper.BallClickListener {
  /**
   * The last dialog made by CreateDialog; parserMessage dismisses it when a reply or a failure
   * comes in.
   */
  private ProgressDialog progressdialog;
  protected SelectBallView blueBallView;
  protected RandomSetView blueRandomSet;
  protected SelectBallView redBallView;
  protected RandomSetView redRandomSet;
  protected List<BallInfo> redBallInfos = new ArrayList<BallInfo>();
  protected List<BallInfo> blueBallInfos = new ArrayList<BallInfo>();
  /**
   * Index 0 is the red list and index 1 the blue list, in the order onViewCreated adds them;
   * initCode and the bet count rely on that order.
   */
  protected List<List<BallInfo>> arrs = new ArrayList<List<BallInfo>>();

  @ViewInject(R.id.btn_filter)
  private Button btn_filter;
  private TextView mTxt_amount;
  /**
   * Play codes sent as the play parameter; 0 is sent instead when the none option is checked.
   */
  private final int Z4B3 = 3;
  private final int Z4B4 = 2;
  private final int Z5B4 = 1;

  private RadioButton mRdg_z5b4, mRdg_z4b4, mRdg_z4b3;
  private RadioGroup mRdg_fs;

  private int type_fs = Z5B4;
  private String red_code = "";//号码
  private String blue_code = "";//号码
  /**
   * Starts at 8 and becomes 7 once any of the three play options is checked; checking none keeps
   * the last value.
   */
  private int minRed = 8;
  /**
   * Sizes of the red and blue ball lists, numbered from 01.
   */
  private int redNum = 35;
  private int blueNum = 12;

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    //选球
    redBallView = (SelectBallView) view.findViewById(R.id.redball);
    blueBallView = (SelectBallView) view.findViewById(R.id.blueball);

    // 随机选择按钮
    initRandomSetView(view);
    // The lists are filled before arrs and the ball views receive them, so all of them refer to
    // the same list objects.
    initBallList();
    arrs.add(redBallInfos);
    arrs.add(blueBallInfos);


    redBallView.setBallInfoList(redBallInfos);
    blueBallView.setBallInfoList(blueBallInfos);
    initBallViewMax();

    mTxt_amount = (TextView) view.findViewById(R.id.select_amount);
    mRdg_z5b4 = (RadioButton) view.findViewById(R.id.gl_rdb_z5b4);
    mRdg_z4b4 = (RadioButton) view.findViewById(R.id.gl_rdb_z4b4);
    mRdg_z4b3 = (RadioButton) view.findViewById(R.id.gl_rdb_z4b3);
    mRdg_fs = (RadioGroup) view.findViewById(R.id.gl_rdg);


    btn_filter.setOnClickListener(this);
    mRdg_fs.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
          case R.id.gl_rdb_z5b4:
            type_fs = Z5B4;
            redRandomSet.setRandomNumRange(7, 32);
            redBallView.setSelect_max(32);
            minRed = 7;
            redRandomSet.setLineTitle("红球（7~32）");
            break;
          case R.id.gl_rdb_z4b4:
            type_fs = Z4B4;
            redRandomSet.setRandomNumRange(7, 32);
            redBallView.setSelect_max(32);
            minRed = 7;
            redRandomSet.setLineTitle("红球（7~32）");
            break;
          case R.id.gl_rdb_z4b3:
            type_fs = Z4B3;
            redRandomSet.setRandomNumRange(7, 32);
            redBallView.setSelect_max(32);
            minRed = 7;
            redRandomSet.setLineTitle("红球（7~32）");
            break;
          case R.id.gl_rdb_nil:
            type_fs = 0;
            break;
        }
      }
    });
    TouZhuHelper.getInstance().setBallItemClickLitener(this);
    TouZhuHelper.getInstance().setBallClickListener(this);

  }

  /**
   * Bet count from the last ballClick; it stays 0 until a selection has been counted.
   */
  long zhushu;

  public boolean glAble() {
    // Filtering needs at least one bet and at least minRed selected reds.
    return zhushu > 0 && getRedSelectNum() >= minRed;
  }


  /**
   * Builds comma-joined numbers from the selected balls, e.g. reds 01, 05 and 12 give 01,05,12. A
   * code field is only overwritten when at least one ball of that colour is selected.
   */
  private void initCode() {
    StringBuffer red = new StringBuffer();
    StringBuffer blue = new StringBuffer();
    int i;
    for (i = 0; i < arrs.get(0).size(); i++) {
      BallInfo info = arrs.get(0).get(i);
      if (info.isSelected()) {
        red.append(info.getNum()).append(",");
      }
    }
    if (red.length() > 1) {
      red.deleteCharAt(red.length() - 1);
      red_code = red.toString();
    }
    for (i = 0; i < arrs.get(1).size(); i++) {
      BallInfo info = arrs.get(1).get(i);
      if (info.isSelected()) {
        blue.append(info.getNum()).append(",");
      }
    }
    if (blue.length() > 1) {
      blue.deleteCharAt(blue.length() - 1);
      blue_code = blue.toString();
    }
  }

  @Override
  protected void parserMessage(Message msg) {
    // The dialog is closed before either outcome is handled.
    if (progressdialog != null) {
      progressdialog.dismiss();
    }
    switch (msg.what) {
      case -1:// 联网失败
        AppToast.getToast().show("联网失败");
        break;
      case 0:// 成功
        Intent intent = new Intent(getActivity(), SSQGLResultActivity.class);
        // The "value" text of the reply (a JSON array of lines) goes to the result screen.
        intent.putExtra("result", msg.obj.toString());
        startActivity(intent);
        break;
    }
  }

  @Override
  protected void onSuccess(int requestCode, StringResultBean_New resultBean, String result) {
    // Takes the value text out of the raw reply and hands it to mHandler, so parserMessage opens
    // the result screen on the handler's thread.
    mHandler.obtainMessage(0, JSON.parseObject(result).getString("value")).sendToTarget();
  }

  @Override
  protected void onFailure(int requestCode, String errorcode, String msg) {
    // Every failure becomes message -1, which parserMessage shows as a network-failure toast.
    mHandler.sendEmptyMessage(-1);
  }

  public int getRedSelectNum() {
    int selectNum = 0;
    for (BallInfo info : redBallInfos) {
      if (info.isSelected()) {
        selectNum++;
      }
    }

    return selectNum;
  }

  /**
   * Makes a new cancelable spinner dialog on each call and keeps it in progressdialog.
   */
  protected ProgressDialog CreateDialog() {
    String waitMessage = "数据处理中……";
    progressdialog = new ProgressDialog(getActivity());
    progressdialog.setMessage(waitMessage);
    progressdialog.setIndeterminate(true);
    progressdialog.setCancelable(true);
    return progressdialog;
  }

  private void requestGL() {
    // Posts the selected reds as code and the blues as appendcode, together with the play code;
    // request code 1 is the only one this fragment sends.
    RequestParams params = new RequestParams(UrlDef.server("http://203.0.113.10") + "/multiple/rotate/rotate");
    params.addBodyParameter("lotteryType", "2001");
    params.addBodyParameter("play", type_fs + "");
    params.addBodyParameter("code", red_code);
    params.addBodyParameter("appendcode", blue_code);
    sendRequest(HttpMethod.POST, params, 1);
  }


  public void initRandomSetView(View view) {
    blueRandomSet = (RandomSetView) view.findViewById(R.id.randomSet_blue);
    redRandomSet = (RandomSetView) view.findViewById(R.id.randomSet_red);

    // 设定范围.
    redRandomSet.setRandomNumRange(7, 32);
    blueRandomSet.setRandomNumRange(2, 12);
    // 添加监听器
    redRandomSet.setOnRandomBtnClickListener(this);
    blueRandomSet.setOnRandomBtnClickListener(this);
  }

  public void initBallViewMax() {
    // Caps manual red selection at 32, the top of the red random range.
    redBallView.setSelect_max(32);
  }

  /**
   * start 是起始球的号码
   *
   * @param balls
   * @param count 球的个数
   * @param start 起始球的号码
   * @param hasZero 如果=true, 号码前面加0 如 01
   */
  public void initBallList(List<BallInfo> balls, int count, int start, boolean hasZero) {
    // 重置球为未选择的状态。
    balls.clear();

    BallInfo qiu;
    // With start 1 and count 12 this makes 01 to 12; hasZero pads only values below 10.
    for (int j = start; j < count + start; j++) {
      if (hasZero) {
        if (j < 10) {
          qiu = new BallInfo("0" + j);
        } else {
          qiu = new BallInfo("" + j);
        }
      } else {
        qiu = new BallInfo(String.valueOf(j));
      }
      balls.add(qiu);
    }
  }

  public void initBallList() {
    initBallList(redBallInfos, redNum, 1, true);
    initBallList(blueBallInfos, blueNum, 1, true);
  }

  /**
   * 随机选择多少个球。
   */
  public void onRandomBtnClick(RandomSetView v, int randomCount) {
    switch (v.getId()) {
      case R.id.randomSet_red:
        // The returned values are used as list positions, so position 0 selects ball 01 and
        // position 34 selects ball 35.
        int[] redArr = RandomUtil.randomNoRepeat(randomCount, 0, redNum);
        // 红色随机生成器, randomCount就是从摇奖器里摇出来多少个球，
        // 必须是从0开始的球号码
        initBallList(redBallInfos, redNum, 1, true);
        for (int i = 0; i < redArr.length; i++) {
          redBallInfos.get(redArr[i]).setSelected(true);
        }
        redBallView.invalidate();
        break;
      case R.id.randomSet_blue:
        int[] blueArr = RandomUtil.randomNoRepeat(randomCount, 0, blueNum);
        initBallList(blueBallInfos, blueNum, 1, true);
        for (int i = 0; i < blueArr.length; i++) {
          blueBallInfos.get(blueArr[i]).setSelected(true);
        }
        blueBallView.invalidate();
        break;
      default:
        break;
    }
    // Recounts bets and the price text after a random pick.
    this.ballClick();
  }

  @Override
  public void onResume() {
    super.onResume();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // The singletons would otherwise keep this screen alive.
    TouZhuHelper.getInstance().removeBallItemClickLitener(this);
  }

  @Override
  public void showData() {
    super.showData();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
  }

  @Override
  public void onClick(View view) {
    super.onClick(view);
    // The codes are built and the dialog is shown before the request, so the request carries the
    // current selection and the dialog exists when the reply dismisses it.
    if (glAble()) {
      initCode();
      CreateDialog().show();
      requestGL();
    } else {
      AppToast.getToast().show("红球个数至少为8个，篮球至少选择1个！");
    }
  }

  @Override
  public void ballClick(WeiZhi wz) {
    // DLT_ZhuShu counts bets from arrs. Each bet costs 2, so 10 bets show 总计，10注 20元. The WeiZhi
    // argument is not used here.
    zhushu = new DLT_ZhuShu().betZhuShu(arrs);
    mTxt_amount.setText("总计，" + zhushu + "注 " + (zhushu * 2) + "元");
  }

  @Override
  public void ballClick() {
    ballClick(null);
  }


}
