/*
 * Shows the Excel file names passed in as the "plist_excel_list" extra and returns the user's
 * choice to the calling activity. Tapping a row sets result code 2 with the file name and a type
 * code taken from the extension, then closes. Cancel or Back closes without setting a result, so
 * the caller falls into no branch of its result switch.
 */
package com.obnevan.amgigorae;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;

import java.util.ArrayList;

public class ActivityDialogExcelList extends Activity implements OnClickListener, OnItemClickListener {
	RelativeLayout RelativeLayout_cancel;
	
	ListView listview_excel_list;
	
	PersonAdapterExcel adapter_excel;

	ArrayList<String> plist_excel_list = new ArrayList<String>();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_dialog_excel_list);
		
		StrictMode.enableDefaults();
		// Same Appdown gate as the calling screen: the activity closes immediately and skips
		// setup.
		if (ActivityIntro.Appdown == false) {
			finish();
			overridePendingTransition(0, 0);
			return;
		}
		
		if (getResources().getInteger(R.integer.flurry_check_flag) == 1) {
			FlurryAgent.logEvent("excel_list");
		}

		listview_excel_list = (ListView)findViewById(R.id.listview_excel_list);
		listview_excel_list.setOnItemClickListener(this);
		
		RelativeLayout_cancel = (RelativeLayout)findViewById(R.id.RelativeLayout_cancel);
		RelativeLayout_cancel.setOnClickListener(this);

		Intent intent = getIntent();
	    // The list comes straight from the intent, so the adapter and onItemClick index the same
	    // list.
	    plist_excel_list = intent.getStringArrayListExtra("plist_excel_list");
	    
	    adapter_excel = new PersonAdapterExcel(ActivityDialogExcelList.this, plist_excel_list);
	    
	    listview_excel_list.setAdapter(adapter_excel);
	    adapter_excel.notifyDataSetChanged();
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent();
		
		int file_type = -99;
		
		// The xlsx test runs first, giving "words.xlsx" → 88 and "words.xls" → 99; any other
		// ending keeps -99.
		if (plist_excel_list.get(position).toString().endsWith("xlsx")) {
			file_type = 88;
        } else if (plist_excel_list.get(position).toString().endsWith("xls")) {
        	file_type = 99;
        }
       
		intent.putExtra("excel_file_name", plist_excel_list.get(position).toString());
		intent.putExtra("file_type", file_type);
		
		// Result code 2 is the value the caller switches on to read "excel_file_name" and
		// "file_type".
		setResult(2, intent);
		
		finish();
	}

	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.RelativeLayout_cancel:
			finish();
			break;
		}
	}
	
	/**
	 * Reuses row views through a view holder stored as the view tag, so findViewById runs only
	 * when a row is first inflated.
	 */
	class PersonAdapterExcel extends ArrayAdapter<String> {
	    private ArrayList<String> list;
	    private LayoutInflater inflator;
	    
	    /**
	     * Shared across getView calls and reassigned on each call, so it is valid only for the row
	     * currently being bound.
	     */
	    PersonAdapterExcelViewHolder viewHolder;

	    public PersonAdapterExcel(Context context, ArrayList<String> items) {
	        super(context, R.layout.excel_list_event, items);
	        this.list = items;
	        inflator= (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	    }

	    @Override
	    public View getView(int position, View convertView, ViewGroup parent) {

	        if(convertView == null){
	            convertView = inflator.inflate(R.layout.excel_list_event, null);

	            viewHolder = new PersonAdapterExcelViewHolder();
	            viewHolder.txt_excel_name = (TextView) convertView.findViewById(R.id.txt_excel_name);

	            convertView.setTag(viewHolder);
	        } else {
	        	viewHolder = (PersonAdapterExcelViewHolder)convertView.getTag();
	        }
            
            String TAG;
            
	    	// With an empty list the row is returned without setting its text.
	    	if(list.size() != 0){
	    		TAG = list.get(position).toString();
	    		viewHolder.txt_excel_name.setText(TAG);
	    	}	    	
	    	
	        return convertView;
	    }
	}
	
	public class PersonAdapterExcelViewHolder {
	    public TextView txt_excel_name;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
	    case KeyEvent.KEYCODE_VOLUME_UP:
	    	AudioManager mAudioManager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
	    	mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
	        break;
	        
	    case KeyEvent.KEYCODE_VOLUME_DOWN:
	    	AudioManager mAudioManager1 = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
	    	mAudioManager1.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
	        break;
			      
	    case KeyEvent.KEYCODE_BACK:
	    	finish();
	        break;
		}
		return true;
	}
}
