/*
 * Shows the shared English deck catalogue as a vertical list of series, each row holding a
 * horizontal pager of deck cards. A DeckListTask builds the rows: the first time it finds a
 * network it parses the JSON array passed in the fragment arguments, and on later runs it requests
 * the list from the server. Either way, each series object and its deck_list become one
 * PersonSeries plus a list of PersonMyWordOther cards at the same index. PersonAdapterBook binds
 * each series row and gives its ViewPager a FragmentStatePagerAdapter over that row's cards, and
 * tapping an open card opens FragmentShareChapterList through ActivityMainTab. The static
 * Update_English flag, together with task_ing, decides when onActivityCreated or onResume starts a
 * reload, and only a successful full load clears it.
 */
package com.obnevan.amgigorae;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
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
 * The fields below are shared by both adapters and by DeckListTask; jsonArray_english, re_data and
 * last_loading_data are also written from the background thread in doInBackground.
 */
public class FragmentShareEnglish extends Fragment {
    /**
     * Tag passed to the UtilsFunction error reporters in onPostExecute so they can name this
     * screen.
     */
    final String activity_name = "FragmentShareEnglish";
    /**
     * Static refresh request shared across instances; onActivityCreated and onResume start a load
     * while it is true and no load is running, and onPostExecute resets it only after a full load
     * returns code 1.
     */
    public static boolean Update_English = false;
    int deck_size = 0;
    int device_width = 0;
    RelativeLayout RelativeLayout_empty;
    View footerView;
    TextView txt_list_more;
    ListView listview_book_english_list;
    AppJson jp;
    /**
     * Series data to parse; starts as the array from the arguments and is replaced by the server's
     * deck_list_0 array on each successful network load.
     */
    JSONArray jsonArray_english;
    PersonAdapterBook adapter_book;
    /**
     * True from onPreExecute until the end of onPostExecute; it blocks a second concurrent load
     * and makes card taps do nothing while loading.
     */
    boolean task_ing = false;
    /**
     * Set when a full load returns fewer than 100 series or a load-more returns none; cleared at
     * the start of each network full load.
     */
    boolean last_loading_data = false;
    /**
     * False only before the first networked load; while false the task reuses the bundled JSON
     * instead of calling the server, and it becomes true after that pass or after a no-network
     * result.
     */
    boolean re_data = false;
    /**
     * Guards adapter creation so the first successful result creates PersonAdapterBook and later
     * ones only swap its data.
     */
    boolean is_set_adapter = false;

    /**
     * Pager adapter of the most recently bound list row; getView replaces it for every row it
     * binds.
     */
    FragmentStatePagerAdapter adapter_book_pager;

    SharedPreferences settings;
    SharedPreferences.Editor editor;

    /**
     * Progress dialog shown for the duration of each DeckListTask.
     */
    CustomProgressDialog pDialog;

    /**
     * Reads device_width from the arguments and sizes a deck card as width / 2.5, so 1080 px gives
     * 432 px and a missing width gives 0. If the JSON string fails to parse, jsonArray_english
     * stays null and the first load ends with an empty list.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle=getArguments();
        device_width = bundle.getInt("device_width", 0);
        deck_size = (int) (device_width / 2.5);
        try {
            jsonArray_english = new JSONArray(bundle.getString("jsonArray_english"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Inflating with a null root means the layout root's own layout_ attributes are not applied
     * against container.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_share_english, null);
    }

    /**
     * Views are looked up through the activity rather than the fragment view, so these ids must be
     * unique in the activity. Nothing loads until ActivityIntro.Appdown is true. A first attach
     * has no adapter and starts a full load; when the view is recreated while adapter_book
     * survives, the old adapter is reattached and a reload runs only if a refresh was requested.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);
        // Turns on StrictMode's default thread and VM policies for the process from this point on.
        StrictMode.enableDefaults();

        pDialog = CustomProgressDialog.buildDialog(getActivity());

        listview_book_english_list = (ListView) getActivity().findViewById(R.id.listview_book_english_list);
        RelativeLayout_empty = (RelativeLayout) getActivity().findViewById(R.id.RelativeLayout_empty_share_english);

        // The footer's txt_list_more label is what DeckListTask updates with the loading and
        // end-of-list messages.
        footerView=((LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.list_more_footer, null);
        txt_list_more = (TextView)footerView.findViewById(R.id.txt_list_more);

        //앱설치가 완료되면  호출.
        if (ActivityIntro.Appdown) {
            //앱 초기 로딩
            if (adapter_book == null) {
                // The argument false asks for a full load rather than a load-more page.
                new DeckListTask().execute(false);
            } else {
                if (getActivity() != null && isAdded()) {
                    listview_book_english_list.setAdapter(adapter_book);
                    //갱신 요청이 있는 경우 다시 받는다.
                    if (Update_English && !task_ing) {
                        new DeckListTask().execute(false);
                    }
                }
            }
        }
    }

    /**
     * AsyncTask.execute runs onPreExecute synchronously, so task_ing is already true here when
     * onActivityCreated has just started a load, which keeps the two callbacks from starting two
     * tasks.
     */
    @Override
    public void onResume() {
        super.onResume();
        //갱신 요청이 있고 작업 중이 아니면 새로고침 한다.
        if (Update_English && !task_ing) {
            new DeckListTask().execute(false);
        }
    }
    



    /*다운로드 받는 viewpager adapter start*/
    public class FragmentStatePagerAdapter extends PagerAdapter {
        /**
         * Shared formatter for view counts using the default locale's grouping, so 12345 can show
         * as 12,345.
         */
        NumberFormat nf = NumberFormat.getInstance();
        String image_url = "";
        private final Context context;
        private LayoutInflater mInflater;
        private ArrayList<FragmentMenuShare.PersonMyWordOther> items;

        /**
         * Pages one series' cards; each page view is inflated fresh in instantiateItem and removed
         * in destroyItem, with no view recycling and no saved state.
         */
        public FragmentStatePagerAdapter(Activity context, ArrayList<FragmentMenuShare.PersonMyWordOther> items) {
            this.context = context;
            mInflater = context.getLayoutInflater();
            this.items = items;
        }

        /**
         * Swapping the list and notifying rebuilds every page, because getItemPosition reports
         * POSITION_NONE for all of them.
         */
        public void updateItems(ArrayList<FragmentMenuShare.PersonMyWordOther> items) {
            // update items
            this.items = items;
            notifyDataSetChanged();
        }

        public ArrayList<FragmentMenuShare.PersonMyWordOther> getItemAll() {
            return items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        /**
         * POSITION_NONE makes the pager drop and re-create every page on notifyDataSetChanged
         * instead of keeping stale views.
         */
        @Override
        public int getItemPosition(Object item) {

            return POSITION_NONE;
        }

        /**
         * Every page is full width except the last, which takes 0.445 of it; with four cards,
         * pages 0 to 2 return 1 and page 3 returns 0.445.
         */
        @Override
        public float getPageWidth(int position) {
            return position== (items.size()-1) ?0.445f:1f;
        }

        /**
         * Builds one card: a square frame, a title strip at the bottom and an image chosen by
         * position and open state, then wires the tap that opens the chapter list. Page 0 of a
         * sponsored series is the extra sponsor entry added by DeckListTask and shows only the
         * sponsor image.
         */
        @Override
        public Object instantiateItem(ViewGroup pager, final int position) {
            View pagerView = mInflater.inflate(R.layout.menu_horizontal_view_event, null);

            RelativeLayout RelativeLayout_word = (RelativeLayout)pagerView.findViewById(R.id.RelativeLayout_word);
            RelativeLayout RelativeLayout_title = (RelativeLayout)pagerView.findViewById(R.id.RelativeLayout_title);
            TextView txt_title = (TextView) pagerView.findViewById(R.id.txt_title);
            ImageView image_title = (ImageView) pagerView.findViewById(R.id.image_title);
            ImageView image_sponsored = (ImageView) pagerView.findViewById(R.id.image_sponsored);
            TextView txt_info_count = (TextView) pagerView.findViewById(R.id.txt_info_count);

            ImageButton btn_select = (ImageButton) pagerView.findViewById(R.id.btn_select);

            //레이아웃 사이즈 재결합.
            int real_deck_size_width = deck_size - UtilsFunction.getPixels(22);
            // The card edge is deck_size less getPixels(22), used for both width and height so the
            // card stays square.
            int real_deck_size_heigh = deck_size - UtilsFunction.getPixels(22);
            RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(real_deck_size_width, real_deck_size_heigh);
            RelativeLayout_word.setLayoutParams(param);

            //리스트 제목 영역 사이즈 조절.
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) ((float) real_deck_size_width * 0.357));
            // The title strip is 0.357 of the card width tall and pinned to the bottom; a 400 px
            // card gives a 142 px strip after the cast.
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            RelativeLayout_title.setLayoutParams(lp);
            RelativeLayout_title.setPadding(UtilsFunction.getPixels(8), 0, UtilsFunction.getPixels(8), 0);

            // Only the first page can be a sponsor entry, since DeckListTask inserts it before
            // deck 0 of a sponsored series.
            if (position == 0) {
                //sponsored book 인경우.
                if (items.get(position).deck_series_is_sponsor == 1) {
                    // The sponsor image is inset by getPixels(4) on each side, so its edge is the
                    // card width less getPixels(8).
                    int set_image_width = real_deck_size_width - UtilsFunction.getPixels(8);
                    RelativeLayout.LayoutParams param1 = new RelativeLayout.LayoutParams(set_image_width, set_image_width);
                    param1.setMargins(UtilsFunction.getPixels(4), UtilsFunction.getPixels(4), UtilsFunction.getPixels(4), UtilsFunction.getPixels(4));
                    image_sponsored.setLayoutParams(param1);


                    // The regular card frame is hidden, leaving the sponsor image as the whole
                    // page; a failed image load shows the sponsored empty drawable.
                    RelativeLayout_word.setVisibility(View.GONE);
                    image_sponsored.setVisibility(View.VISIBLE);

                    Glide.with(context).load(items.get(position).deck_series_sponsor_image_url).diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(R.color.no_color).error(R.drawable.img_locking_sponsored_empty).into(image_sponsored);
                } else {
                    RelativeLayout_word.setVisibility(View.VISIBLE);
                    RelativeLayout_title.setVisibility(View.VISIBLE);
                    image_sponsored.setVisibility(View.GONE);

                    // A non-sponsored first card always shows its title strip and the bottom-blur
                    // image, whatever its open flag.
                    image_url = items.get(position).series_bottom_blur_image_url;
                    Glide.with(context).load(image_url).diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(R.color.no_color).error(R.drawable.n_1).into(image_title);


                }

            } else {
                RelativeLayout_word.setVisibility(View.VISIBLE);
                image_sponsored.setVisibility(View.GONE);

                // Closed decks hide the title and use the full blur image; open decks show the
                // title over the bottom-blur image.
                if (items.get(position).deck_open == 0) {
                    RelativeLayout_title.setVisibility(View.GONE);
                    image_url = items.get(position).series_blur_image_url;
                } else {
                    RelativeLayout_title.setVisibility(View.VISIBLE);
                    image_url = items.get(position).series_bottom_blur_image_url;
                }
                Glide.with(context).load(image_url).diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(R.color.no_color).error(R.drawable.n_1).into(image_title);
            }

            // deck_series_background_color_bottom is the series colour with characters 1 and 2
            // replaced by 66, and Color.parseColor throws IllegalArgumentException on a malformed
            // value.
            RelativeLayout_title.setBackgroundColor(Color.parseColor(items.get(position).deck_series_background_color_bottom));

            txt_title.setText(items.get(position).deck_name);

            // An int has at most 10 digits, so this limit never drops high-order digits of the
            // count.
            nf.setMaximumIntegerDigits(10);
            txt_info_count.setText("조회수 : " + nf.format(items.get(position).deck_view_count));


            // Taps are ignored while task_ing is true.
            btn_select.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!task_ing) {
                        //아직 오픈전이면  오픈전 메시지 보여준다.
                        if (items.get(position).deck_open == 0) {
                            Toast.makeText(getActivity(), getResources().getString(R.string.info_deck_lock), Toast.LENGTH_SHORT).show();

                        } else {
                            //다음 덱의 오픈 여부를 함께 넘긴다. 마지막 덱이면 1.
                            int next_deck_open;
                            // next_deck_open reports whether the following card is open, and the
                            // last card has no successor so it passes 1; with three cards,
                            // position 0 sends item 1's flag and position 2 sends 1.
                            if(position< (items.size()-1)){
                                next_deck_open = items.get(position + 1).deck_open;
                            }else{
                                next_deck_open = 1;
                            }

                            // The view count is raised only in memory; this page's text is not
                            // redrawn here, so the new count appears when the page is next
                            // instantiated.
                            items.get(position).deck_view_count = items.get(position).deck_view_count + 1;

                            //fragment Add
                            Fragment fragment = new Fragment();
                            // The bundle carries the series number, sponsor flag, deck number,
                            // series colour and next_deck_open for FragmentShareChapterList, which
                            // is then shown in tab1 through ActivityMainTab.navigateTo.
                            Bundle cBundle = new Bundle();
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
            // The page view itself is the key object, which isViewFromObject compares by identity.
            return pagerView;
        }

        @Override
        public void destroyItem(ViewGroup pager, int position, Object view) {
            ((ViewPager) pager).removeView((View) view);
        }

        @Override
        public boolean isViewFromObject(View pager, Object obj) {
            return (pager == obj);
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }

        /**
         * No pager state is saved or restored here; the current card of a row is kept only through
         * PersonSeries.target_page in PersonAdapterBook.
         */
        @Override
        public Parcelable saveState() {
            return null;
        }

        @Override
        public void startUpdate(ViewGroup view) {
        }

        @Override
        public void finishUpdate(ViewGroup view) {
        }
    }
    /*두번째 아댑터의 ViewPager 끝*/





    /*****************************************BOOK 정보 Adapter Start********************************************************************/
    class PersonAdapterBook extends ArrayAdapter<FragmentMenuShare.PersonSeries> {

        private final Context context;
        ArrayList<FragmentMenuShare.PersonSeries> items;
        ArrayList<Object> items_deck;
        LayoutInflater vi;
        PersonViewHolderList viewHolder;


        /**
         * items and items_deck are parallel: entry i of items_deck is the ArrayList of
         * PersonMyWordOther cards for series i, and getView casts it to that type.
         */
        public PersonAdapterBook(Context context, ArrayList<FragmentMenuShare.PersonSeries> items, ArrayList<Object> items_deck) {
            super(context, R.layout.menu_horizontal_list_event, items);
            this.context = context;
            this.items = items;
            this.items_deck = items_deck;

            vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        /**
         * Replaces both lists together so their indexes stay paired.
         */
        public void updateItems(ArrayList<FragmentMenuShare.PersonSeries> items, ArrayList<Object> items_deck) {
            // update items
            this.items = items;
            this.items_deck = items_deck;
            notifyDataSetChanged();
        }


        public ArrayList<FragmentMenuShare.PersonSeries> getItemAll() {
            return items;
        }
        public ArrayList<Object> getItemAll_deck() {
            return items_deck;
        }



        /**
         * The count comes from the series list only, so items_deck needs at least as many entries
         * or getView fails on the cast lookup.
         */
        @Override
        public int getCount() {
            return items.size();
        }


        @Override
        public FragmentMenuShare.PersonSeries getItem(int position) {
            return items.get(position);
        }


        /**
         * List position of the row whose pager was last touched; pager ids are set to their row
         * position, so listeners compare against it to act only for that row.
         */
        int getid = 0;

        /**
         * Last ViewPager scroll state seen for the touched row: 0 idle, 1 dragging, 2 settling.
         */
        int state_save = 0;
        boolean is_viewpager_dragging = false;
        boolean is_pager_view = false;

        /**
         * Rows are recycled through a PersonViewHolderList tag; the pager's size and margins are
         * set once on inflate, while a new pager adapter, colours and listeners are applied on
         * every bind.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = vi.inflate(R.layout.menu_horizontal_list_event, null);
                viewHolder = new PersonViewHolderList();

                viewHolder.txt_share_english_sponsor = (TextView) convertView.findViewById(R.id.txt_share_english_sponsor);
                viewHolder.txt_share_english_title = (TextView) convertView.findViewById(R.id.txt_share_english_title);
                viewHolder.txt_share_english_description = (TextView) convertView.findViewById(R.id.txt_share_english_description);
                viewHolder.image_title_bg = (ImageView) convertView.findViewById(R.id.image_title_bg);
                viewHolder.image_shadow_label = (ImageView) convertView.findViewById(R.id.image_shadow_label);


                viewHolder.pager = (ViewPager) convertView.findViewById(R.id.pager_book_admin);
                // Keeps up to four cards on each side of the current one alive.
                viewHolder.pager.setOffscreenPageLimit(4);
                // The negative margin pulls neighbouring cards into view; with device_width 1080
                // and deck_size 432, 432 * 1.12 is 483 after the cast and the margin is -597.
                int page_margin = -(device_width - (int)((float)deck_size * 1.12));
                viewHolder.pager.setPageMargin(page_margin);

                // Pager height is deck_size less getPixels(32) plus getPixels(22), placed
                // getPixels(44) below the row top and padded getPixels(28) on the left.
                FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, deck_size - UtilsFunction.getPixels(32) + UtilsFunction.getPixels(22));
                param.setMargins(0, UtilsFunction.getPixels(44), 0, 0);
                viewHolder.pager.setLayoutParams(param);
                viewHolder.pager.setPadding(UtilsFunction.getPixels(28), 0, 0, 0);

                convertView.setTag(viewHolder);
            } else {
                viewHolder = (PersonViewHolderList) convertView.getTag();
            }
            if (viewHolder != null) {
                //viewPager adapter 셋팅...
                adapter_book_pager = new FragmentStatePagerAdapter(getActivity(), (ArrayList<FragmentMenuShare.PersonMyWordOther>) items_deck.get(position));
                viewHolder.pager.setAdapter(adapter_book_pager);

                // Colours come straight from the server strings, and a malformed one makes
                // Color.parseColor throw during binding.
                viewHolder.image_title_bg.setBackgroundColor(Color.parseColor(items.get(position).title_color));
                viewHolder.txt_share_english_title.setText(items.get(position).title);
                viewHolder.txt_share_english_title.setTextColor(Color.parseColor(items.get(position).title_color));
                viewHolder.txt_share_english_description.setText(items.get(position).description);
                viewHolder.txt_share_english_description.setTextColor(Color.parseColor(items.get(position).description_color));

                // Background color for TextView
                if (items.get(position).is_sponsor == 0) {
                    // Non-sponsored series fill the title background with their own colour and
                    // show the shadow label; sponsored series show the sponsor text on white.
                    viewHolder.txt_share_english_sponsor.setVisibility(View.GONE);
                    viewHolder.image_shadow_label.setVisibility(View.VISIBLE);

                    // mutate gives this view its own drawable state, so recolouring does not
                    // change other views that share the same background resource.
                    GradientDrawable gdDefault = (GradientDrawable) viewHolder.txt_share_english_title.getBackground().mutate();
                    gdDefault.setColor(Color.parseColor(items.get(position).background_color));
                } else {
                    viewHolder.txt_share_english_sponsor.setVisibility(View.VISIBLE);
                    viewHolder.image_shadow_label.setVisibility(View.GONE);
                    GradientDrawable gdDefault = (GradientDrawable) viewHolder.txt_share_english_title.getBackground().mutate();
                    gdDefault.setColor(ContextCompat.getColor(context, R.color.white));
                }

                //List의 페이징 현재 위치값을 구한다.
                //페이지 선택 시 해당 행의 현재 페이지를 저장해 두었다가 다시 그릴 때 복원한다.
                viewHolder.pager.setId(position);
                // Touching a pager records its row position in getid; returning false leaves the
                // touch to the pager itself.
                viewHolder.pager.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        getid = v.getId();
                        return false;
                    }
                });
                // Listeners from an earlier binding of a recycled pager are removed first,
                // otherwise they would still react with their old row position.
                viewHolder.pager.clearOnPageChangeListeners();
                viewHolder.pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int arg1, float arg2, int arg3) {
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                        // Only the row recorded by the last touch tracks drag state, so page
                        // changes in other rows are ignored.
                        if (getid == position) {
                            if (state == 1){
                                is_viewpager_dragging = true;
                            } else if (state == 0) {
                                is_viewpager_dragging = false;
                            }
                            state_save = state;
                        }
                    }

                    @Override
                    public void onPageSelected(int index) {
                        if (getid == position) {
                            // The selected page is saved in target_page only when the touched row
                            // is on screen and the pager was settling (state 2) when selection
                            // happened; swiping row 3 to card 2 stores 2 on series 3.
                            if (listview_book_english_list.getFirstVisiblePosition() <= getid && listview_book_english_list.getLastVisiblePosition() >= getid) {
                                is_pager_view = true;
                            } else {
                                is_pager_view = false;
                            }
                            if (is_pager_view) {
                                if (state_save == 2) {
                                    items.get(getid).target_page = index;
                                    is_viewpager_dragging = false;

                                }
                            }
                        }
                    }
                });

                // Restores the card saved for this series without animation when the row is bound
                // again.
                viewHolder.pager.setCurrentItem(items.get(position).target_page, false);
            }

            return convertView;
        }
    }
    public class PersonViewHolder {
        public TextView txt_title;
        public ImageView image_title;
        public TextView txt_info_count;
    }
    /**
     * Caches a row's views on the convertView tag so getView skips the lookups on recycled rows.
     */
    public class PersonViewHolderList {
        public TextView txt_share_english_sponsor;
        public TextView txt_share_english_title;
        public TextView txt_share_english_description;
        public ImageView image_shadow_label;
        public ImageView image_title_bg;
        public ViewPager pager;
    }

    /*****************************************BOOK 정보 Adapter End********************************************************************/



    class DeckListTask extends AsyncTask<Boolean, Void, ArrayList<Object>> {
        /**
         * Copied from params[0] in doInBackground and read again in onPostExecute to decide
         * whether the refresh flag may be cleared.
         */
        boolean is_load_more = false;
        /**
         * Runs on the UI thread before the background work: sets task_ing, shows the dialog and
         * puts the loading message in the footer. Errors while showing the dialog are swallowed,
         * so they do not stop the load.
         */
        @Override
        protected void onPreExecute() {
            task_ing = true;


            try {
                if (pDialog != null) {
                    if (!pDialog.isShowing()) {
                        pDialog.show();
                    }
                }
            } catch (final IllegalArgumentException e) {
            } catch (final Exception e) {
            }

            if (getActivity() != null && isAdded()) {
                txt_list_more.setText(getResources().getString(R.string.deck_list_loading));
            }
            super.onPreExecute();
        }
        /**
         * Returns a four-item list: result code, failure reason, the series list and the parallel
         * list of card lists. Code 1 is success, -99 no network and 98 no more data on a
         * load-more; other values come from the UtilsFunction helpers.
         */
        @Override
        protected ArrayList<Object> doInBackground(Boolean... params) {
            int result_code = -98;
            ArrayList<Object> result_data = new ArrayList<>();
            int total_count = 0;
            int tmp_more_size = 0;
            String reason_fail = "";


            ArrayList<FragmentMenuShare.PersonSeries> list_data_series = new ArrayList<FragmentMenuShare.PersonSeries>();
            ArrayList<Object> list_data_deck_all = new ArrayList<Object>();

            is_load_more = params[0];

            // A load-more appends to the adapter's current series list rather than a new one, so
            // adapter_book must already exist in that case.
            if (is_load_more) {
                list_data_series = adapter_book.getItemAll();
            }

            //params[0] true 이면 list more 요청 .
            if (!UtilsFunction.isNetworkAvailable()) {
                // Without network, empty lists go back with -99 and re_data is set, so the next
                // run goes to the server.
                re_data = true;
                result_code = -99;

                result_data.add(result_code);
                result_data.add(reason_fail);
                result_data.add(list_data_series);
                result_data.add(list_data_deck_all);
            } else {
                JSONObject jobj = null;
                try {
                    // Only runs after the first networked load; the first one falls to the else
                    // branch and parses the bundled array.
                    if (re_data) {
                        if (!is_load_more) {
                            last_loading_data = false;
                        }
                        ArrayList<String> col = new ArrayList<String>();
                        ArrayList<Object> value = new ArrayList<Object>();
                        value.add("deck_list2");
                        col.add("action");
                        if (is_load_more) {
                            col.add("last_deck_no");
                            value.add(Integer.toString(50));
                            col.add("page_size");
                        } else {
                            value.add(Integer.toString(100));
                            col.add("page_size");
                        }
                        value.add(Integer.toString(0));
                        col.add("language1");

                        jp = new AppJson("http://api.wordcards.example/do.php", col, value, 3000, 4000);
                        jobj = jp.getJSONObject();
                        // Status "1" replaces jsonArray_english with response.deck_list_0; any
                        // other status is turned into a code and reason by network_status_0.
                        if (jobj.getString("status").equals("1")) {
                            JSONObject response = jobj.getJSONObject("response");

                            jsonArray_english = response.getJSONArray("deck_list_0");

                            result_code = 1;
                        } else {
                            ArrayList<Object> result_info = UtilsFunction.network_status_0(jobj);
                            result_code = (int) result_info.get(0);
                            reason_fail = (String) result_info.get(1);
                        }
                    } else {
                        // First pass: later runs must go to the server, and the array from the
                        // arguments is treated as a successful reply.
                        re_data = true;
                        result_code = 1;
                    }


                    if (result_code == 1) {
                        // A null array, as after a parse failure in onCreate, counts as zero
                        // series.
                        total_count = jsonArray_english == null ? 0 : jsonArray_english.length();
                        if (jsonArray_english != null && total_count != 0) {

                            // A full load starts from empty lists, and fewer than 100 series marks
                            // the end of the data; 40 series sets last_loading_data.
                            if (!is_load_more) {
                                list_data_series.clear();
                                list_data_deck_all.clear();

                                if (is_load_more) {
                                    tmp_more_size = 50;
                                } else {
                                    tmp_more_size = 100;
                                }

                                if (total_count < tmp_more_size) {
                                    if (!last_loading_data) {
                                        last_loading_data = true;
                                    }
                                }

                            }


                            // Each series yields one PersonSeries and one card list added at the
                            // same index, keeping items and items_deck paired.
                            for (int i = 0; i < total_count; i++) {
                                int series_no = jsonArray_english.getJSONObject(i).getInt("series_no");
                                int is_sponsor = jsonArray_english.getJSONObject(i).getInt("is_sponsor");
                                String sponsor_image_url = jsonArray_english.getJSONObject(i).getString("sponsor_image_url");

                                String title = jsonArray_english.getJSONObject(i).getString("title");
                                String title_color = jsonArray_english.getJSONObject(i).getString("title_color");
                                String background_color = jsonArray_english.getJSONObject(i).getString("background_color");


                                FragmentMenuShare.PersonSeries p = new FragmentMenuShare.PersonSeries(series_no,
                                        title,
                                        title_color,
                                        jsonArray_english.getJSONObject(i).getString("description"),
                                        jsonArray_english.getJSONObject(i).getString("description_color"),
                                        background_color,
                                        is_sponsor,
                                        sponsor_image_url,
                                        0);


                                //deck 정보 담기. 스폰서 시리즈는 맨 앞에 스폰서 항목을 하나 더 넣는다.
                                JSONArray deck_list = jsonArray_english.getJSONObject(i).getJSONArray("deck_list");
                                int deck_list_count = deck_list.length();

                                ArrayList<FragmentMenuShare.PersonMyWordOther> list_data_deck = new ArrayList<FragmentMenuShare.PersonMyWordOther>();
                                list_data_deck.clear();

                                // The bottom colour replaces characters 1 and 2 of the series
                                // colour with 66, so #1A2B3C becomes #662B3C.
                                StringBuffer sb = new StringBuffer(background_color);
                                String background_color_bottom = sb.replace(1, 3, "66").toString();

                                for (int j = 0; j < deck_list_count; j++) {
                                    int deck_no = deck_list.getJSONObject(j).getInt("deck_no");

                                    // A sponsored series gets an extra first card with deck number
                                    // -99 and empty deck text, carrying the sponsor image that the
                                    // pager shows at position 0.
                                    if (is_sponsor == 1 && j == 0) {
                                        FragmentMenuShare.PersonMyWordOther p_deck = new FragmentMenuShare.PersonMyWordOther(-99, "", "", "", "", -99, false, series_no, title, title_color, background_color, background_color_bottom, is_sponsor, sponsor_image_url, 1, deck_list.getJSONObject(j).getInt("upload_user_no"), 1,false);
                                        list_data_deck.add(p_deck);
                                    }
                                    FragmentMenuShare.PersonMyWordOther p_deck = new FragmentMenuShare.PersonMyWordOther(deck_no, deck_list.getJSONObject(j).getString("deck_name"), deck_list.getJSONObject(j).getString("deck_thumbnail_image_url"), deck_list.getJSONObject(j).getString("series_blur_image_url"), deck_list.getJSONObject(j).getString("series_bottom_blur_image_url"), deck_list.getJSONObject(j).getInt("deck_view_count"), false, series_no, title, title_color, background_color, background_color_bottom, is_sponsor, sponsor_image_url, deck_list.getJSONObject(j).getInt("open"), deck_list.getJSONObject(j).getInt("upload_user_no"), 1,false);
                                    list_data_deck.add(p_deck);
                                }
                                list_data_deck_all.add(list_data_deck);
                                list_data_series.add(p);
                            }

                            result_code = 1;
                        } else { //result count 0
                            // An empty reply on a load-more means the end of data (98); on a full
                            // load it is still success, which leaves the list invisible.
                            if (is_load_more) {
                                last_loading_data = true;
                                result_code = 98;
                            } else {
                                result_code = 1;
                            }
                        }
                    }
                } catch (JSONException je) {
                    // JSON and other exceptions are mapped to result codes by UtilsFunction, and
                    // whatever lists were built so far are still returned.
                    result_code = UtilsFunction.http_json_exception(je.toString());
                } catch (Exception e) {
                    result_code = UtilsFunction.http_exception(e.toString(), jobj);
                }
                result_data.add(result_code);
                result_data.add(reason_fail);
                result_data.add(list_data_series);
                result_data.add(list_data_deck_all);
            }
            return result_data;
        }
        /**
         * Runs on the UI thread: dismisses the dialog, clears Update_English after a successful
         * full load, then applies the result only if the fragment is still attached.
         */
        @Override
        protected void onPostExecute(ArrayList<Object> result_data) {

            try {
                if (pDialog != null) {
                    if (pDialog.isShowing()) {
                        pDialog.dismiss();
                    }
                }
            } catch (final IllegalArgumentException e) {
            } catch (final Exception e) {
            }

            // The refresh request is cleared after a full load that succeeded.
            if (is_load_more == false) {
                if (Update_English && result_data != null && (int) result_data.get(0) == 1) {
                    //갱신완료...
                    Update_English = false;
                }
            }

            if (getActivity() != null && isAdded()) {
                if (result_data != null) {
                    int result_code = (int) result_data.get(0);
                    String reason_fail = (String) result_data.get(1);
                    final ArrayList<FragmentMenuShare.PersonSeries> items = (ArrayList<FragmentMenuShare.PersonSeries>) result_data.get(2);
                    final ArrayList<Object> items_deck = (ArrayList<Object>) result_data.get(3);

                    // The empty layout is shown only for the no-network code; every other code
                    // shows the list.
                    if (result_code == -99) {
                        RelativeLayout_empty.setVisibility(View.VISIBLE);
                        listview_book_english_list.setVisibility(View.GONE);
                    } else {
                        RelativeLayout_empty.setVisibility(View.GONE);
                        listview_book_english_list.setVisibility(View.VISIBLE);
                    }


                    if (result_code == 1) {
                        if (items != null && items.size() != 0) {
                            listview_book_english_list.setVisibility(View.VISIBLE);

                            // The first successful result creates and attaches the adapter; later
                            // ones reuse it, so the list keeps its scroll position and recycled
                            // rows.
                            if (is_set_adapter == false) {
                                adapter_book = new PersonAdapterBook(getActivity(), items, items_deck);
                                listview_book_english_list.setAdapter(adapter_book);
                                is_set_adapter = true;
                            } else {
                                if (adapter_book != null) {
                                    adapter_book.updateItems(items, items_deck);
                                }
                            }
                        } else {
                            // A successful load with no series hides the list while keeping its
                            // layout space.
                            listview_book_english_list.setVisibility(View.INVISIBLE);
                        }
                    } else if (result_code == 3) { //reason_fail
                        // Code 3 carries a server message in reason_fail, shown as is.
                        Toast.makeText(getActivity(), reason_fail, Toast.LENGTH_SHORT).show();
                    } else if (result_code == 98) { //last_loading_data
                        last_loading_data = true;
                        txt_list_more.setText(getResources().getString(R.string.last_deck_info));
                        Toast.makeText(getActivity(), getResources().getString(R.string.last_deck_info), Toast.LENGTH_SHORT).show();
                    } else if (result_code == 77) {
                        //별도 처리 없음.
                    } else if (result_code == -88) {
                        // -88 shows the message returned by http_connect_error; any other unlisted
                        // code except -99 is reported through result_error.
                        ArrayList<Object> http_result_data = UtilsFunction.http_connect_error(activity_name, getClass().getSimpleName());
                        int function_error_code = (int) http_result_data.get(0);
                        String http_error_msg = (String) http_result_data.get(1);
                        Toast.makeText(getActivity(), http_error_msg, Toast.LENGTH_SHORT).show();
                    } else if (result_code != -99) {
                        UtilsFunction.result_error(Integer.toString(result_code), activity_name, getClass().getSimpleName());
                    }
                } else {
                    //함수 에러...
                    UtilsFunction.result_error("null", activity_name, getClass().getSimpleName());
                }
            }
            // Reset even when the fragment is detached, so a later onResume or onActivityCreated
            // can start a new load.
            task_ing = false;
            super.onPostExecute(result_data);
        }
    }


}
