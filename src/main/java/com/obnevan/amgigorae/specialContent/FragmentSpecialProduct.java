/*
 * Shows a tabbed pager of product lists built from a JSON array that setData must supply before
 * the activity-created callback. onActivityCreated starts a background task that reads each
 * element's "name" as a tab title and keeps the element itself. Back on the main thread, the
 * result either builds a PagerAdapter holding one list fragment per element or hides the pager.
 * The static sPageNo and sSelectionNo fields carry a requested page across instances. The
 * page-change listener keeps currentPageDeck current so that moveTop acts on the visible list.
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
import com.obnevan.amgigorae.databinding.FragmentSpecialProductBinding;
import com.obnevan.amgigorae.util.UtilsFunction;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FragmentSpecialProduct extends BaseDataBindingFragment<FragmentSpecialProductBinding> {
	private PagerAdapter mPagerAdapter;

	/**
	 * Static, so every instance shares it; onPostExecute opens this page when it is above 0 and
	 * resets it to 0 only when sSelectionNo is 0.
	 */
	public static int sPageNo = 0;
	public static int sSelectionNo = 0;

	/**
	 * Written by the page-change listener and read by PagerAdapter.moveTop; starts at page 0.
	 */
	private int currentPageDeck = 0;

	private JSONArray mJsonArray;
	private boolean mIsSetAdapter = false;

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

		// The task runs only once data has been set and no adapter exists yet, so a later call on
		// the same instance does not reload.
		if( mPagerAdapter == null && mJsonArray != null ) {
			new ProductListTask().execute();
		}
	}

	public void setData( JSONArray jsonArray ) {
		mJsonArray = jsonArray;
	}

	public void setPage(int pageNo) {
		// The request is ignored until the task has built the adapter, and page numbers past the
		// last page are dropped.
		if( mPagerAdapter != null && pageNo < mPagerAdapter.getCount()) {
			getBinding().pager.setCurrentItem( pageNo );
		}
	}

	public void setListSelection(int pageNo, int selectionNo) {
		if( mPagerAdapter != null && pageNo < mPagerAdapter.getCount()) {
			// setFragments creates every page fragment up front, so the page number indexes
			// pageList directly.
			mPagerAdapter.getFragment( pageNo ).setSelection( selectionNo );
		}
	}

	public int getPage() {
		// Falls back to 0 when the binding has no pager.
		if( getBinding().pager == null )
			return 0;
		return getBinding().pager.getCurrentItem();
	}

	public void moveTop() {
		// Any exception from scrolling the current page is caught here, so callers never see it.
		try {
			if (mPagerAdapter != null) {
				mPagerAdapter.moveTop();
			}
		} catch (Exception e) {}
	}

	public class PagerAdapter extends FragmentStatePagerAdapter {
		private ArrayList<JSONObject> seriesDealList;
		private String[] seriesDealName;
		private ArrayList<FragmentSpecialProductList> pageList = new ArrayList<>();
		/**
		 * Taken from the titles length at construction; update does not change it, so the page
		 * count stays the same even if update receives arrays of a different length.
		 */
		private final int MAX_PAGE;

		public PagerAdapter(FragmentManager fm, ArrayList<JSONObject> seriesDealList, String[] seriesDealName) {
			super(fm);
			MAX_PAGE = seriesDealName.length;
			this.seriesDealList = seriesDealList;
			this.seriesDealName = seriesDealName;
		}

		public void update(ArrayList<JSONObject> seriesDealList, String[] seriesDealName) {
			this.seriesDealList = seriesDealList;
			this.seriesDealName = seriesDealName;
			notifyDataSetChanged();
		}

		public FragmentSpecialProductList getFragment(int pos) {
			return pageList.get( pos );
		}

		@Override
		public int getCount() {
			return MAX_PAGE;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return seriesDealName[position];
		}

		/**
		 * Must run before the adapter is attached, because getItem only returns entries from
		 * pageList; each fragment receives its JSON object and its index.
		 */
		public void setFragments() {
			for (int n = 0; n < MAX_PAGE; n++) {
				pageList.add(new FragmentSpecialProductList());
				pageList.get(n).setData(seriesDealList.get( n ), n);
			}
		}

		@Override
		public Fragment getItem(int pos) {
			// Out-of-range positions yield null.
			if (pos >= 0 && MAX_PAGE > pos)
				return pageList.get(pos);
			return null;
		}

		public void moveTop() {
			// Uses the outer fragment's currentPageDeck, so it targets the page last reported by
			// onPageSelected.
			pageList.get( currentPageDeck ).moveTop();
		}
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.fragment_special_product;
	}

	private class ProductListTask extends AsyncTask<Void, Void, ArrayList<Object>> {
		/**
		 * Stays -1 until doInBackground finishes; it becomes 1 on success, or otherwise takes the
		 * code returned by the UtilsFunction error handlers.
		 */
		int result_code = -1;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected ArrayList<Object> doInBackground( Void... params ) {
			ArrayList<Object> list = new ArrayList<>();
			// titles stays null when the array is empty or length() fails
			String[] titles = null;
			ArrayList<JSONObject> resultList = new ArrayList<>();
			try {
				int length = mJsonArray.length();
				if( length != 0 ) {
					titles = new String[length];

					for (int n = 0; n < length; n++) {
						JSONObject res = mJsonArray.getJSONObject( n );

						// A missing "name" throws JSONException, which stops the loop and leaves
						// result_code other than 1, so onPostExecute ignores the partial lists.
						titles[n] = res.getString("name");
						resultList.add( res );
					}
				}

				result_code = 1;
			} catch (JSONException e) {
				result_code = UtilsFunction.httpJsonException(getClass().getSimpleName(), e.toString());
			} catch (Exception e) {
				result_code = UtilsFunction.httpException(getClass().getSimpleName(), e.toString(), null);
			}

			// onPostExecute reads these back by position: index 0 is the titles and index 1 the
			// objects; an array of 3 objects yields 3 titles and 3 objects.
			list.add( titles );
			list.add( resultList );

			return list;
		}

		@Override
		protected void onPostExecute( ArrayList<Object> result ) {

			// Skips all UI work if the fragment was detached while the task ran.
			if ( getLifecycleActivity() != null && isAdded() && result != null ) {
				if ( result_code == 1 ) {
					String[] titles = (String[])result.get( 0 );
					ArrayList<JSONObject> resultList = (ArrayList<JSONObject>)result.get( 1 );

					if( titles != null && titles.length > 0 && resultList != null && resultList.size() > 0) {
						if (!mIsSetAdapter) {
							getBinding().pager.setVisibility(View.VISIBLE);
							// Keeps every page alive; with 4 titles the limit is 3, so no list
							// fragment is destroyed while swiping.
							getBinding().pager.setOffscreenPageLimit(titles.length-1);
							FragmentManager fm = getChildFragmentManager();

							getBinding().pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
								@Override
								public void onPageScrollStateChanged(int pos) {
								}

								@Override
								public void onPageScrolled(int pos, float pos2, int pos3) {
								}

								@Override
								public void onPageSelected(int pos) {
									currentPageDeck = pos;
								}
							});

							mPagerAdapter = new PagerAdapter(fm, resultList, titles);
							mPagerAdapter.setFragments();

							getBinding().pager.setAdapter(mPagerAdapter);
							getBinding().tlIndicator.setupWithViewPager(getBinding().pager);
						} else {
							if (mPagerAdapter != null) {
								mPagerAdapter.update(resultList, titles);
							}
						}

						// For example, sPageNo 2 with sSelectionNo 0 opens page 2 and clears
						// sPageNo, while a nonzero sSelectionNo leaves sPageNo set.
						if (sPageNo > 0) {
							getBinding().pager.setCurrentItem(sPageNo);
							if (sSelectionNo == 0) {
								sPageNo = 0;
							}
						}
					} else {
						getBinding().pager.setVisibility(View.GONE);
					}
				} else if ( result_code == -88 ) {
					String msg = (String)UtilsFunction.http_connect_error(getContext(), getClass().getSimpleName()).get(1);
					UtilsFunction.showToast(getContext(), msg, Toast.LENGTH_SHORT);
				}
			}

			super.onPostExecute(result);
		}
	}
}
