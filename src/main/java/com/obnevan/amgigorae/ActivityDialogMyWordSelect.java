/*
 * Lists the locally stored word decks whose create type counts as user-made and hands the tapped
 * deck's number back to the caller. onCreate stops at once unless ActivityIntro.Appdown is true.
 * Otherwise it wires the cancel area and the list, then starts MyWordListTask, which fills
 * plist_deck off the UI thread and, back on it, either binds the list or closes the screen when
 * nothing qualifies. A tap returns result code 1 with the deck number in the select_deck_no extra,
 * while cancel and back close without setting a result.
 */
package com.obnevan.amgigorae;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obnevan.amgigorae.db.MyWordDb;
import com.flurry.android.FlurryAgent;

import java.util.ArrayList;
import java.util.List;

public class ActivityDialogMyWordSelect extends Activity implements AdapterView.OnItemClickListener, View.OnClickListener{
	PersonAdapterDeck adapter_deck;
	
	CustomProgressDialog pDialog;
	List<PersonDeck> plist_deck = new ArrayList<PersonDeck>();
	ListView listview_deck;
	RelativeLayout RelativeLayout_cancel;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_dialog_my_word_select);
		StrictMode.enableDefaults();
		
		// When the flag is false the activity closes with no transition animation, and neither the
		// listeners nor the load task are set up.
		if(ActivityIntro.Appdown==false){
			this.finish();
			overridePendingTransition(0, 0);
		}else{
			if(getResources().getInteger(R.integer.flurry_check_flag)==1)
				FlurryAgent.logEvent("select_upload_deck");	
			
			pDialog = CustomProgressDialog.buildDialog(this);
			
			RelativeLayout_cancel = (RelativeLayout)findViewById(R.id.RelativeLayout_cancel);
			RelativeLayout_cancel.setOnClickListener(this);
			
			listview_deck = (ListView)findViewById(R.id.listview_deck);
			listview_deck.setOnItemClickListener(this);		
			
			// The task starts after the list view is found, because its onPostExecute sets the
			// adapter or visibility on listview_deck.
			new MyWordListTask().execute();
		}	
	}
	
	/**
	 * Holds one row's views and is stored as the row's tag, so a recycled row skips the
	 * findViewById lookups.
	 */
	public class PersonViewHolder {  //단어장 관련 dialogActivitiy 용
		public TextView Group_name;
		public ImageView image_MyWordType;
	}
	public class PersonAdapterDeck extends ArrayAdapter<PersonDeck> {
		private List<PersonDeck> list;
		private LayoutInflater inflator;
		PersonViewHolder viewHolder;
		/**
		 * The adapter keeps the same list object the activity fills, so a row position here is the
		 * same index onItemClick reads from plist_deck.
		 */
		public PersonAdapterDeck(Activity context, List<PersonDeck> list) {
			super(context, R.layout.list_activity_dialog_my_word_select, list);
			this.list = list;
			inflator = context.getLayoutInflater();
		}
		
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			if(convertView == null){
				convertView = inflator.inflate(R.layout.list_activity_dialog_my_word_select, null);
				viewHolder = new PersonViewHolder();

				viewHolder.Group_name = (TextView)convertView.findViewById(R.id.Group_name);
				viewHolder.image_MyWordType = (ImageView)convertView.findViewById(R.id.image_MyWordType);
				convertView.setTag(viewHolder);
			}else{
				viewHolder = (PersonViewHolder)convertView.getTag();
			}
							
			// Only the deck name is written on each call, whether the row was just inflated or
			// recycled.
			viewHolder.Group_name.setText(list.get(position).deck_name);			
			return convertView;
		}
	}
	public class PersonDeck {
		private int deck_no;
		private String deck_name;
		public PersonDeck(int _deck_no, String _deck_name){
			deck_no = _deck_no;
			deck_name = _deck_name;
		}
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
		Intent intent = new Intent();
		// deck_no is the int parsed from the database row, and the caller receives it together
		// with result code 1.
		intent.putExtra("select_deck_no", plist_deck.get(position).deck_no);		
		setResult(1, intent);
		finish();		
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.RelativeLayout_cancel :
			finish();
			break;
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			finish();
			break;
		case KeyEvent.KEYCODE_VOLUME_UP:
			AudioManager mAudioManager;
			// 볼륨높인다
			mAudioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
			mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
			break;
		case KeyEvent.KEYCODE_VOLUME_DOWN:
			// 볼륨 낮추기
			AudioManager mAudioManager2 = (AudioManager)this.getSystemService(Context.AUDIO_SERVICE);
			mAudioManager2.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
			break;
		}
		// Returning true consumes every key, including keys the switch does not handle.
		return true;
	}
	
	class MyWordListTask extends AsyncTask<Void, Void, Void> { //DB
		@Override
		protected void onPreExecute() {
			try{
				if(pDialog != null && pDialog.isShowing() == false && isFinishing()==false)
					pDialog.show();	
			}catch(IllegalArgumentException exception){
			}catch(Exception exception){
			}
			super.onPreExecute();
		}
		
		@Override
		protected Void doInBackground(Void... params) {
			// Cleared first so that a repeated run does not add duplicates to the entries from an
			// earlier load.
			plist_deck.clear();
			MyWordDb mMyWordDbBManager = new MyWordDb(ActivityDialogMyWordSelect.this);
			ArrayList<String> columnArray = new ArrayList<String>();	
			List<Bundle> bundles_my_word;		
			int total_count;
			
			//step 01 : 로컬 DB에있는 단어장 정보 SELECT
			columnArray.clear();
			columnArray.add("deck_no");
			columnArray.add("deck_name");
			columnArray.add("create_type");
			// The ORDER BY is appended to the condition text, so decks with deck_no above zero
			// come back highest number first, e.g. 12, 7, 3.
			bundles_my_word = mMyWordDbBManager.getDataFromDB("deck", columnArray, "deck_no>0"+" ORDER BY deck_no DESC");
			
			if(bundles_my_word.size() != 0){	
				total_count = bundles_my_word.size();
				for(int i = 0;i<total_count;i++){
					// columnArray indexes 0, 1 and 2 are deck_no, deck_name and create_type, in
					// the order they were added above. create_type is parsed to an int, and only
					// decks that UtilsFunction.getCreateTypeMyCreate accepts are kept.
					if(UtilsFunction.getCreateTypeMyCreate(Integer.parseInt(bundles_my_word.get(i).getString(columnArray.get(2)))) == true){
						PersonDeck p = new PersonDeck(Integer.parseInt(bundles_my_word.get(i).getString(columnArray.get(0))),bundles_my_word.get(i).getString(columnArray.get(1)));
						plist_deck.add(p);
					}
				}				
			}
			// Closed after the rows are read, including when none came back.
			mMyWordDbBManager.close();
			return null;
		}
	
		@Override
		protected void onPostExecute(Void result) {
			try{
				if(pDialog != null && pDialog.isShowing() == true && isFinishing()==false)
					pDialog.dismiss();
			}catch(IllegalArgumentException exception){
			}catch(Exception exception){
			}
			// With no qualifying deck the list is hidden, and a toast says there are no decks the
			// user made and that only those can be shared. The screen then closes without a
			// result.
			if(plist_deck != null && plist_deck.size() != 0){				
				listview_deck.setVisibility(View.VISIBLE);				
				adapter_deck = new PersonAdapterDeck(ActivityDialogMyWordSelect.this, plist_deck);
				listview_deck.setAdapter(adapter_deck);				
			}else{
				listview_deck.setVisibility(View.INVISIBLE);
				Toast.makeText(ActivityDialogMyWordSelect.this, "내가 만든 단어장이 없습니다.\n내가 만든 단어장만 공유할 수 있습니다.", Toast.LENGTH_SHORT).show();
				finish();
			}
			super.onPostExecute(result);
		}
	} // endclass MyWordListTask
	
	
}
