/*
 * Builds a tabbed pager of free-lecture lists from a JSON array given through setData. When the
 * activity is created and no adapter exists yet, ProductListTask reads each array element off the
 * UI thread into group info (gno, name, nextpage_flag_free) plus the raw object. Back on the UI
 * thread, it builds a PagerAdapter that creates one FragmentSpecialFreeLectureList per group up
 * front and links the tab indicator to the pager. setData must be called before onActivityCreated
 * for the task to start. A result code of -88 shows an error toast instead of pages.
 */
package com.obnevan.amgigorae.specialContent;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.baseActivity.BaseDataBindingFragment;
import com.obnevan.amgigorae.databinding.FragmentSpecialFreeLectureBinding;
import com.obnevan.amgigorae.model.Special;
import com.obnevan.amgigorae.util.UtilsFunction;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FragmentSpecialFreeLecture extends BaseDataBindingFragment<FragmentSpecialFreeLectureBinding> {
    /**
     * Zero-based index of the selected page, kept current by the page change listener added in
     * onPostExecute.
     */
    private int currentPageDeck = 0;//first page is 0
    private PagerAdapter mPagerAdapter;
    private JSONArray mJsonArray;
    /**
     * When true, a new result updates the existing adapter instead of building a new one.
     */
    private boolean mIsSetAdapter = false;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_special_free_lecture;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Parses only when data was supplied and no adapter exists yet, so an existing adapter is
        // not rebuilt here.
        if(mPagerAdapter == null && mJsonArray != null) {
            new ProductListTask().execute();
        }
    }

    public void setData(JSONArray jsonArray) {
        mJsonArray = jsonArray;
    }

    public void setPage(int page) {
        // Ignores pages past the end, so with 3 groups setPage(3) does nothing.
        if(mPagerAdapter != null && page < mPagerAdapter.getCount()) {
            getBinding().pager.setCurrentItem(page);
        }
    }

    public int getPage() {
        // Returns 0 when the binding has no pager.
        if(getBinding().pager == null) return 0;

        return getBinding().pager.getCurrentItem();
    }

    public class PagerAdapter extends FragmentStatePagerAdapter {
        /**
         * Fixed from groupInfo.size() at construction, so update() changes the data but never the
         * page count.
         */
        private final int MAX_PAGE;
        private ArrayList<JSONObject> seriesDealList;
        private ArrayList<Special.SpecialFreeLectureGroupInfo> groupInfo;
        /**
         * Pages are created ahead by setFragments and getItem only reads from this list, so
         * setFragments must run before the adapter is attached to the pager.
         */
        private ArrayList<FragmentSpecialFreeLectureList> pageList = new ArrayList<>();

        public PagerAdapter(FragmentManager fm, ArrayList<JSONObject> seriesDealList, ArrayList<Special.SpecialFreeLectureGroupInfo> groupInfo) {
            super(fm);
            MAX_PAGE = groupInfo.size();
            this.seriesDealList = seriesDealList;
            this.groupInfo = groupInfo;
        }

        public void update(ArrayList<JSONObject> seriesDealList, ArrayList<Special.SpecialFreeLectureGroupInfo> groupInfo) {
            this.seriesDealList = seriesDealList;
            this.groupInfo = groupInfo;
            this.notifyDataSetChanged();
        }
        @Override
        public int getCount() {
            return MAX_PAGE;
        }


        @Override
        public CharSequence getPageTitle(int position) {
            // Tab titles come from the group names, which setupWithViewPager reads for the
            // indicator.
            return groupInfo.get(position).getName();

        }

        public void setFragments() {
            for (int i = 0; i < MAX_PAGE; i++) {
                pageList.add(new FragmentSpecialFreeLectureList());
                // Pairs the i-th JSON object with the i-th group's gno and next-page flag; both
                // lists have the same length because the task adds to both for each array element.
                pageList.get(i).setData(seriesDealList.get(i), i, groupInfo.get(i).getGno(), groupInfo.get(i).getNextPageFlag());
            }
        }

        @Override
        public Fragment getItem(int pos) {
            // Positions outside 0..MAX_PAGE-1 return null rather than throwing.
            if (pos >= 0 && MAX_PAGE > pos) {
                return pageList.get(pos);
            } else return null;
        }

    }



    private class ProductListTask extends AsyncTask<Void, Void, ArrayList<Object>> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected ArrayList<Object> doInBackground(Void... voids) {
            int resultCode;
            ArrayList<Object> resultAl = new ArrayList<>();
            ArrayList<Special.SpecialFreeLectureGroupInfo> groupInfo = new ArrayList<>();
            ArrayList<JSONObject> seriesDealList = new ArrayList<>();

            try {
                int cnt = mJsonArray.length();

                // An empty array still yields code 1 with empty lists, so onPostExecute hides the
                // pager.
                if (cnt != 0) {
                    for (int i = 0; i < cnt; i++) {
                        JSONObject jo = mJsonArray.getJSONObject(i);
                        // A missing key or wrong type makes getString/getBoolean throw
                        // JSONException, so the code then comes from
                        // UtilsFunction.httpJsonException.
                        groupInfo.add(new Special.SpecialFreeLectureGroupInfo(
                                jo.getString("gno")
                                , jo.getString("name")
                                , jo.getBoolean("nextpage_flag_free")
                        ));
                        seriesDealList.add(jo);
                    }
                }

                // Success code, checked as 1 in onPostExecute.
                resultCode = 1;
            } catch (JSONException je) {
                resultCode = UtilsFunction.httpJsonException(this.getClass().getSimpleName(), je.toString());
            } catch (Exception e) {
                resultCode = UtilsFunction.httpException(this.getClass().getSimpleName(), e.toString(), null);
            }
            resultAl.add(resultCode);
            resultAl.add(groupInfo);
            resultAl.add(seriesDealList);
            return resultAl;
        }

        @Override
        protected void onPostExecute(ArrayList<Object> resultAl) {
            // Skips all UI work if the fragment was detached while the task ran.
            if (getLifecycleActivity() != null && isAdded() && resultAl != null) {
                int resultCode = (int) resultAl.get(0);

                if (resultCode == 1) {
                    ArrayList<JSONObject> seriesDealList;
                    ArrayList<Special.SpecialFreeLectureGroupInfo> groupInfo = (ArrayList<Special.SpecialFreeLectureGroupInfo>) resultAl.get(1);
                    seriesDealList = (ArrayList<JSONObject>) resultAl.get(2);

                    if(groupInfo != null && groupInfo.size() > 0 && seriesDealList!=null && seriesDealList.size() > 0) {
                        //setVisible
                        if(!mIsSetAdapter) {
                            getBinding().pager.setVisibility(View.VISIBLE);
                            // Keeps every other page alive beside the visible one, e.g. 4 groups
                            // give a limit of 3; with one group the value 0 is raised by ViewPager
                            // to its minimum of 1.
                            getBinding().pager.setOffscreenPageLimit(groupInfo.size() - 1);

                            // The child manager is used because the pages are fragments nested
                            // inside this one.
                            FragmentManager fm = getChildFragmentManager();
                            getBinding().pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                @Override
                                public void onPageScrollStateChanged(int state) {
                                }

                                @Override
                                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                                }

                                @Override
                                public void onPageSelected(int pageDeckNumber) {
                                    // Records the page the user switches to.
                                    currentPageDeck = pageDeckNumber;
                                }
                            });

                            mPagerAdapter = new PagerAdapter(fm, seriesDealList, groupInfo);
                            // Must come before setAdapter, since getItem reads from the list this
                            // fills.
                            mPagerAdapter.setFragments();
                            getBinding().pager.setAdapter(mPagerAdapter);
                            // Builds one tab per page, labelled by getPageTitle.
                            getBinding().tlIndicator.setupWithViewPager(getBinding().pager);
                        } else {
                            // Reuses the adapter and keeps its original page count.
                            if (mPagerAdapter != null)
                                mPagerAdapter.update(seriesDealList, groupInfo);
                        }
                    } else {
                        //setGone
                        getBinding().pager.setVisibility(View.GONE);
                    }
                } else if (resultCode == -88) {
                    // Index 1 of the returned list is used as the message shown to the user.
                    ArrayList errorAl = UtilsFunction.http_connect_error(getContext(), this.getClass().getSimpleName());
                    String error_msg = (String) errorAl.get(1);
                    UtilsFunction.showToast(getContext(), error_msg, Toast.LENGTH_SHORT);
                }
            }

            super.onPostExecute(resultAl);
        }
    }
}
