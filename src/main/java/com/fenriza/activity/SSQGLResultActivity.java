/*
 * Displays a filtered list of lottery number combinations and lets the user save them as a text
 * file. onCreate either takes a ready JSON array from the "result" extra or calls requestGL, which
 * queries the server on a background thread. Both paths post message code 0 with array text, and
 * requestGL posts -1 on failure. parserMessage closes the progress dialog, runs formatData to fill
 * codeList with coloured rows and gl_result with plain lines, then binds ListAdapter to codeList.
 * The save menu item writes gl_result through logToFile into the directory chosen by getSdcardPath
 * and offers to open the file.
 */
package com.fenriza.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import app.miao.App;
import app.miao.AppLog;
import app.miao.AppToast;

import com.baixingcp.child1.R;
import com.fenriza.activity.lotinfo.NewInformationInterface;
import com.fenriza.common.StorageUtils;
import com.fenriza.content.Constants;
import com.fenriza.ssqzst.net.UrlDef;

import http.DataUtil.text.TextUtil;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SSQGLResultActivity extends AnaylaseBaseActivity {
	
	/**
	 * Play type from the "type_fs" extra, 0 when absent, sent as the play parameter of the
	 * request.
	 */
	private int type_fs;
	private String red_code;
	private String blue_code;
	
	private ListView glList;
	private TextView glResult;
	private ProgressDialog progressdialog;
	private TextView gl_alert;
	/**
	 * Plain text of all combinations, one line each with commas turned into spaces; this is what
	 * logToFile saves.
	 */
	String gl_result="";
	private Toolbar toolbar;
	
	String[] arr;
	/**
	 * HTML rows shown by ListAdapter; formatData only appends to it.
	 */
	ArrayList<String> codeList = new ArrayList<String>();
	/**
	 * Path of the most recent save, read again when the dialog's view button is tapped.
	 */
	String filePath="";
	
	/**
	 * Keeps the dialog in progressdialog so parserMessage can dismiss it when a result or failure
	 * message arrives.
	 */
	protected ProgressDialog CreateDialog() {
		progressdialog = new ProgressDialog(this);
		progressdialog.setMessage("数据处理中……");
		progressdialog.setIndeterminate(true);
		progressdialog.setCancelable(true);
		return progressdialog;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activtiy_gllist);
		type_fs = getIntent().getIntExtra("type_fs", 0);
		red_code = getIntent().getStringExtra("red_code");
		blue_code = getIntent().getStringExtra("blue_code");
		
		toolbar=(Toolbar)findViewById(R.id.rlTitle);
		gl_alert=(TextView)findViewById(R.id.gl_alert);
		gl_alert.setText("点击保存结果到本地，文件会保存到" + getSdcardPath() + "路径下");
		setSupportActionBar(toolbar);
	
		toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
			@Override
			public boolean onMenuItemClick(MenuItem item) {
				switch (item.getItemId()) {
				case R.id.savetolocal:	
					// gl_result stays empty until parserMessage has run formatData, so tapping
					// save before the data arrives writes nothing.
					if(!TextUtil.isEmpty(gl_result)){
					logToFile(gl_result);
					}
					break;
				default:
					break;
				}
				return true;
			}
		});
		
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		glResult = (TextView) findViewById(R.id.gl_amount);
		glList = (ListView) findViewById(R.id.gl_list);
		// Shown before the data is requested or posted; parserMessage dismisses it on both success
		// and failure.
		CreateDialog().show();
		// 大乐透过滤把服务器算好的号码放在 "result" 里带过来，不用再请求。
		if (getIntent().hasExtra("result")) mHandler.obtainMessage(0, getIntent().getStringExtra("result")).sendToTarget();
		else requestGL();
	}
	public void logToFile(String logContent){
		FileWriter fw = null;
		try{
			// The millisecond timestamp gives each save its own file; when getSdcardPath returns
			// an empty string the name starts directly at "/".
			filePath=getSdcardPath()+"/过滤结果"+Calendar.getInstance().getTimeInMillis()+".txt";
			fw = new FileWriter(filePath,false);
			fw.write(logContent);
		}catch(IOException e){
			e.printStackTrace();
			// A failed write is not reported as saved: the writer is closed here, and the
			// dialog below is skipped.
			try{
				if (fw != null) fw.close();
			}catch(IOException ignored){
			}
			fw = null;
		}finally{
			// the writer is null when the file could not be created or written
			if (fw != null) {
				try{
					fw.flush();
					fw.close();
					// The dialog is built only after flush and close succeed, so the path it
					// reports holds the full text.
					new AlertDialog.Builder(SSQGLResultActivity.this)
					.setMessage("号码保存到目录"+ filePath)
					.setPositiveButton("去查看", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int id) {
							dialog.cancel();
							openFile(new File(filePath));
						}
					})
					.setNegativeButton("返回",
							new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int id) {
							dialog.cancel();
						}
					})
					.create().show();
				}catch(IOException e){
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Hands the file, as a file URI, to whichever app handles ACTION_VIEW for text/plain.
	 */
	public void openFile(File f) {     
		Intent intent  =new Intent(); 
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setAction(android.content.Intent.ACTION_VIEW);
		String type = "text/plain";
		Uri uri = Uri.fromFile(f);
		intent.setDataAndType(uri ,type);
		startActivity(intent);      
	}  
	/**
	 * Uses the StorageUtils cache directory when external storage is mounted, creating it if
	 * missing. Otherwise it falls back to a dwj folder under /mnt/sdcard2 if that mount exists. It
	 * returns an empty string when neither applies.
	 */
	private String getSdcardPath() {
		String path = "";
		if (Environment.getExternalStorageState().equals
				(android.os.Environment.MEDIA_MOUNTED)) {
			// 存在
			File dir = StorageUtils.getCacheDirectory(
					App.getContext());
			if (dir.exists() == false) {
				dir.mkdirs();
			}
			path = dir.getAbsolutePath();
		} else {
			File sdcard_file = new File("/mnt/sdcard2");
			if (sdcard_file.exists()) {
				path = "/mnt/sdcard2/" + "dwj" + "/";
				File dir = new File(path);
				if (!dir.exists()) {
					dir.mkdirs();
				}
			}
		}
		return path;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.memu_glresult, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Adapter over codeList; item ids are simply positions.
	 */
	class ListAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			return codeList.size();
		}

		@Override
		public Object getItem(int position) {
			return codeList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			TextView textView;
			// Rows are plain TextViews built in code and reused through convertView, so scrolling
			// does not create new views.
			if (convertView == null) {
				textView = new TextView(SSQGLResultActivity.this);
				textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
				textView.setLayoutParams(new AbsListView.LayoutParams(
						AbsListView.LayoutParams.MATCH_PARENT,
						AbsListView.LayoutParams.WRAP_CONTENT));
				textView.setPadding(20, 10, 0, 10);
				convertView = textView;
			} else {
				textView = (TextView) convertView;
			}
			// fromHtml turns the font tags written by formatData into the two colours, one for the
			// reds and one for the blues.
			textView.setText(Html.fromHtml(codeList.get(position)));
			return convertView;
		}
		
	}

	/**
	 * Each entry must be "reds+blues" with comma-separated blues. An entry without "+" makes
	 * redAndBlue[1] throw. Each blue becomes its own list row, while gl_result keeps one plain line
	 * per entry. For example, "01,02,03,04,05,06+07,08" adds the line "01 02 03 04 05 06+07 08"
	 * and two rows, reds+07 and reds+08.
	 */
	private void formatData(String[] arr) {
		StringBuffer stringBuffer=new StringBuffer();
		for (int i = 0; i < arr.length; i++) {
			String code = arr[i];
			String[] redAndBlue = code.split("\\+");
			stringBuffer.append(code.replace(",", " "));
			stringBuffer.append("\r\n");
			String[] blueCodes = redAndBlue[1].split(",");
			for (int j = 0; j < blueCodes.length; j++) {
				StringBuffer row=new StringBuffer();
				row.append("<font color=\"#ff2d19\">");
				row.append(redAndBlue[0]);
				row.append("</font>+<font color=\"#3720c9\">");
				row.append(blueCodes[j]);
				row.append("</font>");
				codeList.add(row.toString());
			}
		}
		gl_result=stringBuffer.toString();
	}

	/**
	 * Posts to mHandler only: code 0 with the server's value string, or -1 when errorCode is
	 * non-zero or when encoding or JSON parsing fails.
	 */
	private void requestGL() {
		new Thread(new Runnable() {

			@Override
			public void run() {
				String url = UrlDef.server("http://203.0.113.10") + "/multiple/rotate/rotate";
				String result = "";
				try {
					// JSON格式
					result = NewInformationInterface.getInstance()
					.getInformationTitle(
							url,
							"lotteryType=" + Constants.SSQ_LOTTERY_ID_INT + "&play=" + type_fs
							+ "&code="
							+ URLEncoder.encode(red_code, "UTF-8")
							+ "&appendcode="
							+ URLEncoder.encode(blue_code, "UTF-8"));
					// The response must be a JSON object. Its value field is itself JSON array
					// text, which parserMessage parses.
					JSONObject jsonObject = new JSONObject(result);
					int errorCode = jsonObject.getInt("errorCode");
					if (errorCode == 0) {
						Message msg = mHandler.obtainMessage();
						msg.what = 0;
						msg.obj = jsonObject.getString("value");
						mHandler.sendMessage(msg);
					} else {
						mHandler.sendEmptyMessage(-1);
					}

				} catch (UnsupportedEncodingException e) {
					mHandler.sendEmptyMessage(-1);
					e.printStackTrace();
				} catch (JSONException e) {
					mHandler.sendEmptyMessage(-1);
					e.printStackTrace();
				}
				// Logs the raw response, or an empty string if the request threw before assigning
				// it.
				AppLog.v(TAG, result);
			}
		}).start();
	}

	@Override
	protected void parserMessage(Message msg) {
		if(progressdialog!=null){
			progressdialog.dismiss();
		}
		switch (msg.what) {
		case 0:
			try {
				// msg.obj may come from the intent extra or from the server; either way it must be
				// a JSON array of "reds+blues" strings.
				JSONArray jsonArray = new JSONArray(msg.obj.toString());
				arr = new String[jsonArray.length()];
				for (int i = 0; i < jsonArray.length(); i++) {
					arr[i] = jsonArray.getString(i);
				}
				formatData(arr);
				glList.setAdapter(new ListAdapter());
				// The amount is twice the row count, so 3 rows read 3注6元. Rows are counted, not
				// entries, so one entry with two blues counts twice.
				glResult.setText("过滤后:" + codeList.size() + "注"
						+ codeList.size() * 2 + "元" + "\n");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		case -1:
			AppToast.getToast().show("联网失败");
			break;
		}
	}
}
