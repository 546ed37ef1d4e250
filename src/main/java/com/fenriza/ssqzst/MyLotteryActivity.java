/*
 * Lists the codes saved in Realm for one lottery type, newest first, in a two-line list that shows
 * an empty-state text when nothing is saved. onCreate connects the list to the rows field and
 * reads the lottery id. loadCodes refills rows from the database. It runs again when the picker
 * screen, opened by the select button, returns a result code equal to that id.
 */
package com.fenriza.ssqzst;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.baixingcp.child1.R;
import com.fenriza.activity.AnaylaseBaseActivity;
import com.fenriza.activity.DLTSelCodeActivity;
import com.fenriza.activity.FC3DSelCodeActivity;
import com.fenriza.bean.CodeItem;
import com.fenriza.content.Constants;

import io.realm.Realm;
import io.realm.Sort;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 我的号码：按 intent 的 "lotteryId"（缺省 1001 双色球）列出保存的号码，新的在前。
 * 大乐透、福彩3D 可以打开选号页，选号页保存后返回（结果码等于彩种 id）时重新读取。
 */
@ContentView(R.layout.ac_mylottery)
public class MyLotteryActivity extends AnaylaseBaseActivity {
    /**
     * Request code for the picker screen; onActivityResult refreshes the list only for this code.
     */
    private static final int REQUEST_SELECT = 1;

    @ViewInject(R.id.toolbar)
    Toolbar toolbar;
    @ViewInject(R.id.my_lottery_select)
    Button btn_select;
    @ViewInject(R.id.my_lottery_list)
    ListView listView;
    @ViewInject(R.id.my_lottery_empty)
    TextView txt_empty;

    private int lotteryId;
    /**
     * Backing list of the adapter. loadCodes clears and refills it in place, so the adapter shows
     * the new rows after notifyDataSetChanged. Each row is {code, detail line}.
     */
    private final List<String[]> rows = new ArrayList<>();
    private ArrayAdapter<String[]> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The stock ArrayAdapter would put the array's toString() into text1, so getView
        // overwrites both lines from the row array.
        adapter = new ArrayAdapter<String[]>(this, android.R.layout.simple_list_item_2, android.R.id.text1, rows) {
            @Override
            public View getView(int position, View convertView, android.view.ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                String[] row = getItem(position);
                ((TextView) view.findViewById(android.R.id.text1)).setText(row[0]);
                ((TextView) view.findViewById(android.R.id.text2)).setText(row[1]);
                return view;
            }
        };
        listView.setAdapter(adapter);
        listView.setEmptyView(txt_empty);

        // The id is both the Realm filter and the expected result code, so it must match the code
        // the picker screen sets when it returns.
        lotteryId = getIntent().getIntExtra("lotteryId", Constants.SSQ_LOTTERY_ID_INT);
        loadCodes();
    }

    /**
     * 读取当前彩种保存的号码，按保存时间倒序。
     */
    private void loadCodes() {
        // 只有大乐透和福彩3D有选号页
        btn_select.setVisibility(lotteryId == Constants.SSQ_LOTTERY_ID_INT ? View.GONE : View.VISIBLE);
        rows.clear();
        // The second line reads "第<phase>期  <zhushu>注  " followed by the save time as
        // year-month-day hour:minute.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        Realm realm = Realm.getDefaultInstance();
        // CodeItem keeps lotteryId as a String, so the int id is converted before comparing.
        for (CodeItem item : realm.where(CodeItem.class).equalTo("lotteryId", String.valueOf(lotteryId))
                .findAllSorted("date", Sort.DESCENDING)) {
            rows.add(new String[]{item.getCode(),
                    "第" + item.getPhase() + "期  " + item.getZhushu() + "注  " + format.format(item.getDate())});
        }
        // The rows hold only copied strings, so they stay usable after this Realm instance is
        // closed.
        realm.close();
        adapter.notifyDataSetChanged();
    }

    @Event(R.id.my_lottery_select)
    private void selectClick(View view) {
        // The button is hidden for the double-colour ball, so any id other than the DLT id opens
        // the 3D picker.
        Class<?> activity = lotteryId == Constants.DLT_LOTTERY_ID_INT ? DLTSelCodeActivity.class : FC3DSelCodeActivity.class;
        startActivityForResult(new Intent(this, activity), REQUEST_SELECT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 选号页保存后点“返回”，结果码等于彩种 id
        if (requestCode == REQUEST_SELECT && resultCode == lotteryId) {
            loadCodes();
        }
    }
}
