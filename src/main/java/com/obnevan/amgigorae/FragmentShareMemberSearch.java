/*
 * Searches shared decks by keyword on a server and shows the matches in a paged grid, where the
 * first occurrence of the keyword in each title is coloured. The first search runs inside this
 * fragment. Each later search, made after a successful one, opens a new instance that carries the
 * keyword, so going back returns to the earlier results. DeckListSearchTask fetches pages of 100
 * and then 50 rows; scrolling near the end requests the next page until a short or empty page
 * arrives. A long click on a deck the user uploaded opens a confirmation dialog, and its result
 * starts DeckHideTask. Both tasks share the task_ing flag, the progress dialog and the adapter.
 */
package com.obnevan.amgigorae;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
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

/**
 * The fragment is its own listener for button clicks, grid item clicks and grid long clicks.
 */
public class FragmentShareMemberSearch extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

	/**
	 * Holds the most recent request object; each background task replaces it.
	 */
	AppJson jp;
	CustomProgressDialog pDialog;
	PersonAdapterBook adapter_book;
	InputMethodManager imm;

	final String activity_name = "FragmentShareMemberSearch";
	String keyword = "";
	/**
	 * Both values are recorded on a long click and read later, when the dialog result starts
	 * DeckHideTask: the deck number goes to the server and the position is removed from the
	 * adapter.
	 */
	int select_delete_posion = 0;
	int select_delete_deck_no = 0;

    /**
     * Filled by a successful search response and read in the same doInBackground call.
     */
    JSONArray jsonArray_member;
    TextView txt_empty;
    TextView txt_list_more;
    EditText edit_deck_search;
    HeaderFooterGridView listview_book;
	ImageButton btn_share_member_search_close;
	ImageButton btn_share_member_search_back;
	RelativeLayout RelativeLayout_empty;

	/**
	 * The latest search task, kept so that cancelling the progress dialog can stop it.
	 */
	DeckListSearchTask aDeckListSearchTask = null;

	/**
	 * Set in each task's onPreExecute and cleared when it finishes or is cancelled; scroll paging
	 * and the hide request check it so they don't start alongside another task.
	 */
	boolean task_ing = false;
	/**
	 * True once the server has sent a page shorter than requested, or an empty load-more page; it
	 * stops scroll paging and is reset when a new search starts.
	 */
	boolean last_loading_data = false;
	/**
	 * Set once this instance has searched, or has shown the keyboard for a first search;
	 * onActivityCreated then rebuilds the views from the kept adapter instead of fetching again.
	 */
	boolean re_data = false;
	/**
	 * Ensures that the footer is added and the adapter created only for the first non-empty
	 * result; later results replace the adapter's list.
	 */
	boolean is_set_adapter = false;
	/**
	 * True when the last search returned code 1; it decides whether a new search runs here or in a
	 * new fragment.
	 */
	boolean is_search_ok = false;
	/**
	 * True when the arguments had no keyword, so the screen waits for the user to type.
	 */
	boolean is_first_search = false;

	View footerView;

	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);

		// The analytics event is logged only when the flag resource equals 1.
		if(getResources().getInteger(R.integer.flurry_check_flag) == 1)
		{
			FlurryAgent.logEvent("deck_search");
		}

		// getArguments() must not be null here; a missing "keyword" entry leaves keyword null.
		keyword = getArguments().getString("keyword");

		// Both a null and an empty keyword switch the screen to first-search mode.
		if(keyword == null || (keyword != null && keyword.length() == 0))
		{
			is_first_search = true;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
	{
		// Inflated without a parent; its child views are found later through the activity.
		View view = inflater.inflate(R.layout.fragment_share_member_search, null);

		return view;
	}

	@Override
    public void onActivityCreated(Bundle savedInstanceState) 
	{
        super.onActivityCreated(savedInstanceState);       
        // Turns on StrictMode's default detection for the process each time the activity is
        // created.
        StrictMode.enableDefaults();

        pDialog = CustomProgressDialog.buildDialog(getActivity());

        // Views are looked up through the activity rather than this fragment's view, so these ids
        // must be unique in the activity's hierarchy.
        RelativeLayout_empty = (RelativeLayout)getActivity().findViewById(R.id.RelativeLayout_empty_share_member_search);
        edit_deck_search = (EditText)getActivity().findViewById(R.id.edit_deck_search);
        txt_empty = (TextView)getActivity().findViewById(R.id.txt_empty_share_member_search);
        listview_book = (HeaderFooterGridView)getActivity().findViewById(R.id.listview_book_other_all_search);
        listview_book.setOnItemClickListener(FragmentShareMemberSearch.this);
        listview_book.setOnItemLongClickListener(FragmentShareMemberSearch.this);

        // A fresh footer is inflated for each new view; its text shows either the loading message
        // or the end-of-list message.
        footerView = ((LayoutInflater) getActivity().getSystemService(
	        Context.LAYOUT_INFLATER_SERVICE)).inflate(
	        R.layout.list_more_footer, null, false);
        txt_list_more = (TextView)footerView.findViewById(R.id.txt_list_more);

        btn_share_member_search_close = (ImageButton)getActivity().findViewById(R.id.btn_share_member_search_close);
        btn_share_member_search_back = (ImageButton)getActivity().findViewById(R.id.btn_share_member_search_back);

        btn_share_member_search_close.setOnClickListener(FragmentShareMemberSearch.this);
        btn_share_member_search_back.setOnClickListener(FragmentShareMemberSearch.this);

        imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

        pDialog.setCancelable(true);
        // Cancelling the dialog stops a running search with interruption. AsyncTask then calls
        // onCancelled instead of onPostExecute, which resets task_ing.
        pDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				if(aDeckListSearchTask != null)
				{
					if(aDeckListSearchTask.getStatus() == AsyncTask.Status.RUNNING){
						aDeckListSearchTask.cancel(true);
					}
				}
			}
        });

        // On the keyboard's search action, empty text shows a hint toast. Other text hides the
        // keyboard and then either opens a new instance with that keyword or searches here. For
        // example, on a screen opened without a keyword, typing "abc" searches in place; after
        // that search succeeds, searching "xyz" opens a new fragment. If the first search failed,
        // is_search_ok stays false and "xyz" searches in place again. Both paths return true, so
        // the action is consumed.
        edit_deck_search.setOnEditorActionListener(new TextView.OnEditorActionListener(){
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				boolean result = false;
				if(actionId == EditorInfo.IME_ACTION_SEARCH)
				{
					
					if(v.getText().toString().length() != 0)
					{
				        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

						if(is_first_search == false && is_search_ok == true) {
					    	Bundle cBundle = new Bundle();
					    	cBundle.putString("keyword", ((TextView)v).getText().toString());
	
					    	Fragment fragment = new Fragment();
					    	fragment = new FragmentShareMemberSearch();
					    	fragment.setArguments(cBundle);
	
							((ActivityMainTab)getActivity()).navigateTo(R.id.tab1, fragment, 0, true, getResources().getString(R.string.Fragment_ShareMemberSearch));
						}
						else {
							// Clearing the flag first means the next search with a successful
							// result goes to a new fragment.
							is_first_search = false;
							keyword = ((TextView)v).getText().toString();
					        aDeckListSearchTask = new DeckListSearchTask();
					        aDeckListSearchTask.execute(false);
						}
						result = true;
					}
					else {
						Toast t = Toast.makeText(getActivity(), getResources().getString(R.string.deck_search_hint), Toast.LENGTH_SHORT);
						t.setGravity(Gravity.TOP, 0, 400);
						t.show();

						result = true;
					}
				}
				return result;
			}
		});

		// When scrolling stops with the last visible position within 3 of the grid's count, the
		// next page is requested. For example, with a count of 101 and the last visible position
		// at 98, 98 >= 101 - 3, so a load-more task starts unless a task is already running or the
		// last page is known.
		listview_book.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {

				if(last_loading_data != true) {
					int threshold = 3;
					int count = listview_book.getCount();

					if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
						if (listview_book.getLastVisiblePosition() >= count - threshold) {
							if(task_ing == false) {
								aDeckListSearchTask = new DeckListSearchTask();
								aDeckListSearchTask.execute(true);
							}
						}
					}
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

			}
		});

		// Setup continues only while ActivityIntro.Appdown is true. The three branches are: a
		// first search shows the keyboard; an instance that has never fetched runs a search with
		// its keyword; a returning instance reattaches its kept data to the new views.
		if(ActivityIntro.Appdown == true)
		{
			if(is_first_search == true)
			{
				edit_deck_search.requestFocus();
				imm.showSoftInput(edit_deck_search, InputMethodManager.SHOW_FORCED);
				re_data = true;
			}
			else if (re_data == false) {
		        aDeckListSearchTask = new DeckListSearchTask();
		        aDeckListSearchTask.execute(false);
			}
			else if(getActivity() != null && isAdded()) {
				if(adapter_book != null) {
					listview_book.setVisibility(View.VISIBLE);
					RelativeLayout_empty.setVisibility(View.GONE);
					// The recreated grid has no footer, so it is added again before the kept
					// adapter is set.
					listview_book.addFooterView(footerView, listview_book, false);
					listview_book.setAdapter(adapter_book);
				}
				else{
					if(is_search_ok == true)
					{
						// When a search succeeded but left no adapter, the no-result message is
						// shown again with the keyword in quotes.
						txt_empty.setText("'" + keyword + "'" + getResources().getString(R.string.info_no_search_result));
						listview_book.setVisibility(View.GONE);
						RelativeLayout_empty.setVisibility(View.VISIBLE);
					}
				}

				// Restores the footer text to match the paging state that was saved in the fields.
				if(last_loading_data)
				{
					txt_list_more.setVisibility(View.GONE);
					txt_list_more.setText(getResources().getString(R.string.last_deck_info));
				}
				else{
					txt_list_more.setText(getResources().getString(R.string.deck_list_loading));
				}
			}
		}
    }

	@Override
	public void onResume() {
		super.onResume();

		if(getActivity() != null && isAdded()) {
			// Puts the search keyword back into the edit box each time the fragment resumes.
			edit_deck_search.setText(keyword);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

	}

	@Override
	public void onClick(View v) {

		// The close button clears the box and reopens the keyboard; the back button hides the
		// keyboard and asks the activity to pop its back stack.
		switch (v.getId()) {
			case R.id.btn_share_member_search_close:
				edit_deck_search.setText("");
				edit_deck_search.requestFocus();
				imm.showSoftInput(edit_deck_search, InputMethodManager.SHOW_FORCED);
				break;
			case R.id.btn_share_member_search_back:
				imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
				((ActivityMainTab)getActivity()).BackStack();
				break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		// The switch tests the result code, not the request code; result 6 starts the hide request
		// unless a task is already running.
		switch (resultCode) {
			case 6 :
				if(task_ing != true) {
					DeckHideTask aDeckHideTask = new DeckHideTask();
					aDeckHideTask.execute();
				}
				break;
			default:
				break;
		}
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

		try {
			// Only a logged-in user (loginNo not 0) gets a response, and only decks whose
			// upload_user_no equals loginNo open the confirmation dialog; other decks show a
			// toast. The selection is stored right after the dialog starts, because the result
			// only arrives later in onActivityResult.
			if(AppConst.loginNo != 0) {
				if (adapter_book != null) {

					FragmentMenuShare.PersonMyWordOther item = adapter_book.getItem(position);

					if (AppConst.loginNo == item.upload_user_no) {

						Intent intent = new Intent(getActivity(), ActivityDialogTwoButton.class);
						intent.putExtra("kind", 4);
						startActivityForResult(intent, 6);

						select_delete_deck_no = item.deck_no;
						select_delete_posion = position;
					}
					else {
						Toast.makeText(getActivity(), getResources().getString(R.string.info_deck_delect_other_deck), Toast.LENGTH_SHORT).show();
					}
				}
			}
		} catch (ArrayIndexOutOfBoundsException e) {
		}
		// Always returns true, so a long click never also fires the normal item click.
		return true;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		try {
			FragmentMenuShare.PersonMyWordOther item = adapter_book.getItem(position);

			// Raises only the locally held view count, so the grid shows the higher number when it
			// is redrawn; the chapter list is then opened with the deck number.
			item.deck_view_count++;

			Fragment fragment;
			fragment = new Fragment();
			Bundle cBundle = new Bundle();
			fragment = new FragmentShareChapterList();
			cBundle.putInt("deck_no", item.deck_no);
			fragment.setArguments(cBundle);

			((ActivityMainTab) getActivity()).navigateTo(R.id.tab1, fragment, 0, true, getResources().getString(R.string.Fragment_MyWordListPreview));

		} catch (ArrayIndexOutOfBoundsException e) {
		}
	}

	/**
	 * Keeps its own list in items and overrides getCount and getItem to read it. Because
	 * ArrayAdapter keeps the list passed to its constructor, these overrides are what make
	 * updateItems and deleteItem take effect.
	 */
	class PersonAdapterBook extends ArrayAdapter<FragmentMenuShare.PersonMyWordOther> {
		private final Context context;
		ArrayList<FragmentMenuShare.PersonMyWordOther> items;
		LayoutInflater vi;
		PersonViewHolder viewHolder;
		/**
		 * Formats view counts with the grouping of the default locale; in an English locale, for
		 * example, 12345 becomes "12,345".
		 */
		NumberFormat nf = NumberFormat.getInstance();

		public PersonAdapterBook(Context context, ArrayList<FragmentMenuShare.PersonMyWordOther> items) {
			super(context, R.layout.menu_grid_view_event, items);
			this.context = context;
			this.items = items;
			vi = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		/**
		 * Replaces the whole list, as a load-more search does when it delivers the old rows plus
		 * the new page.
		 */
		public void updateItems(ArrayList<FragmentMenuShare.PersonMyWordOther> items) {
			this.items = items;
			notifyDataSetChanged();
		}

		public ArrayList<FragmentMenuShare.PersonMyWordOther> getItemAll() {
			return this.items;
		}

		/**
		 * Positions after the removed row shift down by one, so a stored position is valid only
		 * against the list as it was when stored.
		 */
		public void deleteItem(int position) {
			items.remove(position);
			notifyDataSetChanged();
		}
		public int getCount() {
			return items.size();
		}

		public FragmentMenuShare.PersonMyWordOther getItem(int position) {
			return items.get(position);
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {

			// A recycled view is reused only if it carries a holder tag; otherwise a new cell is
			// inflated and tagged.
			if (convertView == null || convertView.getTag() == null) {

				convertView = vi.inflate(R.layout.menu_grid_view_event, null);

				viewHolder = new PersonViewHolder();
				viewHolder.txt_title = (TextView)convertView.findViewById(R.id.txt_title);
				viewHolder.txt_info_count = (TextView)convertView.findViewById(R.id.txt_info_count);

				viewHolder.image_title = (ImageView)convertView.findViewById(R.id.image_title);
				viewHolder.image_info_1 = (ImageView)convertView.findViewById(R.id.image_info_1);

				nf.setMaximumIntegerDigits(10);

                // getColumnWidth exists from API 16. There, a cell is 1.4 column widths tall and
                // the title band is 0.4 column widths, at the bottom: a 300 px column gives a 420
                // px cell and a 120 px title. On older versions the cell height is a fixed 180
                // passed through UtilsFunction.getPixels.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    int griview_width = listview_book.getColumnWidth();
                    convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, (int)(griview_width * 1.4)));

                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int)(griview_width * 0.4));
                    lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    viewHolder.txt_title.setLayoutParams(lp);
                }
                else{
                    convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, UtilsFunction.getPixels(180.0F)));
                }

				viewHolder.image_info_1.setBackgroundResource(R.drawable.ico_tab_group_recordfile);

				convertView.setTag(viewHolder);
			}
			else {
				viewHolder = (PersonViewHolder) convertView.getTag();
			}

			if (viewHolder != null) {

				// Only the first occurrence of the keyword is coloured. For "my english deck" and
				// the keyword "english", indexOf returns 3 and the span covers 3 to 10. An empty
				// keyword matches at 0 and gives an empty span.
				int search_start_location = items.get(position).deck_name.indexOf(keyword);

				if(search_start_location != -1) {
					SpannableStringBuilder sp = new SpannableStringBuilder(items.get(position).deck_name);
					sp.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.title)), search_start_location, (search_start_location + keyword.length()), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

					viewHolder.txt_title.setText(sp);
				}
				else{
					viewHolder.txt_title.setText(items.get(position).deck_name);
				}

				viewHolder.txt_info_count.setText("조회수 : " + nf.format(items.get(position).deck_view_count));

				// The extra icon is shown only when the deck has a nonzero speaker_no.
				if(items.get(position).speaker_no == 0)
				{
					viewHolder.image_info_1.setVisibility(View.GONE);
				}
				else {
					viewHolder.image_info_1.setVisibility(View.VISIBLE);
				}

				// Glide shows the colour placeholder while loading and the n_1 drawable if loading
				// fails, and keeps the source image in its disk cache.
				Glide.with(context).load(items.get(position).deck_thumbnail_image_url)
						.diskCacheStrategy(DiskCacheStrategy.SOURCE)
						.placeholder(R.color.no_color).error(R.drawable.n_1).into(viewHolder.image_title);

			}
			return convertView;
		}
	}

	/**
	 * Holds a cell's views so that recycled cells skip the findViewById calls.
	 */
	public class PersonViewHolder {
		public TextView txt_title;
		public TextView txt_info_count;

		public ImageView image_title;
		public ImageView image_info_1;
	}

	/**
	 * The Boolean argument is true for loading the next page and false for a new search. The
	 * result is a list of result code, failure reason and rows, or null if the task was cancelled.
	 */
	class DeckListSearchTask extends AsyncTask<Boolean, Void, ArrayList<Object>>
	{
		boolean is_load_more = false;

		@Override
		protected void onPreExecute() {
			task_ing = true;

			// Failures to show the progress dialog are ignored so the search still runs.
			try { if(pDialog != null && !pDialog.isShowing()){ pDialog.show(); } }
			catch(IllegalArgumentException e) { }
			catch(Exception e) { } finally {}

			if(getActivity() != null && isAdded()) {
				txt_list_more.setVisibility(View.VISIBLE);
				txt_list_more.setText(getResources().getString(R.string.deck_list_loading));
			}

			super.onPreExecute();
		}

		@Override
		protected ArrayList<Object> doInBackground(Boolean... params) {
			int result_code;
			String reason_fail = "";
			ArrayList<Object> result_data = new ArrayList<Object>();
			ArrayList<FragmentMenuShare.PersonMyWordOther> list_data = new ArrayList<FragmentMenuShare.PersonMyWordOther>();
			// execute must pass exactly one Boolean; params[0] is read without a check.
			is_load_more = params[0];

			if(is_load_more == true) {
				// A page load starts from a copy of the adapter's current rows, so new rows are
				// appended to the copy and the adapter list changes only in onPostExecute.
				list_data = new ArrayList<FragmentMenuShare.PersonMyWordOther>(adapter_book.getItemAll());
			}

			// Without a network the result is code -99, and the current rows are passed back
			// unchanged.
			if(UtilsFunction.isNetworkAvailable() == false) {

				re_data = true;
				result_data.add(-99);
				result_data.add(reason_fail);
				result_data.add(list_data);
			}
			else {

				JSONObject jsonObject = null;

				try
				{
					// re_data is set before the request, so even a failed search counts as having
					// fetched.
					re_data = true;
					// A new search clears the end-of-list flag so that paging can start again.
					if(is_load_more != true) {
						last_loading_data = false;
					}

					ArrayList<String> col = new ArrayList<String>();
					ArrayList<Object> value = new ArrayList<Object>();

					value.add("deck_search"); col.add("action");
					value.add(keyword); col.add("keyword");

					// The next page uses the deck_no of the last row as a cursor. For example,
					// after 100 rows ending at deck 5123, it sends last_deck_no "5123" with
					// page_size "50"; a new search sends only page_size "100".
					if(is_load_more == true) {
						int last_positon = list_data.size() - 1;

						value.add(Integer.toString(list_data.get(last_positon).deck_no)); col.add("last_deck_no");
						value.add(Integer.toString(50)); col.add("page_size");
					}
					else {
						value.add(Integer.toString(100)); col.add("page_size");
					}

					jp = new AppJson("http://server.example/do.php", col, value, 3000, 4000);
					jsonObject = jp.getJSONObject();

					// A status of "1" means success; any other status gets its code and reason
					// from UtilsFunction.network_status_0.
					String status = jsonObject.getString("status");
					if (status.equals("1")) {
						JSONObject response = jsonObject.getJSONObject("response");
						jsonArray_member = response.getJSONArray("deck_list");


						result_code = 1;
					} else {
						ArrayList<Object> result_info = UtilsFunction.network_status_0(jsonObject);

						result_code = (Integer) result_info.get(0);
						reason_fail = (String) result_info.get(1);
					}

					if(result_code == 1) {
						int total_count = jsonArray_member.length();

						// An empty page during paging means the end was reached and gives code 98.
						// An empty new search keeps code 1 with an empty list, which onPostExecute
						// shows as the no-result message.
						if(jsonArray_member == null || total_count == 0){
							if(is_load_more == true) {
								last_loading_data = true;
								result_code = 98;
							}
							else {
								result_code = 1;
							}
						}
						else {
							if(is_load_more != true) {
								// A new search starts from an empty list rather than adding to old
								// rows.
								list_data.clear();
							}
							int tmp_more_size = 100;

							if(is_load_more == true) {
								tmp_more_size = 50;
							}

							// A page shorter than requested marks the last page. For example, 37
							// rows from a new search (fewer than 100) set the flag, so the footer
							// is hidden and scrolling fetches no more. A full page of exactly 100
							// leaves paging on, and the next request may come back empty with code
							// 98.
							if(total_count < tmp_more_size) {
								if(last_loading_data != true) {
									last_loading_data = true;
								}
							}

							// Each row takes deck_no, deck_name, thumbnail URL, view count,
							// upload_user_no and speaker_no from the JSON; the other constructor
							// fields get fixed blanks, zeros and flags. A missing key throws
							// JSONException, and the error handler turns it into the result code.
							for (int i = 0; i < total_count; i++) {
								FragmentMenuShare.PersonMyWordOther p = new FragmentMenuShare.PersonMyWordOther(
										jsonArray_member.getJSONObject(i).getInt("deck_no"), jsonArray_member.getJSONObject(i).getString("deck_name"),
										jsonArray_member.getJSONObject(i).getString("deck_thumbnail_image_url"), "",
										"", jsonArray_member.getJSONObject(i).getInt("deck_view_count"), false,
										0, "", "", "", "",
										0, "", 1, jsonArray_member.getJSONObject(i).getInt("upload_user_no"), jsonArray_member.getJSONObject(i).getInt("speaker_no"), false);

								list_data.add(p);
							}

							result_code = 1;
						}
					}
				}
				catch (JSONException e)
				{
					// Exceptions become result codes through UtilsFunction, so onPostExecute
					// handles every outcome by its code.
					result_code = UtilsFunction.http_json_exception(e.toString());
				}
				catch (Exception e) {
					result_code = UtilsFunction.http_exception(e.toString(), jsonObject);
				}

				// A cancelled task returns null; AsyncTask then calls onCancelled rather than
				// onPostExecute.
				if(isCancelled())
				{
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

		@SuppressWarnings("deprecation")
		@Override
		protected void onPostExecute(ArrayList<Object> result_data)
		{
			try {
				if (pDialog != null && pDialog.isShowing()) {
					pDialog.dismiss();
				}
			} catch (IllegalArgumentException e) {
			} catch (Exception e) {
			} finally {
			}

			int result_code;
			String reason_fail;
			String http_error_msg;

			// The views are touched only while the fragment is attached; task_ing is cleared
			// either way.
			if(getActivity() != null && isAdded()) {
				if (result_data != null) {
					result_code = (Integer) result_data.get(0);
					reason_fail = (String) result_data.get(1);

					ArrayList<FragmentMenuShare.PersonMyWordOther> items = (ArrayList<FragmentMenuShare.PersonMyWordOther>) result_data.get(2);

					if(result_code != 1)
					{
						is_search_ok = false;
					}
					else {
						is_search_ok = true;
					}

					if (result_code == 1) {
						if (items == null || items.size() == 0) {

							txt_empty.setText("'" + keyword + "'" + getResources().getString(R.string.info_no_search_result));
                            listview_book.setVisibility(View.GONE);
							RelativeLayout_empty.setVisibility(View.VISIBLE);
						}
						else {
							listview_book.setVisibility(View.VISIBLE);
							RelativeLayout_empty.setVisibility(View.GONE);

							// The first non-empty result adds the footer and creates the adapter;
							// later results hand the new list to the existing adapter.
							if(is_set_adapter != true) {
								listview_book.addFooterView(footerView, listview_book, false);
								adapter_book = new PersonAdapterBook(getActivity(), items);
								listview_book.setAdapter(adapter_book);

								is_set_adapter = true;
							}
							else{
								if(adapter_book != null) {
									adapter_book.updateItems(items);
								}
							}
							if(last_loading_data)
							{
								txt_list_more.setVisibility(View.GONE);
							}
						}

					} else if (result_code == 3) {
						Toast.makeText(getActivity(), reason_fail, Toast.LENGTH_SHORT).show();
					} else if (result_code == 98) {
						last_loading_data = true;
						txt_list_more.setText(getResources().getString(R.string.last_deck_info));

						Toast.makeText(getActivity(), getResources().getString(R.string.last_deck_info), Toast.LENGTH_SHORT).show();
					} else if (result_code == 77) {
						// no message for this code
					} else if (result_code == -88) {
						ArrayList<Object> http_result_data = UtilsFunction.http_connect_error(activity_name, getClass().getSimpleName());

						result_code = (Integer) http_result_data.get(0);
						http_error_msg = (String) http_result_data.get(1);

						Toast.makeText(getActivity(), http_error_msg, Toast.LENGTH_SHORT).show();
					} else if (result_code == -99) {
						Toast.makeText(getActivity(), getResources().getString(R.string.info_network_connect_fail), Toast.LENGTH_SHORT).show();
					} else {
						UtilsFunction.result_error(Integer.toString(result_code), activity_name, getClass().getSimpleName());
					}
				} else {
					UtilsFunction.result_error("null", activity_name, getClass().getSimpleName());
				}
			}

			task_ing = false;
			super.onPostExecute(result_data);
		}

		@Override
		protected void onCancelled(ArrayList<Object> result_data)
		{
			super.onCancelled(result_data);

			// Shows a cancellation toast and frees task_ing so that paging and hiding can run
			// again.
			Toast.makeText(getActivity(), getResources().getString(R.string.info_loading_cancel), Toast.LENGTH_SHORT).show();
			task_ing = false;
		}

	}

	/**
	 * Sends a deck_hide request for select_delete_deck_no; on success it removes
	 * select_delete_posion from the adapter. The result list holds a code and a reason.
	 */
	class DeckHideTask extends AsyncTask<Void, Void, ArrayList<Object>>
	{
		@Override
		protected void onPreExecute() {

			task_ing = true;

			try { if(pDialog != null && !pDialog.isShowing()){ pDialog.show(); } }
			catch(IllegalArgumentException e) { }
			catch(Exception e) { } finally {}

			super.onPreExecute();
		}

		@Override
		protected ArrayList<Object> doInBackground(Void... params) {
			int result_code;
			String reason_fail = "";
			ArrayList<Object> result_data = new ArrayList<Object>();

			// Without a network no request is sent, and code -99 is returned.
			if(UtilsFunction.isNetworkAvailable() == false) {
				result_data.add(-99);
				result_data.add(reason_fail);
			}
			else {
				ArrayList<String> col = new ArrayList<String>();
				ArrayList<Object> value = new ArrayList<Object>();

				value.add("deck_hide"); col.add("action");
				value.add(Integer.toString(select_delete_deck_no)); col.add("deck_no");

				JSONObject jsonObject = null;

				try
				{
					jp = new AppJson("http://server.example/do.php", col, value, 3000, 4000);
					jsonObject = jp.getJSONObject();

					String status = jsonObject.getString("status");
					if (status.equals("1")) {
						result_code = 1;
					}
					else {
						ArrayList<Object> result_info = UtilsFunction.network_status_0(jsonObject);

						result_code = (Integer) result_info.get(0);
						reason_fail = (String) result_info.get(1);
					}
				}
				catch (JSONException e)
				{
					result_code = UtilsFunction.http_json_exception(e.toString());
				}
				catch (Exception e) {
					result_code = UtilsFunction.http_exception(e.toString(), jsonObject);
				}

				result_data.add(result_code);
				result_data.add(reason_fail);
			}
			return result_data;
		}

		@SuppressWarnings("deprecation")
		@Override
		protected void onPostExecute(ArrayList<Object> result_data)
		{
			try {
				if (pDialog != null && pDialog.isShowing()) {
					pDialog.dismiss();
				}
			} catch (IllegalArgumentException e) {
			} catch (Exception e) {
			} finally {
			}

			int result_code;
			String reason_fail;
			String http_error_msg;

			// When the fragment is detached it shows no message, but a successful hide still
			// removes the row, so the kept adapter matches the server when the views are rebuilt.
			if(getActivity() == null || !isAdded()) {
				if(result_data != null && (Integer) result_data.get(0) == 1) adapter_book.deleteItem(select_delete_posion);
				task_ing = false;
				return;
			}

			if(result_data != null)
			{
				result_code = (Integer) result_data.get(0);
				reason_fail = (String) result_data.get(1);

				// On success the row at the stored position is removed and a confirmation toast is
				// shown; the other codes are handled as in the search task.
				if(result_code == 1) {

					adapter_book.deleteItem(select_delete_posion);
					Toast.makeText(getActivity(), "삭제되었습니다.", Toast.LENGTH_SHORT).show();
				}
				else if(result_code == 3) {
					Toast.makeText( getActivity(), reason_fail, Toast.LENGTH_SHORT).show();
				}
				else {
					if(result_code == 77) {
						// no message for this code
					}
					else if(result_code == -88) {
						ArrayList<Object> http_result_data = UtilsFunction.http_connect_error(activity_name, getClass().getSimpleName());

						result_code = (Integer)http_result_data.get(0);
						http_error_msg = (String)http_result_data.get(1);

						Toast.makeText(getActivity(), http_error_msg, Toast.LENGTH_SHORT).show();
					}
					else if(result_code == -99) {
						Toast.makeText(getActivity(), getResources().getString(R.string.info_network_connect_fail), Toast.LENGTH_SHORT).show();
					}
					else {
						UtilsFunction.result_error(Integer.toString(result_code), activity_name, getClass().getSimpleName());
					}
				}
			}
			else {
				UtilsFunction.result_error("null", activity_name, getClass().getSimpleName());
			}
			// Cleared at the end so that paging and later hides are no longer blocked.
			task_ing = false;
			super.onPostExecute(result_data);
		}
	}
}
