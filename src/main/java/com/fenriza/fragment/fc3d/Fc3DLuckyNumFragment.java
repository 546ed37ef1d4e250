/*
 * Shows five FC3D straight numbers in a list and regenerates them on the refresh button or a
 * shake. randomNums fills luckynums_data in place, and refreshData calls notifyDataSetChanged so
 * LuckNumAdapter redraws from the same list. Each row's store button passes its digits to
 * storeNum, which saves them as a CodeItem and offers to open the saved list. The shake listener
 * is set in showData, detection follows onResume and onPause, and the listener is removed in
 * onDestroy.
 */
package com.fenriza.fragment.fc3d;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.ListViewCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import app.miao.App;
import app.miao.YaoYiYao;

import com.baixingcp.child1.R;
import com.fenriza.bean.CodeItem;
import com.fenriza.content.Constants;
import com.fenriza.fragment.AnaylaseBaseFragment;
import com.fenriza.ssqzst.MyLotteryActivity;
import com.fenriza.util.RandomUtil;

import java.util.ArrayList;
import java.util.Date;

import org.xutils.view.annotation.ContentView;

/**
 * 福彩3D幸运5注：5注直选号码（百位、十位、个位各一个0–9的数字，同一位置上5注互不相同），
 * 按钮或摇一摇换一批，每注可以收藏。
 */
@ContentView(R.layout.activity_luckynum)
public class Fc3DLuckyNumFragment extends AnaylaseBaseFragment implements YaoYiYao.OnShakeListener {

    private LuckNumAdapter adapter;
    /**
     * One int[3] per bet: hundreds, tens and units digits. The list is created once and then only
     * cleared and refilled, so the adapter keeps pointing at it.
     */
    private ArrayList<int[]> luckynums_data;
    private ListViewCompat luckynums_view;

    @Override
    public void showData() {
        super.showData();
        YaoYiYao.getInstance().setOnShakeListener(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Button refresh = (Button) view.findViewById(R.id.update_luckynum);
        luckynums_view = (ListViewCompat) view.findViewById(R.id.lucky_nums);
        ((TextView) view.findViewById(R.id.lucky_txt)).setText("");
        refresh.setOnClickListener(this);
        luckynums_data = new ArrayList<int[]>();
        // The data is filled before the adapter is attached, so the first layout already shows
        // five rows.
        randomNums();
        adapter = new LuckNumAdapter();
        luckynums_view.setAdapter(adapter);
    }

    @Override
    public void onPause() {
        super.onPause();
        YaoYiYao.getInstance().stop();
    }

    @Override
    public void onResume() {
        super.onResume();
        YaoYiYao.getInstance().start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The singletons would otherwise keep this screen alive.
        YaoYiYao.getInstance().removeOnShakeListener(this);
    }

    @Override
    public void refreshData() {
        randomNums();
        // notifyDataSetChanged is needed because the list was changed in place.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.update_luckynum) {
            refreshData();
        }
    }

    @Override
    public void onShake() {
        // A shake does exactly what the refresh button does.
        refreshData();
    }

    /**
     * 每个位置取5个不同的数字，第 x 注用各位置的第 x 个。
     */
    private void randomNums() {
        luckynums_data.clear();
        // Each position draws five distinct digits 0–9: bai {3,7,0,9,1}, shi {5,2,8,4,6} and ge
        // {0,1,9,3,7} give bets 350, 721, 089, 943 and 167, and no two bets share a digit at the
        // same position.
        int[] bai = RandomUtil.randomNoRepeat(5, 0, 10);
        int[] shi = RandomUtil.randomNoRepeat(5, 0, 10);
        int[] ge = RandomUtil.randomNoRepeat(5, 0, 10);
        for (int x = 0; x < 5; x++) {
            luckynums_data.add(new int[]{bai[x], shi[x], ge[x]});
        }
    }

    /**
     * 一注存成 "0b#0s#0g"，和中奖验证、选号保存的福彩3D号码同一格式。
     */
    private void storeNum(int[] num) {
        CodeItem item = new CodeItem();
        // Each digit gets a leading "0", so {3,7,0} becomes "03#07#00".
        item.setCode("0" + num[0] + "#0" + num[1] + "#0" + num[2]);
        // 1002 is the FC3D lottery type also sent in the trend requests; each lucky number counts
        // as one bet.
        item.setLotteryId("1002");
        item.setPhase(Constants.CURRENT_3DPHASE);
        item.setZhushu(1L);
        item.setDate(new Date());
        // Nothing is shown when App.storeNum returns false.
        if (App.storeNum(item)) {
            new AlertDialog.Builder(getContext()).setMessage("收藏成功").setPositiveButton("去查看", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                    Intent intent = new Intent(getContext(), MyLotteryActivity.class);
                    intent.putExtra("lotteryId", Constants.FC3D_LOTTERY_ID_INT);
                    startActivity(intent);
                }
            }).setNegativeButton("返回", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Unlike the DLT screen, going back only closes the dialog and keeps the
                    // current numbers.
                    dialog.cancel();
                }
            }).create().show();
        }
    }

    public class LuckNumAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return luckynums_data.size();
        }

        @Override
        public Object getItem(int position) {
            return luckynums_data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled, so the texts and the store listener are set again on every bind;
            // the num captured by the listener is the row shown now.
            if (convertView == null) {
                convertView = View.inflate(getContext(), R.layout.item_fc3d_lucky, null);
            }
            final int[] num = luckynums_data.get(position);
            ((TextView) convertView.findViewById(R.id.ball_num1)).setText(String.valueOf(num[0]));
            ((TextView) convertView.findViewById(R.id.ball_num2)).setText(String.valueOf(num[1]));
            ((TextView) convertView.findViewById(R.id.ball_num3)).setText(String.valueOf(num[2]));
            convertView.findViewById(R.id.store).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    storeNum(num);
                }
            });
            return convertView;
        }
    }
}
