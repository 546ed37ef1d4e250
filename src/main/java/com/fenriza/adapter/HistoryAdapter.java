/*
 * Lists draws with phase, date and a two-coloured winning code, using recycled rows from
 * item_ssq_history. The list can be swapped with setInfos, and a null list shows as empty.
 */
package com.fenriza.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baixingcp.child1.R;
import com.fenriza.bean.PrizeHistoryItem;

import java.util.List;

/**
 * 历史开奖列表：期号、开奖日期和“红球|蓝球”号码。
 */
public class HistoryAdapter extends BaseAdapter {
    private Context context;
    private List<PrizeHistoryItem> infos;

    public HistoryAdapter(Context context, List<PrizeHistoryItem> infos) {
        this.context = context;
        this.infos = infos;
    }

    /**
     * Replaces the list reference and redraws at once; the caller's list object is used directly,
     * not copied.
     */
    public void setInfos(List<PrizeHistoryItem> infos) {
        this.infos = infos;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so setInfos(null) clears the view.
        return infos == null ? 0 : infos.size();
    }

    @Override
    public PrizeHistoryItem getItem(int position) {
        return infos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_ssq_history, null);
        }
        PrizeHistoryItem item = getItem(position);
        ((TextView) convertView.findViewById(R.id.history_phase)).setText("第" + item.phase + "期");
        ((TextView) convertView.findViewById(R.id.history_date)).setText(item.drawTime);
        // E.g. "01,02,03|16" shows "01 02 03" in red, two spaces, then "16" in blue. A code
        // without | shows only the red part, and parts after the second are dropped.
        String[] parts = item.wincode.split("\\|");
        String html = "<font color=\"#D32F2F\">" + parts[0].replace(",", " ") + "</font>"
                + (parts.length > 1 ? "&nbsp;&nbsp;<font color=\"#1976D2\">" + parts[1].replace(",", " ") + "</font>" : "");
        ((TextView) convertView.findViewById(R.id.history_wincode)).setText(Html.fromHtml(html));
        return convertView;
    }
}
