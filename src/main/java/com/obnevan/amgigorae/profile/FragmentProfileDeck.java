/*
 * Lists the decks held in the static FragmentMemberProfile.jsonArray_deck and opens a deck's
 * chapter list when a row is tapped. onActivityCreated starts DeckListTask, which parses the JSON
 * into DeckList objects off the main thread and returns a result code together with the rows.
 * onPostExecute then shows lvDeck through an AdapterDeck, or shows the tvEmpty text instead.
 * reData, set once a parse succeeds, stops a second parse for the same fragment instance, and
 * isSetAdapter keeps a single adapter. Row taps read deckNo back through the adapter and push
 * FragmentShareChapterList into the current tab's container.
 */
package com.obnevan.amgigorae.profile;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.obnevan.amgigorae.ActivityMainTab;
import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.baseActivity.BaseDataBindingFragment;
import com.obnevan.amgigorae.databinding.FragmentProfileDeckBinding;
import com.obnevan.amgigorae.deckShare.FragmentShareChapterList;
import com.obnevan.amgigorae.util.UtilsFunction;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

import org.json.JSONException;

public class FragmentProfileDeck extends BaseDataBindingFragment<FragmentProfileDeckBinding> implements AdapterView.OnItemClickListener {

    /**
     * Stays null until DeckListTask delivers a non-empty list, and onItemClick does nothing while
     * it is null.
     */
    private AdapterDeck adapterDeck;
    private boolean isSetAdapter = false;    //adapter 존재하는지 여부 확인

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_profile_deck;
    }

    /**
     * The item listener is attached each time the view is built, while the rows themselves come
     * only from the task started in onActivityCreated.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //////////////////////////////////////////////////////////////////////////////////////초기화 & 이벤트 설정
        getBinding().lvDeck.setOnItemClickListener(this);
    }

    /**
     * By this point the view and binding exist, so the task's result can be applied to them.
     * reData is false on a new instance and also after a failed parse, so in both cases the list
     * is read again.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        //////////////////////////////////////////////////////////////////////////////////////////현재 fragment 가 처음 생성된 경우에만 목록 읽어 오기
        if (!reData)
            new DeckListTask().execute();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The tapped deck's number is passed under "deck_no". sCurrentTab picks the container, with 0
     * to 4 mapping to R.id.tab1 to R.id.tab5, so a value of 2 navigates inside R.id.tab3. Any
     * other value opens nothing, and exceptions are swallowed, so a failed tap leaves the screen
     * as it was.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            if (adapterDeck != null) {
                Bundle args = new Bundle();
                args.putInt("deck_no", adapterDeck.getItem(position).deckNo);

                Fragment fragment = new FragmentShareChapterList();
                fragment.setArguments(args);

                if (ActivityMainTab.sCurrentTab == 0)
                    UtilsFunction.navigateTo(ActivityMainTab.manager, R.id.tab1, fragment, 0, true, getString(R.string.Fragment_MyWordListPreview));
                else if (ActivityMainTab.sCurrentTab == 1)
                    UtilsFunction.navigateTo(ActivityMainTab.manager, R.id.tab2, fragment, 0, true, getString(R.string.Fragment_MyWordListPreview));
                else if (ActivityMainTab.sCurrentTab == 2)
                    UtilsFunction.navigateTo(ActivityMainTab.manager, R.id.tab3, fragment, 0, true, getString(R.string.Fragment_MyWordListPreview));
                else if (ActivityMainTab.sCurrentTab == 3)
                    UtilsFunction.navigateTo(ActivityMainTab.manager, R.id.tab4, fragment, 0, true, getString(R.string.Fragment_MyWordListPreview));
                else if (ActivityMainTab.sCurrentTab == 4)
                    UtilsFunction.navigateTo(ActivityMainTab.manager, R.id.tab5, fragment, 0, true, getString(R.string.Fragment_MyWordListPreview));
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Binds DeckList rows to list_profile_deck views and reuses recycled views through a
     * ViewHolderDeck kept in each view's tag. getCount reads items, while getItem goes through
     * ArrayAdapter's own list, which starts as the same list given to the constructor.
     */
    private class AdapterDeck extends ArrayAdapter<DeckList> {
        private LayoutInflater vi;
        private ViewHolderDeck viewHolder;
        private final RequestManager glide;
        private ArrayList<DeckList> items;

        public AdapterDeck(Context context, ArrayList<DeckList> listItems, RequestManager _glide) {
            super(context, R.layout.list_profile_deck, listItems);
            items = listItems;
            glide = _glide;
            vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public DeckList getItem(int position) {
            return super.getItem(position);
        }

        /**
         * A new row is inflated without a parent, and its child views are looked up once and
         * cached as the tag. A recycled row gets its holder back from the tag, so findViewById
         * runs only for fresh views.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = vi.inflate(R.layout.list_profile_deck, null);

                viewHolder = new ViewHolderDeck();
                viewHolder.tvTitle = convertView.findViewById(R.id.tv_title);
                viewHolder.tvChapterCount = convertView.findViewById(R.id.tv_chapter_count);
                viewHolder.tvWordCount = convertView.findViewById(R.id.tv_word_count);
                viewHolder.ivTitle = convertView.findViewById(R.id.iv_title);
                viewHolder.ivVoice = convertView.findViewById(R.id.iv_voice);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolderDeck) convertView.getTag();
            }

            if (viewHolder != null) {
                viewHolder.tvTitle.setText(items.get(position).deckName);
                viewHolder.tvChapterCount.setText(UtilsFunction.getNumberFormat(items.get(position).deckChapterCount));
                viewHolder.tvWordCount.setText(UtilsFunction.getNumberFormat(items.get(position).deckWordCount));

                // Only a sound value of exactly 1 shows the voice icon. Zero or any other value
                // hides it, which also clears the icon on a recycled row.
                if (items.get(position).sound == 1)
                    viewHolder.ivVoice.setVisibility(View.VISIBLE);
                else
                    viewHolder.ivVoice.setVisibility(View.GONE);

                try {
                    // The thumbnail loads through the RequestManager built from the host activity
                    // and caches source data on disk. A failed load shows img_voca_cover_default,
                    // and exceptions while building the request are ignored so the text fields
                    // stay bound.
                    glide.load(items.get(position).deckThumbnailImageUrl)
                            .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA)
                                    .placeholder(R.color.no_color)
                                    .error(R.drawable.img_voca_cover_default))
                            .into(viewHolder.ivTitle);
                } catch (Exception ignored) {
                }
            }
            return convertView;
        }

        public void updateItems(ArrayList<DeckList> listItems) {
            items = listItems;
            notifyDataSetChanged();
        }
    }

    private class ViewHolderDeck {
        private ImageView ivTitle, ivVoice;
        private TextView tvTitle, tvChapterCount, tvWordCount;
    }

    /**
     * Holds one parsed deck. deckChapterCount comes from the JSON "chapter" key, and sound
     * controls the voice icon.
     */
    private class DeckList {
        private int deckNo;
        private String deckName;
        private int deckWordCount, deckChapterCount, sound;
        private String deckThumbnailImageUrl;

        /**
         * Parameters do not follow field order: the word count comes before the chapter count, and
         * the thumbnail URL comes before sound.
         */
        public DeckList(int _deckNo, String _deckName, int _deckWordCount, int _deckChapterCount, String _deckThumbnailImageUrl, int _sound) {
            deckNo = _deckNo;
            deckName = _deckName;
            deckWordCount = _deckWordCount;
            deckChapterCount = _deckChapterCount;
            deckThumbnailImageUrl = _deckThumbnailImageUrl;
            sound = _sound;
        }
    }

    /**
     * Set on the background thread after a full parse and read in onActivityCreated, so the same
     * fragment instance skips reparsing.
     */
    private boolean reData = false;

    // 프로필 화면에서 받아 둔 덱 목록(JSON)으로 리스트 구성
    private class DeckListTask extends AsyncTask<Void, Void, ArrayList<Object>> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Slot 0 of the result is the int code, which is 1 unless parsing throws, and slot 1 holds
         * the DeckList rows. A null or empty array gives code 1 with no rows, which onPostExecute
         * shows as tvEmpty. For example, an element with "deck_no" 7, "chapter" 3,
         * "deck_word_count" 120 and "sound" 1 becomes a row for deck 7 showing 3 chapters, 120
         * words and the voice icon.
         */
        @Override
        protected ArrayList<Object> doInBackground(Void... voids) {
            ArrayList<Object> taskResult = new ArrayList<>();
            ArrayList<DeckList> returnData = new ArrayList<>();
            int return_code = 1;
            try {
                if (FragmentMemberProfile.jsonArray_deck != null && FragmentMemberProfile.jsonArray_deck.length() != 0) {
                    for (int i = 0; i < FragmentMemberProfile.jsonArray_deck.length(); i++) {
                        returnData.add(new DeckList(FragmentMemberProfile.jsonArray_deck.getJSONObject(i).getInt("deck_no"),
                                FragmentMemberProfile.jsonArray_deck.getJSONObject(i).getString("deck_name"),
                                FragmentMemberProfile.jsonArray_deck.getJSONObject(i).getInt("deck_word_count"),
                                FragmentMemberProfile.jsonArray_deck.getJSONObject(i).getInt("chapter"),
                                FragmentMemberProfile.jsonArray_deck.getJSONObject(i).getString("deck_thumbnail_image_url"),
                                FragmentMemberProfile.jsonArray_deck.getJSONObject(i).getInt("sound")));
                    }
                }

                reData = true;
            } catch (JSONException e) {
                return_code = UtilsFunction.httpJsonException(getClass().getSimpleName(), e.toString());
            }

            taskResult.add(return_code);
            taskResult.add(returnData);

            return taskResult;
        }

        @Override
        protected void onPostExecute(ArrayList<Object> result) {
            //비동기 작업 중 fragment가 교체될 경우 처리 되지 않도록 하기 위해 (activity가 null이 아닌 경우로 확인 해야 함)
            if (getLifecycleActivity() != null && isAdded() && result != null) {
                int return_code = (int) result.get(0);

                // Code 1 fills or empties the list. Code -88 shows, as a short toast, the message
                // that http_connect_error returns in slot 1. Any other code changes nothing on
                // screen.
                if (return_code == 1) {
                    ArrayList<DeckList> returnData = (ArrayList<DeckList>) result.get(1);

                    if (returnData != null && returnData.size() != 0) {
                        getBinding().lvDeck.setVisibility(View.VISIBLE);
                        getBinding().tvEmpty.setVisibility(View.GONE);

                        // Only the first non-empty result creates the adapter over returnData,
                        // with Glide bound to the host activity. Later results only call
                        // notifyDataSetChanged on the existing adapter.
                        if (!isSetAdapter) {
                            adapterDeck = new AdapterDeck(getContext(), returnData, Glide.with(getLifecycleActivity()));
                            getBinding().lvDeck.setAdapter(adapterDeck);
                            isSetAdapter = true;
                        } else {
                            if (adapterDeck != null)
                                adapterDeck.notifyDataSetChanged();
                        }
                    } else {
                        getBinding().lvDeck.setVisibility(View.GONE);
                        getBinding().tvEmpty.setVisibility(View.VISIBLE);
                    }
                } else if (return_code == -88) {
                    String return_data = (String) UtilsFunction.http_connect_error(getContext(), getClass().getSimpleName()).get(1);
                    UtilsFunction.showToast(getContext(), return_data, Toast.LENGTH_SHORT);
                }
            }
            super.onPostExecute(result);
        }
    }
}
