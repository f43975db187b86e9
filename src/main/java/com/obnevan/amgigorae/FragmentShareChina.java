/*
 * Shows a vertical list of series, each row holding a horizontal pager of deck cards, built from a
 * JSON array passed in the fragment arguments or fetched again from the server. onCreate parses
 * the argument array. onActivityCreated and onResume start DeckListTask, whose first run reuses
 * that parsed array and whose later runs request a fresh deck list. Each series object becomes a
 * PersonSeries plus its own list of PersonMyWordOther decks. onPostExecute creates
 * PersonAdapterBook or updates it, and each row's getView builds a FragmentStatePagerAdapter over
 * that row's deck list. The static Update_China flag asks for a reload; task_ing blocks a second
 * load and deck taps while a task runs.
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
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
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
import com.obnevan.amgigorae.json.AppJson;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.text.NumberFormat;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FragmentShareChina extends Fragment {	
	/**
	 * Tag passed to UtilsFunction's error and connection reporting helpers, so reports name this
	 * screen.
	 */
	final String activity_name = "FragmentShareChina";
	
	/**
	 * Set to true in onPreExecute and back to false at the end of onPostExecute. It blocks a
	 * second DeckListTask from onResume or onActivityCreated and ignores deck taps while a load
	 * runs.
	 */
	boolean task_ing = false;
	/**
	 * False until the first successful load creates adapter_book; after that, successful loads
	 * call updateItems on the same adapter instead of replacing it.
	 */
	boolean is_set_adapter;
	/**
	 * Static, so it is shared by every instance and can be raised from outside one. While it is
	 * true and no task runs, onResume and onActivityCreated start a full reload. onPostExecute
	 * clears it only after a full reload that returned code 1.
	 */
	public static boolean Update_China = false;
	int device_width = 0;
	/**
	 * Side length used to size deck cards and the row pager; for example, a device_width of 1080
	 * gives 1080 / 2.5 = 432. With no width argument it is 0.
	 */
	int deck_size = 0;
	
	/**
	 * Marks that no more series pages are expected. It is set when a full load returns fewer than
	 * 100 series or a load-more returns none, and it then hides the footer text.
	 */
	boolean last_loading_data = false;
	
	AppJson jp;
	/**
	 * Series array, parsed first from the "jsonArray_china" argument and replaced by the server's
	 * response.deck_list on each successful fetch.
	 */
	JSONArray jsonArray_china;
	
    /**
     * False only before the first task run, which then parses the argument array without touching
     * the network. Every later run, and any run that finds the network down, sets or keeps it true
     * so the server is queried.
     */
    boolean re_data = false;
    
    RelativeLayout RelativeLayout_empty;
	
	PersonAdapterBook adapter_book;
	/**
	 * Holds the pager adapter made by the most recent getView call; each bound row overwrites it.
	 */
	FragmentStatePagerAdapter adapter_book_pager;
	
	ListView listview_book_china_list;
	TextView txt_list_more;
	View footerView;
	
	CustomProgressDialog pDialog;
	
	public FragmentShareChina() {
		is_set_adapter = false;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// getArguments() must return a Bundle here. A missing width defaults to 0, which makes
		// deck_size and every size derived from it 0.
		Bundle bundle = getArguments();
		device_width = bundle.getInt("device_width", 0);
		deck_size = (int) (device_width / 2.5);
		
		// If the string fails to parse, jsonArray_china stays null, and doInBackground then counts
		// zero series.
		try {
			jsonArray_china = new JSONArray(bundle.getString("jsonArray_china"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public View onCreateView(
			LayoutInflater inflater, 
			ViewGroup container, 
			Bundle savedInstanceState) {
		
		View v = inflater.inflate(R.layout.fragment_share_china, null);
		
		return v;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		StrictMode.enableDefaults();
		
		pDialog = CustomProgressDialog.buildDialog(getActivity());
		
		// The views are looked up through the activity rather than the fragment's own view. This
		// works because onActivityCreated runs after onCreateView has attached the layout.
		RelativeLayout_empty = (RelativeLayout) getActivity().findViewById(R.id.RelativeLayout_empty_share_china);
		
		listview_book_china_list = (ListView) getActivity().findViewById(R.id.listview_book_china_list);
		footerView = ((LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.list_more_footer, null);
        txt_list_more = (TextView) footerView.findViewById(R.id.txt_list_more);
		
		// Nothing is loaded here unless ActivityIntro.Appdown is true.
		if (ActivityIntro.Appdown) {
			// A null adapter means no load has succeeded yet, so a full load starts. Otherwise the
			// existing adapter is reattached to the freshly inflated ListView, and a reload runs
			// only when Update_China asks for one.
			if (adapter_book == null) {
				new DeckListTask().execute(false);
			} else {
				if (getActivity() == null) return;
	    		if (! isAdded()) return;
	    		listview_book_china_list.setAdapter(adapter_book);
	    		
    			if (Update_China && ! task_ing) {
    				new DeckListTask().execute(false);
    			} 
			}
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		// AsyncTask.execute runs onPreExecute at once on the main thread. When onActivityCreated
		// has just started a task, task_ing is therefore already true and no second task is
		// started.
		if (Update_China && ! task_ing) {
			new DeckListTask().execute(false);
		} 
	}
	
	/**
	 * One row per series. items and items_deck are parallel: items_deck.get(i) is the ArrayList of
	 * PersonMyWordOther decks for items.get(i). The touch and scroll fields below are shared by
	 * all rows and track only the pager the user touched last.
	 */
	class PersonAdapterBook extends ArrayAdapter<FragmentMenuShare.PersonSeries> {
		ArrayList<FragmentMenuShare.PersonSeries> items;
		ArrayList<Object> items_deck;
		PersonViewHolderList viewHolder;
		/**
		 * Id of the pager last touched, which equals its row position because getView sets the
		 * pager id to the position.
		 */
		int getid = 0;
		/**
		 * Last scroll state reported by the touched pager; onPageSelected compares it with 2, the
		 * settling state.
		 */
		int state_save = 0;
		boolean is_viewpager_dragging = false;
    	boolean is_pager_view = false;
		private final Context context;
		
		/**
		 * getCount and getItem read this.items, so the ListView sees the replacement list even
		 * though ArrayAdapter's own list is still the one given to the constructor.
		 */
		public void updateItems(ArrayList<FragmentMenuShare.PersonSeries> items, ArrayList<Object> items_deck) {
			this.items = items;
			this.items_deck = items_deck;
			notifyDataSetChanged();
		}
		private LayoutInflater vi;
		
		public PersonAdapterBook(Context context, ArrayList<FragmentMenuShare.PersonSeries> items, ArrayList<Object> items_deck) {
			super(context, R.layout.menu_horizontal_list_event, items);
			
			this.context = context;
	    	this.items = items;
	    	this.items_deck = items_deck;
	    	vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	    }
		
		/**
		 * Returns the live list. A load-more in DeckListTask appends straight into it.
		 */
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
        public View getView(final int position, View convertView, ViewGroup parent) {
            View v = convertView;
             
            // The pager is sized and configured only when a row view is first inflated; recycled
            // rows keep that setup.
            if (v == null) {
            	v = vi.inflate(R.layout.menu_horizontal_list_event, null);
            	
            	viewHolder = new PersonViewHolderList();
            	viewHolder.txt_share_english_sponsor = (TextView)v.findViewById(R.id.txt_share_english_sponsor);
            	viewHolder.txt_share_english_title = (TextView)v.findViewById(R.id.txt_share_english_title);
            	viewHolder.txt_share_english_description = (TextView)v.findViewById(R.id.txt_share_english_description);
            	viewHolder.image_title_bg = (ImageView)v.findViewById(R.id.image_title_bg);
            	viewHolder.image_shadow_label = (ImageView)v.findViewById(R.id.image_shadow_label);
            	viewHolder.pager = (ViewPager) v.findViewById(R.id.pager_book_admin);
            	viewHolder.pager.setOffscreenPageLimit(4);  //페이지 몇개까지 미리 로드할지
            	// A negative margin pulls neighbouring pages closer so several cards share the
            	// width. For example, a width of 1080 and a deck_size of 432 give (int)(432 *
            	// 1.12) = 483 and a margin of -(1080 - 483) = -597.
            	int page_margin = -(device_width - (int)(deck_size * 1.12));
            	viewHolder.pager.setPageMargin(page_margin);
            	
            	// The pager height is deck_size less UtilsFunction.getPixels(32) plus
            	// getPixels(22), placed below a top margin of getPixels(44).
            	FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, deck_size - UtilsFunction.getPixels(32) + UtilsFunction.getPixels(22));
            	param.setMargins(0, UtilsFunction.getPixels(44), 0, 0);
            	viewHolder.pager.setLayoutParams(param);
            	viewHolder.pager.setPadding(UtilsFunction.getPixels(28), 0, 0, 0);
            	
            	v.setTag(viewHolder);
            } else{   
            	// The viewHolder field is reassigned on every call, so outside getView it only
            	// reflects the row bound last.
            	viewHolder = (PersonViewHolderList)v.getTag();
            }
            
            if(viewHolder != null) {
            	
				// A new pager adapter is built on every bind. The cast relies on items_deck
				// holding an ArrayList of PersonMyWordOther at the same index as the series.
				adapter_book_pager = new FragmentStatePagerAdapter(
						getActivity(), 
						(ArrayList<PersonMyWordOther>) (items_deck.get(position))
						); 
            	viewHolder.pager.setAdapter(adapter_book_pager);

            	// Color.parseColor throws IllegalArgumentException on a string it cannot read; the
            	// colours come straight from the server JSON.
            	viewHolder.image_title_bg.setBackgroundColor(Color.parseColor(items.get(position).title_color));
            	viewHolder.txt_share_english_title.setText(items.get(position).title);
            	viewHolder.txt_share_english_title.setTextColor(Color.parseColor(items.get(position).title_color));
            	viewHolder.txt_share_english_description.setText(items.get(position).description);
            	viewHolder.txt_share_english_description.setTextColor(Color.parseColor(items.get(position).description_color));
            	// A non-sponsor series hides the sponsor label, shows the shadow and tints the
            	// title background with the series background colour. A sponsor series uses white
            	// instead. mutate() keeps the tint from spreading to other views that share the
            	// same drawable state.
            	if (items.get(position).is_sponsor == 0) {
            		viewHolder.txt_share_english_sponsor.setVisibility(View.GONE);
            		viewHolder.image_shadow_label.setVisibility(View.VISIBLE);
                	((GradientDrawable)viewHolder.txt_share_english_title.getBackground().mutate()).setColor(Color.parseColor(items.get(position).background_color));
            	} else {
            		viewHolder.txt_share_english_sponsor.setVisibility(View.VISIBLE);
            		viewHolder.image_shadow_label.setVisibility(View.GONE);
					((GradientDrawable)viewHolder.txt_share_english_title.getBackground().mutate()).setColor(ContextCompat.getColor(context, R.color.white));
            	}
            	

            	// Tagging the pager with its position lets the touch listener record which row the
            	// user is handling, so the page callbacks below act only for that row.
            	viewHolder.pager.setId(position);
            	viewHolder.pager.setOnTouchListener(new OnTouchListener() {
				    @Override
				    public boolean onTouch(View v, MotionEvent event) {
				        getid = v.getId();
				        return false;	//false면, 자체 onTouch도 사용 허용, true면 여기서 동작 끝
				    }
				});
            	
            	// Recycled pagers would otherwise keep the listeners added for earlier positions
            	// and fire them all.
            	viewHolder.pager.clearOnPageChangeListeners();
            	viewHolder.pager.addOnPageChangeListener(new OnPageChangeListener() {
					@Override
					public void onPageScrollStateChanged(int state) {
						// Callbacks from rows the user did not touch are ignored, so one row's
						// scrolling cannot change another row's saved state.
						if (getid == position) {
					    	if (state == ViewPager.SCROLL_STATE_DRAGGING) {
					    		is_viewpager_dragging = true;
					    	} else if (state == ViewPager.SCROLL_STATE_IDLE) {
					    		is_viewpager_dragging = false;
					    	}
					    	state_save = state;
						}
					}
					
					@Override
					public void onPageScrolled(int arg0, float arg1, int arg2) {
						
					}
					
					@Override
					public void onPageSelected(int position_page) {
						// A selection is stored as the series' target_page only when the touched
						// row is on screen and the pager is settling after a drag. For example,
						// with visible rows 2 to 5, row 3 qualifies and row 7 does not. The stored
						// page is restored when the row is rebound.
						if (getid == position) {
							if (listview_book_china_list.getFirstVisiblePosition() <= getid && listview_book_china_list.getLastVisiblePosition() >= getid) {
								is_pager_view = true;
							} else {
								is_pager_view = false;
							}
							
							if (is_pager_view && state_save == 2) {	//SCROLL_STATE_SETTLING
								items.get(getid).target_page = position_page;
								is_viewpager_dragging = false;
							}
						}
					}
				});
            	
            	// Restores the saved page without animation, so a recycled row reopens at the card
            	// the user last flung to.
            	viewHolder.pager.setCurrentItem(items.get(position).target_page, false);
            	
            }
            
            return v;
        }
	}

	/**
	 * Extends PagerAdapter directly and builds each deck card view itself from the row's
	 * PersonMyWordOther list.
	 */
	public class FragmentStatePagerAdapter extends PagerAdapter {
		/**
		 * A shared formatter for view counts, which formats with grouping per the default locale.
		 */
		NumberFormat nf = NumberFormat.getInstance();
		/**
		 * Scratch field that each instantiateItem call overwrites before handing the URL to Glide.
		 */
		String image_url = "";
		
	    private LayoutInflater mInflater;
	    private ArrayList<FragmentMenuShare.PersonMyWordOther> items;
	    private final Context context;
	    
		public void updateItems(ArrayList<FragmentMenuShare.PersonMyWordOther> items) {
			this.items = items;
			notifyDataSetChanged();
		}
		public ArrayList<FragmentMenuShare.PersonMyWordOther> getItemAll() {
			return items;
		}
		
		public FragmentStatePagerAdapter(Activity context, ArrayList<FragmentMenuShare.PersonMyWordOther> items) {
	    	super();
	        
	    	this.context = context;
	    	mInflater = context.getLayoutInflater();
	    	this.items = items;
	    }
	
	    @Override
	    public int getCount() {
	    	return items.size();
	    }
 
	    @Override
	    public boolean isViewFromObject(View view, Object object) {
	        return view == object;
	    }
	    
	    @Override
	    public int getItemPosition(Object object) {
	        // POSITION_NONE makes it possible to reload the PagerAdapter
	        return POSITION_NONE;
	    }
	    
	    @Override
	    public float getPageWidth(int position) {
	        // The last card takes 0.445 of the pager width and all others take a full page. With 5
	        // decks, index 4 gets 0.445; with a single deck, that deck is also the last and gets
	        // 0.445.
	        return position == items.size() - 1 ? 0.445f : 1f;
	    }
		
	    @Override
	    public Object instantiateItem(final ViewGroup pager, final int position) {
		    // Inflated without a parent; the view is added to the pager by hand just before it is
		    // returned.
		    View pagerView = mInflater.inflate(R.layout.menu_horizontal_view_event, null);
		    RelativeLayout RelativeLayout_word = (RelativeLayout)pagerView.findViewById(R.id.RelativeLayout_word);
		    RelativeLayout RelativeLayout_title = (RelativeLayout)pagerView.findViewById(R.id.RelativeLayout_title);
		    TextView txt_title = (TextView)pagerView.findViewById(R.id.txt_title);
		    ImageView image_title = (ImageView)pagerView.findViewById(R.id.image_title);
		    ImageView image_sponsored = (ImageView)pagerView.findViewById(R.id.image_sponsored);
		    TextView txt_info_count = (TextView)pagerView.findViewById(R.id.txt_info_count);
		    ImageButton btn_select = (ImageButton)pagerView.findViewById(R.id.btn_select);
		    
			// Cards are square, with each side deck_size minus UtilsFunction.getPixels(22).
			int real_deck_size_width = deck_size - UtilsFunction.getPixels(22);
			int real_deck_size_heigh = deck_size - UtilsFunction.getPixels(22);
			
		    RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(real_deck_size_width, real_deck_size_heigh);
		    RelativeLayout_word.setLayoutParams(param);
		    
		    // The title strip sits at the bottom of the card at 0.357 of the card width; a width
		    // of 366 gives (int)130.66 = 130.
		    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) (real_deck_size_width * 0.357));
		    lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		    RelativeLayout_title.setLayoutParams(lp);
		    RelativeLayout_title.setPadding(UtilsFunction.getPixels(8), 0, UtilsFunction.getPixels(8), 0);
		    
		    // For a sponsor series, index 0 is the synthetic sponsor entry that DeckListTask
		    // inserts ahead of the real decks. It shows only the sponsor image, inset by
		    // getPixels(4) on each side. The first card of any other series always shows its title
		    // strip and bottom blur image, whatever deck_open says.
		    if (position == 0) {
		    	//각 스피너마다 발생되는 이미지가 다를 수 있기 때문에, sponsored 이미지을 첫번째 이미지로 함.
            	if (items.get(position).deck_series_is_sponsor == 1) {
					int set_image_width = real_deck_size_width - UtilsFunction.getPixels(8);	//패딩 4 * 2 = 8
							
					RelativeLayout.LayoutParams param1 = new RelativeLayout.LayoutParams(set_image_width, set_image_width);
					param1.setMargins(UtilsFunction.getPixels(4), UtilsFunction.getPixels(4), UtilsFunction.getPixels(4), UtilsFunction.getPixels(4));
					image_sponsored.setLayoutParams(param1);
					
                	//sponsored 스피너일때에는 Word 레이아웃을 보여주지 않음
                	RelativeLayout_word.setVisibility(View.GONE);
            		image_sponsored.setVisibility(View.VISIBLE);
					// Glide caches the downloaded source, shows a transparent placeholder and
					// falls back to a fixed drawable when the load fails.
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
            	// Cards after the first depend on deck_open. A locked deck (0) hides the title
            	// strip and uses the full blur image; an open deck shows the strip over the bottom
            	// blur image.
            	if (items.get(position).deck_open == 0) {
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
		    
		    // The colour comes from the background_color_bottom string that DeckListTask derives.
		    RelativeLayout_title.setBackgroundColor(Color.parseColor(items.get(position).deck_series_background_color_bottom));
		    txt_title.setText(items.get(position).deck_name);
			// The 10-digit cap is set again on each call because the formatter is shared by every
			// card.
			nf.setMaximumIntegerDigits(10);
		    txt_info_count.setText("조회수 : " + nf.format(items.get(position).deck_view_count));

	    	// Taps are ignored while a load runs, and a locked deck only shows a toast. An open
	    	// deck bumps its in-memory view count and opens FragmentShareChapterList with the
	    	// series, sponsor flag, deck number, colour and whether the next deck is open. The
	    	// cast requires the host activity to be ActivityMainTab.
	    	btn_select.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (! task_ing) {
						if (items.get(position).deck_open == 0) {
							Toast.makeText(getActivity(), 
											getResources().getString(R.string.info_deck_lock), 
											Toast.LENGTH_SHORT).show();
						} else {
							int next_deck_open = 0;
							
							// The last deck reports the next deck as open. For example, with 4
							// cards, position 1 reads items[2].deck_open and position 3 gets 1.
							if (position < items.size() - 1) {
								next_deck_open = items.get(position + 1).deck_open;
							} else {
								next_deck_open = 1;
							}
							
				    	    //deck_view 한개 올리기
							(items.get(position)).deck_view_count++;
							
							//다음 프래그먼트로 이동한다.
							Fragment fragment = new Fragment();
							Bundle cBundle = new Bundle();
				    		
				    		// A sponsor card passes its synthetic deck_no of -99 into the bundle.
				    		fragment = new FragmentShareChapterList();
				    		cBundle.putInt("series_no", items.get(position).deck_series_no);
				    		cBundle.putInt("is_sponsor", items.get(position).deck_series_is_sponsor);
				    		cBundle.putInt("deck_no", items.get(position).deck_no);
				    		cBundle.putString("deck_series_background_color", items.get(position).deck_series_background_color);
				    		cBundle.putInt("next_deck_open", next_deck_open);
				    		
				    		fragment.setArguments(cBundle);
				    		((ActivityMainTab) getActivity()).navigateTo(R.id.tab1, fragment, 0, true, getResources().getString(R.string.Fragment_MyWordListPreview));
						}
					}
				}
			});
	    	
	    	((ViewPager) pager).addView(pagerView);
	    	// The returned view itself is the page key, which isViewFromObject checks by identity.
	    	return pagerView;
	    }
	 
	    /**
	     * Pages are not reused; each page view is dropped once the pager no longer keeps it.
	     */
	    @Override
	    public void destroyItem(ViewGroup pager, int position, Object view) {
	    	((ViewPager) pager).removeView((View) view);
	    }
	    
	    /**
	     * No pager state is saved. The selected page survives rebinding through the series'
	     * target_page instead.
	     */
	    @Override
    	public Parcelable saveState() { 
	    	return null; 
	    }
	    
	    @Override
    	public void restoreState(Parcelable arg0, ClassLoader arg1) { }
	    
    	/**
    	 * startUpdate and finishUpdate need no bookkeeping because pages are added and removed
    	 * directly in instantiateItem and destroyItem.
    	 */
    	@Override
    	public void startUpdate(ViewGroup arg0) { }
     
    	@Override
    	public void finishUpdate(ViewGroup arg0) { }
    }

	
	/**
	 * params[0] selects load-more (true) or full load (false); every call in this class passes
	 * false. The result list always has four slots: an Integer code, a String failure reason, the
	 * series list and the parallel list of deck lists.
	 */
	class DeckListTask extends AsyncTask<Boolean, Void, ArrayList<Object>> {
    	boolean is_load_more = false;
    	
    	@Override
		protected void onPreExecute() {
    		// Runs on the main thread before the background work, so task_ing is already true by
    		// the time execute() returns.
    		task_ing = true;
    		
    		// Any exception from showing the dialog is swallowed, so a failure to show it does not
    		// stop the load.
    		try {
      	    	if (pDialog != null && ! pDialog.isShowing()) {
					pDialog.show();
      	    	}
    		} catch( IllegalArgumentException ex ) {
    		} catch( Exception ex ) {
    		}
    		
    		// The footer text is set only while the fragment is attached, because getResources
    		// needs an attached fragment.
    		if (getActivity() == null) {} else {
        		if (! isAdded()) {} else {
        			txt_list_more.setText(getResources().getString(R.string.deck_list_loading));
        		}
        	}
    		
			super.onPreExecute();
		}

		@Override
		protected ArrayList<Object> doInBackground(Boolean... params) {
			int result_code = -79;
			String reason_fail = "";
			ArrayList<Object> result_data = new ArrayList<Object>();
			ArrayList<FragmentMenuShare.PersonSeries> list_data_series = new ArrayList<FragmentMenuShare.PersonSeries>();;
	    	ArrayList<Object> list_data_deck_all = new ArrayList<Object>();;
	    	// The caller must pass exactly one Boolean, or params[0] throws.
	    	is_load_more = params[0];
	    	
    		// A load-more appends to the adapter's live series list, so adapter_book must already
    		// exist.
    		if (is_load_more) {
    			list_data_series = adapter_book.getItemAll();
    		}

    		// When offline, re_data is set so the next run queries the server rather than
    		// reparsing the argument array. The result carries code -99 and empty lists.
    		if (! UtilsFunction.isNetworkAvailable()) {
    			re_data = true;
    			result_code = -99;	//네트워크 상태가 좋지 않습니다
				result_data.add(result_code);
				result_data.add(reason_fail);
				result_data.add(list_data_series);
				result_data.add(list_data_deck_all);
			} else {
				JSONObject jsonObject = null;
				
				try {
	    			// Later runs fetch from the server. A full load asks for 100 series and a
	    			// load-more for 50.
	    			if (re_data) {
		    			// A full reload clears the end-of-list mark before the new count is
		    			// checked.
		    			if (! is_load_more) last_loading_data = false;
						
						// col and value are parallel lists: entry k of col names entry k of value.
						ArrayList<String> col = new ArrayList<String>();
						ArrayList<Object> value = new ArrayList<Object>();
						value.add("deck_list");
						col.add("action");
						
						if (is_load_more) {
							value.add(Integer.toString(50));
							col.add("page_size");
						} else {
							value.add(Integer.toString(100));
							col.add("page_size");
						}
						
						value.add(Integer.toString(1));
						col.add("language1");
								
						jp = new AppJson("https://api.wordapp.example/do.php", col, value, 3000, 4000);
	                	jsonObject = jp.getJSONObject();
						
	        	    	// A status of "1" replaces jsonArray_china with the response's deck_list.
	        	    	// Any other status is turned into a code and reason by
	        	    	// UtilsFunction.network_status_0.
	        	    	if (jsonObject.getString("status").equals("1")) {
	        	    		JSONObject response = jsonObject.getJSONObject("response");
	        	    		jsonArray_china = response.getJSONArray("deck_list");
	        	    		result_code = 1;
	        	    	} else {
	    					ArrayList<Object> result_info = UtilsFunction.network_status_0(jsonObject);
	    					result_code = (Integer) result_info.get(0);
	    					reason_fail = (String) result_info.get(1);
	        	    	}
	    			} else {
	        			// The first run parses the array that came with the arguments and marks
	        			// later runs to fetch.
	        			re_data = true;
	        			result_code = 1;
	    			}
	    			
	    			if (result_code == 1) {
	        	    	// A null array counts as zero series, so it takes the empty branch below.
	        	    	int total_count = jsonArray_china != null ? jsonArray_china.length() : 0;
	        	    	if (jsonArray_china != null && total_count != 0) {
							// For a full load the lists are cleared and the page is treated as the
							// last when fewer than 100 series came back; for example, 37 series
							// set last_loading_data.
							if (! is_load_more) {
								list_data_series.clear();
	        	    			list_data_deck_all.clear();
	        	    			
	        	    			int tmp_more_size = 0;
	        	    			if (is_load_more) {
	        	    				tmp_more_size = 50;
	        	    			} else {
	        	    				tmp_more_size = 100;
	        	    			}
	        	    			
	        	    			if (total_count < tmp_more_size && ! last_loading_data) {
	        	    				last_loading_data = true;
	        	    			}
							} 
							
	        	    		// Each series becomes one PersonSeries and one deck list. Both are
	        	    		// appended at matching indexes further down.
	        	    		for (int i = 0; i < total_count; i++) {
								int series_no = jsonArray_china.getJSONObject(i).getInt("series_no");
								int is_sponsor = jsonArray_china.getJSONObject(i).getInt("is_sponsor");
								String sponsor_image_url = jsonArray_china.getJSONObject(i).getString("sponsor_image_url");
								String title = jsonArray_china.getJSONObject(i).getString("title");
								String title_color = jsonArray_china.getJSONObject(i).getString("title_color");
								String background_color = jsonArray_china.getJSONObject(i).getString("background_color");
								
								FragmentMenuShare.PersonSeries p = new FragmentMenuShare.PersonSeries(
										series_no, 
										title, 
										title_color, 
										jsonArray_china.getJSONObject(i).getString("description"), 
										jsonArray_china.getJSONObject(i).getString("description_color"), 
										background_color, 
										is_sponsor, 
										sponsor_image_url, 
										0
								);
								
				                JSONArray deck_list = jsonArray_china.getJSONObject(i).getJSONArray("deck_list");
				                final int deck_list_count = deck_list.length();
				                
				                //Horizontal 리스트가 여러개 돌아가는데, 각 리스트마다 가지고 있는 Horizontal 리스트가 다 다르기때문에,
				                //담고 있어야 하는 어뎁터가 여러개 필요함. 그래서 어레이리스트에 어레이리스트를 또 만들었음.
				                final ArrayList<PersonMyWordOther> list_data_deck = new ArrayList<PersonMyWordOther>();
								// Clearing the deck list here is harmless, since a new list is
								// made for every series.
								list_data_deck.clear();
								
				                StringBuffer sb = new StringBuffer(background_color);
				                // Characters 1 and 2 are replaced with "66", so "#FF112233"
				                // becomes "#66112233"; Color.parseColor reads the first pair of an
				                // eight-digit string as alpha.
				                String background_color_bottom = sb.replace(1, 3, "66").toString();
								
								for(int j = 0; j < deck_list_count; j++){
									int deck_no = deck_list.getJSONObject(j).getInt("deck_no");
									
		                			//각 스피너마다 sponsored 정보를 넣는데 sponsored 정보가 있다면, 그 정보를 리스트의 첫번째 이미지로 사용됨
		                			if (is_sponsor == 1 && j == 0) {
		                				// A sponsor series gets an extra first entry before its
		                				// first real deck, so its pager shows one more card than
		                				// there are decks. The entry has deck_no -99, view count
		                				// -99 and open 1, and borrows upload_user_no from the
		                				// first deck.
		                				PersonMyWordOther p_deck = new PersonMyWordOther(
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
		            	        	    		1,	//deck open은 무조건 1로 넣어준다.
		            	        	    		deck_list.getJSONObject(j).getInt("upload_user_no"),
		            	        				1,
		            	        				false
		            	        	    );
		                				
			                			list_data_deck.add(p_deck);
		                			}
									
									// Real decks take their open flag from the JSON "open" field,
									// which drives the lock toast and the card layout.
									PersonMyWordOther p_deck = new PersonMyWordOther(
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
								

	                			// The deck list and the series are added in the same iteration,
	                			// which keeps items and items_deck index-aligned.
	                			list_data_deck_all.add(list_data_deck);
								list_data_series.add(p);
							}
	        	    	} else {
    	    				// An empty load-more becomes code 98, the end of the list. An empty
    	    				// full load keeps code 1 with empty lists, and onPostExecute then
    	    				// hides the list.
    	    				if (is_load_more) {
    	    					last_loading_data = true;
    	    					result_code = 98;
    	    				}
	        	    	}
	    	    	}
				} catch (JSONException e) {
					// JSON parse errors and all other failures, such as a null jsonObject, are
					// mapped to result codes by UtilsFunction.
					result_code = UtilsFunction.http_json_exception(e.toString());
				} catch (Exception e) {
					result_code = UtilsFunction.http_exception(e.toString(), jsonObject);
				}
				
				// Both branches fill the same four slots in the same order, and onPostExecute
				// reads them by index.
				result_data.add(result_code);
				result_data.add(reason_fail);
				result_data.add(list_data_series);
				result_data.add(list_data_deck_all);
			}

			return result_data;
		}
		
    	@Override
    	protected void onPostExecute(ArrayList<Object> result_data) {
    		try {
      	    	// Exceptions from dismissing the dialog are swallowed, just as when showing it.
      	    	if (pDialog != null && pDialog.isShowing()) {
					pDialog.dismiss();
      	    	}
    		} catch( IllegalArgumentException ex ) {
    		} catch( Exception ex ) {
    		}
    		
    		// The reload request is cleared after a full reload that succeeded; otherwise onResume
    		// retries it.
    		if (! is_load_more) {
    			// The (int) cast unboxes the Integer stored in slot 0.
    			if (Update_China && result_data != null && (int) result_data.get(0) == 1) Update_China = false;
    		}
    		
    		
			// When the fragment is detached, the results are dropped, but task_ing is still reset
			// below.
			if (getActivity() == null) {} else {
	    		if (! isAdded()) {} else {
	    			if (result_data != null) {
						int result_code = (Integer) result_data.get(0);
						String reason_fail = (String) result_data.get(1);
						
		            	ArrayList<FragmentMenuShare.PersonSeries> items = (ArrayList<FragmentMenuShare.PersonSeries>)(result_data.get(2));
		    			ArrayList<Object> items_deck = (ArrayList<Object>)(result_data.get(3));
		    			
		    			// Only code -99 shows the empty layout; every other code shows the list.
		    			if (result_code == -99) {
		    				RelativeLayout_empty.setVisibility(View.VISIBLE);
		    				listview_book_china_list.setVisibility(View.GONE);
		    			} else {
		    				RelativeLayout_empty.setVisibility(View.GONE);
		    				listview_book_china_list.setVisibility(View.VISIBLE);
		    			}
						
						// Success with no series makes the list INVISIBLE, so it keeps its space
						// but draws nothing.
						if (result_code == 1) {
							if (items == null || items.size() == 0) {
								listview_book_china_list.setVisibility(View.INVISIBLE);
							} else {
								listview_book_china_list.setVisibility(View.VISIBLE);
	
								// The first success creates and attaches the adapter; later
								// successes swap in the new lists on the same adapter.
								if (! is_set_adapter) {
									adapter_book = new PersonAdapterBook(getActivity(), items, items_deck);
									listview_book_china_list.setAdapter(adapter_book);	
									is_set_adapter = true;
								} else {
							    	if (adapter_book != null) adapter_book.updateItems(items, items_deck);
								}
								
				    	    	// Once no more pages are expected, the footer text is hidden.
				    	    	if (last_loading_data) txt_list_more.setVisibility(View.GONE);
							}
						} else if (result_code == 3) {
							// Code 3 shows the reason text from network_status_0.
							Toast.makeText(getActivity(), reason_fail, Toast.LENGTH_SHORT).show();
						} else if (result_code == 98) {
							// Code 98 marks the end of the list and shows the last-deck text both
							// in the footer and in a toast.
							last_loading_data = true;
			            	txt_list_more.setText(getResources().getString(R.string.last_deck_info));
							Toast.makeText(getActivity(), getResources().getString(R.string.last_deck_info), Toast.LENGTH_SHORT).show();
						} else if (result_code == 77) {
						} else if (result_code == -88) {
		    	    		// Code -88 shows the connection error message built by
		    	    		// UtilsFunction.http_connect_error.
		    	    		ArrayList<Object> http_result_data = UtilsFunction.http_connect_error(activity_name, getClass().getSimpleName());
		    				int connect_result = (Integer) http_result_data.get(0);
		    				String http_error_msg = (String) http_result_data.get(1);
		    				Toast.makeText(getActivity(), http_error_msg, Toast.LENGTH_SHORT).show();
						} else if (result_code == -99) {
		    			} else {
		    				// Any code without its own branch is passed to
		    				// UtilsFunction.result_error with this screen's name.
		    				UtilsFunction.result_error(Integer.toString(result_code), activity_name, getClass().getSimpleName());
		    			}
		            } else {
	                	UtilsFunction.result_error("null", activity_name, getClass().getSimpleName());
		            }
	    		}
			}
			
			// Reset on every path, attached or not, so later reloads and deck taps are not
			// blocked.
			task_ing = false;
	    	super.onPostExecute(result_data);
    	}
    }
	
    public class PersonViewHolder {
    	public ImageView image_title;
    	public TextView txt_title;
    	public TextView txt_info_count;
    }
    
    /**
     * Row holder kept as the row view's tag, so a recycled row skips the findViewById lookups and
     * the pager setup.
     */
    public class PersonViewHolderList {
    	public TextView txt_share_english_sponsor;
    	public TextView txt_share_english_title;
    	public TextView txt_share_english_description;
    	public ImageView image_title_bg;
    	public ImageView image_shadow_label;
    	public ViewPager pager;
    }

}
