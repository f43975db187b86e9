/*
 * A dialog that lists words passed in as seven parallel intent lists and lets the user pick some
 * of them. onCreate reads the lists and the mode from the intent, then starts
 * SendWordViewListTask. That task turns each index into one PersonSearchWord in plist and binds
 * plist to the list through PersonAdapterOne. In modes 1 and 2, tapping a row flips that word's
 * Select flag. OK then hands back the words that were left unselected, as seven new parallel lists
 * under the same keys. Mode 3 only shows the words under a date header and has no OK button.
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obnevan.amgigorae.ActivityAddSearch.PersonSearchWord;
import com.flurry.android.FlurryAgent;

import java.util.ArrayList;

public class ActivityDialogWordDelete extends Activity implements View.OnClickListener,AdapterView.OnItemClickListener{

	
	/**
	 * Shown in the loading task's onPreExecute and dismissed in its onPostExecute, so it covers
	 * the time InitSetting takes to build plist.
	 */
	CustomProgressDialog pDialog;

	/**
	 * Holds one entry per incoming word, in the same order as the parallel lists. Each entry's
	 * Select flag is the selection state that onItemClick changes, the adapter draws and onClick
	 * reads.
	 */
	ArrayList<PersonSearchWord> plist = new ArrayList<PersonSearchWord>();
	PersonAdapterOne adapter;
	
	RelativeLayout RelativeLayout_cancel,RelativeLayout_ok;
	LinearLayout LinearLayout_ok;
	TextView select_text;
	ImageView image_content,cancel;
	ListView listview;
	
	/**
	 * Index i in each of these seven lists describes the same word. onCreate fills them from the
	 * intent, and onClick replaces them with new lists that hold only the words to return.
	 */
	ArrayList<Integer> SelectWordNoArr = new ArrayList<Integer>();
	ArrayList<String> SelectWordNameArr = new ArrayList<String>();
	ArrayList<String> SelectWordSolutionArr = new ArrayList<String>();
	ArrayList<String> SelectWordPronunciationArr = new ArrayList<String>();
	ArrayList<String> SelectWordImageThumbnailArr = new ArrayList<String>();
	ArrayList<String> SelectWordImageBasicArr = new ArrayList<String>();
	ArrayList<String> SelectWordSoundArr = new ArrayList<String>();
	
	/**
	 * Mode read from the intent (default 0). Kinds 1 and 2 allow selection and choose the result
	 * code; kind 3 is a read-only view with a date header.
	 */
	int kind = 0;
	
	/**
	 * Counts the plist entries whose Select is true, kept in step by onItemClick; onClick refuses
	 * to return while it is zero.
	 */
	int select_count = 0;
	
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_dialog_word_delete);
		StrictMode.enableDefaults();
		// When the static flag ActivityIntro.Appdown is false, the activity closes at once with no
		// transition and none of the views or data are set up.
		if(!ActivityIntro.Appdown)
		{
			finish();
			overridePendingTransition( 0, 0);
		}
		else
		{
			if(getResources().getInteger(R.integer.flurry_check_flag)==1)
				FlurryAgent.logEvent("search_word_delete");
			pDialog = CustomProgressDialog.buildDialog(this);

			LinearLayout_ok = (LinearLayout)findViewById(R.id.LinearLayout_ok);
			RelativeLayout_cancel = (RelativeLayout)findViewById(R.id.RelativeLayout_cancel);
			RelativeLayout_cancel.setOnClickListener(this);

			RelativeLayout_ok = (RelativeLayout)findViewById(R.id.RelativeLayout_ok);
			RelativeLayout_ok.setOnClickListener(this);
			
			select_text = (TextView)findViewById(R.id.select_text);
			
			
			image_content = (ImageView)findViewById(R.id.image_content);
			cancel = (ImageView)findViewById(R.id.cancel);
			
			listview = (ListView)findViewById(R.id.listview);
			listview.setOnItemClickListener(this);
			
			Intent intent = getIntent();
			String word_date = intent.getStringExtra("word_date");
			kind = intent.getIntExtra("kind",0);
			// InitSetting reads index i from every list for each i below the size of
			// SelectWordNoArr, so each of the other six extras must be present and at least that
			// long.
			SelectWordNoArr = intent.getIntegerArrayListExtra("SelectWordNoArr");SelectWordNameArr = intent.getStringArrayListExtra("SelectWordNameArr");SelectWordSolutionArr = intent.getStringArrayListExtra("SelectWordSolutionArr");
			SelectWordPronunciationArr = intent.getStringArrayListExtra("SelectWordPronunciationArr");SelectWordImageThumbnailArr = intent.getStringArrayListExtra("SelectWordImageThumbnailArr");SelectWordImageBasicArr = intent.getStringArrayListExtra("SelectWordImageBasicArr");
			SelectWordSoundArr = intent.getStringArrayListExtra("SelectWordSoundArr");
			// In kind 3 a non-empty word_date becomes the header, the OK button is hidden and the
			// row selector is made transparent. Without a date, a toast is shown and the dialog
			// closes.
			if(kind==3)
			{
				if(word_date != null && word_date.length()!=0)
				{
					select_text.setText(word_date);
					RelativeLayout_ok.setVisibility(View.GONE);
					listview.setSelector(R.color.no_color);
					image_content.setBackgroundResource(R.drawable.ico_pop_info_on);
					cancel.setBackgroundResource(R.drawable.dialog_ok_on_off);
				}
				else
				{
					Toast.makeText(this, "문제가 있습니다. 다시 시도해주세요.", Toast.LENGTH_SHORT).show();
					finish();
				}
			}
			else
			{
				select_text.setText("선택한 단어");
			}
			// The list is loaded in every mode, after the mode-specific header setup above.
			new SendWordViewListTask().execute();
		}
	}
	
	/**
	 * Builds one unselected PersonSearchWord for each index of the parallel lists. For example,
	 * three word numbers give three entries at plist positions 0 to 2.
	 */
	void InitSetting()
	{
		for(int i=0;i<SelectWordNoArr.size();i++)
		{
			PersonSearchWord p = new PersonSearchWord(SelectWordNoArr.get(i),SelectWordNameArr.get(i),SelectWordSolutionArr.get(i),SelectWordPronunciationArr.get(i),
					SelectWordImageThumbnailArr.get(i),SelectWordImageBasicArr.get(i),SelectWordSoundArr.get(i),false);
			plist.add(p);
		}
	}

	
	class SendWordViewListTask extends AsyncTask<Void, Void, Void>
	{
		@Override
		protected void onPreExecute()
		{
	        try {  
	            if (pDialog != null && !pDialog.isShowing() && !isFinishing() )
	            {
	            	pDialog.show();
	            }  
	        } catch (IllegalArgumentException ignored) {
	        } catch (Exception ignored) {  
	        } catch (Throwable e) {  
				throw e;  
			}  
			super.onPreExecute();
		}
		@Override
		protected Void doInBackground(Void... unused) {
			InitSetting();
			return null;
		}
		protected void onPostExecute(Void unused )
		{
	        try {  
	            if (pDialog != null && pDialog.isShowing() && !isFinishing() )
	            {
	            	pDialog.dismiss();
	            }  
	        } catch (IllegalArgumentException ignored) {
	        } catch (Exception ignored) {  
	        } catch (Throwable e) {  
				throw e;  
			}
			// The adapter is only attached when at least one word was built; an empty plist leaves
			// the list with no adapter and shows a toast instead.
			if((plist != null && plist.size()!=0))
			{
				adapter = new PersonAdapterOne(ActivityDialogWordDelete.this,plist);

				listview.setAdapter(adapter);
			}
			else //예외처리
			{
				Toast.makeText(ActivityDialogWordDelete.this, "단어가 없습니다.", Toast.LENGTH_SHORT).show();
			}
			super.onPostExecute(unused);
		}
	}
	
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		// Only the selectable kinds react to taps. The count is adjusted from the old flag before
		// the flag is flipped. For example, with the count at 0, tapping an unselected row raises
		// it to 1 and switches the icon to the checked image; tapping the same row again brings it
		// back to 0 and restores the plain icon.
		if(kind==1 || kind==2)
		{
			if(plist.get(arg2).Select)
			{
				select_count--;
			}
			else
			{
				select_count++;	
			}
			plist.get(arg2).Select = !plist.get(arg2).Select;
			if(select_count>0)
				image_content.setBackgroundResource(R.drawable.ico_pop_check_on);
			else
				image_content.setBackgroundResource(R.drawable.ico_pop_check);
			// Redrawing lets getView repaint each row background from its new Select flag.
			if(adapter!=null)
				adapter.notifyDataSetChanged();
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId())
		{
			case R.id.RelativeLayout_ok:
				if(select_count==0)
				{
					Toast.makeText(this, "삭제할 단어를 선택하세요.", Toast.LENGTH_SHORT).show();
				}
				else
				{
					// Fresh lists are built so the result holds only the words left unselected, in
					// their original order. For example, with four words and rows 1 and 3
					// selected, rows 0 and 2 are returned.
					SelectWordNoArr = new ArrayList<Integer>();SelectWordNameArr = new ArrayList<String>();SelectWordSolutionArr = new ArrayList<String>();
					SelectWordPronunciationArr = new ArrayList<String>();SelectWordImageThumbnailArr = new ArrayList<String>();SelectWordImageBasicArr = new ArrayList<String>();
					SelectWordSoundArr = new ArrayList<String>();
					for(int i=0;i<plist.size();i++)
					{
						if(!plist.get(i).Select)
						{
							SelectWordNoArr.add(plist.get(i).word_no);SelectWordNameArr.add(plist.get(i).word_name);SelectWordSolutionArr.add(plist.get(i).word_solution);
							SelectWordPronunciationArr.add(plist.get(i).word_pronunciation);SelectWordImageThumbnailArr.add(plist.get(i).word_image_thumbnail_url);SelectWordImageBasicArr.add(plist.get(i).word_image_basic_url);
							SelectWordSoundArr.add(plist.get(i).word_sound_url);
						}
					}
					Intent intent = new Intent();
					intent.putIntegerArrayListExtra("SelectWordNoArr", SelectWordNoArr);intent.putStringArrayListExtra("SelectWordNameArr", SelectWordNameArr);
					intent.putStringArrayListExtra("SelectWordSolutionArr", SelectWordSolutionArr);intent.putStringArrayListExtra("SelectWordPronunciationArr", SelectWordPronunciationArr);
					intent.putStringArrayListExtra("SelectWordImageThumbnailArr", SelectWordImageThumbnailArr);intent.putStringArrayListExtra("SelectWordImageBasicArr", SelectWordImageBasicArr);
					intent.putStringArrayListExtra("SelectWordSoundArr", SelectWordSoundArr);
					// Kind 1 returns result code 5 and kind 2 returns code 8. Any other kind
					// neither sets a result nor closes the dialog.
					if(kind==1)
					{
						setResult(5, intent);
						finish();
					}
					else if(kind==2)
					{
						setResult(8, intent);
						finish();
					}
				}
				break;
			case R.id.RelativeLayout_cancel:
				finish();
				break;
			default:
				break;
		}
	}
	/**
	 * Back closes the dialog, and the volume keys change the music stream with the system volume
	 * UI. Returning true for every key means no key reaches the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			finish();
			break;
		case KeyEvent.KEYCODE_VOLUME_UP:
			AudioManager mAudioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
			mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
			break;
		case KeyEvent.KEYCODE_VOLUME_DOWN:
			AudioManager mAudioManager2 = (AudioManager) getSystemService(AUDIO_SERVICE);
			mAudioManager2.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
			break;
		default:
			break;
		}
		return true;
	}
	
	
	/**
	 * Caches the row views in the row's tag so recycled rows skip findViewById.
	 */
	public class PersonViewHolder {
		public TextView word_name,word_solution;
		public RelativeLayout Relativelayout_all;
	}
	
	/**
	 * items is the same list object as plist, so Select changes made in onItemClick show up after
	 * notifyDataSetChanged.
	 */
	class PersonAdapterOne extends ArrayAdapter<PersonSearchWord> {

        ArrayList<PersonSearchWord> items;
        LayoutInflater vi;
        PersonViewHolder viewHolder;
        public PersonAdapterOne(Context context, ArrayList<PersonSearchWord> items) {

            super(context,R.layout.word_send_view_info_event, items);

            this.items = items;
            vi = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        public View getView(int position, View convertView, ViewGroup parent) {
        	// A row layout is inflated only when there is no recycled view; otherwise the holder
        	// is taken back from the view's tag.
        	if (convertView == null) {
                convertView = vi.inflate(R.layout.word_send_view_info_event, null);
                viewHolder = new PersonViewHolder();
                
                
                viewHolder.word_name = (TextView)convertView.findViewById(R.id.word_name);
                viewHolder.word_solution = (TextView)convertView.findViewById(R.id.word_solution);
                
                viewHolder.Relativelayout_all = (RelativeLayout)convertView.findViewById(R.id.Relativelayout_all);
                convertView.setTag(viewHolder);
            }
            
            else{
                viewHolder = (PersonViewHolder)convertView.getTag();
            }

        	// The background is set on every call because a recycled row may still carry the
        	// previous word's selected background.
        	if(items.get(position).Select)
        		viewHolder.Relativelayout_all.setBackgroundResource(R.drawable.bg_pop_mid_on);
        	else
        		viewHolder.Relativelayout_all.setBackgroundResource(R.color.white);
        	
            viewHolder.word_name.setText(items.get(position).word_name);
            viewHolder.word_solution.setText(items.get(position).word_solution);
            return convertView;
        }
        
    }
}
