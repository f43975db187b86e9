/*
 * Shows shared word decks in a six-page pager with a horizontal language indicator, filling both
 * from one server response that a background task loads and parses. DeckAllListTask stores the six
 * deck arrays and the rank fields on the fragment. loading_success then builds the title text and
 * switches between the pager and the empty view. PagerAdapter copies each array into the arguments
 * of the page fragment it creates, so the adapter is only set after a successful parse. The
 * indicator and pager stay in step through Current_select_pager, and a nonzero static
 * UpdateMenuShare makes onResume reload. Floating buttons gate adding and uploading decks on
 * login, activity results go to the page fragment now shown, and quiz_and_bookmark_result uploads
 * queued quiz and bookmark rows from a local database.
 */
package com.obnevan.amgigorae;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.AsyncTask.Status;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obnevan.amgigorae.db.MyWordDb;
import com.obnevan.amgigorae.json.AppJson;
import com.bumptech.glide.Glide;
import com.flurry.android.FlurryAgent;
import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.getbase.floatingactionbutton.FloatingActionsMenu.OnFloatingActionsMenuUpdateListener;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hosts the pager, indicator and floating menu. It is the click listener for the rank image, retry
 * text, notice layout and overlay image, and the item listener for the indicator list.
 */
public class FragmentMenuShare extends Fragment implements OnClickListener,
		OnItemClickListener {

	/**
	 * Pager whose six pages come from PagerAdapter; loading_success(false) hides it, and its
	 * adapter is only set once the deck arrays have been parsed.
	 */
	CustomViewPagerNonScroll mPager;
	/**
	 * Row of language labels in page order; tapping item i moves the pager to page i, and paging
	 * scrolls this row.
	 */
	HorizontalListView listview_indicator;

	RelativeLayout RelativeLayout_title;
	/**
	 * The empty layout replaces the pager whenever a load fails or is cancelled; the notice layout
	 * opens the rank screen when tapped.
	 */
	RelativeLayout RelativeLayout_empty_share, RelativeLayout_noti_share;

	/**
	 * Retry control in the empty layout, which starts a new load unless one is running;
	 * txt_empty_share holds the failure message.
	 */
	TextView txt_again_share;
	TextView txt_empty_share;
	TextView title_name_menu_share;

	/**
	 * The overlay image is visible only while the floating menu is expanded and collapses it when
	 * tapped; image_rank plays an animated image and opens the rank screen.
	 */
	ImageView image_floating_button_on, image_rank;

	MenuAdapterLangIndicator adapter_indicator;

	PagerAdapter mPagerAdapter;

	/**
	 * Deck lists per page in pager order 0 to 5, set by doInBackground from deck_list_0 to
	 * deck_list_4 and deck_list_99. They stay null until a response with status 1 is parsed, and
	 * PagerAdapter.getItem serialises them into page arguments.
	 */
	public JSONArray jsonArray_english, jsonArray_china, jsonArray_spain,
			jsonArray_japan, jsonArray_france, jsonArray_member;

	FragmentManager fm;

	/**
	 * Reload request shared by every instance. onResume starts a load when it is nonzero and no
	 * task runs, a value of 2 makes the finished load rebuild the adapter and return to the last
	 * page, and onPostExecute sets it back to 0.
	 */
	public static int UpdateMenuShare = 0;

	/**
	 * Formats scores with the default locale's grouping, so under a comma-grouping locale 12345
	 * becomes 12,345; onActivityCreated caps it at ten integer digits.
	 */
	NumberFormat nf = NumberFormat.getInstance();

	FloatingActionsMenu multiple_actions;
	View mTouchTarget;
	/**
	 * Latest load task, kept so that cancelling the progress dialog can cancel it while it runs.
	 */
	DeckAllListTask aDeckAllListTask;

	final String activity_name = "FragmentMenuShare";

	/**
	 * Rank data from the last response. The score and rank strings start as "0" and keep their
	 * previous values when the response has no top_rank or my_rank entry.
	 */
	public JSONObject top_rank;
	public JSONObject my_rank;
	/**
	 * Title text built by loading_success and restored from here when the view is re-created
	 * without reloading.
	 */
	public String deck_top_notice2;
	public String top_rank_score;
	public String top_rank_user_name;
	public String my_rank_score;
	public String my_rank_rank;

	/**
	 * Screen width in pixels, read in onActivityCreated and passed only to the first five pages.
	 */
	int device_width;
	/**
	 * Request object of the latest server call, replaced on every call by both the load task and
	 * quiz_and_bookmark_result.
	 */
	AppJson jp;

	/**
	 * Index of the selected page, 0 to 5. The indicator highlights it, change_menu and
	 * onActivityResult branch on it, and a forced reload returns to it.
	 */
	int Current_select_pager;

	/**
	 * Progress dialog shown by the load task; it is cancelable, and cancelling it cancels the
	 * task.
	 */
	CustomProgressDialog pDialog;

	/**
	 * task_ing is true from onPreExecute until onPostExecute or onCancelled, and it blocks a
	 * second task from retry or onResume.
	 */
	boolean task_ing;
	/**
	 * Marks that this instance already started a load, so a later onActivityCreated reuses the
	 * stored data.
	 */
	boolean re_data;
	/**
	 * Marks that a successful load has already set the pager adapter.
	 */
	boolean is_set_adapter;

	/**
	 * Public no-argument constructor, which the framework needs to re-create the fragment; it only
	 * sets starting values, and views are looked up later in onActivityCreated.
	 */
	public FragmentMenuShare() {

		aDeckAllListTask = null;

		deck_top_notice2 = "";
		top_rank_score = "0";
		my_rank_score = "0";
		my_rank_rank = "0";

		device_width = 0;

		Current_select_pager = 0;

		task_ing = false;
		re_data = false;
		is_set_adapter = false;

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Inflated with a null parent, so the layout is not attached here and the framework
		// attaches the returned view itself.
		View view = inflater.inflate(R.layout.fragment_menu_share, null);

		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// Views are looked up through the activity, so each findViewById searches the whole
		// activity hierarchy rather than only this fragment's view.
		super.onActivityCreated(savedInstanceState);

		// Turns on StrictMode's default thread and VM policies for the whole process, which log
		// violations such as disk or network access on the main thread.
		StrictMode.enableDefaults();


		device_width = getResources().getDisplayMetrics().widthPixels;

		// Mode 0 is private mode. A missing key reads as false, so the intro screen opens on each
		// creation while FIRST_INTRO_INFO is not true.
		SharedPreferences first_intro = getActivity().getSharedPreferences(
				"APP_FIRST_INFO_PREF", 0);
		boolean first_intro_ = first_intro.getBoolean(
				"FIRST_INTRO_INFO", false);

		if (!first_intro_) {

			Intent intent = new Intent(getActivity(), ActivityInfoIntro.class);
			startActivity(intent);
		}

		// Built before the task can start so onPreExecute finds it.
		pDialog = CustomProgressDialog.buildDialog(getActivity());

		mPager = (CustomViewPagerNonScroll) getActivity().findViewById(
				R.id.pager_menu_share);
		listview_indicator = (HorizontalListView) getActivity().findViewById(
				R.id.listview_indicator);
		RelativeLayout_title = (RelativeLayout) getActivity().findViewById(
				R.id.RelativeLayout_title);

		RelativeLayout_empty_share = (RelativeLayout) getActivity()
				.findViewById(R.id.RelativeLayout_empty_share);
		RelativeLayout_noti_share = (RelativeLayout) getActivity()
				.findViewById(R.id.RelativeLayout_noti_share);

		txt_again_share = (TextView) getActivity().findViewById(
				R.id.txt_again_share);
		txt_empty_share = (TextView) getActivity().findViewById(
				R.id.txt_empty_share);

		title_name_menu_share = (TextView) getActivity().findViewById(
				R.id.title_name_menu_share);

		image_rank = (ImageView) getActivity().findViewById(R.id.image_rank);

		image_floating_button_on = (ImageView) getActivity().findViewById(
				R.id.image_floating_button_on_share);
		// These four controls all route to onClick, which switches on the view id.
		image_floating_button_on.setOnClickListener(this);

		image_rank.setOnClickListener(this);

		txt_again_share.setOnClickListener(this);

		RelativeLayout_noti_share.setOnClickListener(this);

		// Selecting the title lets a TextView with marquee ellipsizing scroll its text;
		// loading_success sets the text itself.
		title_name_menu_share.setSelected(true);

		listview_indicator.setOnItemClickListener(this);

		multiple_actions = (FloatingActionsMenu) getActivity().findViewById(
				R.id.multiple_actions_share);
		// Keeps the overlay image in step with the menu, shown on expand and hidden on collapse.
		multiple_actions
				.setOnFloatingActionsMenuUpdateListener(new OnFloatingActionsMenuUpdateListener() {
					@Override
					public void onMenuExpanded() {
						image_floating_button_on.setVisibility(View.VISIBLE);
					}

					@Override
					public void onMenuCollapsed() {
						image_floating_button_on.setVisibility(View.GONE);
					}
				});

		FloatingActionButton action_add = (FloatingActionButton) getActivity()
				.findViewById(R.id.action_add_share);
		// Add: a guest (loginNo 0) gets the two-button dialog with kind 1 under request code 5. A
		// logged-in user is sent to main tab 1, with FragmentMenuMyWord.is_direct_search_create
		// set before the switch.
		action_add.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Collapses the menu without animation before any new screen opens.
				multiple_actions.collapseImmediately();

				if (AppConst.loginNo == 0) {
					Intent intent = new Intent(getActivity(),
							ActivityDialogTwoButton.class);
					intent.putExtra("kind", 1);
					startActivityForResult(intent, 5);
				} else {
					FragmentMenuMyWord.is_direct_search_create = true;
					ActivityMainTab.CurrentTab = 1;
					ActivityMainTab.tabHost.setCurrentTab(ActivityMainTab.CurrentTab);
				}
			}
		});

		FloatingActionButton action_upload = (FloatingActionButton) getActivity()
				.findViewById(R.id.action_upload_share);
		// Upload uses the same login gate. A logged-in user for whom UtilsFunction.isMyCreatdDeck
		// is true picks a deck under request code 1; otherwise a short toast is shown.
		action_upload.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				multiple_actions.collapseImmediately();

				if (AppConst.loginNo == 0) {
					Intent intent = new Intent(getActivity(),
							ActivityDialogTwoButton.class);
					intent.putExtra("kind", 1);
					startActivityForResult(intent, 5);
				} else {

					if (UtilsFunction.isMyCreatdDeck()) {
						Intent intent = new Intent(getActivity(),
								ActivityDialogMyWordSelect.class);
						// onActivityResult starts the upload screen when a result with code 1
						// carries data.
						startActivityForResult(intent, 1);
					} else {
						Toast.makeText(
								getActivity(),
								"내가 만든 단어장이 없습니다.\n내가 만든 단어장만 공유할 수 있습니다.",
								Toast.LENGTH_SHORT).show();
					}
				}
			}
		});

		OnPageChangeListener changeListener = new OnPageChangeListener() {
			// Last scroll state seen, starting at idle, so the start of a drag can be recognised.
			private int mPreviousState;
			{
				mPreviousState = ViewPager.SCROLL_STATE_IDLE;
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int position) {


				// Records the page first, because the indicator's getView and change_menu read
				// Current_select_pager.
				Current_select_pager = position;
				mPager.setCurrentItem(Current_select_pager);

				// Redraws the labels so the highlight moves to the new page.
				adapter_indicator.notifyDataSetChanged();

				// Pages 0 to 2 scroll the indicator to its start, and pages 3 to 5 scroll it to
				// UtilsFunction.getPixels(350.0f). For example, selecting page 4 after page 1
				// moves the row from 0 to that offset.
				if (Current_select_pager < 3) {

					listview_indicator.scrollTo(UtilsFunction.getPixels(0.0f));

				} else if (Current_select_pager >= 3) {

					listview_indicator.scrollTo(UtilsFunction.getPixels(350.0f));

				}


				// Logs the analytics event for the newly selected page.
				change_menu();

			}

			@Override
			public void onPageScrollStateChanged(int state) {

				// mTouchTarget becomes the pager only when a drag starts from idle, and it is
				// cleared when a non-idle state moves to settling or idle. IDLE then DRAGGING sets
				// it, DRAGGING then SETTLING clears it, and SETTLING then IDLE clears it again.
				if (mPreviousState == ViewPager.SCROLL_STATE_IDLE) {

					if (state == ViewPager.SCROLL_STATE_DRAGGING) {
						mTouchTarget = mPager;
					}

				} else if (state == ViewPager.SCROLL_STATE_IDLE
						|| state == ViewPager.SCROLL_STATE_SETTLING) {
					mTouchTarget = null;
				}

				mPreviousState = state;
			}
		};

		// Backing out of the dialog cancels a running task with interruption. AsyncTask then calls
		// onCancelled instead of onPostExecute, which shows the cancel message and the empty
		// layout.
		pDialog.setCancelable(true);
		pDialog.setOnCancelListener(new OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				if (aDeckAllListTask != null
						&& aDeckAllListTask.getStatus() == Status.RUNNING) {
					aDeckAllListTask.cancel(true);
				}
			}
		});

		// Glide decodes the drawable as an animated GIF and plays it in the rank image.
		Glide.with(this).load(R.drawable.btn_locking_ranking).asGif()
				.into(image_rank);

		// Pages are children of this fragment, so the adapter uses the child manager;
		// onActivityResult looks them up there too.
		fm = getChildFragmentManager();

		nf.setMaximumIntegerDigits(10);

		// With six pages, a limit of 5 keeps every page alive from any position. From page 0,
		// pages 1 to 5 are all within reach, so paging does not destroy pages.
		mPager.setOffscreenPageLimit(5);

		mPager.addOnPageChangeListener(changeListener);

		// The first creation of this instance starts the load. A later call on the same instance,
		// after the view was re-created, reuses the stored arrays, adapters and title instead of
		// fetching again.
		if (!re_data) {

			aDeckAllListTask = new DeckAllListTask();
			aDeckAllListTask.execute();
			re_data = true;

		} else {

			if (getActivity() != null && isAdded()) {

				// Adapters are created only if missing, so existing ones are reattached to the new
				// views.
				if (adapter_indicator == null) {
					adapter_indicator = new MenuAdapterLangIndicator(
							getActivity());
				}

				listview_indicator.setAdapter(adapter_indicator);

				title_name_menu_share.setText(deck_top_notice2);

				// Null pointer and illegal state exceptions from building or setting the adapter
				// are swallowed.
				try {
					if (mPagerAdapter == null) {
						mPagerAdapter = new PagerAdapter(fm);
					}

					mPager.setAdapter(mPagerAdapter);
				} catch (NullPointerException e) {
				} catch (IllegalStateException e) {
				}
			}
		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// Only indicator taps are handled. Moving the pager fires onPageSelected when the page
		// changes, which updates the highlight and logs the page.
		try {

			if (parent == listview_indicator) {
				mPager.setCurrentItem(position);
			}

		} catch (IndexOutOfBoundsException e) {

		}

	}

	/**
	 * Plain holder for one series row, with package-visible fields set only by the constructor.
	 */
	static class PersonSeries {
		int series_no;
		String title;
		String title_color;
		String description;
		String description_color;
		String background_color;
		int is_sponsor;
		String sponsor_image_url;
		int target_page;

		public PersonSeries(int _series_no, String _title, String _title_color,
				String _description, String _description_color,
				String _background_color, int _is_sponsor,
				String _sponsor_image_url, int _target_page) {

			this.series_no = _series_no;
			this.title = _title;
			this.title_color = _title_color;
			this.description = _description;
			this.description = _description;
			this.description_color = _description_color;
			this.background_color = _background_color;
			this.is_sponsor = _is_sponsor;
			this.sponsor_image_url = _sponsor_image_url;
			this.target_page = _target_page;

		}
	}

	/**
	 * Fixed six-page adapter: each getItem builds a new page fragment and passes that page's deck
	 * array as JSON text, plus the screen width for pages 0 to 4. As a state adapter it may
	 * destroy page fragments and build them again later through getItem, which then reads the
	 * current deck arrays.
	 */
	public class PagerAdapter extends FragmentStatePagerAdapter {

		/**
		 * Last fragment created for each position. Entries are only put, never removed here, so
		 * getRegisteredFragment returns the newest instance made for that position, or null if
		 * there is none.
		 */
		SparseArray<Fragment> registeredFragments = new SparseArray<Fragment>();

		/**
		 * Most recent fragment returned by getItem; getItem's local of the same name shadows it,
		 * hence the this. assignment.
		 */
		Fragment cur_fragment = new Fragment();
		int MAX_PAGE;

		public PagerAdapter(FragmentManager fm) {
			super(fm);

			// Six pages, matching the six indicator labels and the six deck arrays.
			MAX_PAGE = 6;

		}

		@Override
		public int getCount() {
			return MAX_PAGE;
		}

		@Override
		public Fragment getItem(int position) {

			Fragment cur_fragment = null;

			// Positions outside 0 to 5 return null without building anything.
			if (position >= 0 && MAX_PAGE > position) {

				Bundle bundle = new Bundle();

				switch (position) {
				case 0:
					cur_fragment = new FragmentShareEnglish();
					// A Bundle holds strings but not JSONArray, so the array travels as its JSON
					// text under a key named like the field.
					bundle.putString("jsonArray_english",
							jsonArray_english.toString());
					bundle.putInt("device_width", device_width);
					cur_fragment.setArguments(bundle);
					registeredFragments.put(position, cur_fragment);
					break;
				case 1:
					cur_fragment = new FragmentShareChina();
					bundle.putString("jsonArray_china",
							jsonArray_china.toString());
					bundle.putInt("device_width", device_width);
					cur_fragment.setArguments(bundle);
					registeredFragments.put(position, cur_fragment);
					break;
				case 2:
					cur_fragment = new FragmentShareSpain();
					bundle.putString("jsonArray_spain",
							jsonArray_spain.toString());
					bundle.putInt("device_width", device_width);
					cur_fragment.setArguments(bundle);
					registeredFragments.put(position, cur_fragment);
					break;
				case 3:
					cur_fragment = new FragmentShareJapan();
					bundle.putString("jsonArray_japan",
							jsonArray_japan.toString());
					bundle.putInt("device_width", device_width);
					cur_fragment.setArguments(bundle);
					registeredFragments.put(position, cur_fragment);
					break;
				case 4:
					cur_fragment = new FragmentShareFrance();
					bundle.putString("jsonArray_france",
							jsonArray_france.toString());
					bundle.putInt("device_width", device_width);
					cur_fragment.setArguments(bundle);
					registeredFragments.put(position, cur_fragment);
					break;
				case 5:
					// The member page gets no device_width argument.
					cur_fragment = new FragmentShareMember();
					bundle.putString("jsonArray_member",
							jsonArray_member.toString());
					cur_fragment.setArguments(bundle);
					registeredFragments.put(position, cur_fragment);
					break;
				default:
					break;
				}

				this.cur_fragment = cur_fragment;
			}

			return cur_fragment;
		}

		public Fragment getRegisteredFragment(int position) {
			return registeredFragments.get(position);
		}
	}

	/**
	 * Indicator labels for the pager. getCount comes from CONTENT rather than from items added to
	 * the ArrayAdapter, and getView highlights the label whose index equals Current_select_pager.
	 */
	class MenuAdapterLangIndicator extends ArrayAdapter<FragmentGroupAll.PersonGroup> {

		PersonGroupViewHolder viewHolder;
		LayoutInflater vi;

		/**
		 * Labels in pager order; their count must stay equal to PagerAdapter's MAX_PAGE so that
		 * the tapped index and the page index match.
		 */
		protected final String[] CONTENT = new String[] { "영어", "중국어", "스페인어",
				"일본어", "프랑스어", "회원 공유" };

		private final Context context;

		@Override
		public int getCount() {
			return CONTENT.length;
		}

		public MenuAdapterLangIndicator(Context context) {
			super(context, R.layout.main_lang_event);
			this.context = context;

			// Inflater fetched once from the context and reused for every new row.
			vi = (LayoutInflater) context
					.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			View view = convertView;

			// A new row inflates the layout and stores its holder in the tag, and recycled rows
			// reuse that holder.
			if (view == null) {
				view = vi.inflate(R.layout.main_lang_event, null);
				viewHolder = new PersonGroupViewHolder();

				viewHolder.txt_language_name = (TextView) view
						.findViewById(R.id.txt_language_name);

				view.setTag(viewHolder);
			} else {
				viewHolder = (PersonGroupViewHolder) view.getTag();
			}

			if (viewHolder != null) {

				viewHolder.txt_language_name.setText(CONTENT[position]);

				// Only the selected page's label gets the on-tab background, and every other row
				// is reset to white. Recycled rows need this reset because they may still carry an
				// old highlight.
				if (position == Current_select_pager) {
					viewHolder.txt_language_name
							.setBackgroundResource(R.drawable.img_tab_viewpager_on);
				} else {
					viewHolder.txt_language_name
							.setBackgroundResource(R.color.white);
				}

			}
			return view;
		}

	}

	/**
	 * Holder stored as a row's tag so recycled rows skip findViewById.
	 */
	public class PersonGroupViewHolder {

		public TextView txt_language_name;
	}

	/**
	 * Sets the title and switches between the pager and the empty layout. On success the text
	 * gives the top score and name, plus the user's score and rank when logged in. Scores "12345"
	 * and "980" with rank "7" and top user A give 1위 : 12,345점(A) / 내 점수 : 980점(7위) under comma
	 * grouping. Each score string goes through Integer.parseInt, which throws
	 * NumberFormatException for anything that is not a plain int.
	 */
	void loading_success(boolean result) {

		if (result) {

			if (AppConst.loginNo == 0) {
				deck_top_notice2 = "1위 : "
						+ nf.format(Integer.parseInt(top_rank_score)) + "점"
						+ "(" + top_rank_user_name + ")" + " / "
						+ getResources().getString(R.string.info_quiz_rank_no_login);
			} else {
				deck_top_notice2 = "1위 : "
						+ nf.format(Integer.parseInt(top_rank_score)) + "점"
						+ "(" + top_rank_user_name + ")" + " / 내 점수 : "
						+ nf.format(Integer.parseInt(my_rank_score)) + "점"
						+ "(" + nf.format(Integer.parseInt(my_rank_rank))
						+ "위)";
			}

			RelativeLayout_empty_share.setVisibility(View.GONE);
			mPager.setVisibility(View.VISIBLE);
		} else {

			// On failure a string resource replaces the rank text and the empty layout covers the
			// pager.
			deck_top_notice2 = getResources().getString(R.string.info_deck_top_notice2);
			RelativeLayout_empty_share.setVisibility(View.VISIBLE);
			mPager.setVisibility(View.GONE);

		}

		title_name_menu_share.setText(deck_top_notice2);
	}

	/**
	 * Loads all deck lists and rank info in one request. onPreExecute shows the dialog on the UI
	 * thread, doInBackground returns a result code, and onPostExecute or onCancelled turns that
	 * code into UI state.
	 */
	class DeckAllListTask extends AsyncTask<Void, Void, Integer> {
		/**
		 * Failure text from the server, set when status is not 1 and shown only for result code 3.
		 */
		String reason_fail = "";

		@Override
		protected void onPreExecute() {
			// Set before the work starts so retry and onResume see a running task.
			task_ing = true;

			try {
				// Errors from showing the dialog, for example when its window is gone, are
				// swallowed so the load still runs.
				if (pDialog != null && !pDialog.isShowing()) {
					pDialog.show();
				}
			} catch (IllegalArgumentException e) {
			} catch (Exception e) {
			}

			// A fresh indicator adapter on each run; its rows take the highlight from
			// Current_select_pager, so the selection survives.
			adapter_indicator = new MenuAdapterLangIndicator(getActivity());
			listview_indicator.setAdapter(adapter_indicator);

			super.onPreExecute();

		}

		@Override
		protected Integer doInBackground(Void... params) {

			// -99 means no network, so no request is made and onPostExecute shows the connection
			// message.
			if (!UtilsFunction.isNetworkAvailable()) {
				return -99;
			}

			int result;
			int result_code;
			ArrayList<String> col;
			ArrayList<Object> value;
			// Request parameters are two parallel lists, with the name at index i in col and the
			// value at index i in value. Each add to one list needs the matching add to the other;
			// here they are action deck_list5 and page_size 100.
			col = new ArrayList<String>();
			value = new ArrayList<Object>();
			value.add("deck_list5");
			col.add("action");

			value.add(Integer.toString(100));
			col.add("page_size");

			JSONObject json = null;
			try {

				jp = new AppJson("https://api.wordapp.example/do.php", col, value,
                        3000, 4000);
				json = jp.getJSONObject();

				// Status 1 means success; anything else goes to UtilsFunction.network_status_0.
				if (json.getString("status").equals("1")) {

					JSONObject response = json.getJSONObject("response");
					JSONObject rank_info = response.getJSONObject("rank_info");

					// isNull is true for a missing key as well as for JSON null, and either case
					// keeps the previous rank values.
					if (!rank_info.isNull("top_rank")) {
						top_rank = rank_info.getJSONObject("top_rank");
						top_rank_score = top_rank.getString("score");
						top_rank_user_name = top_rank.getString("user_name");
					}

					if (!rank_info.isNull("my_rank")) {
						my_rank = rank_info.getJSONObject("my_rank");
						my_rank_score = my_rank.getString("score");
						my_rank_rank = my_rank.getString("rank");
					}

					// getJSONArray throws JSONException for a missing or non-array key, which ends
					// in the JSONException handler below.
					jsonArray_english = response.getJSONArray("deck_list_0");
					jsonArray_china = response.getJSONArray("deck_list_1");
					jsonArray_spain = response.getJSONArray("deck_list_2");
					jsonArray_japan = response.getJSONArray("deck_list_3");
					jsonArray_france = response.getJSONArray("deck_list_4");
					jsonArray_member = response.getJSONArray("deck_list_99");


					// Result 1 only when all six lists have entries. One empty list gives 4, which
					// shows a fixed message and the empty layout even though the other lists were
					// parsed.
					if (jsonArray_english.length() != 0
							&& jsonArray_china.length() != 0
							&& jsonArray_spain.length() != 0
							&& jsonArray_member.length() != 0
							&& jsonArray_japan.length() != 0
							&& jsonArray_france.length() != 0) {
						result = 1;
					} else {
						result = 4;
					}

				} else {
					// network_status_0 returns the result code at index 0 and the failure text at
					// index 1.
					ArrayList<Object> result_info_data = UtilsFunction
							.network_status_0(json);

					result_code = (Integer) result_info_data.get(0);
					reason_fail = (String) result_info_data.get(1);
					result = result_code;
				}

			} catch (JSONException e) {
				// UtilsFunction turns parse failures and other exceptions into result codes; the
				// latter also receives the JSON read so far, which may be null.
				String jexception = e.toString();
				result = UtilsFunction.http_json_exception(jexception);

			} catch (Exception e) {
				String exception = e.toString();
				result = UtilsFunction.http_exception(exception, json);

			}

			// A cancelled task returns null, and AsyncTask then calls onCancelled rather than
			// onPostExecute.
			return isCancelled() ? null : result;
		}

		@Override
		protected void onPostExecute(Integer result) {

			// Cleared first so a retry works whatever branch runs below.
			task_ing = false;

			try {
				if (pDialog != null && pDialog.isShowing()) {
					pDialog.dismiss();
				}
			} catch (IllegalArgumentException e) {
			} catch (Exception e) {
			}

			// UI is changed only while the fragment is attached; a load that finishes after detach
			// changes only the flags.
			if (getActivity() != null && isAdded()) {

				if (result != null) {

					// Title and visibility are set for every code before the code-specific
					// handling below.
					if (result == 1) {
						loading_success(true);
					} else {
						loading_success(false);
					}

					if (result == 1) {

						// A new adapter is built on the first success or when UpdateMenuShare is
						// 2; otherwise the existing pages stay. Page data is copied into arguments
						// only in getItem, so pages already created keep the deck lists they were
						// given.
						if (UpdateMenuShare == 2 || !is_set_adapter) {

							if (fm != null) {

								try {

									mPager.setChildId(R.id.pager_book_admin);
									mPagerAdapter = new PagerAdapter(fm);
									mPager.setAdapter(mPagerAdapter);
									is_set_adapter = true;

								} catch (NullPointerException e) {
								} catch (IllegalStateException e) {
								}

							}
							// After a forced rebuild the pager returns to the page selected before
							// the reload.
							if (UpdateMenuShare == 2) {
								mPager.setCurrentItem(Current_select_pager);
							}

						}

					} else if (result == 3) {
						// Code 3 shows the server's failure text.
						txt_empty_share.setText(reason_fail);
					} else if (result == 4) {
						// Code 4 means at least one list was empty.
						txt_empty_share.setText("정보를 모두 가져오지 못했습니다.");
					} else if (result == 77) {
					} else if (result == -88) {

						// Code -88: http_connect_error returns an error code at index 0 and a
						// message at index 1, and only the message is shown.
						ArrayList<Object> http_result_data = UtilsFunction
								.http_connect_error("FragmentMenuShare",
										this.getClass().getSimpleName());
						int http_error_code = (Integer) http_result_data
								.get(0);
						String http_error_msg = (String) http_result_data
								.get(1);
						txt_empty_share.setText(http_error_msg);

					} else if (result == -99) {
						// Code -99 from the network check shows the connection failure message.
						txt_empty_share.setText(getResources().getString(R.string.info_network_connect_fail));
					} else {
						// Any other code, including exception codes that match no branch above,
						// goes to result_error as text.
						UtilsFunction.result_error(Integer.toString(result),
								"FragmentMenuShare", this.getClass()
										.getSimpleName());
					}

				} else {
					// A null result goes to result_error as the string null.
					UtilsFunction.result_error("null", "FragmentMenuShare", this
							.getClass().getSimpleName());
				}

			}

			// Reset after every finished load, success or not, so onResume starts no further load
			// until the flag is set again. A cancelled load does not reach this line and leaves
			// the flag as it was.
			UpdateMenuShare = 0;
			super.onPostExecute(result);
		}

		@Override
		protected void onCancelled(Integer success) {

			// Cancel path: frees the task flag and, while attached, shows the cancel message and
			// the empty layout.
			task_ing = false;

			if (getActivity() != null && isAdded()) {

				txt_empty_share.setText(getResources().getString(R.string.info_loading_cancel));
				loading_success(false);
			}

			super.onCancelled(success);
		}

	}

	/**
	 * Plain holder for one chapter row, set only by its constructor.
	 */
	static class PersonChapter {

		int chapter_no;
		String chapter_name;
		int word_count;
		int right_count;
		int open;

		public PersonChapter(int _chapter_no, String _chapter_name,
				int _word_count, int _right_count, int _open) {

			this.chapter_no = _chapter_no;
			this.chapter_name = _chapter_name;
			this.word_count = _word_count;
			this.right_count = _right_count;
			this.open = _open;

		}
	}

	/**
	 * Plain holder for one speaker row.
	 */
	static class PersonSpeaker {

		int user_no;
		String user_name;
		String user_image_url;

		public PersonSpeaker(int _user_no, String _user_name,
				String _user_image_url) {

			this.user_no = _user_no;
			this.user_name = _user_name;
			this.user_image_url = _user_image_url;

		}
	}

	/**
	 * Plain holder for one deck row and its series styling, filled only through the constructor.
	 */
	static class PersonMyWordOther {
		int deck_no;
		String deck_name;
		String deck_thumbnail_image_url;
		String series_blur_image_url;
		String series_bottom_blur_image_url;
		int deck_view_count;

		boolean new_deck;

		int deck_series_no;
		String deck_series_title;
		String deck_series_title_color;
		String deck_series_background_color;
		String deck_series_background_color_bottom;
		int deck_series_is_sponsor;
		String deck_series_sponsor_image_url;
		int deck_open;
		int upload_user_no;
		int speaker_no;
		boolean deck_select;

		public PersonMyWordOther(int _deck_no, String _deck_name,
				String _deck_thumbnail_image_url,
				String _series_blur_image_url,
				String _series_bottom_blur_image_url, int _deck_view_count,

				boolean _new_deck, int _deck_series_no,
				String _deck_series_title,
				String _deck_series_title_color,
				String _deck_series_background_color,
				String _deck_series_background_color_bottom,
				int _deck_series_is_sponsor,
				String _deck_series_sponsor_image_url, int _deck_open,
				int _upload_user_no, int _speaker_no,

				boolean _deck_select) {

			deck_no = _deck_no;
			deck_name = _deck_name;
			deck_thumbnail_image_url = _deck_thumbnail_image_url;
			series_blur_image_url = _series_blur_image_url;
			series_bottom_blur_image_url = _series_bottom_blur_image_url;
			deck_view_count = _deck_view_count;

			new_deck = _new_deck;

			deck_series_no = _deck_series_no;
			deck_series_title = _deck_series_title;

			deck_series_title_color = _deck_series_title_color;
			deck_series_background_color = _deck_series_background_color;

			deck_series_background_color_bottom = _deck_series_background_color_bottom;
			deck_series_is_sponsor = _deck_series_is_sponsor;
			deck_series_sponsor_image_url = _deck_series_sponsor_image_url;
			deck_open = _deck_open;
			upload_user_no = _upload_user_no;
			speaker_no = _speaker_no;

			deck_select = _deck_select;

		}

	}

	/**
	 * Plain holder pairing a row id with series and deck numbers.
	 */
	static class PersonDeckHomeSelect {

		int id;
		int series_no;
		int deck_no;
		int is_sponsor;

		public PersonDeckHomeSelect(int _id, int _series_no, int _deck_no,
				int _is_sponsor) {

			this.id = _id;
			this.series_no = _series_no;
			this.deck_no = _deck_no;
			this.is_sponsor = _is_sponsor;

		}
	}

	/**
	 * Reloads on return when UpdateMenuShare is nonzero and no task runs; onActivityCreated starts
	 * the first load.
	 */
	@Override
	public void onResume() {
		super.onResume();

		if (UpdateMenuShare != 0 && !task_ing) {
			aDeckAllListTask = new DeckAllListTask();
			aDeckAllListTask.execute();
		}
	}

	/**
	 * Collapses the floating menu if it is expanded. Returns true only when it was expanded, and
	 * false when there was nothing to collapse.
	 */
	boolean floating_button_collapse() {

		boolean multiple_actions_start_collased = false;

		if (multiple_actions.isExpanded()) {
			multiple_actions.collapse();
			multiple_actions_start_collased = true;
		}

		return multiple_actions_start_collased;

	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		// The notice layout and the rank image both open the rank screen.
		case R.id.RelativeLayout_noti_share:

			Intent intent_quiz_rank = new Intent(getActivity(),
					ActivityQuizRank.class);
			startActivity(intent_quiz_rank);

			break;

		case R.id.image_rank:

			Intent intent_rank = new Intent(getActivity(),
					ActivityQuizRank.class);
			startActivity(intent_rank);

			break;

		case R.id.image_floating_button_on_share:

			floating_button_collapse();

			break;

		// Retry is ignored while a load runs, so this path never starts a second task alongside a
		// running one.
		case R.id.txt_again_share:

			if (!task_ing) {

				aDeckAllListTask = new DeckAllListTask();
				aDeckAllListTask.execute();

			}

			break;

		default:

			break;
		}

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Branches on the result code only, not on the request code.
		super.onActivityResult(requestCode, resultCode, data);
		// Result code 1 with data starts the upload screen for the deck in select_deck_no, which
		// reads as 0 if the extra is missing.
		if (resultCode == 1) {

			if (data != null) {

				int select_deck_no = data.getIntExtra("select_deck_no", 0);

				Intent upload = new Intent(getActivity(),
						ActivityMyWordUpload.class);
				upload.putExtra("voice_exist", false);
				upload.putExtra("location_already_set", true);
				upload.putExtra("select_deck_no", select_deck_no);
				startActivity(upload);
				// Applies the slide animation to this transition, so it has to follow
				// startActivity.
				getActivity().overridePendingTransition(R.anim.leftin, R.anim.leftout);
			}

		} else if (resultCode == 5) {

			// Result code 5 opens the login screen.
			Intent intent = new Intent(getActivity(), ActivityLogin.class);
			startActivity(intent);

		} else {


			// Any other result is forwarded only to the page fragment of the current page.
			// getFragments may return null, and null entries in the list are skipped.
			List<Fragment> fragments = getChildFragmentManager().getFragments();

			if (fragments != null) {
				for (Fragment fragment : fragments) {
					if (fragment != null) {

						// the fragment's class name is the part of toString() before '{'
						int cut = fragment.toString().indexOf('{');
						String FRAGMENT_CONTENT = fragment.toString().substring(
								0, cut);

						// Each page index matches one class name, so with Current_select_pager at
						// 3 only FragmentShareJapan receives the result.
						if (Current_select_pager == 0) {

							if (FRAGMENT_CONTENT
									.equals("FragmentShareEnglish")) {
								fragment.onActivityResult(requestCode,
										resultCode, data);
							}

						} else if (Current_select_pager == 1) {

							if (FRAGMENT_CONTENT.equals("FragmentShareChina")) {
								fragment.onActivityResult(requestCode,
										resultCode, data);
							}

						} else if (Current_select_pager == 2) {

							if (FRAGMENT_CONTENT.equals("FragmentShareSpain")) {
								fragment.onActivityResult(requestCode,
										resultCode, data);
							}

						} else if (Current_select_pager == 3) {

							if (FRAGMENT_CONTENT.equals("FragmentShareJapan")) {
								fragment.onActivityResult(requestCode,
										resultCode, data);
							}

						} else if (Current_select_pager == 4) {

							if (FRAGMENT_CONTENT.equals("FragmentShareFrance")) {
								fragment.onActivityResult(requestCode,
										resultCode, data);
							}

						} else if (Current_select_pager == 5) {

							if (FRAGMENT_CONTENT.equals("FragmentShareMember")) {
								fragment.onActivityResult(requestCode,
										resultCode, data);
							}

						}

					}
				}
			}

		}

	}

	/**
	 * Logs one analytics event for the selected page when the flurry_check_flag integer resource
	 * is 1, and an index outside 0 to 5 logs nothing. Pages 3 to 5 use event names ending in
	 * _share.
	 */
	void change_menu() {

		if (Current_select_pager == 0) {

			if (getResources().getInteger(R.integer.flurry_check_flag) == 1) {
				FlurryAgent.logEvent("deck_english");
			}

		} else if (Current_select_pager == 1) {

			if (getResources().getInteger(R.integer.flurry_check_flag) == 1) {
				FlurryAgent.logEvent("deck_china");
			}

		} else if (Current_select_pager == 2) {

			if (getResources().getInteger(R.integer.flurry_check_flag) == 1) {
				FlurryAgent.logEvent("deck_spain");
			}

		} else if (Current_select_pager == 3) {

			if (getResources().getInteger(R.integer.flurry_check_flag) == 1) {
				FlurryAgent.logEvent("deck_japan_share");
			}

		} else if (Current_select_pager == 4) {

			if (getResources().getInteger(R.integer.flurry_check_flag) == 1) {
				FlurryAgent.logEvent("deck_france_share");

			}

		} else if (Current_select_pager == 5) {

			if (getResources().getInteger(R.integer.flurry_check_flag) == 1) {
				FlurryAgent.logEvent("deck_member_share");
			}

		}

	}

	/**
	 * Returns the pager at index 0 and its adapter at index 1; the adapter is null until one has
	 * been created.
	 */
	ArrayList<Object> get_viewpager() {

		ArrayList<Object> viewpager = new ArrayList<Object>();

		viewpager.add(mPager);
		viewpager.add(mPagerAdapter);

		return viewpager;

	}


	/**
	 * Uploads locally queued quiz and bookmark results and deletes the rows the server accepts.
	 * Rows of type 0 are sent one request each and deleted by _id. Rows of type 1 are merged into
	 * one request per table and deleted together. A request that fails leaves its rows for the
	 * next call.
	 */
	void quiz_and_bookmark_result(MyWordDb mMyWordDbManager) {

		int _id;
		int type;
		int total_count;

		ArrayList<String> columnArray_quiz_result;
		// Values are read back by position: 0 _id, 1 deck_no, 2 chapter_no, 3 to 5 the right
		// lists, 6 to 8 the wrong lists, 9 type. Reordering these adds changes what every
		// get(index) below reads.
		columnArray_quiz_result = new ArrayList<String>();
		columnArray_quiz_result.clear();
		columnArray_quiz_result
				.add("_id");
		columnArray_quiz_result
				.add("deck_no");
		columnArray_quiz_result
				.add("chapter_no");
		columnArray_quiz_result
				.add("right_deck_no_list");
		columnArray_quiz_result
				.add("right_chapter_no_list");
		columnArray_quiz_result
				.add("right_word_no_list");
		columnArray_quiz_result
				.add("wrong_deck_no_list");
		columnArray_quiz_result
				.add("wrong_chapter_no_list");
		columnArray_quiz_result
				.add("wrong_word_no_list");
		columnArray_quiz_result.add("type");

		// quiz_result_type0 is overwritten row by row, while quiz_result_type1 accumulates every
		// type-1 row.
		HashMap<String, String> quiz_result_type0, quiz_result_type1;
		quiz_result_type0 = new HashMap<String, String>();
		quiz_result_type1 = new HashMap<String, String>();

		// Any exception stops the whole run silently; rows deleted so far stay deleted and the
		// rest stay queued.
		try {

			// The ORDER BY is appended to the where text, so all type 0 rows are processed before
			// any type 1 row.
			List<Bundle> bundles_quiz_result = mMyWordDbManager
					.getDataFromDB(
							"quiz_result",
							columnArray_quiz_result,
							"_id>0 ORDER BY type ASC");

			total_count = bundles_quiz_result.size();

			for (int i = 0; i < total_count; i++) {

				// _id and type are parsed as ints; a non-numeric value throws and ends the run
				// through the catch.
				_id = Integer.parseInt(bundles_quiz_result.get(i).getString(
						columnArray_quiz_result.get(0)));
				type = Integer.parseInt(bundles_quiz_result.get(i).getString(
						columnArray_quiz_result.get(9)));

				// Type 0 sends this row's deck, chapter, right word list and wrong word list on
				// their own.
				if (type == 0) {


					quiz_result_type0.put("deck_no",
							bundles_quiz_result.get(i).getString(
									columnArray_quiz_result.get(1)));
					quiz_result_type0.put("chapter_no",
							bundles_quiz_result.get(i).getString(
									columnArray_quiz_result.get(2)));
					quiz_result_type0.put("right_word_no_list",
							bundles_quiz_result.get(i).getString(
									columnArray_quiz_result.get(5)));
					quiz_result_type0.put("wrong_word_no_list",
							bundles_quiz_result.get(i).getString(
									columnArray_quiz_result.get(8)));

					ArrayList<String> col;
					ArrayList<Object> value;

					col = new ArrayList<String>();
					value = new ArrayList<Object>();
					value.add("quiz_result2");
					col.add("action");
					value.add(quiz_result_type0.get("deck_no"));
					col.add("deck_no");
					value.add(quiz_result_type0.get("chapter_no"));
					col.add("chapter_no");
					value.add(quiz_result_type0.get("right_word_no_list"));
					col.add("right_word_no_list");
					value.add(quiz_result_type0.get("wrong_word_no_list"));
					col.add("wrong_word_no_list");

					jp = new AppJson("https://api.wordapp.example/do.php", col, value,
                            3000, 4000);

					// Only this row is deleted, and only when the status is 1.
					if (jp.getJSONObject().getString("status").equals("1")) {
						mMyWordDbManager
								.deleteDataFromDB(
										"quiz_result",
										"_id =" + _id);
					}

				}

				else if (type == 1) {


					// A type-1 row after the first appends each of its six lists to the merged
					// value after a comma, or takes its own value when the merged one is still
					// empty. Merged right_word_no_list 1,2 plus a row with 5 gives 1,2,5, while an
					// empty merged value plus 5 gives 5.
					if (quiz_result_type1 != null && quiz_result_type1.size() != 0) {


						String tmp_right_deck_no_list = quiz_result_type1
								.get("right_deck_no_list");
						if (tmp_right_deck_no_list.length() == 0) {
							quiz_result_type1.put(
									"right_deck_no_list",
									bundles_quiz_result.get(i).getString(
											columnArray_quiz_result.get(3)));
						} else {
							quiz_result_type1.put(
									"right_deck_no_list",
									tmp_right_deck_no_list
											+ ","
											+ bundles_quiz_result.get(i)
													.getString(
															columnArray_quiz_result
																	.get(3)));
						}

						String tmp_right_chapter_no_list = quiz_result_type1
								.get("right_chapter_no_list");
						if (tmp_right_chapter_no_list.length() == 0) {
							quiz_result_type1.put(
									"right_chapter_no_list",
									bundles_quiz_result.get(i).getString(
											columnArray_quiz_result.get(4)));
						} else {
							quiz_result_type1.put(
									"right_chapter_no_list",
									tmp_right_chapter_no_list
											+ ","
											+ bundles_quiz_result.get(i)
													.getString(
															columnArray_quiz_result
																	.get(4)));
						}

						String tmp_right_word_no_list = quiz_result_type1
								.get("right_word_no_list");
						if (tmp_right_word_no_list.length() == 0) {
							quiz_result_type1.put(
									"right_word_no_list",
									bundles_quiz_result.get(i).getString(
											columnArray_quiz_result.get(5)));
						} else {
							quiz_result_type1.put(
									"right_word_no_list",
									tmp_right_word_no_list
											+ ","
											+ bundles_quiz_result.get(i)
													.getString(
															columnArray_quiz_result
																	.get(5)));
						}

						String tmp_wrong_deck_no_list = quiz_result_type1
								.get("wrong_deck_no_list");
						if (tmp_wrong_deck_no_list.length() == 0) {
							quiz_result_type1.put(
									"wrong_deck_no_list",
									bundles_quiz_result.get(i).getString(
											columnArray_quiz_result.get(6)));
						} else {
							quiz_result_type1.put(
									"wrong_deck_no_list",
									tmp_wrong_deck_no_list
											+ ","
											+ bundles_quiz_result.get(i)
													.getString(
															columnArray_quiz_result
																	.get(6)));
						}

						String tmp_wrong_chapter_no_list = quiz_result_type1
								.get("wrong_chapter_no_list");
						if (tmp_wrong_chapter_no_list.length() == 0) {
							quiz_result_type1.put(
									"wrong_chapter_no_list",
									bundles_quiz_result.get(i).getString(
											columnArray_quiz_result.get(7)));
						} else {
							quiz_result_type1.put(
									"wrong_chapter_no_list",
									tmp_wrong_chapter_no_list
											+ ","
											+ bundles_quiz_result.get(i)
													.getString(
															columnArray_quiz_result
																	.get(7)));
						}

						String tmp_wrong_word_no_list = quiz_result_type1
								.get("wrong_word_no_list");
						if (tmp_wrong_word_no_list.length() == 0) {
							quiz_result_type1.put(
									"wrong_word_no_list",
									bundles_quiz_result.get(i).getString(
											columnArray_quiz_result.get(8)));
						} else {
							quiz_result_type1.put(
									"wrong_word_no_list",
									tmp_wrong_word_no_list
											+ ","
											+ bundles_quiz_result.get(i)
													.getString(
															columnArray_quiz_result
																	.get(8)));
						}

					} else {


						// The first type-1 row seeds all six lists.
						quiz_result_type1.put(
								"right_deck_no_list",
								bundles_quiz_result.get(i).getString(
										columnArray_quiz_result.get(3)));
						quiz_result_type1.put(
								"right_chapter_no_list",
								bundles_quiz_result.get(i).getString(
										columnArray_quiz_result.get(4)));
						quiz_result_type1.put(
								"right_word_no_list",
								bundles_quiz_result.get(i).getString(
										columnArray_quiz_result.get(5)));
						quiz_result_type1.put(
								"wrong_deck_no_list",
								bundles_quiz_result.get(i).getString(
										columnArray_quiz_result.get(6)));
						quiz_result_type1.put(
								"wrong_chapter_no_list",
								bundles_quiz_result.get(i).getString(
										columnArray_quiz_result.get(7)));
						quiz_result_type1.put(
								"wrong_word_no_list",
								bundles_quiz_result.get(i).getString(
										columnArray_quiz_result.get(8)));

					}

				}

			}

			// One request carries every merged type-1 list; on status 1 all type 1 quiz rows are
			// deleted at once.
			if (quiz_result_type1.size() != 0) {

				ArrayList<String> col;
				ArrayList<Object> value;

				col = new ArrayList<String>();
				value = new ArrayList<Object>();
				value.add("quiz_result2");
				col.add("action");
				value.add(quiz_result_type1.get("right_deck_no_list"));
				col.add("right_deck_no_list");
				value.add(quiz_result_type1.get("right_chapter_no_list"));
				col.add("right_chapter_no_list");
				value.add(quiz_result_type1.get("wrong_deck_no_list"));
				col.add("wrong_deck_no_list");
				value.add(quiz_result_type1.get("wrong_chapter_no_list"));
				col.add("wrong_chapter_no_list");
				value.add(quiz_result_type1.get("right_word_no_list"));
				col.add("right_word_no_list");
				value.add(quiz_result_type1.get("wrong_word_no_list"));
				col.add("wrong_word_no_list");

				jp = new AppJson("https://api.wordapp.example/do.php", col, value,
                        3000, 4000);

				if (jp.getJSONObject().getString("status").equals("1")) {
					mMyWordDbManager
							.deleteDataFromDB(
									"quiz_result",
									"type = 1");
				}
			}


			ArrayList<String> columnArray_bookmark_result;
			// Bookmark columns by position: 0 _id, 1 deck_no, 2 chapter_no, 3 on_deck_no_list, 4
			// on_word_no_list, 5 off_deck_no_list, 6 off_word_no_list, 7 type.
			columnArray_bookmark_result = new ArrayList<String>();
			columnArray_bookmark_result.clear();
			columnArray_bookmark_result
					.add("_id");
			columnArray_bookmark_result
					.add("deck_no");
			columnArray_bookmark_result
					.add("chapter_no");
			columnArray_bookmark_result
					.add("on_deck_no_list");
			columnArray_bookmark_result
					.add("on_word_no_list");
			columnArray_bookmark_result
					.add("off_deck_no_list");
			columnArray_bookmark_result
					.add("off_word_no_list");
			columnArray_bookmark_result
					.add("type");

			HashMap<String, String> bookmark_result_type0, bookmark_result_type1;
			bookmark_result_type0 = new HashMap<String, String>();
			bookmark_result_type1 = new HashMap<String, String>();

			// The same appended ORDER BY puts type 0 bookmark rows before type 1 rows.
			List<Bundle> bundles_bookmark_result = mMyWordDbManager
					.getDataFromDB(
							"bookmark_result",
							columnArray_bookmark_result,
							"_id>0 ORDER BY type ASC");

			total_count = bundles_bookmark_result.size();

			for (int i = 0; i < total_count; i++) {

				_id = Integer.parseInt(bundles_bookmark_result.get(i)
						.getString(columnArray_bookmark_result.get(0)));
				type = Integer.parseInt(bundles_bookmark_result.get(i)
						.getString(columnArray_bookmark_result.get(7)));

				// Type 0 sends one request per row with the deck number and the on and off word
				// lists, and deletes that row by _id on status 1.
				if (type == 0) {


					bookmark_result_type0.put("deck_no",
							bundles_bookmark_result.get(i).getString(
									columnArray_bookmark_result.get(1)));
					bookmark_result_type0.put("on_word_no_list",
							bundles_bookmark_result.get(i).getString(
									columnArray_bookmark_result.get(4)));
					bookmark_result_type0.put("off_word_no_list",
							bundles_bookmark_result.get(i).getString(
									columnArray_bookmark_result.get(6)));

					ArrayList<String> col;
					ArrayList<Object> value;

					col = new ArrayList<String>();
					value = new ArrayList<Object>();
					value.add("bookmark");
					col.add("action");
					value.add(bookmark_result_type0.get("deck_no"));
					col.add("deck_no");
					value.add(bookmark_result_type0.get("on_word_no_list"));
					col.add("on_word_no_list");
					value.add(bookmark_result_type0.get("off_word_no_list"));
					col.add("off_word_no_list");

					jp = new AppJson("https://api.wordapp.example/do.php", col, value,
                            3000, 4000);

					if (jp.getJSONObject().getString("status").equals("1")) {


						mMyWordDbManager
								.deleteDataFromDB(
										"bookmark_result",
										"_id =" + _id);

					}

				}

				else if (type == 1) {

					// Later type-1 rows are merged into the four lists with commas, the same way
					// as the quiz lists.
					if (bookmark_result_type1 != null && bookmark_result_type1.size() != 0) {


						String tmp_on_deck_no_list = bookmark_result_type1
								.get("on_deck_no_list");

						if (tmp_on_deck_no_list.length() == 0) {
							bookmark_result_type1.put(
									"on_deck_no_list",
									bundles_bookmark_result.get(i).getString(
											columnArray_bookmark_result.get(3)));
						} else {
							bookmark_result_type1.put(
									"on_deck_no_list",
									tmp_on_deck_no_list
											+ ","
											+ bundles_bookmark_result
													.get(i)
													.getString(
															columnArray_bookmark_result
																	.get(3)));
						}

						String tmp_on_word_no_list = bookmark_result_type1
								.get("on_word_no_list");

						if (tmp_on_word_no_list.length() == 0) {
							bookmark_result_type1.put(
									"on_word_no_list",
									bundles_bookmark_result.get(i).getString(
											columnArray_bookmark_result.get(4)));
						} else {
							bookmark_result_type1.put(
									"on_word_no_list",
									tmp_on_word_no_list
											+ ","
											+ bundles_bookmark_result
													.get(i)
													.getString(
															columnArray_bookmark_result
																	.get(4)));
						}

						String tmp_off_deck_no_list = bookmark_result_type1
								.get("off_deck_no_list");

						if (tmp_off_deck_no_list.length() == 0) {
							bookmark_result_type1.put(
									"off_deck_no_list",
									bundles_bookmark_result.get(i).getString(
											columnArray_bookmark_result.get(5)));
						} else {
							bookmark_result_type1.put(
									"off_deck_no_list",
									tmp_off_deck_no_list
											+ ","
											+ bundles_bookmark_result
													.get(i)
													.getString(
															columnArray_bookmark_result
																	.get(5)));
						}

						String tmp_off_word_no_list = bookmark_result_type1
								.get("off_word_no_list");

						if (tmp_off_word_no_list.length() == 0) {
							bookmark_result_type1.put(
									"off_word_no_list",
									bundles_bookmark_result.get(i).getString(
											columnArray_bookmark_result.get(6)));
						} else {
							bookmark_result_type1.put(
									"off_word_no_list",
									tmp_off_word_no_list
											+ ","
											+ bundles_bookmark_result
													.get(i)
													.getString(
															columnArray_bookmark_result
																	.get(6)));
						}

					} else {


						// The first type-1 bookmark row seeds the four lists.
						bookmark_result_type1.put(
								"on_deck_no_list",
								bundles_bookmark_result.get(i).getString(
										columnArray_bookmark_result.get(3)));
						bookmark_result_type1.put(
								"on_word_no_list",
								bundles_bookmark_result.get(i).getString(
										columnArray_bookmark_result.get(4)));
						bookmark_result_type1.put(
								"off_deck_no_list",
								bundles_bookmark_result.get(i).getString(
										columnArray_bookmark_result.get(5)));
						bookmark_result_type1.put(
								"off_word_no_list",
								bundles_bookmark_result.get(i).getString(
										columnArray_bookmark_result.get(6)));

					}

				}

			}

			// A single request carries the merged bookmark lists; on status 1 every type 1
			// bookmark row is deleted.
			if (bookmark_result_type1.size() != 0) {

				ArrayList<String> col;
				ArrayList<Object> value;
				col = new ArrayList<String>();
				value = new ArrayList<Object>();
				value.add("bookmark");
				col.add("action");
				value.add(bookmark_result_type1.get("on_deck_no_list"));
				col.add("on_deck_no_list");
				value.add(bookmark_result_type1.get("on_word_no_list"));
				col.add("on_word_no_list");

				value.add(bookmark_result_type1.get("off_deck_no_list"));
				col.add("off_deck_no_list");
				value.add(bookmark_result_type1.get("off_word_no_list"));
				col.add("off_word_no_list");

				jp = new AppJson("https://api.wordapp.example/do.php", col, value,
                        3000, 4000);

				if (jp.getJSONObject().getString("status").equals("1")) {


					mMyWordDbManager
							.deleteDataFromDB(
									"bookmark_result",
									"type = 1");

				}

			}

		} catch (JSONException e) {

		} catch (Exception e) {

		}

	}
}
