/*
 * Shows a grid of user-created decks loaded from a server, with pickers for language and ordering,
 * paged loading on scroll, and deletion of the signed-in user's own decks by long press. onCreate
 * parses the deck JSON passed in the arguments. The first DeckListTask turns that JSON into grid
 * items without a network call, and later runs fetch pages from the server with the current sort
 * values. DeckListTask and DeckHideTask share the progress dialog and the task_ing flag, so a new
 * load or delete starts only when no task is running. Deleting runs in two steps: a long press
 * records the deck, then a confirmation result of 6 starts DeckHideTask.
 */
package com.obnevan.amgigorae;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obnevan.amgigorae.json.AppJson;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.flurry.android.FlurryAgent;

import java.text.NumberFormat;
import java.util.ArrayList;

import jp.co.recruit_mp.android.widget.HeaderFooterGridView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FragmentShareMember extends Fragment 
	implements View.OnClickListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

	/**
	 * Both option lists are filled once in onCreate, and index 0 of each is the default choice;
	 * the two sort adapters display these same list objects.
	 */
	ArrayList<PersonLanguage> plist_language = new ArrayList<PersonLanguage>();
	ArrayList<PersonRank> plist_rank = new ArrayList<PersonRank>();

	/**
	 * adapter_book stays null until the first successful load that returns at least one deck;
	 * onActivityCreated uses this to choose between starting a fresh load and reattaching existing
	 * adapters to new views.
	 */
	PersonAdapterBook adapter_book;
	PersonAdapterLanguage adapter_language;
	PersonAdapterRank adapter_rank;

	HeaderFooterGridView listview_book;
	ListView listview_share_member_search_language, listview_share_member_search_rank;
	RelativeLayout RelativeLayout_empty, RelativeLayout_banner, RelativeLayout_share_member_search;

	TextView txt_language, txt_rank, txt_list_more;
	ImageButton btn_search, btn_banner_close;

	View headerView, footerView;
	/**
	 * Kept so the progress dialog's cancel listener can reach the running load; it is replaced
	 * each time a new load starts.
	 */
	DeckListTask aDeckListTask = null;
	/**
	 * Holds the raw deck array, first from the fragment arguments and then from each server
	 * response; DeckListTask converts it into grid items.
	 */
	JSONArray jsonArray_member;
	AppJson jp;
	SharedPreferences settings;
	SharedPreferences.Editor editor;

	final String activity_name = "FragmentShareMember";

	/**
	 * The sort_name values are the labels shown in the header and used to highlight the chosen
	 * row; the sort_param values are what DeckListTask sends to the server.
	 */
	String sort_name_language = "";
	String sort_name_rank = "";
	String sort_param_language = "";
	String sort_param_rank = "";

	/**
	 * Both are set together by onItemLongClick and read by DeckHideTask once the confirmation
	 * result comes back.
	 */
	int select_delete_posion = 0;// 삭제 포지션.
	int select_delete_deck_no = 0;//삭제 덱 번호.

	/**
	 * task_ing is true from a task's onPreExecute until its onPostExecute or onCancelled, and
	 * every place that starts a task checks it first.
	 */
	boolean task_ing = false;
	/**
	 * Once set, scroll paging stops and the footer is hidden; a non-paged reload clears it again.
	 */
	boolean last_loading_data = false;
	/**
	 * False only before the first load, which reuses the arguments' JSON instead of calling the
	 * server; after that every load goes to the network.
	 */
	boolean re_data = false;
	/**
	 * Mirrors the stored banner-dismissed preference and decides whether the banner is shown after
	 * each load.
	 */
	boolean member_share_info = false;
	/**
	 * Makes the first successful load attach the header, footer and all three adapters; later
	 * loads only swap the deck items.
	 */
	boolean is_set_adapter = false;

	/**
	 * Static, so it is shared by every instance; while it is set, onResume and onActivityCreated
	 * reload from the first page, and a non-paged DeckListTask clears it.
	 */
	public static boolean Update_Member = false;

	/**
	 * Shared by both tasks; cancelling it cancels a running DeckListTask.
	 */
	CustomProgressDialog pDialog;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();

		try {
			// If the arguments hold bad JSON, jsonArray_member stays null, and the first load then
			// finishes with result 1 and an empty list, so the grid is left invisible.
			jsonArray_member = new JSONArray(bundle.getString("jsonArray_member")); 
		} catch (JSONException e) {
			e.printStackTrace();
		} 
		// Mode 0 is the private preferences mode; the same file and key are written when the
		// banner is closed.
		settings = getActivity().getSharedPreferences("APP_FIRST_INFO_PREF", 0);
		member_share_info = settings.getBoolean("FIRST_MEMBER_SHARE_INFO", false);

		// The size check keeps the options from being added a second time if this runs again on
		// the same instance.
		if(plist_language != null && plist_language.size() == 0) {
			// The first language entry has an empty sort param, which DeckListTask treats as "send
			// no language filter"; the other entries carry their code as a string.
			PersonLanguage p_1 = new PersonLanguage("모든 언어", "");
			plist_language.add(p_1);
			PersonLanguage p_2 = new PersonLanguage("영어", Integer.toString(0));
			plist_language.add(p_2);
			PersonLanguage p_3 = new PersonLanguage("중국어", Integer.toString(1));
			plist_language.add(p_3);
			PersonLanguage p_4 = new PersonLanguage("스페인어", Integer.toString(2));
			plist_language.add(p_4);
			PersonLanguage p_5 = new PersonLanguage("기타", Integer.toString(99));
			plist_language.add(p_5);

			sort_name_language = plist_language.get(0).language_name;
			sort_param_language = plist_language.get(0).sort_param;
		}
		if(plist_rank != null && plist_rank.size() == 0) {
			// Every rank entry has a non-empty param, so the order field is always sent.
			PersonRank p_1 = new PersonRank("인기순", "count");
			plist_rank.add(p_1);
			PersonRank p_2 = new PersonRank("최신순", "new");
			plist_rank.add(p_2);
			PersonRank p_3 = new PersonRank("단어 수순", "word_count");
			plist_rank.add(p_3);

			sort_name_rank = plist_rank.get(0).rank_name;
			sort_param_rank = plist_rank.get(0).sort_param;
		}
	}

	/**
	 * A language option: the label to display and the value sent as user_deck_language.
	 */
	public class PersonLanguage {

		private String language_name;
		private String sort_param;
		public PersonLanguage(String _language_name, String _sort_param) {
			language_name = _language_name;
			sort_param = _sort_param;
		} 
	}

	/**
	 * An ordering option: the label to display and the value sent as user_deck_order.
	 */
	public class PersonRank {

		private String rank_name;
		private String sort_param;
		public PersonRank(String _rank_name, String _sort_param) {
			rank_name = _rank_name;
			sort_param = _sort_param;
		} 
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_share_member  , null); 
	} 

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Turns on StrictMode's default thread and VM policies for the whole process each time the
		// activity is created.
		StrictMode.enableDefaults();
		pDialog = CustomProgressDialog.buildDialog(getActivity());

		// These views are found through the activity rather than this fragment's own root, so
		// their ids must resolve in the activity's hierarchy.
		RelativeLayout_empty = (RelativeLayout) getActivity().findViewById(R.id.RelativeLayout_empty_share_member);
		RelativeLayout_banner = (RelativeLayout) getActivity().findViewById(R.id.RelativeLayout_banner);
		RelativeLayout_share_member_search = (RelativeLayout) getActivity().findViewById(R.id.RelativeLayout_share_member_search);
		listview_share_member_search_language = (ListView) getActivity().findViewById(R.id.listview_share_member_search_language);
		listview_share_member_search_language.setOnItemClickListener(this);
		listview_share_member_search_rank = (ListView) getActivity().findViewById(R.id.listview_share_member_search_rank);
		listview_share_member_search_rank.setOnItemClickListener(this);
		listview_book  = (HeaderFooterGridView) getActivity().findViewById(R.id.listview_book_other_all);
		listview_book.setOnItemClickListener(this);
		listview_book.setOnItemLongClickListener(this);

		LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
		// The footer and header are inflated here but attached to the grid only when the adapters
		// are set.
		footerView = layoutInflater.inflate(R.layout.list_more_footer, null);
		txt_list_more = (TextView)footerView.findViewById(R.id.txt_list_more);		
		
		headerView = layoutInflater.inflate(R.layout.header_share_member, null);

		txt_language = (TextView) headerView.findViewById(R.id.txt_language);
		txt_rank = (TextView) headerView.findViewById(R.id.txt_rank);
		btn_search = (ImageButton) headerView.findViewById(R.id.btn_search);

		txt_language.setVisibility(View.VISIBLE);

		btn_banner_close  = (ImageButton) getActivity().findViewById(R.id.btn_banner_close);
		btn_banner_close.setOnClickListener(this);
		txt_language.setOnClickListener(this);
		txt_rank.setOnClickListener(this);
		btn_search.setOnClickListener(this);

		pDialog.setCancelable(true);

		// Because the dialog is cancelable, cancelling it stops a running DeckListTask; a
		// DeckHideTask is not cancelled here.
		pDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				if(aDeckListTask != null && aDeckListTask.getStatus() == AsyncTask.Status.RUNNING) {
					aDeckListTask.cancel(true); 
				} 
			} 
		});

		listview_book.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) { 
				// Any change in scroll state first closes both sort lists.
				search_mode_listview(0);
				if(!last_loading_data) {
					// getCount includes the header and footer; with 103 cells, a last visible
					// position of 100 meets 103 - 3 and starts a load-more once scrolling is idle.
					int threshold = 3;
					int count = listview_book.getCount();
					if(scrollState == SCROLL_STATE_IDLE
							&& listview_book.getLastVisiblePosition() >= count - threshold
							&& !task_ing) {
						//리스트를 끝까지 스크롤 하였경우
						aDeckListTask = new DeckListTask();
						aDeckListTask.execute(true); 
					}
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, 
					int totalItemCount) {} 
		});

		// When ActivityIntro.Appdown is false, no load starts and no adapters are attached here.
		if(ActivityIntro.Appdown) {	
			if(adapter_book == null) {
				// First creation: execute(false) runs a non-paged load, which on this first run
				// reads the JSON from the arguments.
				aDeckListTask = new DeckListTask();
				aDeckListTask.execute(false);
			}
			else {
				// The view was rebuilt for a fragment that already has data, so the existing
				// adapters and the header and footer are attached to the new views, and the footer
				// text is restored from last_loading_data.
				if(getActivity() != null && isAdded()) {	
					listview_book.addHeaderView(headerView, listview_book, false);
					listview_book.addFooterView(footerView, listview_book, false);				
					listview_book.setAdapter(adapter_book);
					listview_share_member_search_language.setAdapter(adapter_language);
					listview_share_member_search_rank.setAdapter(adapter_rank);

					if(last_loading_data) {
						txt_list_more.setVisibility(View.GONE);	
						txt_list_more.setText(getResources().getString(R.string.last_deck_info));
					}
					else 
						txt_list_more.setText(getResources().getString(R.string.deck_list_loading)); 
					search_mode_listview(0);
					search_mode_textview(2);
					// A reload happens here only if some other screen set Update_Member.
					if (Update_Member && !task_ing) {
						aDeckListTask = new DeckListTask();
						aDeckListTask.execute(false);
					} 
				}
			}
		}
	}

	/**
	 * Moves the sort lists below the header, by 43 + 61 when the banner is shown and by 48
	 * otherwise, with both values passed through UtilsFunction.getPixels. The new params carry no
	 * alignment rules, so the view is offset only by this top margin.
	 */
	void set_sort_view_margin(boolean is_banner) {
		RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, 
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		if(is_banner)
			param.setMargins(0, UtilsFunction.getPixels(43 + 61), 0, 0);
		else 
			param.setMargins(0, UtilsFunction.getPixels(48), 0, 0);

		RelativeLayout_share_member_search.setLayoutParams(param);
	}

	@Override
	public void onResume() {
		super.onResume();

		// AsyncTask.execute runs onPreExecute at once on this thread, so a load started in
		// onActivityCreated has already set task_ing and is not started a second time here.
		if(Update_Member && !task_ing) {
			aDeckListTask = new DeckListTask();
			aDeckListTask.execute(false);
		}
	}

	public class PersonViewHolder {

		public TextView txt_title;
		public TextView txt_info_count;
		public ImageView image_title;
		public ImageView image_info_1;
		public ImageView image_bg_1;
	}

	// 덱 목록 어뎁터
	class PersonAdapterBook extends ArrayAdapter<FragmentMenuShare.PersonMyWordOther> {

		private final Context context;
		ArrayList<FragmentMenuShare.PersonMyWordOther> items;
		LayoutInflater vi;
		PersonViewHolder viewHolder;
		NumberFormat nf = NumberFormat.getInstance();
		public PersonAdapterBook(Context context, ArrayList<FragmentMenuShare.PersonMyWordOther> items) {
			super(context, R.layout.menu_grid_view_event, items);
			this.context = context;
			this.items = items;
			vi = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE); 
		} 

		/**
		 * Replaces the list reference rather than copying into it; DeckListTask passes a new list
		 * for each load.
		 */
		public void updateItems(ArrayList<FragmentMenuShare.PersonMyWordOther> items) {
			this.items = items;
			notifyDataSetChanged();
		} 

		/**
		 * Returns the live list; DeckListTask copies it before appending a page so this list is
		 * not changed from the background thread.
		 */
		public ArrayList<FragmentMenuShare.PersonMyWordOther> getItemAll() {
			return items;
		} 

		/**
		 * Takes an adapter index, not a grid position.
		 */
		public void deleteItem(int position) {
			items.remove(position); 
			notifyDataSetChanged();
		} 
		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public FragmentMenuShare.PersonMyWordOther getItem(int position) {
			return items.get(position);
		} 
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A recycled view with no holder tag is inflated again rather than reused.
			if(convertView == null || convertView.getTag() == null) { 
				convertView = vi.inflate(R.layout.menu_grid_view_event, null);
				viewHolder = new PersonViewHolder();
				viewHolder.txt_title = (TextView) convertView.findViewById(R.id.txt_title);
				viewHolder.txt_info_count = (TextView) convertView.findViewById(R.id.txt_info_count);
				viewHolder.image_title = (ImageView) convertView.findViewById(R.id.image_title);
				viewHolder.image_info_1 = (ImageView) convertView.findViewById(R.id.image_info_1);
				viewHolder.image_bg_1 = (ImageView) convertView.findViewById(R.id.image_bg_1);

				// Caps the formatted view count at ten integer digits.
				nf.setMaximumIntegerDigits(10);
				/// JELLYBEAN버전에 따라서 사이즈 조정.
				if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
					// Cells are 1.4 times the column width tall and the title strip is 0.4 times
					// it, anchored at the bottom; a 300 px column gives a 420 px cell with a 120
					// px title.
					int griview_width = listview_book.getColumnWidth();
					convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, (int)(griview_width * 1.4)));

					RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(android.widget.RelativeLayout.LayoutParams.MATCH_PARENT, (int)(griview_width * 0.4));
					lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
					viewHolder.txt_title.setLayoutParams(lp);
				}
				else {
					// Older versions use a fixed height of 180, passed through
					// UtilsFunction.getPixels.
					convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, UtilsFunction.getPixels(180)));
				}
				viewHolder.image_info_1.setBackgroundResource(R.drawable.ico_tab_group_recordfile);

				convertView.setTag(viewHolder); 
			}
			else
				viewHolder = (PersonViewHolder) convertView.getTag();

			if(viewHolder != null) { 
				// Only the first three items show image_bg_1.
				if(position < 3)
					viewHolder.image_bg_1.setVisibility(View.VISIBLE);
				else
					viewHolder.image_bg_1.setVisibility(View.GONE);

				viewHolder.txt_title.setText(items.get(position).deck_name);
				// NumberFormat uses the default locale's grouping, so 12345 shows as "12,345" in a
				// US-style locale.
				viewHolder.txt_info_count.setText("조회수 : " + nf.format(items.get(position).deck_view_count));

				// image_info_1 is hidden when speaker_no is 0 and shown for any other value.
				if(items.get(position).speaker_no == 0)
					viewHolder.image_info_1.setVisibility(View.GONE);
				else
					viewHolder.image_info_1.setVisibility(View.VISIBLE); 

				// Loads the thumbnail with Glide, caches the source image on disk, shows an empty
				// colour while loading and n_1 if the load fails.
				Glide.with(context)
				.load(items.get(position).deck_thumbnail_image_url)
				.diskCacheStrategy(DiskCacheStrategy.SOURCE)
				.placeholder(R.color.no_color)
				.error(R.drawable.n_1)
				.into(viewHolder.image_title);
			}
			return convertView;
		} 
	}

	public class PersonOneViewHolder {

		public TextView sort_name;
	}

	// 검색 리스트 뷰
	class PersonAdapterLanguage extends ArrayAdapter<PersonLanguage> {

		final Context context;
		ArrayList<PersonLanguage> items;
		LayoutInflater vi;
		PersonOneViewHolder viewHolder;

		public PersonAdapterLanguage(Context context, ArrayList<PersonLanguage> items) {
			super(context, R.layout.main_sort_event, items);
			this.items = items;
			this.context = context;
			vi = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE); 
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Unlike the deck adapter, only a null convertView causes inflation here.
			if(convertView == null) { 
				convertView = vi.inflate(R.layout.main_sort_event, null);
				viewHolder = new PersonOneViewHolder();

				viewHolder.sort_name = (TextView) convertView.findViewById(R.id.sort_name);

				convertView.setTag(viewHolder);
			}
			else 
				viewHolder = (PersonOneViewHolder) convertView.getTag();

			if(viewHolder != null) {
				if(sort_name_language.equals(items.get(position).language_name)) 
					viewHolder.sort_name.setTextColor(ContextCompat.getColor(context, R.color.title)); 
				else
					viewHolder.sort_name.setTextColor(ContextCompat.getColor(context, R.color.text_sub));

				viewHolder.sort_name.setText(items.get(position).language_name); 
			} 
			return convertView; 
		}
	}

	/**
	 * Same as the language adapter, but it highlights the row matching sort_name_rank.
	 */
	class PersonAdapterRank extends ArrayAdapter<PersonRank> {

		final Context context;
		ArrayList<PersonRank> items;
		LayoutInflater vi;
		PersonOneViewHolder viewHolder;

		public PersonAdapterRank(Context context, ArrayList<PersonRank> items) {
			super(context, R.layout.main_sort_event, items);
			this.items = items;
			this.context = context;
			vi = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE); 
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if(convertView == null) { 
				convertView = vi.inflate(R.layout.main_sort_event, null);
				viewHolder = new PersonOneViewHolder();

				viewHolder.sort_name = (TextView) convertView.findViewById(R.id.sort_name);

				convertView.setTag(viewHolder);
			}
			else 
				viewHolder = (PersonOneViewHolder) convertView.getTag();

			if(viewHolder != null) {
				if(sort_name_rank.equals(items.get(position).rank_name)) 
					viewHolder.sort_name.setTextColor(ContextCompat.getColor(context, R.color.title)); 
				else
					viewHolder.sort_name.setTextColor(ContextCompat.getColor(context, R.color.text_sub));

				viewHolder.sort_name.setText(items.get(position).rank_name); 
			} 
			return convertView; 
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.btn_banner_close :
			RelativeLayout_banner.setVisibility(View.GONE);
			// Persisting the flag keeps the banner hidden after later loads and on later visits,
			// because onCreate reads it back.
			settings = getActivity().getSharedPreferences("APP_FIRST_INFO_PREF", 0);
			editor = settings.edit();
			editor.putBoolean("FIRST_MEMBER_SHARE_INFO", true);   
			editor.commit(); 
			member_share_info = true;

			// With the banner gone, the sort lists move up to the smaller margin.
			set_sort_view_margin(false);

			break;
		case R.id.txt_language :
			search_mode_listview(1);
			break;

		case R.id.txt_rank :
			search_mode_listview(2);
			break;

		case R.id.btn_search :
			// Opens the deck search screen in tab1 with an empty keyword, through
			// ActivityMainTab.navigateTo.
			Bundle cBundle = new Bundle();
			cBundle.putString("keyword", "");
			Fragment cNewFragment = null;
			cNewFragment = new FragmentShareMemberSearch();
			cNewFragment.setArguments(cBundle);

			ActivityMainTab activity = (ActivityMainTab) getActivity();
			activity.navigateTo(R.id.tab1, cNewFragment, FragmentTransaction.TRANSIT_NONE, true, getResources().getString(R.string.Fragment_ShareMemberSearch));
			break;
		}
	}

	/**
	 * Mode 0 hides both sort lists; mode 1 toggles the language list and mode 2 toggles the rank
	 * list, each closing the other list and first scrolling the grid to the top. Any other mode
	 * changes nothing.
	 */
	void search_mode_listview(int mode) {
		if(mode == 0) {
			listview_share_member_search_language.setVisibility(View.INVISIBLE);
			listview_share_member_search_rank.setVisibility(View.INVISIBLE);
		}
		else if(mode == 1) {
			listview_book.setSelection(0);

			if(listview_share_member_search_language.getVisibility() == View.VISIBLE)
				listview_share_member_search_language.setVisibility(View.INVISIBLE);
			else {
				if(adapter_language != null)
					adapter_language.notifyDataSetChanged();

				listview_share_member_search_language.setVisibility(View.VISIBLE);
			}
			listview_share_member_search_rank.setVisibility(View.INVISIBLE);
		}
		else if(mode == 2) {
			listview_book.setSelection(0);

			if(listview_share_member_search_rank.getVisibility() == View.VISIBLE)
				listview_share_member_search_rank.setVisibility(View.INVISIBLE);
			else {
				if(adapter_rank != null)
					adapter_rank.notifyDataSetChanged();
				listview_share_member_search_rank.setVisibility(View.VISIBLE);
			}
			listview_share_member_search_language.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Mode 0 refreshes the language label, mode 1 the rank label, and mode 2 both.
	 */
	void search_mode_textview(int mode) {
		if(mode == 0)
			txt_language.setText(sort_name_language);
		else if(mode == 1)
			txt_rank.setText(sort_name_rank);
		else if(mode == 2) {
			txt_language.setText(sort_name_language);
			txt_rank.setText(sort_name_rank);
		}
	}

	// 정렬이 열려있는 상태인지 체크 한다.
	boolean get_open_sort() {
		// Returns whether either sort list was open, closing both as a side effect.
		boolean check = false;

		if(listview_share_member_search_language.getVisibility() == View.VISIBLE || listview_share_member_search_rank.getVisibility() == View.VISIBLE) {
			search_mode_listview(0);
			check = true;
		} 
		return check;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// This switch is keyed on resultCode, so a result of 6 from any returning activity starts
		// a hide request for the deck last long-pressed, unless a task is already running.
		switch(resultCode){  
		case 6 :// 덱 삭제 확인
			if (!task_ing) {
				new DeckHideTask().execute();
			}
			break;
		}
	}

	// 덱 숨김(삭제) 요청.
	class DeckHideTask extends AsyncTask<Void, Void, ArrayList<Object>> {

		@Override
		protected void onPreExecute() {
			// Setting task_ing here keeps any load from starting until the hide request finishes.
			task_ing = true; 
			try {
				if(pDialog != null && !pDialog.isShowing()) 
					pDialog.show(); 
			}
			catch(IllegalArgumentException e) {

			}		
			catch(Exception e)  {

			}
			finally {

			}
			super.onPreExecute();
		} 

		@Override
		protected ArrayList<Object> doInBackground(Void... params) { 
			JSONObject jsonObject = null;
			int result_code = -1;
			String reason_fail = "";	
			ArrayList<Object> result_data = new ArrayList<Object>();

			// Without a network the request is skipped and the code is -99, which onPostExecute
			// turns into a connection toast.
			if (!UtilsFunction.isNetworkAvailable()) {
				result_data.add(-99); // 네트워크 에러
				result_data.add(reason_fail);
			} 
			else {
				ArrayList<String> col = new ArrayList<String>();
				ArrayList<Object> value = new ArrayList<Object>();

				//action
				value.add("deck_hide");
				col.add("action");

				// Sends the deck number that onItemLongClick stored.
				value.add(Integer.toString(select_delete_deck_no));
				col.add("deck_no");

				try {
					// A status of "1" means success; any other status is mapped to a code and
					// message by UtilsFunction.network_status_0, and exceptions are mapped to
					// codes by UtilsFunction.
					jp = new AppJson("http://service.example/do.php", col, value, 3000, 4000);
					jsonObject = jp.getJSONObject();			
					if(jsonObject.getString("status").equals("1")) { // 결과 성공.
						result_code = 1;
					} 
					else {
						ArrayList<Object> result_info = UtilsFunction.network_status_0(jsonObject);
						result_code = (int) result_info.get(0);
						reason_fail = (String) result_info.get(1);
					} 
				} 
				catch (JSONException e) {
					result_code = UtilsFunction.http_json_exception(e.toString());
				} 
				catch(Exception e) {
					result_code = UtilsFunction.http_exception(e.toString(), jsonObject);
				}

				// The result is always the pair of code and reason, in that order.
				result_data.add(result_code); 
				result_data.add(reason_fail); 
			} 
			return result_data;
		} 

		@SuppressWarnings("unchecked")
		@Override
		protected void onPostExecute(ArrayList<Object> result_data) {
			try {
				if(pDialog != null && pDialog.isShowing())
					pDialog.dismiss();
			}
			catch(IllegalArgumentException e) {

			}
			catch(Exception e)  {

			}
			finally {

			}
			if(result_data != null) {
				int result_code = (int) result_data.get(0);
				String reason_fail = (String) result_data.get(1);

				if(result_code == 1) { // 삭제 성공 
					// Removes the stored adapter index, so the grid shrinks by one without
					// reloading.
					adapter_book.deleteItem(select_delete_posion);

					if(getActivity() != null && isAdded())
						Toast.makeText(getActivity(), "삭제되었습니다.", Toast.LENGTH_SHORT).show();
				} 
				else if(getActivity() == null || !isAdded()) {

				}
				else if(result_code == 3) 	
					Toast.makeText(getActivity(), reason_fail, Toast.LENGTH_SHORT).show(); 
				else if(result_code == 77) {	

				} 
				else if(result_code == -88) {// 서버 다운
					ArrayList<Object> http_result_data = UtilsFunction.http_connect_error("FragmentShareMember", this.getClass().getSimpleName());
					int http_error_code = (int) http_result_data.get(0);
					String http_error_msg = (String) http_result_data.get(1);

					Toast.makeText(getActivity(), http_error_msg, Toast.LENGTH_SHORT).show();
				} 
				else if(result_code == -99) // 네트워크 연결 실패.
					Toast.makeText(getActivity(), getResources().getString(R.string.info_network_connect_fail), Toast.LENGTH_SHORT).show();	
				else
					UtilsFunction.result_error(Integer.toString(result_code), "FragmentShareMember", this.getClass().getSimpleName());
			}
			else
				UtilsFunction.result_error("null", "FragmentShareMember", this.getClass().getSimpleName());   
			// Cleared on every outcome, so loads can start again.
			task_ing = false; 
			super.onPostExecute(result_data); 
		} 
	}

	// 덱 리스트
	class DeckListTask extends AsyncTask<Boolean, Void, ArrayList<Object>> {

		/**
		 * Set in doInBackground and read again in onPostExecute to tell a page load from a reload.
		 */
		boolean is_load_more = false;
		@Override
		protected void onPreExecute() {
			task_ing = true;
			try {
				if(pDialog != null && !pDialog.isShowing()) {
					pDialog.show();
				}
			}
			catch(IllegalArgumentException e) {

			}		
			catch(Exception e)  {

			}
			finally {

			}
			// The footer is shown with the loading text for every load, including reloads.
			if(getActivity() != null && isAdded()) {	
				txt_list_more.setVisibility(View.VISIBLE);
				txt_list_more.setText(getResources().getString(R.string.deck_list_loading)); 
			}
			super.onPreExecute();
		} 

		@Override
		protected ArrayList<Object> doInBackground(Boolean... params) {		 
			JSONObject jsonObject = null;
			int result_code = -1;
			String reason_fail = "";	
			ArrayList<Object> result_data = new ArrayList<Object>();
			ArrayList<FragmentMenuShare.PersonMyWordOther> list_data = new ArrayList<FragmentMenuShare.PersonMyWordOther>();

			is_load_more = params[0];

			// A page load starts from a copy of the current items so the new page can be appended
			// and then swapped in by updateItems.
			if(is_load_more) 
				list_data = new ArrayList<FragmentMenuShare.PersonMyWordOther>(adapter_book.getItemAll());

			if (!UtilsFunction.isNetworkAvailable()) {
				// Sets re_data even on failure, so the next attempt goes to the server.
				re_data = true;
				result_data.add(-99); // 네트워크 에러
				result_data.add(reason_fail); 
				result_data.add(list_data); 
			} 
			else {
				try {
					if(re_data) { // 데이터 재요청.
						// A reload clears the end-of-data flag so scroll paging works again.
						if(!is_load_more) // 최초 로딩 할 시에만
							last_loading_data = false;
						ArrayList<String> col = new ArrayList<String>();
						ArrayList<Object> value = new ArrayList<Object>();

						int deck_list_size = 0; 

						// Paging sends the last deck number currently shown and asks for 50 more;
						// a reload uses a different action and asks for 100.
						if(is_load_more) { // 더 불러오기 액션
							value.add("deck_list");
							col.add("action");

							value.add(Integer.toString(list_data.get(list_data.size() - 1).deck_no));
							col.add("last_deck_no");

							deck_list_size = 50;
							value.add(Integer.toString(deck_list_size));
							col.add("page_size");
						}
						else { // 최초 로딩 액션
							
							value.add("deck_list4");
							col.add("action");

							deck_list_size = 100;
							value.add(Integer.toString(deck_list_size));
							col.add("page_size");
						}

						// 쿼리문(정렬).
						if(sort_param_rank.length() != 0) { 
							value.add(sort_param_rank);
							col.add("user_deck_order"); 
						}

						// 쿼리문(언어).
						if(sort_param_language.length() != 0) { // 모든 언어 일 때 (언어쿼리 보내지 않음.)
							value.add(sort_param_language);
							col.add("user_deck_language"); 
						}

						// 사용자가 만든 덱.
						value.add("1");
						col.add("is_user_created"); 

						jp = new AppJson("http://service.example/do.php", col, value,
								3000, 4000);
						jsonObject = jp.getJSONObject();			

						if(jsonObject.getString("status").equals("1")) { // 결과 성공.
							JSONObject response = jsonObject.getJSONObject("response");

							// Page loads read deck_list and reloads read deck_list_3 from the
							// response.
							if(is_load_more)  
								jsonArray_member = response.getJSONArray("deck_list");	
							else 
								jsonArray_member = response.getJSONArray("deck_list_3");	
							result_code = 1; 
						} 
						else {
							ArrayList<Object> result_info = UtilsFunction.network_status_0(jsonObject);
							result_code = (int) result_info.get(0);
							reason_fail = (String) result_info.get(1);
						}  

					} 
					else { // 새로 고침 하지 않았을 경우.
						// The first run uses the JSON already parsed in onCreate and marks that
						// later runs must fetch from the server.
						re_data = true;
						result_code = 1; 
					}

					if(result_code == 1) {
						int total_count = jsonArray_member == null ? 0 : jsonArray_member.length();		
						if(jsonArray_member == null || total_count == 0) {
							// An empty page while paging ends the list with code 98; an empty
							// reload is still a success, with an empty list.
							if(is_load_more) { 
								last_loading_data = true;
								result_code = 98; // 더이상 불러올 데이터 없음.
							}
							else
								result_code = 1; // 디비에서 가져온 정보가 없음.
						}
						else { 
							// For a reload the list starts empty, and fewer than 100 decks marks
							// the end, so 40 decks disables scroll paging. A short page during
							// paging does not set the flag; only a following empty page does,
							// through code 98.
							if(!is_load_more) { 
								list_data.clear();

								int tmp_more_size;
								if(is_load_more) {
									if(jsonArray_member != null)
										tmp_more_size = 50;
									else
										tmp_more_size = 50;
								}
								else {
									if(jsonArray_member != null)
										tmp_more_size = 100;
									else
										tmp_more_size = 100;
								}

								if(total_count < tmp_more_size && !last_loading_data)  
									last_loading_data = true; 
							}

							// Only six fields come from each JSON entry and the rest are fixed
							// values; a missing key throws JSONException, so the whole page is
							// dropped and the exception is mapped to a code.
							for (int i = 0; i < total_count; i++) {
								FragmentMenuShare.PersonMyWordOther p = 
										new FragmentMenuShare.PersonMyWordOther(
												jsonArray_member.getJSONObject(i).getInt("deck_no"), 
												jsonArray_member.getJSONObject(i).getString("deck_name"), 
												jsonArray_member.getJSONObject(i).getString("deck_thumbnail_image_url"),										
												"", "", 
												jsonArray_member.getJSONObject(i).getInt("deck_view_count"), // 뷰 카운트.
												false,
												0, "", 
												"", 
												"",
												"", 0, "", 1,
												jsonArray_member.getJSONObject(i).getInt("upload_user_no"), // 유저 
												jsonArray_member.getJSONObject(i).getInt("speaker_no"),
												false);
								list_data.add(p); 
							} 
							result_code = 1; // 성공
						}
					}
				} 				
				catch (JSONException e) {
					result_code = UtilsFunction.http_json_exception(e.toString());
				} 
				catch(Exception e) {
					result_code = UtilsFunction.http_exception(e.toString(), jsonObject);
				}

				// A cancelled run returns null, and AsyncTask then calls onCancelled instead of
				// onPostExecute.
				if(isCancelled()) {
					result_data = null;
				}
				else {
					result_data.add(result_code);
					result_data.add(reason_fail);
					result_data.add(list_data);	
				}
			} 
			return result_data;
		} 

		@SuppressWarnings("unchecked")
		@Override
		protected void onPostExecute(ArrayList<Object> result_data) {
			try {
				if(pDialog != null && pDialog.isShowing())
					pDialog.dismiss();
			}
			catch(IllegalArgumentException e) {

			}
			catch(Exception e)  {

			}
			finally {

			}
			// Update_Member is cleared after any non-paged load, whether or not it succeeded.
			if(!is_load_more)
				if(Update_Member)
					Update_Member = false;

			// Views are touched only while the fragment is attached, but task_ing is cleared
			// either way.
			if(getActivity() != null && isAdded()) {	

				if(result_data != null) {
					int result_code = (int) result_data.get(0);
					String reason_fail = (String) result_data.get(1);
					ArrayList<FragmentMenuShare.PersonMyWordOther> items =  (ArrayList<FragmentMenuShare.PersonMyWordOther>) result_data.get(2);

					// A network failure shows the empty screen and hides both the grid and the
					// banner.
					if(result_code == -99) {

						// 빈 화면 표시.
						RelativeLayout_empty.setVisibility(View.VISIBLE);
						listview_book.setVisibility(View.GONE);

						RelativeLayout_banner.setVisibility(View.GONE);

						set_sort_view_margin(false); 
					}
					else {
						RelativeLayout_empty.setVisibility(View.GONE);
						listview_book.setVisibility(View.VISIBLE); 

						// 배너.
						if(member_share_info) {
							RelativeLayout_banner.setVisibility(View.GONE);

							set_sort_view_margin(false); 
						}
						else {
							RelativeLayout_banner.setVisibility(View.VISIBLE);

							set_sort_view_margin(true); 
						}  
					}

					if(result_code == 1) {
						// With no decks nothing is attached and is_set_adapter stays false, so the
						// next load that returns decks attaches the adapters.
						if(items == null || items.size() == 0)
							listview_book.setVisibility(View.INVISIBLE);
						else {
							listview_book.setVisibility(View.VISIBLE); 
							 
							if(!is_set_adapter) { 
								listview_book.addHeaderView(headerView, listview_book, false);
								listview_book.addFooterView(footerView, listview_book, false);
								adapter_book = new PersonAdapterBook(getActivity(), items);
								listview_book.setAdapter(adapter_book);
								
								adapter_language = new PersonAdapterLanguage(getActivity(), plist_language);
								listview_share_member_search_language.setAdapter(adapter_language);
								adapter_rank = new PersonAdapterRank(getActivity(), plist_rank);
								listview_share_member_search_rank.setAdapter(adapter_rank); 
								
								is_set_adapter = true;
							}
							else {
								// Later loads hand the new list to the existing adapter.
								if(adapter_book != null)
									adapter_book.updateItems(items); 
							}

							if(last_loading_data)
								txt_list_more.setVisibility(View.GONE);
						}

						// Any sort list left open is closed after a successful load.
						search_mode_listview(0);
					} 
					else if(result_code == 3) 	
						Toast.makeText(getActivity(), reason_fail, Toast.LENGTH_SHORT).show();
					else if(result_code == 98) {
						// 더이상 부를 데이터가 없습니다.
						last_loading_data = true;
						// The footer keeps this end-of-list text, and onActivityCreated restores
						// it if the view is rebuilt.
						txt_list_more.setText(getResources().getString(R.string.last_deck_info));
						Toast.makeText(getActivity(), getResources().getString(R.string.last_deck_info), Toast.LENGTH_SHORT).show();
					}
					else if(result_code == 77) {
						
					} 
					else if(result_code == -88) { // 서버 다운
						ArrayList<Object> http_result_data = UtilsFunction.http_connect_error("FragmentShareMember", this.getClass().getSimpleName());
						int http_error_code = (int) http_result_data.get(0);
						String http_error_msg = (String) http_result_data.get(1);

						Toast.makeText(getActivity(), http_error_msg, Toast.LENGTH_SHORT).show(); 
					} 
					else if(result_code != -99) // 네트워크 연결 에러가 아닐 때만.
						UtilsFunction.result_error(Integer.toString(result_code), "FragmentShareMember", this.getClass().getSimpleName());
				}
				else
					UtilsFunction.result_error("null", "FragmentShareMember", this.getClass().getSimpleName());   
			}

			task_ing = false; 
			super.onPostExecute(result_data); 
		} 

		@Override
		protected void onCancelled(ArrayList<Object> objects) {
			super.onCancelled(objects);
			// Runs after the dialog is cancelled; clearing task_ing lets the next scroll or sort
			// choice start a new load.
			Toast.makeText(getActivity(), getResources().getString(R.string.info_loading_cancel), Toast.LENGTH_SHORT).show();
			task_ing = false;
		} 
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) { 
		// Long press does something only while loginNo is non-zero.
		if(AppConst.loginNo != 0) { // 로그인 상태일 때만.
			// The adapter index is the grid position minus three, so position 5 selects item 2.
			int select_position = arg2 - 3;
			FragmentMenuShare.PersonMyWordOther p = adapter_book.getItem(select_position);  	

			// Only the uploader gets the confirmation dialog, started from the parent fragment
			// with request code 6; the deck number and index stored below are what DeckHideTask
			// uses when result 6 arrives.
			if(AppConst.loginNo == p.upload_user_no) {	
				Intent activityDialogLongClick = new Intent(getActivity(), ActivityDialogTwoButton.class);
				activityDialogLongClick.putExtra("kind", 4);
				getParentFragment().startActivityForResult(activityDialogLongClick, 6);

				select_delete_deck_no = p.deck_no; 
				select_delete_posion = select_position;	
			} 
			else
				Toast.makeText(getActivity(), getResources().getString(R.string.info_deck_delect_other_deck), Toast.LENGTH_SHORT).show();
		}
		// Returning true consumes the long press, so no item click follows it.
		return true;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {	
		try {	
			// The three lists that share this listener are told apart by identity.
			if (arg0 == listview_book) {
				int select_position = arg2 - 3;
				FragmentMenuShare.PersonMyWordOther item = adapter_book.getItem(select_position);
				// The view count is raised only in the local item, so the grid shows the new count
				// after returning from the chapter list.
				item.deck_view_count++;

				Fragment cNewFragment = null;
				Bundle cBundle = new Bundle();

				cNewFragment = new FragmentShareChapterList();
				cBundle.putInt("deck_no", item.deck_no);
				cNewFragment.setArguments(cBundle);

				ActivityMainTab activity = (ActivityMainTab) getActivity();
				activity.navigateTo(R.id.tab1, cNewFragment, FragmentTransaction.TRANSIT_NONE, true, getResources().getString(R.string.Fragment_MyWordListPreview));
			}
			else if (arg0 == listview_share_member_search_language) {
				// Choosing a language closes the lists, updates the label and the param, and then
				// reloads from the first page.
				search_mode_listview(0);
				sort_name_language = plist_language.get(arg2).language_name;
				search_mode_textview(0);
				sort_param_language = plist_language.get(arg2).sort_param;
				
				// Flurry events are logged only when the flurry_check_flag resource is 1; the
				// empty all-languages param is logged with the suffix "all".
				if(getResources().getInteger(R.integer.flurry_check_flag) == 1) { 
					if(sort_param_language.length() == 0)
						FlurryAgent.logEvent("sort_user_deck_share_language_all");
					else
						FlurryAgent.logEvent("sort_user_deck_share_language_" + sort_param_language);
				} 
				// If a task is running, the new choice is kept but no reload starts; the next load
				// sends it.
				if(!task_ing) {
					aDeckListTask = new DeckListTask();
					aDeckListTask.execute(false);
				} 
			} 
			else if (arg0 == listview_share_member_search_rank) {
				search_mode_listview(0);
				// Same flow as the language choice, but for the ordering param.
				sort_name_rank = plist_rank.get(arg2).rank_name;
				search_mode_textview(1);
				sort_param_rank = plist_rank.get(arg2).sort_param;
				 
				if(getResources().getInteger(R.integer.flurry_check_flag) == 1) { 
						FlurryAgent.logEvent("sort_user_deck_share_rank_" + sort_param_rank); 
				} 
				if(!task_ing) {
					aDeckListTask = new DeckListTask();
					aDeckListTask.execute(false);
				}
			} 
		}
		catch(ArrayIndexOutOfBoundsException e) {
			
		}
	}
}
