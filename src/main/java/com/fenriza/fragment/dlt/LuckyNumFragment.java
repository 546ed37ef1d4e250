/*
 * Generates five random number sets and shows them in a list, then regenerates them on a button
 * click or when YaoYiYao reports a shake. onViewCreated binds the views and fills luckynums_data
 * before it creates the adapter. refreshData refills that same list and notifies the adapter,
 * which reads the list directly. The shake listener is registered in showData, YaoYiYao is started
 * in onResume and stopped in onPause, and the listener is removed in onDestroy.
 */
package com.fenriza.fragment.dlt;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.ListViewCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import app.miao.YaoYiYao;

import com.baixingcp.child1.R;
import com.fenriza.fragment.AnaylaseBaseFragment;
import com.fenriza.view.PrizeDltView;

import java.util.ArrayList;
import java.util.Arrays;

import org.xutils.view.annotation.ContentView;

@ContentView(R.layout.fg_ssqluckynum)
public class LuckyNumFragment extends AnaylaseBaseFragment implements YaoYiYao.OnShakeListener {


    private Button refresh;

    private ListViewCompat luckynums_view;

    private LuckNumAdapter adapter;

    /**
     * Each entry holds seven ints: five sorted red numbers followed by two blue numbers.
     * LuckNumAdapter reads this list, and it is cleared and refilled in place so the adapter's
     * view of it stays current.
     */
    private ArrayList<int[]> luckynums_data;



    private TextView luck_txt;


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        refresh = (Button) view.findViewById(R.id.update_luckynum);
        luckynums_view = (ListViewCompat) view.findViewById(R.id.lucky_nums);

        luck_txt = (TextView) view.findViewById(R.id.lucky_txt);


        luck_txt.setText("");

        // The fragment itself is the click listener, and onClick sends the button's id on to
        // refreshData.
        refresh.setOnClickListener(this);
        initLuckyNums();

    }

    private void initLuckyNums() {

        luckynums_data = new ArrayList<int[]>();

        // The data must exist before the adapter is attached, because getCount reads
        // luckynums_data.size().
        randomNoRepeat(35);

        adapter = new LuckNumAdapter(getContext());
        luckynums_view.setAdapter(adapter);


    }

    @Override
    public void showData() {
        super.showData();

        // Each call registers this fragment with the YaoYiYao singleton, and onDestroy removes it
        // again.
        YaoYiYao.getInstance().setOnShakeListener(this);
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
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.update_luckynum:
                refreshData();
                break;
            default:
                break;
        }
    }


    /**
     * 生成5注号码：每注5个[1,max]内的红球（各注之间不重复）和2个[1,12]内的蓝球（各注之间不重复）
     *
     * @param max 红球最大号码
     */
    public void randomNoRepeat(int max) {


        // Clearing the list instead of replacing it keeps the adapter reading the same object.
        luckynums_data.clear();
        // Holds the red candidates 1..max, and each pick is removed, so red numbers never repeat
        // across the five sets. Since 25 picks are drawn without replacement, max must be at least
        // 25; with 35, ten numbers remain afterwards.
        ArrayList<Integer> allNumArr = new ArrayList<Integer>();
        // Collects the blue numbers drawn so far across all sets: 5 sets × 2 gives 10 distinct
        // values out of 12, so the retry loop can always find a free one.
        ArrayList<Integer> blueArr = new ArrayList<Integer>();
        for (int i = 1; i < max + 1; i++) {
            allNumArr.add(i);
        }
        for (int x = 0; x < 5; x++) {
            int[] arr = new int[5];
            ArrayList<Integer> randomArr = new ArrayList<Integer>();
            for (int i = 0; i < 5; i++) {

                // r indexes the shrinking pool, so the range drops by one with each pick: 35, 34,
                // … down to 11.
                int r = (int) (Math.random() * allNumArr.size());
                while (randomArr.contains(allNumArr.get(r))) {
                    r = (int) (Math.random() * allNumArr.size());
                }
                randomArr.add(allNumArr.get(r));
                arr[i] = allNumArr.get(r);
                allNumArr.remove(r);


            }

            // Only the red numbers are sorted; the blue ones stay in the order they were drawn.
            Arrays.sort(arr);

            int[] arrs = new int[7];

            for (int z = 0; z < 7; z++) {

                if(z<5){
                    arrs[z] = arr[z];
                }else{
                    // Math.random() lies in [0,1), so multiplying by 12 and truncating gives
                    // 0..11, and adding 1 gives 1..12.
                    arrs[z] = (int) (Math.random() * 12)+1;
                    while (blueArr.contains(arrs[z])){
                        arrs[z] = (int) (Math.random() * 12)+1;
                    }
                    blueArr.add(arrs[z]);
                }
            }

            luckynums_data.add(arrs);




        }
    }


    @Override
    public void onShake() {
        refreshData();
    }

    @Override
    public void refreshData() {

        randomNoRepeat(35);

        adapter.notifyDataSetChanged();

    }

    /**
     * Reads the enclosing fragment's luckynums_data directly, and each row is a PrizeDltView given
     * one seven-int set.
     */
    public class LuckNumAdapter extends BaseAdapter {

        private Context context;

        public LuckNumAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            return luckynums_data.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            PrizeDltView dltView;


            // Reuses the row view when the list passes one back, and creates a new one otherwise.
            if (convertView == null) {
                dltView = new PrizeDltView(context);
                convertView = dltView;
            } else {
                dltView = (PrizeDltView) convertView;
            }

            dltView.setNum(luckynums_data.get(position));
            return convertView;
        }
    }

}
