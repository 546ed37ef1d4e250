/*
 * Builds random groups of red numbers from 1 to 33 and blue numbers from 1 to 16, shows them in a
 * list, and lets each group be stored or deleted. The two ball-count buttons open a grid dialog
 * that sets red or blue, and the spinner sets count. The OK button passes these three values to
 * intRandomNums, which prepends each new RandomItem to arrs. StringsAdapter holds that same list
 * object, so notifyDataSetChanged is enough to show new groups. Each list row nests two
 * SimpleStringAdapter grids for its numbers, and its store button turns the group into a CodeItem
 * for App.storeNum.
 */
package com.fenriza.fragment.ssq;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatButton;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import app.miao.App;

import com.baixingcp.child1.R;
import com.fenriza.activity.juzhengl.SSQ_ZhuShu;
import com.fenriza.bean.CodeItem;
import com.fenriza.content.Constants;
import com.fenriza.fragment.AnaylaseBaseFragment;
import com.fenriza.ssqzst.MyLotteryActivity;
import com.fenriza.util.RandomUtil;
import com.fenriza.view.MyGridView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.xutils.view.annotation.ContentView;

/**
 * 高级机选
 */

@ContentView(R.layout.activity_random)
public class RandomNumberFragment extends AnaylaseBaseFragment {
    Button mBtn_ok;
    Button mBtn_blueBall;
    Button mBtn_redBall;
    Spinner mSp_nums;
    ListView mLl_results;
    /**
     * Holds the same arrs list as the fragment, so a change made by either side shows after
     * notifyDataSetChanged.
     */
    StringsAdapter mAdapter;
    /**
     * Replaced on every showNumDialog call; the grid's click listener dismisses whichever dialog
     * this field holds at click time.
     */
    Dialog dialog;
    /**
     * Generated groups, newest first, because intRandomNums inserts each one at index 0.
     */
    ArrayList<RandomItem> arrs = new ArrayList<RandomItem>();

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    private void initView(View view) {
        mBtn_ok = (Button) view.findViewById(R.id.random_ok);
        mBtn_blueBall = (Button) view.findViewById(R.id.random_blueball_btn);
        mBtn_redBall = (Button) view.findViewById(R.id.random_redball_btn);

        mSp_nums = (Spinner) view.findViewById(R.id.random_zhushu);
        // Entries come from the length_random array; the listener maps a position to a group
        // count, e.g. position 0 gives 5 groups and position 2 gives 7.
        mSp_nums.setAdapter(new ArrayAdapter<String>(getContext(), R.layout.simple_textview, getResources().getStringArray(R.array.length_random)));
        mSp_nums.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int postion, long l) {
                count = postion + 5;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        mLl_results = (ListView) view.findViewById(R.id.random_nums);

        mAdapter = new StringsAdapter(getActivity(), arrs);
        mLl_results.setAdapter(mAdapter);
        // The fragment itself is the click listener for all three buttons; onClick tells them
        // apart by view id.
        mBtn_ok.setOnClickListener(this);
        mBtn_blueBall.setOnClickListener(this);
        mBtn_redBall.setOnClickListener(this);
    }

    /**
     * 新增一个选号的元素
     */
    public class RandomItem {
        /**
         * Red numbers as two-digit strings in ascending order, e.g. "03", "17".
         */
        List<String> reds;
        /**
         * Blue numbers, formatted and ordered the same way as reds.
         */
        List<String> blues;
        /**
         * Bet count from SSQ_ZhuShu for the red and blue counts used; the row shows twice this as
         * the amount in yuan.
         */
        long zhushu;
    }

    /**
     * 随机结果条目的ViewHolder
     */
    public class ViewHolder {
        /**
         * Views of one result row, found once per inflated row and kept in its tag for reuse.
         */
        Button store;
        MyGridView nums_blue;
        MyGridView nums_red;
        AppCompatButton delete;
        TextView bet_num;
    }

    /**
     * Starting values equal the smallest picks: the blue dialog maps cell i to i + 1, the red one
     * maps it to i + 6, and the spinner maps position p to p + 5.
     */
    int blue = 1;
    int red = 6;
    int count = 5;

    /**
     * Each call makes a new dialog and a new RandomNumAdapter and stores both in fields, which the
     * item listener reads when a cell is clicked.
     */
    private void showNumDialog(Button btn) {
        dialog = new Dialog(getActivity(), R.style.Theme_Light_Dialog);
        GridView view = (GridView) View.inflate(getActivity(), R.layout.select_random_size, null);
        adapter = new RandomNumAdapter(btn);
        view.setAdapter(adapter);
        dialog.setContentView(view);
        dialog.setTitle("选择机选小球个数");
        dialog.show();
        view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The button that opened the dialog decides which count changes; e.g. clicking
                // cell 2 sets blue to 3, or red to 8.
                if (btn == mBtn_blueBall)
                    blue = i + 1;
                else red = i + 6;
                // The button then shows the text of the chosen cell, taken from the same string
                // array.
                btn.setText(adapter.getItem(i).toString());
                dialog.dismiss();
            }
        });
    }


    /**
     * 要选的红色或者蓝色的球
     */
    RandomNumAdapter adapter;

    /**
     * Lists the choices for the dialog grid, taking the blue or the red string array depending on
     * which button opened it.
     */
    public class RandomNumAdapter extends BaseAdapter {
        private boolean isRed;
        private String[] arrs;

        public RandomNumAdapter(Button btn) {
            if (btn == mBtn_blueBall) {
                arrs = getContext().getResources().getStringArray(R.array.blue_random);
                isRed = false;
            } else {
                arrs = getContext().getResources().getStringArray(R.array.red_random);
                isRed = true;
            }
        }

        @Override
        public int getCount() {
            return arrs.length;
        }

        @Override
        public Object getItem(int i) {
            return arrs[i];
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View contentView, ViewGroup viewGroup) {
            TextView view_t;
            if (contentView == null) {
                view_t = (TextView) View.inflate(getContext(), R.layout.simple_textview, null);
                view_t.setTextColor(Color.WHITE);
                // The background is set only when a view is inflated; a recycled view keeps its
                // own, which works because isRed is fixed per adapter.
                if (isRed)
                    view_t.setBackgroundResource(R.drawable.red_btn);
                else
                    view_t.setBackgroundResource(R.drawable.blue_btn);
            } else view_t = (TextView) contentView;
            // Size, padding, gravity and text are applied on every bind, for new and recycled
            // views alike.
            view_t.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            view_t.setPadding(0, 0, 0, 0);
            view_t.setGravity(Gravity.CENTER);
            view_t.setText(arrs[i]);
            return view_t;
        }
    }

    /**
     * 单列球的Adapter显示
     */
    public class SimpleStringAdapter extends BaseAdapter {
        /**
         * Shows one number per cell, coloured by type: RED gives red text, and BLUE or any other
         * value gives blue text.
         */
        List<String> strings;
        int type;

        public SimpleStringAdapter(List<String> num_strings, int type) {
            this.type = type;
            strings = num_strings;
        }

        @Override
        public int getCount() {
            return strings.size();
        }

        @Override
        public String getItem(int position) {
            return strings.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(getContext(), R.layout.layout_num, null);
                // The inflated layout root is itself the TextView, so it is cast and stored
                // directly.
                holder.numT = (TextView) convertView;
                convertView.setTag(holder);
            } else
                holder = (ViewHolder) convertView.getTag();
            if (type == RED) {
                holder.numT.setTextColor(Color.RED);
            } else {
                holder.numT.setTextColor(Color.BLUE);
            }
            holder.numT.setText(getItem(position));
            return convertView;
        }

        class ViewHolder {
            TextView numT;
        }
    }

    /**
     * Type codes passed to SimpleStringAdapter; only RED is checked, so anything else shows as
     * blue.
     */
    private final int RED = 1;
    private final int BLUE = 0;

    /**
     * 随机出来的结果的显示
     */
    public class StringsAdapter extends BaseAdapter {
        private Context context;
        private ArrayList<RandomItem> arrs;

        public StringsAdapter(Context context, ArrayList<RandomItem> arrs) {
            this.context = context;
            this.arrs = arrs;
        }

        @Override
        public int getCount() {
            return arrs.size();
        }

        @Override
        public Object getItem(int position) {
            return arrs.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(context, R.layout.layout_random_item, null);
                holder.store = (Button) convertView.findViewById(R.id.random_item_store);
                holder.nums_blue = (MyGridView) convertView.findViewById(R.id.random_item_num_blue);
                holder.nums_red = (MyGridView) convertView.findViewById(R.id.random_item_num_red);
                holder.delete = (AppCompatButton) convertView.findViewById(R.id.random_item_delete);
                holder.bet_num = (TextView) convertView.findViewById(R.id.bet_num);
                convertView.setTag(holder);
            } else
                holder = (ViewHolder) convertView.getTag();
            // The item is read for this position on every bind, and the listeners below capture
            // both it and position.
            final RandomItem item = arrs.get(position);
            // New grid adapters are set on every bind, so a recycled row shows this item's numbers
            // and not the previous item's.
            holder.nums_blue.setAdapter(new SimpleStringAdapter(item.blues, BLUE));
            holder.nums_red.setAdapter(new SimpleStringAdapter(item.reds, RED));
            // The amount is two per bet; e.g. zhushu 7 shows 注数：7  金额：14元.
            holder.bet_num.setText("注数：" + item.zhushu + "  金额：" + item.zhushu * 2 + "元");
            holder.store.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Joins the reds with commas, then a bar, then the blues with commas; e.g.
                    // reds 01 to 06 and blue 09 give 01,02,03,04,05,06|09.
                    StringBuffer num_s = new StringBuffer();
                    for (String red : item.reds) {
                        num_s.append(red);
                        num_s.append(",");
                    }
                    // Drops the trailing comma; the dialog and starting values give at least 6 red
                    // picks and 1 blue pick, so there is a comma to drop.
                    num_s.deleteCharAt(num_s.length() - 1);
                    num_s.append("|");
                    for (String blue : item.blues) {
                        num_s.append(blue);
                        num_s.append(",");
                    }
                    num_s.deleteCharAt(num_s.length() - 1);
                    CodeItem codeItem = new CodeItem();
                    codeItem.setCode(num_s.toString());
                    codeItem.setZhushu(item.zhushu);
                    codeItem.setLotteryId("1001");
                    codeItem.setPhase(Constants.CURRENT_SSQPHASE);
                    // Both branches stamp the current time.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        codeItem.setDate(Calendar.getInstance().getTime());
                    } else codeItem.setDate(new Date());
                    // The confirmation dialog appears only when storeNum returns true, and nothing
                    // is shown on false; its positive button opens MyLotteryActivity.
                    if (App.storeNum(codeItem)) {
                        new AlertDialog.Builder(context).setMessage("收藏成功").setPositiveButton("去查看", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.cancel();
                                context.startActivity(new Intent(context, MyLotteryActivity.class));
                            }
                        }).setNegativeButton("返回", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.cancel();
                            }
                        }).create().show();
                    }
                }
            });
            holder.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes the item from the list shared with the fragment, then rebinds all
                    // rows so that row positions match the list again.
                    arrs.remove(position);
                    notifyDataSetChanged();
                }
            });

            return convertView;
        }
    }

    @Override
    public Context getContext() {
        return super.getContext();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.random_redball_btn://选择机选红球个数
                showNumDialog(mBtn_redBall);
                break;
            case R.id.random_blueball_btn://选择机选蓝球个数
                showNumDialog(mBtn_blueBall);
                break;
            case R.id.random_ok: {
                // Generate first, then refresh the list, then scroll to the top, where the new
                // groups were inserted.
                intRandomNums(red, blue, count);
                mAdapter.notifyDataSetChanged();
                mLl_results.smoothScrollToPosition(0);
            }
            break;
            default:
                break;
        }
    }


    /**
     * Makes num groups; each group gets red numbers in 1 to 33 and blue numbers in 1 to 16 from
     * RandomUtil.randomNoRepeat, then they are sorted and padded to two digits.
     */
    public void intRandomNums(int red, int blue, int num) {
        for (int j = 0; j < num; j++) {
            RandomItem item = new RandomItem();
            List<String> red_arr = new ArrayList<String>();
            List<String> blue_arr = new ArrayList<String>();

            int[] red_i = RandomUtil.randomNoRepeat(red, 1, 33);
            // Sorting the ints before formatting keeps the strings in numeric order.
            Arrays.sort(red_i);
            for (int i = 0; i < red_i.length; i++) {
                // Single digits get a leading zero so that every number has two characters, e.g. 7
                // becomes 07 and 12 stays 12.
                if (red_i[i] <= 9) {
                    red_arr.add("0" + red_i[i]);
                } else {
                    red_arr.add(red_i[i] + "");
                }
            }
            int[] blue_i = RandomUtil.randomNoRepeat(blue, 1, 16);
            Arrays.sort(blue_i);
            for (int i = 0; i < blue_i.length; i++) {
                if (blue_i[i] <= 9) {
                    blue_arr.add("0" + blue_i[i]);
                } else {
                    blue_arr.add(blue_i[i] + "");
                }
            }
            // 计算注数
            SSQ_ZhuShu zhushu = new SSQ_ZhuShu();
            // The bet count depends only on the red and blue counts, so every group made in one
            // call gets the same value.
            long betCount = zhushu.getZhuShu_common(red, blue);
            item.reds = red_arr;
            item.zhushu = betCount;
            item.blues = blue_arr;
            // Inserting at 0 puts each new group above the older ones, so the last group made in a
            // call ends up on top.
            arrs.add(0, item);
        }
    }

    public void removeItem(int index) {

    }
}
