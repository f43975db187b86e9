/*
 * Shows a vertical list of series, where each row holds a horizontal ViewPager of deck cards, and
 * opens a chapter list when an open deck is tapped. onCreate parses the series JSON from the
 * arguments. onActivityCreated and onResume then start DeckListTask: its first run builds rows
 * from that argument array, and each later run fetches the list from the server. doInBackground
 * turns every series into a PersonSeries plus a list of PersonMyWordOther decks, and onPostExecute
 * hands both parallel lists to PersonAdapterBook, which builds one FragmentStatePagerAdapter per
 * row. The lifecycle methods and the task share the flags task_ing, re_data, last_loading_data and
 * the static Update_japan, which stop loads from overlapping and decide when to refetch.
 */
package com.obnevan.amgigorae;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.StrictMode;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obnevan.amgigorae.FragmentMenuShare.PersonMyWordOther;
import com.obnevan.amgigorae.FragmentMenuShare.PersonSeries;
import com.obnevan.amgigorae.json.AppJson;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.text.NumberFormat;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FragmentShareJapan extends Fragment {
	ListView listview_book_japan_list;
	RelativeLayout RelativeLayout_empty;
	
	final String activity_name = "FragmentShareJapan";
	CustomProgressDialog pDialog;
	
	View footerView;
	TextView txt_list_more;	
	
	AppJson jp;
	/**
	 * Series array from the arguments. The first task run reads it as is, and each later
	 * successful fetch replaces it with the server's deck_list.
	 */
	JSONArray jsonArray_japan;
	
	PersonAdapterBook adapter_book;
	FragmentStatePagerAdapter adapter_book_pager;
	
	/**
	 * Card size in pixels, derived from device_width in onCreate. It drives the pager height, the
	 * page margin and the card side.
	 */
	int deck_size = 0;
	int device_width = 0;
	/**
	 * True from onPreExecute until the end of onPostExecute. While it is set, no new DeckListTask
	 * starts and deck taps are ignored.
	 */
	boolean task_ing = false;
	/**
	 * Static refresh request, read in onActivityCreated and onResume. It is cleared only after a
	 * successful full load, not after a load-more.
	 */
	public static boolean Update_japan = false;
	
	/**
	 * Set once a full load returns fewer than 100 series, or a load-more returns nothing. It hides
	 * the footer text.
	 */
	boolean last_loading_data = false;
	/**
	 * False until the first task run, which uses the argument JSON instead of the network. Every
	 * run after that fetches from the server.
	 */
	boolean re_data = false;
	
	/**
	 * Makes the first successful result create the adapter; later results only swap its lists.
	 */
	boolean is_set_adapter = false;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        Bundle bundle = getArguments();	
    	
        // A missing key gives 0, so deck_size also becomes 0.
        device_width = bundle.getInt("device_width", 0);
        // The cast truncates. For example, 1080 gives 432 and 1000 gives 400.
        deck_size = (int) (device_width / 2.5);
    	
    	try {
    		// If parsing fails, jsonArray_japan stays null. The first task run then counts zero
    		// series and returns code 1 with empty lists, so the list is set INVISIBLE.
    		jsonArray_japan = new JSONArray(bundle.getString("jsonArray_japan"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
        
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated without a parent. onActivityCreated looks the views up through the activity, so
		// they are found only after this layout is attached.
		return inflater.inflate(R.layout.fragment_share_japan, null);
	}

	@SuppressLint("InflateParams")
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		// Turns on StrictMode's default thread and VM checks for the process.
		StrictMode.enableDefaults();
		
		pDialog = CustomProgressDialog.buildDialog(getActivity());
		
		RelativeLayout_empty = (RelativeLayout) getActivity().findViewById(R.id.RelativeLayout_empty_share_japan);

		listview_book_japan_list = (ListView) getActivity().findViewById(R.id.listview_book_japan_list);
		
		// txt_list_more shows the loading and last-page texts set by DeckListTask.
		footerView = LayoutInflater.from(getActivity()).inflate(R.layout.list_more_footer,null);
		txt_list_more = (TextView) footerView.findViewById(R.id.txt_list_more);

		// Nothing loads until ActivityIntro.Appdown is true.
		if(ActivityIntro.Appdown) {
			// A null adapter means no load has succeeded yet, so a full load starts.
			if(adapter_book == null) {
				new DeckListTask().execute(new Boolean[]{false});
			}else {
				// fragment가 동작을 하고 있는 경우에만 화면 갱신
				if(getActivity()!=null && isAdded()) {
					// When only the view is rebuilt, adapter_book is still held by this fragment,
					// so the new ListView gets it back instead of reloading. A refresh runs only
					// if one was requested.
					listview_book_japan_list.setAdapter(adapter_book);
					if(Update_japan && !task_ing)
						new DeckListTask().execute(new Boolean[]{false});
				}
			}
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		// Re-checks the refresh request each time the fragment resumes, unless a task is already
		// running.
		if(Update_japan && !task_ing)
			new DeckListTask().execute(new Boolean[]{false});
	}
	
	/**
	 * Row adapter. items and items_deck are parallel lists: items_deck.get(i) is the
	 * ArrayList<PersonMyWordOther> of decks for items.get(i). getid and state_save are shared by
	 * the pager listeners of every row.
	 */
	class PersonAdapterBook extends ArrayAdapter<PersonSeries> {
		private final Context context;
		ArrayList<PersonSeries> items;
		ArrayList<Object> items_deck;
		
		PersonViewHolderList viewHolder;
		LayoutInflater vi;
		int getid = 0;
		int state_save = 0;
		boolean is_viewpager_dragging = false;
		boolean is_pager_view = false;

		public PersonAdapterBook(Context context, ArrayList<PersonSeries> users, ArrayList<Object> users_deck) {
			super(context, R.layout.menu_horizontal_list_event, users);
			this.context = context;
			items = users;
			items_deck = users_deck;
			vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}
		
		/**
		 * Both lists are replaced together so their indices stay paired.
		 */
		public void updateItems(ArrayList<PersonSeries> users, ArrayList<Object> users_deck) {
	       this.items = users;
	       this.items_deck = users_deck;
		   notifyDataSetChanged();
		}
		
		public ArrayList<PersonSeries> getItemAll() {
			return items;
		}
		public ArrayList<Object> getItemAll_deck() {
			return items_deck;
		}
		
		@Override
		public int getCount() {
			// The count comes from items alone, so items_deck must hold at least as many entries.
			return items.size();
		}

		@Override
		public PersonSeries getItem(int position) {
			return items.get(position);
		}

		@SuppressLint({ "InflateParams", "Override" })
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
	        if (convertView == null) {
	            convertView = vi.inflate(R.layout.menu_horizontal_list_event, null);
	            viewHolder = new PersonViewHolderList();

	            viewHolder.txt_share_english_sponsor = (TextView) convertView.findViewById(R.id.txt_share_english_sponsor);
	            viewHolder.txt_share_english_title = (TextView) convertView.findViewById(R.id.txt_share_english_title);
	            viewHolder.txt_share_english_description = (TextView) convertView.findViewById(R.id.txt_share_english_description);
	            
	            viewHolder.image_title_bg = (ImageView) convertView.findViewById(R.id.image_title_bg);
	            viewHolder.image_shadow_label = (ImageView) convertView.findViewById(R.id.image_shadow_label);
	            
	            viewHolder.pager = (ViewPager) convertView.findViewById(R.id.pager_book_admin);
	            // Keeps up to four pages on each side of the current one alive.
	            viewHolder.pager.setOffscreenPageLimit(4);

		        // The negative margin pulls neighbouring pages in so several cards show at once.
		        // With width 1080 and deck 432: (int)(432*1.12) = 483, giving -(1080 - 483) =
		        // -597.
		        int page_margin  = -(int) (device_width - ((int)(deck_size * 1.12)));
		        
		        viewHolder.pager.setPageMargin(page_margin);
		        
		        // Pager height is deck_size minus getPixels(32) plus getPixels(22), set below a
		        // top margin of getPixels(44).
		        FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ((deck_size - UtilsFunction.getPixels(32)) + UtilsFunction.getPixels(22)));
		        param.setMargins(0,UtilsFunction.getPixels(44), 0, 0);
		        viewHolder.pager.setLayoutParams(param);
		        viewHolder.pager.setPadding(UtilsFunction.getPixels(28), 0, 0, 0);
	            
	            convertView.setTag(viewHolder);
	        } else {
	            viewHolder = (PersonViewHolderList) convertView.getTag();
	        }
	        
			if (viewHolder != null) {
				
				// Rows are recycled, so every bind builds a fresh pager adapter for this row's
				// decks. The adapter_book_pager field keeps only the last one built.
				adapter_book_pager = new FragmentStatePagerAdapter(getActivity(), (ArrayList<PersonMyWordOther>) items_deck.get(position));
				viewHolder.pager.setAdapter(adapter_book_pager);
				
				// Color.parseColor throws IllegalArgumentException on a string it cannot parse.
				viewHolder.image_title_bg.setBackgroundColor(Color.parseColor(items.get(position).title_color));
				viewHolder.txt_share_english_title.setText(items.get(position).title);
				viewHolder.txt_share_english_title.setTextColor(Color.parseColor(items.get(position).title_color));
				viewHolder.txt_share_english_description.setText(items.get(position).description);
				viewHolder.txt_share_english_description.setTextColor(Color.parseColor(items.get(position).description_color));
				
				if(items.get(position).is_sponsor == 0) {
					viewHolder.txt_share_english_sponsor.setVisibility(View.GONE);
					viewHolder.image_shadow_label.setVisibility(View.VISIBLE);
					
					// mutate() gives this row its own drawable state, so tinting the title
					// background does not change the same resource in other rows.
					GradientDrawable drawable = (GradientDrawable) viewHolder.txt_share_english_title.getBackground().mutate();
					drawable.setColor(Color.parseColor(items.get(position).background_color));
				}else {
					viewHolder.txt_share_english_sponsor.setVisibility(View.VISIBLE);
					viewHolder.image_shadow_label.setVisibility(View.GONE);
					
					GradientDrawable drawable = (GradientDrawable) viewHolder.txt_share_english_title.getBackground().mutate();
					drawable.setColor(ContextCompat.getColor(context, R.color.white));
				}
				
				// The pager's id is set to the row position so the touch listener can record which
				// row the user is handling.
				viewHolder.pager.setId(position);	// 현재 터치한 view
				viewHolder.pager.setOnTouchListener(new View.OnTouchListener() {
					
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						// Returning false lets the pager still handle the touch.
						getid = v.getId();
						return false;
					}
				});
				
				// Drops listeners left from the row's previous position before adding one bound to
				// this position.
				viewHolder.pager.clearOnPageChangeListeners();
				viewHolder.pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

					@Override
					public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
					}

					@Override
					public void onPageSelected(int page) {
						// Each row's listener ignores events unless the last touched pager is its
						// own row.
						if(getid == position) {
							if(listview_book_japan_list.getFirstVisiblePosition() <= getid && 
									listview_book_japan_list.getLastVisiblePosition() >= getid) {
								is_pager_view = true;
							}else {
								is_pager_view = false;
							}
							// State 2 is settling, so the page is saved only after a real drag
							// ends, and only if the row is on screen. Drag gives state 1, release
							// gives state 2, then onPageSelected stores the page.
							if(is_pager_view && state_save==2){ // 실제 페이지가 이동되면
								items.get(getid).target_page = page;
								is_viewpager_dragging = false;
							}
						}
					}

					@Override
					public void onPageScrollStateChanged(int state) {
						if(getid == position) {
							// 0: idle, 1: dragging, 2: settling
							if(state == 1) {		// 드레깅 중
	    						is_viewpager_dragging = true;
	    					}else if(state == 0) {		// pager 터치를 끝냈을 때 드레깅 변수를 풀어준다.
	    						is_viewpager_dragging = false;
	    					}
	    					state_save = state;
						}
					}
				});
				
				// Restores the saved page without animation, so a recycled row shows the page the
				// user left.
				viewHolder.pager.setCurrentItem(items.get(position).target_page, false);
			}
			return convertView;
		}
	}
	public class PersonViewHolderList {
		public TextView txt_share_english_sponsor;
		public TextView txt_share_english_title;
		public TextView txt_share_english_description;
		public ImageView image_title_bg;
		public ImageView image_shadow_label;
		public ViewPager pager;
	}
	
	/**
	 * Builds one card view per deck for a row's pager. Views are added to and removed from the
	 * container directly, and no pager state is saved.
	 */
	@SuppressLint("InflateParams")
	public class FragmentStatePagerAdapter extends PagerAdapter {
		
	    private final Context context;
	    private LayoutInflater mInflater;
	    private ArrayList<PersonMyWordOther> items;
	    NumberFormat nf = NumberFormat.getInstance();
	    String image_url = "";
	
	    public FragmentStatePagerAdapter(Activity activity, ArrayList<PersonMyWordOther> objects) {
	        this.context = activity;
	        mInflater = activity.getLayoutInflater();
	        this.items = objects;
	    }
	    
	    public void updateItems(ArrayList<PersonMyWordOther> users) {
		       this.items = users;
			   notifyDataSetChanged();
		}
		
		public ArrayList<PersonMyWordOther> getItemAll() {
			return items;
		}
	    
	
	    @Override
	    public int getCount() {
	        return items.size();
	    }
	
	    @Override
	    public int getItemPosition(Object object) {
	        // POSITION_NONE makes notifyDataSetChanged rebuild every page.
	        return POSITION_NONE;
	    }
	    
	    @Override
	    public float getPageWidth(int position) {
	    	
    		// The last page takes 0.445 of the pager width, so a row ends on a narrower page.
    		float result = 1f;
    		if(position == items.size() - 1) {	// 마지막 화면이면
    			result = 0.445f;
    		}
    			
	    	return result;
	    }
	
	    @Override
	    public Object instantiateItem(final ViewGroup container, final int position) {
	    	
	    	View pagerView = mInflater.inflate(R.layout.menu_horizontal_view_event, null);
	        
	    	final RelativeLayout RelativeLayout_word = (RelativeLayout) pagerView.findViewById(R.id.RelativeLayout_word);
	    	RelativeLayout RelativeLayout_title = (RelativeLayout) pagerView.findViewById(R.id.RelativeLayout_title);
	    	TextView txt_title = (TextView) pagerView.findViewById(R.id.txt_title);
	    	ImageView image_title = (ImageView) pagerView.findViewById(R.id.image_title);
	    	ImageView image_sponsored = (ImageView) pagerView.findViewById(R.id.image_sponsored);
	    	TextView txt_info_count = (TextView) pagerView.findViewById(R.id.txt_info_count);
	    	ImageButton btn_select = (ImageButton) pagerView.findViewById(R.id.btn_select);
	    	
	    	// Cards are square, with a side of deck_size minus getPixels(22).
	    	int real_deck_size_width = deck_size - UtilsFunction.getPixels(22);
	    	int real_deck_size_heigh = deck_size - UtilsFunction.getPixels(22);
	    				
	    	
	    	RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(real_deck_size_width, real_deck_size_heigh);
	        RelativeLayout_word.setLayoutParams(param);
	    	
			// The title strip is 0.357 of the card width. For example, 366 gives (int)130.662 =
			// 130.
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int)(real_deck_size_width * 0.357));
	    	lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
	    	RelativeLayout_title.setLayoutParams(lp);
	    	RelativeLayout_title.setPadding(UtilsFunction.getPixels(8), 0, UtilsFunction.getPixels(8), 0);
	        
	        
	        // For a sponsored series, doInBackground puts a placeholder at index 0, so only the
	        // first page can show the sponsor image.
	        if(position == 0) {		// 스폰서
				if((items.get(position).deck_series_is_sponsor == 1)){
					// getPixels(4) margins on each side, so the image is the card width minus
					// getPixels(8).
					int set_image_width = real_deck_size_width - (UtilsFunction.getPixels(8));
					
					RelativeLayout.LayoutParams param1 = new RelativeLayout.LayoutParams(set_image_width, set_image_width);
					param1.setMargins(UtilsFunction.getPixels(4), UtilsFunction.getPixels(4), UtilsFunction.getPixels(4), UtilsFunction.getPixels(4));
					image_sponsored.setLayoutParams(param1);
					
					RelativeLayout_word.setVisibility(View.GONE);
					image_sponsored.setVisibility(View.VISIBLE);
					
					Glide.with(context).load(items.get(position).deck_series_sponsor_image_url)
						.diskCacheStrategy(DiskCacheStrategy.SOURCE)
						.placeholder(R.color.no_color)
						.error(R.drawable.img_locking_sponsored_empty)
						.into(image_sponsored);
				}else {
					RelativeLayout_word.setVisibility(View.VISIBLE);
					RelativeLayout_title.setVisibility(View.VISIBLE);
					image_sponsored.setVisibility(View.GONE);
					
					// image_url is a field shared by all pages, so it is set each time before
					// loading.
					image_url = items.get(position).series_bottom_blur_image_url;
					
					Glide.with(context).load(image_url)
						.diskCacheStrategy(DiskCacheStrategy.SOURCE)
						.placeholder(R.color.no_color)
						.error(R.drawable.n_1)
						.into(image_title);
				}
			}else {
				RelativeLayout_word.setVisibility(View.VISIBLE);
				image_sponsored.setVisibility(View.GONE);
				
				// A locked deck hides the title strip and loads the full blur image instead of the
				// bottom one.
				if(items.get(position).deck_open == 0) {	// 덱이 막혀있다.
					RelativeLayout_title.setVisibility(View.GONE);
					image_url = items.get(position).series_blur_image_url;
				}else {
					RelativeLayout_title.setVisibility(View.VISIBLE);
					image_url = items.get(position).series_bottom_blur_image_url;
				}
				
				Glide.with(context).load(image_url)
					.diskCacheStrategy(DiskCacheStrategy.SOURCE)
					.placeholder(R.color.no_color)
					.error(R.drawable.n_1)
					.into(image_title);
			}
			
			// The bottom colour is derived in doInBackground from the series background colour.
			RelativeLayout_title.setBackgroundColor(Color.parseColor(items.get(position).deck_series_background_color_bottom));	// 바텀 색
			
			txt_title.setText(items.get(position).deck_name);
			
			// 숫자 앞에 , 표시
			nf.setMaximumIntegerDigits(10);
			txt_info_count.setText("조회수 : " + nf.format(items.get(position).deck_view_count));
			
			btn_select.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						
						// Taps are ignored while a DeckListTask runs.
						if(!task_ing) {
							if(items.get(position).deck_open == 0) {	// 덱이 막혀있다.
								Toast.makeText(getActivity(), getResources().getString(R.string.info_deck_lock), Toast.LENGTH_SHORT).show();
							}else {
								int next_deck_open;
								
								// Passes on whether the following deck is open. The last deck has
								// no next one and gets 1; for example, with three decks, tapping
								// index 2 gives 1.
								if(position < items.size() - 1) {
									next_deck_open = items.get(position + 1).deck_open;
								}else {
									next_deck_open = 1;
								}
								
								// Only the in-memory count rises. The shown text changes when this
								// page is next instantiated.
								items.get(position).deck_view_count = items.get(position).deck_view_count + 1;
								
								Fragment mFragment = new Fragment();
				    			Bundle cBundle = new Bundle();
				    			
				    			mFragment = new FragmentShareChapterList();
				    			
				    			// Arguments handed to FragmentShareChapterList. The sponsor
				    			// placeholder has open 1 and deck_no -99, so tapping it passes -99
				    			// here.
				    			cBundle.putInt("series_no", items.get(position).deck_series_no);
				    			cBundle.putInt("is_sponsor", items.get(position).deck_series_is_sponsor);
				    			cBundle.putInt("deck_no", items.get(position).deck_no);
				    			cBundle.putString("deck_series_background_color", items.get(position).deck_series_background_color);
				    			
				    			cBundle.putInt("next_deck_open", next_deck_open);
				    	        
				    	        mFragment.setArguments(cBundle);
				    			((ActivityMainTab)getActivity()).navigateTo(R.id.tab1, mFragment, 0, true, getResources().getString(R.string.Fragment_MyWordListPreview));
								
							}
						}
					}
			 });
	        
	        ((ViewPager) container).addView(pagerView);
	
	        // The inflated view itself is the page key checked in isViewFromObject.
	        return pagerView;
	    }
	
	    @Override
	    public void destroyItem(ViewGroup container, int position, Object object) {
	        ((ViewPager) container).removeView((View) object);
	    }
	
	    @Override
	    public boolean isViewFromObject(View view, Object object) {
	        return (view == object);
	    }
	
	    @Override
	    public void finishUpdate(ViewGroup container) {}
	
	    @Override
	    public void restoreState(Parcelable state, ClassLoader loader) {}
	
	    @Override
	    public Parcelable saveState() {
	        // Nothing is saved; pages are rebuilt from items.
	        return null;
	    }
	
	    @Override
	    public void startUpdate(ViewGroup container) {}
	}
	
	public class PersonViewHolder {
		public TextView txt_title;
		public TextView txt_info_count;
		public ImageView image_title;
	}
	
	/**
	 * params[0] true means load more, appending to the adapter's series list. The result list is
	 * always [result code, failure reason, series list, deck lists], read by position in
	 * onPostExecute.
	 */
	class DeckListTask extends AsyncTask<Boolean,Void,ArrayList<Object>> {

		boolean is_load_more = false;
		
		protected void onPreExecute() {
			task_ing = true;
	    	
			try {
		    	// Exceptions from showing the dialog are swallowed so a closing window cannot
		    	// crash the load.
		    	if(pDialog != null && !pDialog.isShowing())
		        	pDialog.show();
			}catch(IllegalArgumentException e) {
			}catch(Exception e) {
			}
	        
	        if(getActivity()!=null && isAdded()) {
	        	// The text is set only while the fragment is attached, since getResources needs a
	        	// context.
	        	txt_list_more.setText(getResources().getString(R.string.deck_list_loading));
	        }
	        
	    	super.onPreExecute();
	    }
		
		protected ArrayList<Object> doInBackground (Boolean... params) {
			String reason_fail = "";
			int result_code;
			ArrayList<Object> result_data = new ArrayList<Object>();
			ArrayList<PersonSeries> list_data_series = new ArrayList<PersonSeries>();
			ArrayList<Object> list_data_deck_all = new ArrayList<Object>();
			JSONObject jsonObject = null;
			
			is_load_more = params[0];
			
			if(is_load_more) {
				// A load-more appends new series to the adapter's own list instead of a new one.
				list_data_series = adapter_book.getItemAll();
			}
			
			// Without network the task returns -99 with empty lists. It still sets re_data, so the
			// next run fetches rather than reusing the argument array.
			if(!UtilsFunction.isNetworkAvailable()) {
		    	re_data = true;
				
			    result_code = -99;
			    
			    result_data.add(result_code);
				result_data.add(reason_fail);
				result_data.add(list_data_series);
				result_data.add(list_data_deck_all);
			    return result_data;
		    }
			
			try {
				
				if(re_data) {
					if(!is_load_more){
			        	last_loading_data = false;
			        }
					
					ArrayList<String> col = new ArrayList<String>();
					ArrayList<Object> value = new ArrayList<Object>();
					value.add("deck_list");
					col.add("action");
					// A load-more asks for 50 series and a full load for 100.
					if(is_load_more){
						value.add(Integer.toString(50));
						col.add("page_size");
					}else{
						value.add(Integer.toString(100));
						col.add("page_size");
					}
					
					value.add(Integer.toString(3));
					col.add("language1");
					
					jp = new AppJson("https://api.server.example/do.php", col, value, 3000, 4000);
					jsonObject = jp.getJSONObject();
					
					// Status "1" is success. Any other status is mapped by network_status_0 to a
					// code and a message shown for code 3.
					if (jsonObject.getString("status").equals("1")) {		// 가져오기를 성공하면
						JSONObject response = jsonObject.getJSONObject("response");
						
						jsonArray_japan = (JSONArray)response.getJSONArray("deck_list");
						
						result_code = 1;
					} else {		// 가져오기를 실패하면
						
						ArrayList<Object> result_info = UtilsFunction.network_status_0(jsonObject);
						result_code = (int) result_info.get(0);
						reason_fail = (String) result_info.get(1);
		    		}
				}else {
					// First run: the argument array stands in for a response, and re_data makes
					// later runs fetch.
					re_data = true;
					result_code = 1;
				}
				
				if (result_code == 1) {
		    		
		    		int total_count = jsonArray_japan == null ? 0 : jsonArray_japan.length();
		    		
		    		// An empty result on load-more becomes code 98. On a full load it stays 1 with
		    		// empty lists.
		    		if(jsonArray_japan == null || total_count == 0) {
		    			if(is_load_more) {
		    				last_loading_data = true;
							result_code = 98;
						}
		    		}else {
		    			if(!is_load_more){
							list_data_series.clear();
							list_data_deck_all.clear();
							
							int tmp_more_size;
							// This sits inside the !is_load_more block, so the size is always 100
							// here.
							if(is_load_more) tmp_more_size = 50;
							else tmp_more_size = 100;
							
				        	// For example, 40 series is fewer than 100, so this is the last page
				        	// and the footer text is hidden.
				        	if(total_count < tmp_more_size && !last_loading_data){
				        		last_loading_data = true;
							}
				        }
				    	
			    		for (int i = 0; i < total_count; i++) {
			    			
			    			int series_no = jsonArray_japan.getJSONObject(i).getInt("series_no");
			    			int is_sponsor = jsonArray_japan.getJSONObject(i).getInt("is_sponsor");
							String sponsor_image_url = jsonArray_japan.getJSONObject(i).getString("sponsor_image_url");
							String title = jsonArray_japan.getJSONObject(i).getString("title");
							String title_color = jsonArray_japan.getJSONObject(i).getString("title_color");
							String background_color = jsonArray_japan.getJSONObject(i).getString("background_color");
							
			    			PersonSeries p = new PersonSeries(series_no,
			    					title,
			    					title_color,
			    					jsonArray_japan.getJSONObject(i).getString("description"),
			    					jsonArray_japan.getJSONObject(i).getString("description_color"),
			    					background_color,
			    					is_sponsor,
			    					sponsor_image_url,
			    					0);
			    			
			    			JSONArray deck_list = jsonArray_japan.getJSONObject(i).getJSONArray("deck_list");
							int deck_list_count = deck_list.length();
							
							ArrayList<PersonMyWordOther> list_data_deck = new ArrayList<PersonMyWordOther>();
							list_data_deck.clear();
							
							// Replaces the characters at indices 1 and 2 with "66". For example,
							// "#1A2B3C" becomes "#662B3C", which is later parsed as the title
							// strip colour.
							StringBuffer sb = new StringBuffer(background_color);
							String background_color_bottom;
							background_color_bottom = sb.replace(1, 3, "66").toString();
							
							for(int j = 0; j < deck_list_count; j++) {
								
								int deck_no = deck_list.getJSONObject(j).getInt("deck_no");
								
								// Sponsored series get an extra placeholder deck before the first
								// real one, with deck_no and view count -99 and open 1. Every real
								// deck therefore shifts one page to the right.
								if((is_sponsor == 1) && (j==0)){
									PersonMyWordOther p_deck = new PersonMyWordOther(-99,
											"",
											"",
											"",
											"",
											-99,
											false,
											series_no,
											title,
											title_color,
											background_color,
											background_color_bottom,
											is_sponsor,
											sponsor_image_url,
											1,
											deck_list.getJSONObject(j).getInt("upload_user_no"),
											1,
											false);
									list_data_deck.add(p_deck);
								}
				    			
				    			PersonMyWordOther p_deck = new PersonMyWordOther(deck_no,
				    					deck_list.getJSONObject(j).getString("deck_name"),
				    					deck_list.getJSONObject(j).getString("deck_thumbnail_image_url"),
				    					deck_list.getJSONObject(j).getString("series_blur_image_url"),// 시리즈 블러용 썸네일
				    					deck_list.getJSONObject(j).getString("series_bottom_blur_image_url"),
				    					deck_list.getJSONObject(j).getInt("deck_view_count"),
				    					false,
				    					series_no,
				    					title,
				    					title_color,
				    					background_color,
				    					background_color_bottom,
				    					is_sponsor,
				    					sponsor_image_url,
				    					deck_list.getJSONObject(j).getInt("open"),
				    					deck_list.getJSONObject(j).getInt("upload_user_no"),
				    					1,
				    					false);
				    			list_data_deck.add(p_deck);
							}
							
							// Added in the same order as the series, so index i here pairs with
							// index i in list_data_series.
							list_data_deck_all.add(list_data_deck);
			    			
			    			list_data_series.add(p);
			    		}

				    }
		    		
				}
			}catch(JSONException e) {
				// Parse errors become the code from http_json_exception. Any series built so far
				// are still returned.
				result_code = UtilsFunction.http_json_exception(e.toString());
			}catch(Exception e) {
				result_code = UtilsFunction.http_exception(e.toString(), jsonObject);
			}
			
			result_data.add(result_code);
			result_data.add(reason_fail);
			result_data.add(list_data_series);
			result_data.add(list_data_deck_all);
			return result_data;
		}
		
		protected void onPostExecute(ArrayList<Object> result_data) {
			
			try {
		    	if(pDialog != null && pDialog.isShowing())
		    		pDialog.dismiss();
			}catch(IllegalArgumentException e) {
			}catch(Exception e) {
			}
			
			// Cleared before the attach check, so a finished refresh counts even if the fragment
			// has been detached.
			if(!is_load_more && Update_japan && result_data != null && (int) result_data.get(0) == 1) {
				Update_japan = false;
			}
			
			// The UI is touched only while attached, but task_ing is still reset below.
			if(getActivity()!=null && isAdded()) {
				if (result_data != null) {
					int result_code = (int) result_data.get(0);
					String reason_fail = (String) result_data.get(1);
					ArrayList<PersonSeries> items = (ArrayList<PersonSeries>) result_data.get(2);
					ArrayList<Object> items_deck  = (ArrayList<Object>) result_data.get(3);
					
					// Code -99 shows the empty view; every other code shows the list.
					if(result_code == -99) {
						RelativeLayout_empty.setVisibility(View.VISIBLE);
						listview_book_japan_list.setVisibility(View.GONE);
					}else {
						RelativeLayout_empty.setVisibility(View.GONE);
						listview_book_japan_list.setVisibility(View.VISIBLE);
					}
					
					if (result_code == 1) {
						if(items == null || items.size() == 0) {
							// Success with no series keeps the list's space but shows nothing.
							listview_book_japan_list.setVisibility(View.INVISIBLE);
						}else {
							listview_book_japan_list.setVisibility(View.VISIBLE);
							
							// 초기 어댑터 할당
			    		    if(!is_set_adapter) {
				    	        adapter_book = new PersonAdapterBook(getActivity(), items, items_deck);
				    	        listview_book_japan_list.setAdapter(adapter_book);
				    	        is_set_adapter = true; // 세팅했으니 갱신 없이 어댑터 업데이트
			    		    }else
			    			if(adapter_book != null) {
								adapter_book.updateItems(items, items_deck);
			    			}
			    			
			    			if(last_loading_data){
								txt_list_more.setVisibility(View.GONE);
							}
						}
					} else if (result_code == 3) {
						// Code 3 shows the server's failure reason. Codes 77 and -99 need nothing
						// more, and unknown codes go to result_error.
						Toast.makeText(getActivity(), reason_fail, Toast.LENGTH_SHORT).show();
					} else if (result_code == 98) {
						last_loading_data = true;
						txt_list_more.setText(getResources().getString(R.string.last_deck_info));
						Toast.makeText(getActivity(), getResources().getString(R.string.last_deck_info), Toast.LENGTH_SHORT).show();
					} else if (result_code == 77) {
					} else if (result_code == -88) {
						// Code -88 shows the message built by http_connect_error.
						ArrayList<Object> http_result_data = UtilsFunction.http_connect_error(activity_name, getClass().getSimpleName());
			    		int result_code_inner = (int) http_result_data.get(0);
			    		String http_error_msg = (String) http_result_data.get(1);
			    		Toast.makeText(getActivity(), http_error_msg, Toast.LENGTH_SHORT).show();
					} else if (result_code == -99) {
					}else {
						UtilsFunction.result_error(Integer.toString(result_code), activity_name, getClass().getSimpleName());
					}
					
				} else {
					UtilsFunction.result_error("null", activity_name, getClass().getSimpleName());
				}
			}
			
    		// Reset last and outside the attach check, so later loads can start even when this one
    		// finished detached.
    		task_ing = false;
    		
			super.onPostExecute(result_data);
		}
	}
	
}
