/*
 * Shows a vertical list of series, each row holding a horizontal ViewPager of square deck cards
 * that open a chapter list when tapped. Data enters as a JSON string argument read in onCreate;
 * DeckListTask turns jsonArray_spain into a series list plus a parallel list of per-series deck
 * lists, and onPostExecute either creates PersonAdapterBook or feeds it updated lists.
 * PersonAdapterBook builds a FragmentStatePagerAdapter for each row it binds. The static
 * Update_Spain flag asks for a reload on the next onActivityCreated or onResume, and task_ing
 * keeps a second task from starting and blocks card taps while one runs.
 */
package com.obnevan.amgigorae;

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

import com.obnevan.amgigorae.json.AppJson;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.text.NumberFormat;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lifecycle order matters: onCreate reads the arguments, onActivityCreated looks up views through
 * the activity and may start the first load, and onResume reloads only when Update_Spain is set.
 */
public class FragmentShareSpain extends Fragment{
	
	final String activity_name = "FragmentShareSpain";
	AppJson jp;
	
	CustomProgressDialog pDialog;

	ListView listview_book_spain_list;
	View footerView;
	RelativeLayout RelativeLayout_empty;
	TextView txt_list_more;
	
	/**
	 * Static, so it is shared by every instance; this class only reads it and clears it in
	 * onPostExecute after a full reload that returned code 1.
	 */
	public static boolean Update_Spain = false;
	
	PersonAdapterBook adapter_book;
	FragmentStatePagerAdapter adapter_book_pager;
	
	/**
	 * Starts as the parsed argument string and is replaced by the response's "deck_list" array on
	 * each successful network fetch; doInBackground always parses from this field.
	 */
	JSONArray jsonArray_spain;
	/**
	 * Side length of a deck card in pixels, derived in onCreate from the width argument.
	 */
	int deck_size = 0;
	int device_width = 0;
	
	/**
	 * True from onPreExecute until the end of onPostExecute.
	 */
	boolean task_ing = false;

	/**
	 * Set when a full load returns fewer series than the 100 it requested, or when a load-more
	 * returns nothing; once set, onPostExecute hides the footer text.
	 */
	boolean last_loading_data = false;
	/**
	 * False until the first task run; while false the task parses the argument array instead of
	 * calling the network, then sets it so later runs fetch.
	 */
	boolean re_data = false;

	/**
	 * The first non-empty successful result creates and attaches the adapter; every later one only
	 * calls updateItems on it.
	 */
	boolean is_set_adapter = false;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle args = getArguments();
		device_width = args.getInt("device_width", 0);
		// For a width of 1080 this gives 432; a missing width argument gives 0.
		deck_size = (int) (device_width / 2.5);
		// Malformed JSON is caught here and leaves jsonArray_spain null, which the task later
		// treats as zero series.
		try {
			jsonArray_spain = new JSONArray(args.getString("jsonArray_spain"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated without a parent; onActivityCreated finds the list and empty view through the
		// activity, so these ids must be reachable once the view is attached.
		View view = inflater.inflate(R.layout.fragment_share_spain, null);

		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Turns on StrictMode's default thread and VM policies each time the host activity is
		// created.
		StrictMode.enableDefaults(); 
		
		pDialog = CustomProgressDialog.buildDialog(getActivity());

		RelativeLayout_empty = (RelativeLayout) getActivity().findViewById(R.id.RelativeLayout_empty_share_spain);
		listview_book_spain_list = (ListView) getActivity().findViewById(R.id.listview_book_spain_list);
		footerView = LayoutInflater.from(getActivity()).inflate(R.layout.list_more_footer, null);
		// DeckListTask writes its loading and last-page messages into this footer text view.
		txt_list_more = (TextView) footerView.findViewById(R.id.txt_list_more);
		
		// Loads only when ActivityIntro.Appdown is set. A new instance has no adapter and loads; a
		// recreated view reuses the retained adapter and reloads only when Update_Spain asks for
		// it and no task is running.
		if (ActivityIntro.Appdown) {
			if (adapter_book == null) {
				new DeckListTask().execute(false);
			} else {	
				if (getActivity() == null || !isAdded()) {					
					return;
				} else {
					
					listview_book_spain_list.setAdapter(adapter_book);
					if (Update_Spain) {
						if (!task_ing) {
							new DeckListTask().execute(false);
						}
					}
				}
			}
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		// Same reload rule as onActivityCreated, so a flag raised while the fragment was paused is
		// picked up on return.
		if (Update_Spain) {
			if (!task_ing) {
				new DeckListTask().execute(false);
			}
		}
	}
	
		
	/**
	 * Supplies one row's deck cards as pager pages. Each page is inflated fresh, added to the
	 * pager in instantiateItem and removed in destroyItem; the inflated view itself is the page
	 * key.
	 */
	public class FragmentStatePagerAdapter extends PagerAdapter {

		private final Context context;
		private LayoutInflater mInflater;
		private ArrayList<FragmentMenuShare.PersonMyWordOther> items;
		
		NumberFormat nf = NumberFormat.getInstance();

		/**
		 * Shared across pages; overwritten before each Glide load, so it only holds the URL of the
		 * most recently built page.
		 */
		String image_url = "";
		
		public FragmentStatePagerAdapter(Activity context,
				ArrayList<FragmentMenuShare.PersonMyWordOther> items) {

			this.context = context;
			mInflater = context.getLayoutInflater();
			this.items = items;
			
			
		}
		
		public void updateItems(ArrayList<FragmentMenuShare.PersonMyWordOther> items) {
			this.items = items;
			this.notifyDataSetChanged();
		}
		
		
		public ArrayList<FragmentMenuShare.PersonMyWordOther> getItemAll() {
			return items;
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public int getItemPosition(Object object) {
			// POSITION_NONE makes the pager discard and rebuild every page after
			// notifyDataSetChanged, so updateItems always redraws.
			return POSITION_NONE;
		}
		
		@Override
		public float getPageWidth(int position) {
			// Only the last page is narrowed: with 5 decks, position 4 takes 0.445 of the pager
			// width and positions 0 to 3 take the full width.
			if (position==items.size()-1) return 0.445f;
			else return 1f;
		}

		@SuppressWarnings("deprecation")
		@Override
		public Object instantiateItem(ViewGroup pager, final int position) {

			View pagerView = mInflater.inflate(R.layout.menu_horizontal_view_event, null);
			
			RelativeLayout RelativeLayout_word = (RelativeLayout) pagerView.findViewById(R.id.RelativeLayout_word);
			RelativeLayout RelativeLayout_title = (RelativeLayout) pagerView.findViewById(R.id.RelativeLayout_title);
			TextView txt_title = (TextView) pagerView.findViewById(R.id.txt_title);
			ImageView image_title = (ImageView) pagerView.findViewById(R.id.image_title);
			ImageView image_sponsored = (ImageView) pagerView.findViewById(R.id.image_sponsored);
			TextView txt_info_count = (TextView) pagerView.findViewById(R.id.txt_info_count);
			
			ImageButton btn_select = (ImageButton) pagerView.findViewById(R.id.btn_select);
			
			// The card is square, deck_size minus getPixels(22); the title band below is 0.357 of
			// that, so a 400-pixel card gets a 142-pixel band.
			int real_deck_size_width = deck_size - UtilsFunction.getPixels(22);
			int real_deck_size_heigh = deck_size - UtilsFunction.getPixels(22);

			RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(real_deck_size_width, real_deck_size_heigh);
			RelativeLayout_word.setLayoutParams(param);
			

			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(android.widget.RelativeLayout.LayoutParams.FILL_PARENT, (int) (real_deck_size_width * 0.357));															
			lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

			RelativeLayout_title.setLayoutParams(lp);
			RelativeLayout_title.setPadding(UtilsFunction.getPixels(8),0, UtilsFunction.getPixels(8),0);
			
			// In a sponsored series, index 0 holds the placeholder deck that doInBackground
			// inserts, so the first page shows only the sponsor image inset by getPixels(4) on
			// every side and hides the word card.
			if (position == 0) {
				if(items.get(position).deck_series_is_sponsor == 1){
					// 스폰서
					int set_image_width = real_deck_size_width - UtilsFunction.getPixels(8); 
					RelativeLayout.LayoutParams param1 = new RelativeLayout.LayoutParams(set_image_width, set_image_width);
					param1.setMargins(UtilsFunction.getPixels(4), UtilsFunction.getPixels(4), UtilsFunction.getPixels(4), UtilsFunction.getPixels(4));

					image_sponsored.setLayoutParams(param1);
					
					RelativeLayout_word.setVisibility(View.GONE);
					
					image_sponsored.setVisibility(View.VISIBLE);
					Glide.with(context)
						.load(items.get(position).deck_series_sponsor_image_url)
						.diskCacheStrategy(DiskCacheStrategy.SOURCE)
						.placeholder(R.color.no_color)
						.error(R.drawable.img_locking_sponsored_empty)
						.into(image_sponsored);
				} else {
					
					RelativeLayout_word.setVisibility(View.VISIBLE);
					RelativeLayout_title.setVisibility(View.VISIBLE);
					
					image_sponsored.setVisibility(View.GONE);

					image_url = items.get(position).series_bottom_blur_image_url;
					
					Glide.with(context)
						.load(image_url)
						.diskCacheStrategy(DiskCacheStrategy.SOURCE)
						.placeholder(R.color.no_color)
						.error(R.drawable.n_1)
						.into(image_title);
				}
			} else {
				RelativeLayout_word.setVisibility(View.VISIBLE);					
				image_sponsored.setVisibility(View.GONE);
				
				// A deck_open value of 0 marks a locked deck: the title band is hidden and the
				// full blur image fills the card; open decks show the bottom blur image under the
				// title band.
				if(items.get(position).deck_open == 0){
					RelativeLayout_title.setVisibility(View.GONE);					
					image_url = items.get(position).series_blur_image_url;
						
				} else {
					RelativeLayout_title.setVisibility(View.VISIBLE);					
					image_url = items.get(position).series_bottom_blur_image_url;
					
				}
				
				Glide.with(context)
					.load(image_url)
					.diskCacheStrategy(DiskCacheStrategy.SOURCE)
					.placeholder(R.color.no_color)
					.error(R.drawable.n_1)
					.into(image_title);
			}
			
			// The stored bottom color must be a valid color string, or Color.parseColor throws
			// while the page is built.
			RelativeLayout_title.setBackgroundColor(Color.parseColor(items.get(position).deck_series_background_color_bottom));
			txt_title.setText(items.get(position).deck_name);
			// Formats the count with the default locale's grouping, e.g. 12345 shows as "12,345"
			// in an English locale.
			nf.setMaximumIntegerDigits(10);
			txt_info_count.setText("조회수 : " + nf.format(items.get(position).deck_view_count));
			
			btn_select.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Taps are ignored while a task is running; a locked deck only shows a toast.
					if (!task_ing) {
						
						if(items.get(position).deck_open == 0){
							Toast.makeText(getActivity(), getResources().getString(R.string.info_deck_lock), Toast.LENGTH_SHORT).show();
							return;
						}
						
						int next_deck_open;
						// Passes on whether the following card is open; the last card reports 1
						// because nothing follows it.
						if (position < items.size()-1) next_deck_open = items.get(position + 1).deck_open;
						else next_deck_open = 1;
						
						// Raises the in-memory count only; the new number appears when the page is
						// next built.
						items.get(position).deck_view_count = items.get(position).deck_view_count+1;
						
						Fragment newFragment = new Fragment();
						Bundle cBundle = new Bundle();      

						Fragment tabFragment = new FragmentShareChapterList();

						// These keys are what FragmentShareChapterList receives as its arguments.
						cBundle.putInt("series_no", items.get(position).deck_series_no);
						cBundle.putInt("is_sponsor", items.get(position).deck_series_is_sponsor);
						cBundle.putInt("deck_no", items.get(position).deck_no);
						cBundle.putString("deck_series_background_color", items.get(position).deck_series_background_color);
						
						cBundle.putInt("next_deck_open", next_deck_open);
						
						tabFragment.setArguments(cBundle);

						((ActivityMainTab) getActivity()).navigateTo(R.id.tab1, tabFragment, 0, true, getResources().getString(R.string.Fragment_MyWordListPreview));
						       
					}
				}
			});
			
			((ViewPager) pager).addView(pagerView);
			// The same view is returned as the page key, which isViewFromObject checks by
			// identity.
			return pagerView;
		}

		@Override
		public void destroyItem(ViewGroup pager, int position, Object view) {
			((ViewPager) pager).removeView((View) view);
		}

		@Override
		public boolean isViewFromObject(View pager, Object obj) {
			return pager == obj;
		}

		/**
		 * Nothing is saved or restored, so each row's page comes only from setCurrentItem in
		 * getView.
		 */
		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {
		}
		
		@Override
		public Parcelable saveState() {
			return null;
		}

		@Override
		public void startUpdate(ViewGroup container) {
		}

		@Override
		public void finishUpdate(ViewGroup container) {
		}

	}
	
	/**
	 * Binds series rows; items and items_deck are parallel, and items_deck.get(i) must be the
	 * ArrayList of PersonMyWordOther for items.get(i), as the cast in getView requires.
	 */
	class PersonAdapterBook extends ArrayAdapter<FragmentMenuShare.PersonSeries> {
		private final Context context;

		ArrayList<FragmentMenuShare.PersonSeries> items;
		ArrayList<Object> items_deck;
		LayoutInflater vi;

		PersonViewHolderList viewHolder;

		public PersonAdapterBook(Context context,
				ArrayList<FragmentMenuShare.PersonSeries> items, ArrayList<Object> items_deck) {
			super(context, R.layout.menu_horizontal_list_event, items);
			this.context = context;
			this.items = items;
			this.items_deck = items_deck;

			vi = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}
		
		/**
		 * Replaces both lists together so they stay parallel, then redraws the rows.
		 */
		public void updateItems(ArrayList<FragmentMenuShare.PersonSeries> items, ArrayList<Object> items_deck) {
			this.items = items;
			this.items_deck = items_deck;
			this.notifyDataSetChanged();
		}
		
		public ArrayList<FragmentMenuShare.PersonSeries> getItemAll() {
			return items;
		}
		
		public ArrayList<Object> getItemAll_deck() {
			return items_deck;
		}
		
		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public FragmentMenuShare.PersonSeries getItem(int position) {
			return items.get(position);
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {

			// Pager size, margins and padding are set only when a row view is first inflated;
			// recycled rows keep them.
			if (convertView == null) { // 새로운 view를 생성해야 하는 상황
				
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
				
				// A negative margin pulls pages together so each card takes about deck_size*1.12
				// of the width: 1080 wide with deck_size 432 gives a margin of -(1080-483) = -597.
				int page_margin = -(device_width - (int)(deck_size * 1.12));
				viewHolder.pager.setPageMargin(page_margin);
				
				// ViewPager 레이아웃 리사이징 함.
				FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, deck_size - UtilsFunction.getPixels(32) + UtilsFunction.getPixels(22));
				param.setMargins(0, UtilsFunction.getPixels(44), 0, 0);
				
				viewHolder.pager.setLayoutParams(param);
				viewHolder.pager.setPadding(UtilsFunction.getPixels(28), 0, 0, 0);

				convertView.setTag(viewHolder);				
			} else {
				viewHolder = (PersonViewHolderList) convertView.getTag();
			}

			if (viewHolder != null) {
				// A new pager adapter is made on every bind; the field keeps only the last one
				// created.
				adapter_book_pager = new FragmentStatePagerAdapter(getActivity(), (ArrayList<FragmentMenuShare.PersonMyWordOther>) items_deck.get(position));
				
				viewHolder.pager.setAdapter(adapter_book_pager);
				
				viewHolder.image_title_bg.setBackgroundColor(Color.parseColor(items.get(position).title_color));
				
				viewHolder.txt_share_english_title.setText(items.get(position).title);
				viewHolder.txt_share_english_title.setTextColor(Color.parseColor(items.get(position).title_color));
				
				viewHolder.txt_share_english_description.setText(items.get(position).description);
				viewHolder.txt_share_english_description.setTextColor(Color.parseColor(items.get(position).description_color));

				// Non-sponsored rows color the title's gradient background from background_color;
				// sponsored rows use white and show the sponsor label. mutate() keeps the color
				// change from reaching other views sharing that drawable.
				if(items.get(position).is_sponsor == 0){
					viewHolder.txt_share_english_sponsor.setVisibility(View.GONE);
					viewHolder.image_shadow_label.setVisibility(View.VISIBLE);
					
					((GradientDrawable)viewHolder.txt_share_english_title.getBackground().mutate()).setColor(Color.parseColor(items.get(position).background_color));
				} else {
					viewHolder.txt_share_english_sponsor.setVisibility(View.VISIBLE);
					viewHolder.image_shadow_label.setVisibility(View.GONE);
					((GradientDrawable)viewHolder.txt_share_english_title.getBackground().mutate()).setColor(ContextCompat.getColor(context, R.color.white));
				}
				
				// The row position becomes the pager's id so the touch listener can record which
				// row's pager is being touched in getid.
				viewHolder.pager.setId(position); 
				viewHolder.pager.setOnTouchListener(new View.OnTouchListener() {
					public boolean onTouch(View v, MotionEvent event) 
					{
						getid = v.getId();
						return false;
					}
				}); 

				// Recycled rows would otherwise keep listeners bound to earlier positions;
				// clearing first leaves one listener for the current position.
				viewHolder.pager.clearOnPageChangeListeners();
				viewHolder.pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
					@Override 
					public void onPageScrollStateChanged(int state) 
					{ 
						// Only the pager last touched updates the shared drag and scroll state.
						if (getid == position) {
							if(state == ViewPager.SCROLL_STATE_DRAGGING){
								is_viewpager_dragging = true;
							} else if(state == ViewPager.SCROLL_STATE_IDLE){
								is_viewpager_dragging = false;
							}
							state_save = state;
						}
					} 
					@Override 
					public void onPageScrolled(int arg0, float arg1, int arg2) 
					{
						
					}	
					@Override 
					public void onPageSelected(int arg0)
					{
						// A page is remembered only when the touched row is on screen and the last
						// scroll state was settling after a user gesture; selections arriving in
						// any other state are not stored.
						if (getid == position) {
							if(listview_book_spain_list.getFirstVisiblePosition() <= getid &&
									listview_book_spain_list.getLastVisiblePosition() >= getid){
									is_pager_view = true;
							} else {
									is_pager_view = false;
							}
							
							if (is_pager_view && state_save == ViewPager.SCROLL_STATE_SETTLING) {
								items.get(getid).target_page = arg0;	
								is_viewpager_dragging = false;
							}
						}
					}	
				});
				
				// Restores the remembered page without animation when a row is rebound, so
				// scrolling the list away and back keeps each series on its page.
				viewHolder.pager.setCurrentItem(items.get(position).target_page, false); 
			 
			}
			
			return convertView;
		}
		
		/**
		 * These four fields are shared by every row's listeners, so they describe only the most
		 * recently touched pager.
		 */
		boolean is_viewpager_dragging = false;
		boolean is_pager_view = false;
		int getid = 0;
		int state_save = 0;

	}
	

	public class PersonViewHolderList {
		
		public TextView txt_share_english_sponsor;
		public TextView txt_share_english_title;
		public TextView txt_share_english_description;
		
		public ImageView image_title_bg;
		public ImageView image_shadow_label;
		public ViewPager pager;	 
	}
	public class PersonViewHolder {		
		public TextView txt_title;
		
		public ImageView image_title;
		
		public TextView txt_info_count;
	}
	
	/**
	 * The Boolean parameter selects load-more. The result list holds, in order: the Integer result
	 * code, the failure reason, the series list and the parallel per-series deck lists.
	 */
	class DeckListTask extends AsyncTask<Boolean, Void, ArrayList<Object>> {
		boolean is_load_more = false;

		@Override
		protected void onPreExecute() {
			// Set on the UI thread before the background work starts.
			task_ing = true;

			try {
				if (pDialog != null && !pDialog.isShowing()) {
					pDialog.show();
				}
			} catch (IllegalArgumentException e) {
				// Handle or log or ignore
			} catch (Exception e) {
				// Handle or log or ignore
			}
			if (getActivity() == null || !isAdded()) {
			} else {
				txt_list_more.setText(getResources().getString(R.string.deck_list_loading));
			}
			super.onPreExecute();
		}

		@Override
		protected ArrayList<Object> doInBackground(Boolean... params) {

			int result_code;
			String reason_fail = "";


			ArrayList<Object> result_data = new ArrayList<Object>();
			ArrayList<FragmentMenuShare.PersonSeries> list_data_series = new ArrayList<FragmentMenuShare.PersonSeries>();
			ArrayList<Object> list_data_deck_all = new ArrayList<Object>();
			
			// A parameter is required; every call shown passes false, meaning a full load.
			is_load_more = params[0];
			
			JSONObject jsonObject = null;
			
			if(is_load_more){
				// Load-more appends to the adapter's current series list.
				list_data_series = (ArrayList<FragmentMenuShare.PersonSeries>) adapter_book.getItemAll();
			}
			
			// Offline returns code -99, which shows the empty view; re_data is set so the next run
			// fetches from the network.
			if (UtilsFunction.isNetworkAvailable() == false) {
				
				re_data = true;				
				// 네트워크 오류창
				result_data.add(-99);
				result_data.add(reason_fail);
				result_data.add(list_data_series);
				result_data.add(list_data_deck_all);

				return result_data;
			}

			try {

				// A fetch sends action deck_list, page size 100 for a full load or 50 for
				// load-more, and language1 of 1.
				if (re_data) {
					if(!is_load_more){
						last_loading_data = false;
					}
					
					ArrayList<String> col = new ArrayList<String>(); 
					ArrayList<Object> value = new ArrayList<Object>(); 

					value.add("deck_list");
					col.add("action");
				
					if(is_load_more) {
						// 리스트 추가
						value.add(Integer.toString(50));
						col.add("page_size");
					} else {
						value.add(Integer.toString(100));
						col.add("page_size");
					}
					
					value.add(Integer.toString(1));
					col.add("language1");
				
					jp = new AppJson("https://api.vocabapp.example/do.php", col, value, 3000, 4000);

					jsonObject = jp.getJSONObject();
					
					// A status of "1" replaces jsonArray_spain; any other status lets
					// UtilsFunction.network_status_0 supply the result code and reason.
					if (jsonObject.getString("status").equals("1")) {
						result_code = 1;
	
						JSONObject response = jsonObject.getJSONObject("response");
						
						jsonArray_spain = response.getJSONArray("deck_list");
					} else {
						
						ArrayList<Object> result_info = UtilsFunction.network_status_0(jsonObject);
						
						result_code = (Integer) result_info.get(0);
						reason_fail = (String) result_info.get(1);
					}

				} else {
					// The first run parses the argument data as a success.
					re_data = true;					
					result_code = 1;
				}
				
				if (result_code == 1) {
					
					int total_count = jsonArray_spain != null ? jsonArray_spain.length() : 0;
					
					if (jsonArray_spain != null && total_count != 0) {

						// A full load starts from empty lists; receiving fewer than 100 series
						// marks the last page, so 40 series sets last_loading_data.
						if(!is_load_more){
							list_data_series.clear();
							list_data_deck_all.clear();
							
							int tmp_more_size = 0;
							
							if(is_load_more){
								tmp_more_size = 50;
							} else {
								tmp_more_size = 100;
							}
							
							if(total_count < tmp_more_size){
								// 마지막 데이터
								if (!last_loading_data) {	
									last_loading_data = true;
								}
							}
						}

						// Every series object needs each key read below. A missing key throws
						// JSONException, and the lists built so far are still returned with the
						// code from http_json_exception.
						for (int i = 0; i < total_count; i++) {

							int series_no = jsonArray_spain.getJSONObject(i).getInt("series_no");
							int is_sponsor = jsonArray_spain.getJSONObject(i).getInt("is_sponsor");
							String sponsor_image_url = jsonArray_spain.getJSONObject(i).getString("sponsor_image_url");
							String title = jsonArray_spain.getJSONObject(i).getString("title");
							String title_color = jsonArray_spain.getJSONObject(i).getString("title_color");
							

							String background_color = jsonArray_spain.getJSONObject(i).getString("background_color");
							
							FragmentMenuShare.PersonSeries p =
									new FragmentMenuShare.PersonSeries(
											series_no, 
											title,
											title_color,
											jsonArray_spain.getJSONObject(i).getString("description"), 
											jsonArray_spain.getJSONObject(i).getString("description_color"),
											background_color,
											is_sponsor,
											sponsor_image_url,
											0
											);
							
							JSONArray deck_list = jsonArray_spain.getJSONObject(i).getJSONArray("deck_list");
							int deck_list_count = deck_list.length();
							
							ArrayList<FragmentMenuShare.PersonMyWordOther> list_data_deck = new ArrayList<FragmentMenuShare.PersonMyWordOther>();
							list_data_deck.clear();
							
				 
							StringBuffer sb = new StringBuffer(background_color);
							
							// Replaces characters 1 and 2 with "66", so an #AARRGGBB color like
							// "#FF123456" becomes "#66123456", the same color at alpha 0x66.
							String background_color_bottom = sb.replace(1, 3, "66").toString();
							
							for (int j = 0; j < deck_list_count; j++) {						
								int deck_no = deck_list.getJSONObject(j).getInt("deck_no");

								// A sponsored series gets a placeholder card with deck_no -99
								// before its first real deck, so its real decks start at pager
								// position 1; with no decks, no placeholder is added.
								if(is_sponsor == 1){
									if(j == 0){

										FragmentMenuShare.PersonMyWordOther p_deck =
												new FragmentMenuShare.PersonMyWordOther(
														-99, 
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
														
														false
														);

										list_data_deck.add(p_deck);
									}
								} 
								
								FragmentMenuShare.PersonMyWordOther p_deck =
										new FragmentMenuShare.PersonMyWordOther(
												deck_no, 
												deck_list.getJSONObject(j).getString("deck_name"),
												deck_list.getJSONObject(j).getString("deck_thumbnail_image_url"),
												
												deck_list.getJSONObject(j).getString("series_blur_image_url"),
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
												
												false
												);

								list_data_deck.add(p_deck);
							}
							
							// Added in the same order as the series so both lists stay parallel.
							list_data_deck_all.add(list_data_deck);
							list_data_series.add(p);
						}

						result_code = 1;
						
					} else {
						// An empty result ends load-more with code 98, while a full load reports
						// success with empty lists, which leaves the list invisible.
						if(is_load_more){
							// 마지막 데이터
							last_loading_data = true;
							result_code = 98;
						} else {
							result_code = 1;
						}
					}
				}
			} catch (JSONException e) {
				result_code = UtilsFunction.http_json_exception(e.toString());

			} catch (Exception e) {
				result_code = UtilsFunction.http_exception(e.toString(), jsonObject);

			}

			

			result_data.add(result_code);
			result_data.add(reason_fail);
			result_data.add(list_data_series);
			result_data.add(list_data_deck_all);

			return result_data;
		}

		@SuppressWarnings("deprecation")
		@Override
		protected void onPostExecute(ArrayList<Object> result_data) {

			// 작업이 종료되었으므로 프로그레스 다이얼로그를 종료
			try {
				if (pDialog != null && pDialog.isShowing()) {
					pDialog.dismiss();
				}
			} catch (IllegalArgumentException e) {
				// Handle or log or ignore
			} catch (Exception e) {
				// Handle or log or ignore
			}

			// Update_Spain is cleared only by a full reload that succeeded; a failed reload leaves
			// it set, so the next onResume retries.
			if (!is_load_more) {
				// The update request is cleared after a full reload that succeeded.
				if (FragmentShareSpain.Update_Spain && result_data != null && (int) result_data.get(0) == 1) FragmentShareSpain.Update_Spain = false;
			}
			
			
			// When the fragment is detached, no views are touched, but task_ing is still reset
			// below.
			if (getActivity() == null || !isAdded()) {
			} else {

				if (result_data != null) {
					int result_code = (Integer) result_data.get(0);
					String reason_fail = (String) result_data.get(1);
					ArrayList<FragmentMenuShare.PersonSeries> items = (ArrayList<FragmentMenuShare.PersonSeries>) result_data
							.get(2);
					ArrayList<Object> items_deck = (ArrayList<Object>) result_data
							.get(3);
					
					
					// Only the offline code shows the empty view; every other code shows the list.
					if (result_code == -99) {
						RelativeLayout_empty.setVisibility(View.VISIBLE);
						listview_book_spain_list.setVisibility(View.GONE);
					} else {
						RelativeLayout_empty.setVisibility(View.GONE);
						listview_book_spain_list.setVisibility(View.VISIBLE);
					}

					if (result_code == 1) {
						
						if (items == null || items.size() == 0) {

							listview_book_spain_list.setVisibility(View.INVISIBLE);
						} else {
							listview_book_spain_list.setVisibility(View.VISIBLE);
							
							// The first non-empty success creates the adapter; later ones refresh
							// it.
							if(!is_set_adapter){
								adapter_book = new PersonAdapterBook(getActivity(),
										items, items_deck);
			
								listview_book_spain_list.setAdapter(adapter_book);
								is_set_adapter = true;
							} else {
								if(adapter_book != null) adapter_book.updateItems(items, items_deck);
							}
							
							if(last_loading_data) {
								txt_list_more.setVisibility(View.GONE);
							}
						} 
					} else if (result_code == 3) {
						// Code 3 shows the reason supplied by the server.
						Toast.makeText(getActivity(), reason_fail, Toast.LENGTH_SHORT).show();
						
					} else if (result_code == 98) {
						// 마지막 데이터
						last_loading_data = true;
						
						txt_list_more.setText(getResources().getString(R.string.last_deck_info));
						
						Toast.makeText(getActivity(), getResources().getString(R.string.last_deck_info), Toast.LENGTH_SHORT).show();
						
					} else if (result_code == 77) {
						
					} else if (result_code == -88) {
						// Code -88 shows the message that UtilsFunction.http_connect_error
						// returns.
						ArrayList<Object> http_result_data = UtilsFunction.http_connect_error(activity_name, getClass().getSimpleName());
						
						int http_connect_error = (Integer) http_result_data.get(0);
						String http_error_msg = (String) http_result_data.get(1);
						
						Toast.makeText(getActivity(), http_error_msg, Toast.LENGTH_SHORT).show();
									
					} else if (result_code == -99) {
						
					} else {
						// Any other code goes to UtilsFunction.result_error with this fragment's
						// name.
						UtilsFunction.result_error(Integer.toString(result_code), activity_name, getClass().getSimpleName());
					}
					

				} else {
					UtilsFunction.result_error("null", activity_name, getClass().getSimpleName());
				}
			}

			// Cleared last, after every branch, so the next reload or card tap is allowed.
			task_ing = false;
			super.onPostExecute(result_data);
		}

	}
	

}
