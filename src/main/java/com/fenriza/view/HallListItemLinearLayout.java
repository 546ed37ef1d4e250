/*
 * Builds the hall's entry grid in code: a vertical layout holding a three-column MyGridView. Its
 * inline adapter reads each cell's icon and title from the given MainItemBean list. MyGridView
 * measures its full height, so every entry shows when this layout sits inside a scrolling parent.
 * The listener receives the tapped position, which is the index in items.
 */
package com.fenriza.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baixingcp.child1.R;
import com.fenriza.bean.MainItemBean;

import java.util.List;

/**
 * 大厅的功能入口：图标加标题排成三列，点击时把位置交给listener。
 */
public class HallListItemLinearLayout extends LinearLayout {

    public HallListItemLinearLayout(Context context, final List<MainItemBean> items, AdapterView.OnItemClickListener listener) {
        super(context);
        setOrientation(VERTICAL);
        MyGridView grid = new MyGridView(context);
        grid.setNumColumns(3);
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                // Reads the caller's list directly, so its size at layout time decides how many
                // cells are shown.
                return items.size();
            }

            @Override
            public MainItemBean getItem(int position) {
                return items.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled cell is reused, and only its icon and title are set again.
                if (convertView == null) {
                    convertView = View.inflate(getContext(), R.layout.hall_grid_item, null);
                }
                MainItemBean item = getItem(position);
                ((ImageView) convertView.findViewById(R.id.hall_item_icon)).setImageResource(item.iconId);
                ((TextView) convertView.findViewById(R.id.hall_item_title)).setText(item.title);
                return convertView;
            }
        });
        grid.setOnItemClickListener(listener);
        addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }
}
