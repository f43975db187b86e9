/*
 * Shows a vertical list of deck series in which each row holds a horizontal ViewPager of deck
 * cards. The list is built first from a JSON array passed in the fragment arguments and later from
 * a network request. DeckListTask parses the array on a background thread into two index-aligned
 * lists: series objects, and the deck list for the series at the same index. PersonAdapterBook
 * binds these to rows and creates a FragmentStatePagerAdapter for each row's cards. The task
 * returns a four-element result list whose first entry is a status code, which onPostExecute turns
 * into an empty view, a list update, toasts or error reports. Shared fields (task_ing, re_data,
 * last_loading_data and the static Update_france) decide when a reload runs and block card taps
 * while one is in flight.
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

public class FragmentShareFrance extends Fragment {
    /**
     * Passed to the UtilsFunction error helpers as the screen identifier.
     */
    final String activity_name = "FragmentShareFrance";

    /**
     * Static, so code outside this fragment can request a refresh. It is checked in
     * onActivityCreated and onResume and is cleared only by a successful fresh load.
     */
    public static boolean Update_france = false;

    RelativeLayout RelativeLayout_empty;
    ListView listview_book_france_list;

    PersonAdapterBook adapter_book;
    /**
     * Overwritten by every getView call, so it holds only the pager adapter of the row bound most
     * recently.
     */
    FragmentStatePagerAdapter adapter_book_pager;

    /**
     * Starts as the argument array, and each successful network reload replaces it with the
     * response's deck_list. The parser always reads from this field.
     */
    JSONArray jsonArray_france;

    View footerView;
    TextView txt_list_more;
    /**
     * Card size in pixels, derived from device_width in onCreate. It drives the pager page margin,
     * the pager height and the card dimensions.
     */
    int deck_size = 0;
    int device_width = 0;

    CustomProgressDialog pDialog;
    AppJson jp;

    /**
     * True from onPreExecute until the end of onPostExecute. It stops a second DeckListTask from
     * starting and makes card taps do nothing during a load.
     */
    boolean task_ing = false;
    /**
     * Set when the data is judged complete, either by a fresh load under 100 series or by an empty
     * load-more. Once set, the footer label is hidden or shows the last-deck message.
     */
    boolean last_loading_data = false;
    /**
     * False until the first task run. That first run parses the argument array without a request,
     * and later runs fetch from the network.
     */
    boolean re_data = false;
    /**
     * Makes the list adapter get created only once per fragment instance; later successful loads
     * swap its data through updateItems.
     */
    boolean is_set_adapter = false;

    /**
     * The framework re-creates fragments through a public no-argument constructor, so all input
     * comes through getArguments.
     */
    public FragmentShareFrance(){
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Assumes arguments were set; getArguments returns null otherwise and getInt would throw.
        device_width = bundle.getInt("device_width", 0);
        // Cards take 40% of the width, and the cast truncates: 1080 / 2.5 = 432, while 1000 / 2.5
        // = 400.
        deck_size = (int) (device_width / 2.5);
        try {
            // If the string is not valid JSON, the array stays null. The first task run then
            // counts zero series and hides the list.
            jsonArray_france = new JSONArray(bundle.getString("jsonArray_france"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @SuppressWarnings("deprecation")
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root's XML layout params are not resolved against the
        // container. The child views are looked up later through the activity.
        View view = inflater.inflate(R.layout.fragment_share_france, null);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Turns on StrictMode's default detection with log penalties for the calling thread and
        // the VM each time the activity is created.
        StrictMode.enableDefaults();
        pDialog = CustomProgressDialog.buildDialog(getActivity());

        // Looked up in the activity's hierarchy, which requires this fragment's view to be
        // attached already and the ids to be unique across the activity.
        RelativeLayout_empty = (RelativeLayout) getActivity().findViewById(R.id.RelativeLayout_empty_share_france);
        listview_book_france_list = (ListView) getActivity().findViewById(R.id.listview_book_france_list);


        footerView = (LayoutInflater.from(this.getActivity())).inflate(R.layout.list_more_footer, null);
        // This label is what the task rewrites to show loading or end-of-list text.
        txt_list_more = (TextView) footerView.findViewById(R.id.txt_list_more);

        // Nothing loads at all unless ActivityIntro.Appdown is true.
        if(ActivityIntro.Appdown){
            if(adapter_book == null) {
                // First creation: the adapter is null, so a fresh (non-load-more) task runs, which
                // reuses the argument array because re_data is still false.
                new DeckListTask().execute(false);
            }
            else {

                if((getActivity() != null) && isAdded()){
                    // When the view is re-created, the existing adapter and its data are
                    // reattached to the new ListView. A reload then runs only if a refresh was
                    // requested and no task is running.
                    listview_book_france_list.setAdapter(adapter_book);
                    if(Update_france && !task_ing)
                        new DeckListTask().execute(false);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Repeats the refresh check on return to the foreground. onPreExecute runs synchronously
        // inside execute, so a task started in onActivityCreated has already set task_ing and is
        // not duplicated here.
        if(Update_france && !task_ing)
            new DeckListTask().execute(false);
    }

    /**
     * The single Boolean parameter is true for a load-more run. The result is always a
     * four-element list: status code, failure reason, series list and per-series deck lists.
     */
    class DeckListTask extends AsyncTask<Boolean, Void, ArrayList<Object>> {

        /**
         * Copied from the parameter in doInBackground so onPostExecute knows which kind of run
         * finished.
         */
        boolean is_load_more = false;

        @Override
        protected void onPreExecute() {
            // Set on the calling thread before the background work starts, so guards checked right
            // after execute already see it.
            task_ing = true;
            // Any exception from showing the dialog is swallowed so the load still proceeds.
            try {
                if (pDialog != null && pDialog.isShowing() == false)
                    pDialog.show();
            } catch (IllegalArgumentException ex) {

            } catch (Exception ex) {

            } finally {
            }

            // Resources and the label are touched only while the fragment is attached.
            if((getActivity() != null) && isAdded())
                txt_list_more.setText(getResources().getString(R.string.deck_list_loading));

            super.onPreExecute();
        }


        @Override
        protected ArrayList<Object> doInBackground(Boolean... params) {
            int result_code = 1;
            ArrayList<Object> result_data = new ArrayList<Object>();
            String reason_fail = "";
            ArrayList<FragmentMenuShare.PersonSeries> list_data_series = new ArrayList<FragmentMenuShare.PersonSeries>();
            ArrayList<Object> list_data_deck_all = new ArrayList<Object>();

            // Callers must pass exactly one Boolean; params[0] would throw on an empty array.
            is_load_more = params[0];

            if(is_load_more){
                // Load more starts from the adapter's own list object, because getItemAll returns
                // the reference the adapter holds, so adapter_book must be non-null.
                list_data_series = adapter_book.getItemAll();
            }

            // Offline: code -99 is returned with the lists as they are. re_data is set so the next
            // run fetches instead of reusing the argument array.
            if (!UtilsFunction.isNetworkAvailable()) {
                re_data = true;
                result_data.add(-99);
                result_data.add(reason_fail);
                result_data.add(list_data_series);
                result_data.add(list_data_deck_all);
            } else {
                JSONObject jsonObject = null;
                try {
                    if(re_data) {
                        // A fresh fetch resets completeness so it is judged again from the new
                        // response.
                        if(!is_load_more)
                            last_loading_data = false;
                        // col and value are parallel lists: col at index k names the request
                        // parameter whose value is at index k. The page size is 100 for a fresh
                        // load and 50 for load more.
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
                        value.add(Integer.toString(4));
                        col.add("language1");

                        jp = new AppJson("http://api.example/do.php", col, value, 3000, 4000);

                        jsonObject = jp.getJSONObject();
                        // Status "1" replaces jsonArray_france with the response's deck_list. Any
                        // other status takes its code and reason from network_status_0, and code 3
                        // later has that reason shown in a toast.
                        if (jsonObject.getString("status").equals("1")) {
                            JSONObject response = jsonObject.getJSONObject("response");
                            jsonArray_france = response.getJSONArray("deck_list");

                            result_code = 1;
                        }else {
                            ArrayList<Object> result_info = UtilsFunction.network_status_0(jsonObject);
                            result_code = (int)result_info.get(0);
                            reason_fail = (String)result_info.get(1);
                        }

                    }//re_data end
                    else{
                        // First run: no request is made, the argument array is parsed directly,
                        // and re_data flips so later runs hit the network.
                        re_data = true;
                        result_code = 1;
                    }

                    if(result_code == 1) {
                        int tmp_more_size;
                        // A null array counts as zero series and falls through to the empty-data
                        // branch.
                        int total_count = jsonArray_france == null ? 0 : jsonArray_france.length();
                        if (jsonArray_france != null && total_count != 0) {
                            //json 리스트 파싱
                            if(!is_load_more){
                                // A fresh load rebuilds both lists from scratch. Example: 40
                                // series is under the threshold of 100, so last_loading_data
                                // becomes true and the footer is hidden; 100 or more leaves it
                                // false.
                                list_data_series.clear();
                                list_data_deck_all.clear();
                                if(is_load_more) tmp_more_size = 50;
                                else tmp_more_size = 100;
                                if(total_count < tmp_more_size && !last_loading_data)
                                    last_loading_data = true;
                            }

                            for (int i = 0; i < total_count; i++) {
                                // Every element must have all of these keys with parseable types.
                                // One missing key throws JSONException, which turns the whole run
                                // into an error code, so partly filled lists are never bound.
                                int series_no = jsonArray_france.getJSONObject(i).getInt("series_no");
                                int is_sponsor = jsonArray_france.getJSONObject(i).getInt("is_sponsor");
                                String sponsor_image_url = jsonArray_france.getJSONObject(i).getString("sponsor_image_url");
                                String title = jsonArray_france.getJSONObject(i).getString("title");
                                String title_color = jsonArray_france.getJSONObject(i).getString("title_color");
                                String background_color = jsonArray_france.getJSONObject(i).getString("background_color");

                                FragmentMenuShare.PersonSeries p = new FragmentMenuShare.PersonSeries(
                                        series_no,
                                        title,
                                        title_color,
                                        jsonArray_france.getJSONObject(i).getString("description"),
                                        jsonArray_france.getJSONObject(i).getString("description_color"),
                                        background_color,
                                        is_sponsor,
                                        sponsor_image_url,
                                        0
                                );

                                JSONArray deck_list = jsonArray_france.getJSONObject(i).getJSONArray("deck_list");
                                int deck_list_count = deck_list.length();

                                ArrayList<FragmentMenuShare.PersonMyWordOther> list_data_deck = new ArrayList<FragmentMenuShare.PersonMyWordOther>();
                                list_data_deck.clear();
                                FragmentMenuShare.PersonMyWordOther p_deck;

                                StringBuffer sb = new StringBuffer(background_color);
                                // Replaces the two characters after the first with "66". Example:
                                // "#FF2A4B7C" becomes "#662A4B7C", which Color.parseColor reads as
                                // the same color with alpha 0x66. The result colours the title
                                // strip of every card in this series.
                                String background_color_bottom = sb.replace(1,3,"66").toString();
                                for (int j = 0; j < deck_list_count; j++) {

                                    int deck_no = deck_list.getJSONObject(j).getInt("deck_no");
                                    //스폰서 시리즈는 pager 첫 칸에 스폰서 이미지용 더미 삽입
                                    if (is_sponsor == 1 && j == 0) {
                                        // The placeholder has deck_no -99, view count -99 and open
                                        // 1, so real decks start at pager index 1. A sponsored
                                        // series with an empty deck_list gets no placeholder.
                                        p_deck = new FragmentMenuShare.PersonMyWordOther(
                                                -99,
                                                "", "", "", "",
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

                                    p_deck = new FragmentMenuShare.PersonMyWordOther(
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
                                // Index i of list_data_deck_all is the deck list of the series at
                                // index i of list_data_series; getView relies on this pairing
                                // through items_deck.get(position).
                                list_data_deck_all.add(list_data_deck);
                                list_data_series.add(p);
                            }
                            result_code = 1;
                        }
                        else {	//완전히 다불러오면
                            // An empty load-more marks the end with code 98. An empty fresh load
                            // still returns 1 with empty lists, which hides the list in
                            // onPostExecute.
                            if(is_load_more) {
                                last_loading_data = true;
                                result_code = 98;
                            }
                            else
                                result_code = 1;
                        }
                    }



                } catch (JSONException e) {
                    // Exceptions become result codes through UtilsFunction, and reason_fail keeps
                    // its initial value.
                    result_code = UtilsFunction.http_json_exception(e.toString());
                } catch (Exception e) {
                    result_code = UtilsFunction.http_exception(e.toString(), jsonObject);
                }
                // The order is fixed because onPostExecute reads the entries by index 0 to 3.
                result_data.add(result_code);
                result_data.add(reason_fail);
                result_data.add(list_data_series);
                result_data.add(list_data_deck_all);
            }
            return result_data;
        }

        //Task result
        @Override
        protected void onPostExecute(ArrayList<Object> result_data) {

            try {
                // Dismiss failures are swallowed so the result handling below still runs.
                if (pDialog != null && pDialog.isShowing() == true)
                    pDialog.dismiss();
            } catch (IllegalArgumentException ex) {

            } catch (Exception ex) {

            } finally {
            }

            // The update flag is cleared after a fresh load that succeeded. A load-more run
            // leaves it set.
            if(!is_load_more && Update_france && result_data != null && (int) result_data.get(0) == 1){
                Update_france = false;
            }

            // UI updates are skipped when the task finishes after the fragment is detached.
            if((getActivity() != null) && isAdded()){
                if(result_data != null) {
                    int result_code = (int)result_data.get(0);
                    String reason_fail = (String) result_data.get(1);
                    ArrayList<FragmentMenuShare.PersonSeries> items = (ArrayList<FragmentMenuShare.PersonSeries>) result_data.get(2);

                    ArrayList<Object> items_deck = (ArrayList<Object>) result_data.get(3);


                    // Only -99 (offline) shows the empty layout; every other code shows the list
                    // container.
                    if(result_code == -99){
                        RelativeLayout_empty.setVisibility(View.VISIBLE);
                        listview_book_france_list.setVisibility(View.GONE);
                    }
                    else{
                        RelativeLayout_empty.setVisibility(View.GONE);
                        listview_book_france_list.setVisibility(View.VISIBLE);
                    }

                    if(result_code == 1) {
                        if(items == null || items.size() == 0){
                            // A successful load with no series keeps the list's space but draws
                            // nothing.
                            listview_book_france_list.setVisibility(View.INVISIBLE);
                        }
                        else {
                            listview_book_france_list.setVisibility(View.VISIBLE);
                            // The first successful load creates the adapter; later ones swap its
                            // data and trigger rebinding.
                            if(!is_set_adapter) {
                                adapter_book = new PersonAdapterBook(getActivity(), items, items_deck);
                                listview_book_france_list.setAdapter(adapter_book);
                                is_set_adapter = true;
                            }
                            else if(adapter_book != null){
                                adapter_book.updateItems(items, items_deck);
                            }

                            if(last_loading_data)
                                txt_list_more.setVisibility(View.GONE);
                        }
                    }
                    else if(result_code == 3){
                        Toast.makeText(getActivity(), reason_fail, Toast.LENGTH_SHORT).show();
                    }
                    else if (result_code == 98){ //더 불러올 덱 없음
                        last_loading_data = true;
                        txt_list_more.setText(getResources().getString(R.string.last_deck_info));
                        Toast.makeText(getActivity(), getResources().getString(R.string.last_deck_info), Toast.LENGTH_SHORT).show();
                    }
                    else if (result_code != 77) {
                        if (result_code == -88) {
                            ArrayList<Object> http_result_data = UtilsFunction.http_connect_error(activity_name, getClass().getSimpleName());

                            int http_status_code = (int) http_result_data.get(0);
                            String http_error_msg = (String) http_result_data.get(1);
                            Toast.makeText(getActivity(), http_error_msg, Toast.LENGTH_SHORT).show();
                        }
                        else if(result_code != -99) { //-99는 위에서 empty뷰 보여주니까
                            UtilsFunction.result_error(Integer.toString(result_code), activity_name, getClass().getSimpleName());
                        }
                    }
                }
                else
                    UtilsFunction.result_error("null", activity_name, getClass().getSimpleName());
            }
            // Reset outside the attachment check so a task that finishes after detach still
            // unblocks later loads and card taps.
            task_ing = false;
            super.onPostExecute(result_data);
        }
    }

    /**
     * The base ArrayAdapter keeps the first list, but getCount and getItem read this.items, so
     * after updateItems the row count follows the new list. items and items_deck must have
     * matching lengths.
     */
    class PersonAdapterBook extends ArrayAdapter<FragmentMenuShare.PersonSeries> {

        private final Context context;
        ArrayList<FragmentMenuShare.PersonSeries> items;
        ArrayList<Object> items_deck;
        LayoutInflater vi;
        PersonViewHolderList viewHolder;

        /**
         * The id (equal to the list position) of the row whose pager was touched last. The page
         * listeners act only for that row. This field and the three below are shared by all rows.
         */
        int getid = 0;
        int state_save = 0;
        boolean is_viewpager_dragging = false;
        boolean is_pager_view = false;

        public PersonAdapterBook(Context context, ArrayList<FragmentMenuShare.PersonSeries> items, ArrayList<Object> items_deck) {
            super(context, R.layout.menu_horizontal_list_event, items);
            this.context = context;
            this.items = items;
            this.items_deck = items_deck;
            vi = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        public void updateItems(ArrayList<FragmentMenuShare.PersonSeries> items, ArrayList<Object> items_deck) {
            // Swaps the references, and notifyDataSetChanged makes visible rows rebind through
            // getView, which builds new pager adapters.
            this.items = items;
            this.items_deck = items_deck;
            notifyDataSetChanged();
        }

        public ArrayList<FragmentMenuShare.PersonSeries> getItemAll() {
            return this.items;
        }
        public ArrayList<Object> getItemAll_deck() {
            return this.items_deck;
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
        public View getView(final int position, View convertView, final ViewGroup parent) {
            if (convertView == null) {
                convertView = vi.inflate(R.layout.menu_horizontal_list_event, null);
                viewHolder = new PersonViewHolderList();

                viewHolder.txt_share_english_sponsor = (TextView) convertView.findViewById(R.id.txt_share_english_sponsor);
                viewHolder.txt_share_english_title = (TextView) convertView.findViewById(R.id.txt_share_english_title);
                viewHolder.txt_share_english_description = (TextView) convertView.findViewById(R.id.txt_share_english_description);
                viewHolder.image_title_bg = (ImageView) convertView.findViewById(R.id.image_title_bg);
                viewHolder.image_shadow_label = (ImageView) convertView.findViewById(R.id.image_shadow_label);

                viewHolder.pager = (ViewPager) convertView.findViewById(R.id.pager_book_admin);
                // Keeps four cards on each side of the current one alive, so several cards can be
                // visible at once without being rebuilt.
                viewHolder.pager.setOffscreenPageLimit(4);
                // A negative margin pulls the following pages over the current one. Example:
                // device_width 1080 and deck_size 432 give 483 (truncated 483.84) and a margin of
                // -(1080 - 483) = -597 pixels.
                int page_margin = -(device_width - (int)((float)deck_size * 1.12));
                viewHolder.pager.setPageMargin(page_margin);
                // The pager is deck_size minus getPixels(32) plus getPixels(22) tall, placed
                // getPixels(44) below the row top.
                FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        deck_size - UtilsFunction.getPixels(32) + UtilsFunction.getPixels(22)
                );
                param.setMargins(0,UtilsFunction.getPixels(44),0,0);
                viewHolder.pager.setLayoutParams(param);
                viewHolder.pager.setPadding(UtilsFunction.getPixels(28), 0, 0, 0);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (PersonViewHolderList) convertView.getTag();
            }
            // Runs for both new and recycled rows. A fresh pager adapter is made on each bind, so
            // the row's cards are rebuilt every time.
            if (viewHolder != null) {
                adapter_book_pager = new FragmentStatePagerAdapter(getActivity(), (ArrayList<FragmentMenuShare.PersonMyWordOther>) items_deck.get(position));
                viewHolder.pager.setAdapter(adapter_book_pager);
                // Color.parseColor throws IllegalArgumentException for strings it cannot parse, so
                // all color fields must be in a format it accepts.
                viewHolder.image_title_bg.setBackgroundColor(Color.parseColor(items.get(position).title_color));
                viewHolder.txt_share_english_title.setText(items.get(position).title);
                viewHolder.txt_share_english_title.setTextColor(Color.parseColor(items.get(position).title_color));
                viewHolder.txt_share_english_description.setText(items.get(position).description);
                viewHolder.txt_share_english_description.setTextColor(Color.parseColor(items.get(position).description_color));

                if(items.get(position).is_sponsor == 0){
                    viewHolder.txt_share_english_sponsor.setVisibility(View.GONE);
                    viewHolder.image_shadow_label.setVisibility(View.VISIBLE);
                    ((GradientDrawable)viewHolder.txt_share_english_title.getBackground().mutate()).setColor(Color.parseColor(items.get(position).background_color));
                }else{
                    viewHolder.txt_share_english_sponsor.setVisibility(View.VISIBLE);
                    viewHolder.image_shadow_label.setVisibility(View.GONE);
                    ((GradientDrawable)viewHolder.txt_share_english_title.getBackground().mutate()).setColor(ContextCompat.getColor(context, R.color.white));
                }

                // The pager's id becomes its row position so the touch listener can record which
                // row is being swiped.
                viewHolder.pager.setId(position);
                viewHolder.pager.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        getid = v.getId();
                        // Returning false leaves the event to the ViewPager, so swiping still
                        // works.
                        return false;
                    }
                });

                // A recycled pager would otherwise keep the previous row's listener, with that
                // row's captured position.
                viewHolder.pager.clearOnPageChangeListeners();
                viewHolder.pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrollStateChanged(int state) {
                        if (getid == position) {
                            // ViewPager reports 1 for dragging, 0 for idle and 2 for settling; the
                            // last state is kept for onPageSelected.
                            if (state == 1) {
                                is_viewpager_dragging = true;
                            } else if (state == 0) {
                                is_viewpager_dragging = false;
                            }
                            state_save = state;
                        }
                    }

                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    }

                    @Override
                    public void onPageSelected(int position2) {
                        if (getid == position) {
                            // The selection counts only when the touched row is within the list's
                            // visible range.
                            if (listview_book_france_list.getFirstVisiblePosition() <= getid && listview_book_france_list.getLastVisiblePosition() >= getid) {
                                is_pager_view = true;
                            } else {
                                is_pager_view = false;
                            }

                            // A page selected while settling after a swipe is stored on the
                            // series. Example: swiping row 3 to card 2 sets target_page 2, and the
                            // next bind of row 3 reopens card 2.
                            if (is_pager_view && state_save == 2) {
                                items.get(getid).target_page = position2;
                                is_viewpager_dragging = false;
                            }
                        }
                    }
                });
                // Restores the saved card without animation when a row is bound or recycled.
                viewHolder.pager.setCurrentItem(items.get(position).target_page, false);
            }
            return convertView;
        }


    }

    /**
     * Caches a row's child views on its tag so recycled rows skip findViewById.
     */
    public class PersonViewHolderList {

        public TextView txt_share_english_sponsor;
        public TextView txt_share_english_title;
        public TextView txt_share_english_description;

        public ImageView image_title_bg;
        public ImageView image_shadow_label;

        public ViewPager pager;
    }


    public class PersonViewHolder{

        public ImageView image_title;
        public TextView txt_info_count;
        public TextView txt_title;
    }

    /**
     * A plain PagerAdapter that inflates one card view per deck of a single series and adds it
     * straight to the pager; no fragments are involved.
     */
    public class FragmentStatePagerAdapter extends PagerAdapter {

        String image_url = "";
        private final Context context;
        private LayoutInflater mInflater;
        private ArrayList<FragmentMenuShare.PersonMyWordOther> items;
        /**
         * Uses the default locale, so grouping follows the device settings: 12345 shows as 12,345
         * under a comma-grouping locale.
         */
        NumberFormat nf = NumberFormat.getInstance();

        public FragmentStatePagerAdapter(Activity context, ArrayList<FragmentMenuShare.PersonMyWordOther> items) {
            this.context = context;
            mInflater = context.getLayoutInflater();
            this.items = items;
        }

        public void updateItems(ArrayList<FragmentMenuShare.PersonMyWordOther> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        public ArrayList<FragmentMenuShare.PersonMyWordOther> getItemAll() {
            return this.items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager rebuild every page on notifyDataSetChanged instead of
            // keeping stale cards.
            return POSITION_NONE;

        }

        @Override
        public float getPageWidth(int position) {
            // The last page claims 44.5% of the pager width instead of a full width, which
            // shortens how far the pager scrolls past the final card.
            if (position == items.size() - 1) {
                return 0.445f;
            } else {
                return 1f;
            }

        }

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

            // Cards are square, getPixels(22) smaller than deck_size, which leaves a gap between
            // neighbouring cards.
            int real_deck_size_width = deck_size - UtilsFunction.getPixels(22);
            int real_deck_size_heigh = deck_size - UtilsFunction.getPixels(22);
            RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
                    real_deck_size_width,
                    real_deck_size_heigh
            );

            RelativeLayout_word.setLayoutParams(param);
            // The title strip is 35.7% of the card width, truncated: a 410-pixel card gives a
            // 146-pixel strip at the bottom.
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, (int)((real_deck_size_width)*0.357));
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            RelativeLayout_title.setLayoutParams(lp);
            RelativeLayout_title.setPadding(UtilsFunction.getPixels(8), 0, UtilsFunction.getPixels(8), 0);

            if (position == 0) {
                // Index 0 of a sponsored series is the placeholder inserted by the task: the card
                // body is hidden and the sponsor image fills it, inset getPixels(4) on each side.
                if (items.get(position).deck_series_is_sponsor == 1) {
                    int set_image_width = real_deck_size_width - UtilsFunction.getPixels(8);
                    RelativeLayout.LayoutParams param1 = new RelativeLayout.LayoutParams(
                            set_image_width, // width
                            set_image_width // heigh
                    );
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
                } else{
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

                // A locked deck (open 0) hides the title strip and shows the full blurred image;
                // an open deck shows the strip over the bottom-blur image.
                if (items.get(position).deck_open == 0){
                    RelativeLayout_title.setVisibility(View.GONE);
                    image_url = items.get(position).series_blur_image_url;
                }
                else {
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

            // Uses the "66"-alpha color derived in doInBackground.
            RelativeLayout_title.setBackgroundColor(Color.parseColor(items.get(position).deck_series_background_color_bottom));
            txt_title.setText(items.get(position).deck_name);
            // Caps the integer part at ten digits before formatting the view count.
            nf.setMaximumIntegerDigits(10);
            txt_info_count.setText("조회수 : " + nf.format(items.get(position).deck_view_count));

            btn_select.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Taps do nothing while a load is running.
                    if(task_ing == false) {
                        if (items.get(position).deck_open == 0) { //잠긴 덱

                            Toast.makeText(getActivity(), getResources().getString(R.string.info_deck_lock), Toast.LENGTH_SHORT).show();
                        } else {
                            int next_deck_open = 1;
                            // Tells the next screen whether the following deck is open. Example:
                            // tapping position 2 of 4 when position 3 is locked passes 0, and
                            // tapping the last card passes 1.
                            if (position < items.size() - 1) {
                                next_deck_open = items.get(position + 1).deck_open;
                            } else {
                                next_deck_open = 1;
                            }
                            // Updates only the in-memory count; the label changes the next time
                            // this card is rebuilt.
                            items.get(position).deck_view_count+=1;

                            Fragment fr = new Fragment();
                            Bundle cBundle = new Bundle();
                            fr = new FragmentShareChapterList();
                            cBundle.putInt("series_no", items.get(position).deck_series_no);
                            cBundle.putInt("is_sponsor", items.get(position).deck_series_is_sponsor);
                            cBundle.putInt("deck_no", items.get(position).deck_no);
                            cBundle.putString("deck_series_background_color", items.get(position).deck_series_background_color);
                            cBundle.putInt("next_deck_open", next_deck_open);
                            // The host activity must be an ActivityMainTab, otherwise the cast
                            // throws ClassCastException. The chapter list opens in tab1 with these
                            // arguments.
                            fr.setArguments(cBundle);
                            ((ActivityMainTab) getActivity()).navigateTo(R.id.tab1, fr, 0, true, getResources().getString(R.string.Fragment_MyWordListPreview));
                        }
                    }
                }
            });
            ((ViewPager) pager).addView(pagerView);
            // The inflated view itself is the page key, which isViewFromObject matches by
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

        @Override
        public void startUpdate(ViewGroup container) {
        }

        @Override
        public void finishUpdate(ViewGroup container) {
        }

        @Override
        public void restoreState(Parcelable parcelable, ClassLoader classLoader) { }

        @Override
        public Parcelable saveState() {
            // No pager state is saved; a row's current card is kept in the series' target_page
            // instead.
            return null;
        }
    }

}
