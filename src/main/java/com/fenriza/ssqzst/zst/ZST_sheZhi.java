/*
 * Shows a settings screen with a choice of 30, 50 or 100 for qiShu and two-way choices for zx1,
 * yl1 and tj1. onCreate binds the views, loads the starting values from the launching intent's
 * extras, and turns qiShu into the three qs flags. onStart then paints every radio image from
 * those flags. Each click updates one flag and repaints its group. The confirm button returns all
 * four values under the same extra keys with result code 0, while cancel returns code 1 with no
 * extras.
 */
package com.fenriza.ssqzst.zst;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baixingcp.child1.R;

public class ZST_sheZhi extends Activity {

	/**
	 * These keys serve both the incoming extras and the result intent, so the caller reads results
	 * with the same names it sends.
	 */
	public static final String ZST_QISHU = "qishu";
	public static final String ZST_ZHEXIAN = "zhexian";
	public static final String ZST_YILOU = "yilou";
	public static final String ZST_TONGJI = "tongji";

	private TextView cancel;
	private TextView sure;

	private LinearLayout ll_qishu_30;
	private LinearLayout ll_qishu_50;
	private LinearLayout ll_qishu_100;

	private LinearLayout ll_zhexian1;
	private LinearLayout ll_zhexian2;

	private LinearLayout ll_yilou1;
	private LinearLayout ll_yilou2;

	private LinearLayout ll_tongji1;
	private LinearLayout ll_tongji2;

	private ImageView iv_qishu_30;
	private ImageView iv_qishu_50;
	private ImageView iv_qishu_100;

	private ImageView iv_zhexian1;
	private ImageView iv_zhexian2;

	private ImageView iv_yilou1;
	private ImageView iv_yilou2;

	private ImageView iv_tongji1;
	private ImageView iv_tongji2;

	/**
	 * Every path sets exactly one of these to true, and qiShu_check derives qiShu from them.
	 */
	private boolean qs_30;
	private boolean qs_50;
	private boolean qs_100 = true;
	private boolean zx1 = true;
	private boolean yl1 = true;
	private boolean tj1 = true;

	/**
	 * Overwritten in onCreate by the extra, which defaults to 100 when absent.
	 */
	private int qiShu = 30;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zoushitu_shezhi);
		setFinishOnTouchOutside(false);
		// Views must be bound here before onStart, whose check methods write to these ImageViews.
		info();
		qiShu = getIntent().getIntExtra(ZST_QISHU, 100);
		zx1 = getIntent().getBooleanExtra(ZST_ZHEXIAN, true);
		yl1 = getIntent().getBooleanExtra(ZST_YILOU, true);
		tj1 = getIntent().getBooleanExtra(ZST_TONGJI, true);

		// An unlisted value falls to default and keeps the field defaults with only qs_100 true,
		// so e.g. 40 becomes 100 once qiShu_check runs in onStart.
		switch (qiShu) {
		case 30:
			qs_30 = true;
			qs_50 = false;
			qs_100 = false;
			break;
		case 50:
			qs_30 = false;
			qs_50 = true;
			qs_100 = false;
			break;
		case 100:
			qs_30 = false;
			qs_50 = false;
			qs_100 = true;
			break;
		default:
			break;
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Runs each time the activity becomes visible, syncing all radio images with the current
		// flags.
		qiShu_check();
		zheXian_check();
		yiLou_check();
		tongJi_check();
	}

	private void info() {
		cancel = (TextView) findViewById(R.id.zst_sz_btm_cancel);
		sure = (TextView) findViewById(R.id.zst_sz_btm_sure);

		ll_qishu_30 = (LinearLayout) findViewById(R.id.zst_sz_qishu_30ll);
		ll_qishu_50 = (LinearLayout) findViewById(R.id.zst_sz_qishu_50ll);
		ll_qishu_100 = (LinearLayout) findViewById(R.id.zst_sz_qishu_100ll);

		ll_zhexian1 = (LinearLayout) findViewById(R.id.zst_sz_zhexian1);
		ll_zhexian2 = (LinearLayout) findViewById(R.id.zst_sz_zhexian2);

		ll_yilou1 = (LinearLayout) findViewById(R.id.zst_sz_yilou1);
		ll_yilou2 = (LinearLayout) findViewById(R.id.zst_sz_yilou2);

		ll_tongji1 = (LinearLayout) findViewById(R.id.zst_sz_tongji1);
		ll_tongji2 = (LinearLayout) findViewById(R.id.zst_sz_tongji2);

		iv_qishu_30 = (ImageView) findViewById(R.id.zst_sz_qishu_30iv);
		iv_qishu_50 = (ImageView) findViewById(R.id.zst_sz_qishu_50iv);
		iv_qishu_100 = (ImageView) findViewById(R.id.zst_sz_qishu_100iv);

		iv_zhexian1 = (ImageView) findViewById(R.id.zst_sz_zhexian1_iv);
		iv_zhexian2 = (ImageView) findViewById(R.id.zst_sz_zhexian2_iv);

		iv_yilou1 = (ImageView) findViewById(R.id.zst_sz_yilou1_iv);
		iv_yilou2 = (ImageView) findViewById(R.id.zst_sz_yilou2_iv);

		iv_tongji1 = (ImageView) findViewById(R.id.zst_sz_tongji1_iv);
		iv_tongji2 = (ImageView) findViewById(R.id.zst_sz_tongji2_iv);

		// Each view gets its own listener instance, and onClick tells them apart by view id.
		cancel.setOnClickListener(new ZST_SZ_onClick());
		sure.setOnClickListener(new ZST_SZ_onClick());
		ll_qishu_30.setOnClickListener(new ZST_SZ_onClick());
		ll_qishu_50.setOnClickListener(new ZST_SZ_onClick());
		ll_qishu_100.setOnClickListener(new ZST_SZ_onClick());
		ll_zhexian1.setOnClickListener(new ZST_SZ_onClick());
		ll_zhexian2.setOnClickListener(new ZST_SZ_onClick());
		ll_yilou1.setOnClickListener(new ZST_SZ_onClick());
		ll_yilou2.setOnClickListener(new ZST_SZ_onClick());
		ll_tongji1.setOnClickListener(new ZST_SZ_onClick());
		ll_tongji2.setOnClickListener(new ZST_SZ_onClick());

	}

	class ZST_SZ_onClick implements View.OnClickListener {
		/**
		 * Only the two button cases create an intent, which is handed to setResult just before
		 * finish().
		 */
		Intent intent = null;

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.zst_sz_qishu_30ll:
				qs_30 = true;
				qs_50 = false;
				qs_100 = false;
				qiShu_check();
				break;
			case R.id.zst_sz_qishu_50ll:
				qs_30 = false;
				qs_50 = true;
				qs_100 = false;
				qiShu_check();
				break;
			case R.id.zst_sz_qishu_100ll:
				qs_30 = false;
				qs_50 = false;
				qs_100 = true;
				qiShu_check();
				break;
			case R.id.zst_sz_zhexian1:
				zx1 = true;
				zheXian_check();
				break;
			case R.id.zst_sz_zhexian2:
				zx1 = false;
				zheXian_check();
				break;
			case R.id.zst_sz_yilou1:
				yl1 = true;
				yiLou_check();
				break;
			case R.id.zst_sz_yilou2:
				yl1 = false;
				yiLou_check();
				break;
			case R.id.zst_sz_tongji1:
				tj1 = true;
				tongJi_check();
				break;
			case R.id.zst_sz_tongji2:
				tj1 = false;
				tongJi_check();
				break;
			case R.id.zst_sz_btm_cancel:
				intent = new Intent();
				// Code 1 carries no extras, so the caller tells cancel from confirm by the result
				// code.
				setResult(1, intent);
				finish();
				break;
			case R.id.zst_sz_btm_sure:
				intent = new Intent();
				// qiShu holds the value last set by qiShu_check, which runs on every period click
				// and in onStart.
				intent.putExtra(ZST_QISHU, qiShu);
				intent.putExtra(ZST_ZHEXIAN, zx1);
				intent.putExtra(ZST_YILOU, yl1);
				intent.putExtra(ZST_TONGJI, tj1);
				setResult(0, intent);
				finish();
				break;
			}
		}
	}

	/**
	 * Checks qs_30 first, then qs_50, and otherwise checks the 100 option, so qiShu always ends as
	 * 30, 50 or 100.
	 */
	private void qiShu_check() {
		if (qs_30) {
			iv_qishu_30.setImageResource(R.drawable.zst_radio_checked);
			iv_qishu_50.setImageResource(R.drawable.zst_radio_normal);
			iv_qishu_100.setImageResource(R.drawable.zst_radio_normal);
			qiShu = 30;
		} else {
			if (qs_50) {
				iv_qishu_30.setImageResource(R.drawable.zst_radio_normal);
				iv_qishu_50.setImageResource(R.drawable.zst_radio_checked);
				iv_qishu_100.setImageResource(R.drawable.zst_radio_normal);
				qiShu = 50;
			} else {
				iv_qishu_30.setImageResource(R.drawable.zst_radio_normal);
				iv_qishu_50.setImageResource(R.drawable.zst_radio_normal);
				iv_qishu_100.setImageResource(R.drawable.zst_radio_checked);
				qiShu = 100;
			}
		}
	}

	/**
	 * A true flag marks the first image checked and the second normal, and false does the reverse.
	 */
	private void zheXian_check() {
		if (zx1) {
			iv_zhexian1.setImageResource(R.drawable.zst_radio_checked);
			iv_zhexian2.setImageResource(R.drawable.zst_radio_normal);
		} else {
			iv_zhexian1.setImageResource(R.drawable.zst_radio_normal);
			iv_zhexian2.setImageResource(R.drawable.zst_radio_checked);
		}
	}

	/**
	 * Uses the same two-way rule for yl1, the value returned under ZST_YILOU.
	 */
	private void yiLou_check() {
		if (yl1) {
			iv_yilou1.setImageResource(R.drawable.zst_radio_checked);
			iv_yilou2.setImageResource(R.drawable.zst_radio_normal);
		} else {
			iv_yilou1.setImageResource(R.drawable.zst_radio_normal);
			iv_yilou2.setImageResource(R.drawable.zst_radio_checked);
		}
	}

	/**
	 * tj1 is returned under ZST_TONGJI, and true marks the first image checked.
	 */
	private void tongJi_check() {
		if (tj1) {
			iv_tongji1.setImageResource(R.drawable.zst_radio_checked);
			iv_tongji2.setImageResource(R.drawable.zst_radio_normal);
		} else {
			iv_tongji1.setImageResource(R.drawable.zst_radio_normal);
			iv_tongji2.setImageResource(R.drawable.zst_radio_checked);
		}
	}

}
