/*
 * Binds a list of Coupon.Ad entries into RecyclerView rows that each show one Glide-loaded image.
 * The constructor reads the display width once, and every ViewHolder uses it to fix its row at
 * that width with a 2.28:1 aspect. All rows share one click listener. Each row carries its adapter
 * position in its view tag, so the listener can read it back and look up the entry with getItem.
 * update swaps the list and redraws every row.
 */
package com.obnevan.amgigorae.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.model.Coupon;
import com.obnevan.amgigorae.util.UtilsFunction;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

public class AdapterAdList extends RecyclerView.Adapter<AdapterAdList.ViewHolder> {
	private ArrayList<Coupon.Ad> items;
	private View.OnClickListener mClickListener;
	private final RequestManager glide;
	/**
	 * Read only once, in the constructor, from the display map's "width" entry, so a later width
	 * change is not picked up until a new adapter is built.
	 */
	private int deviceWidth;

	public AdapterAdList(Context context, ArrayList<Coupon.Ad> items, View.OnClickListener mClickListener, RequestManager glide) {
		this.items = items;
		this.mClickListener = mClickListener;
		this.glide = glide;
		deviceWidth = UtilsFunction.getDisplay(context).get("width");
	}

	/**
	 * Keeps the passed list reference as the new data and rebinds all rows, so positions stored in
	 * tags stay in step with the list.
	 */
	public void update(ArrayList<Coupon.Ad> items) {
		this.items = items;
		notifyDataSetChanged();
	}

	public Coupon.Ad getItem(int pos) {
		return items.get(pos);
	}
	
	@Override
    public int getItemCount () {
        return items.size();
    }

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_ad, parent, false);
		return new AdapterAdList.ViewHolder(view);
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, final int position) {
		try {
			// Runtime load failures show the no_color resource, and an exception thrown while
			// building the request is swallowed so one bad entry does not stop the row from
			// binding.
			glide.load(items.get(position).getImageUrl())
					.apply(new RequestOptions()
							.diskCacheStrategy(DiskCacheStrategy.DATA)
							.placeholder(R.color.no_color)
							.error(R.color.no_color)
					)
					.into(holder.ivTitle);
		} catch (Exception ignored) {
		}

		// The shared listener reads this position back from the clicked view to find the entry.
		holder.itemView.setTag(position);
		holder.itemView.setOnClickListener(mClickListener);
	}
	

	public class ViewHolder extends RecyclerView.ViewHolder {
		private ImageView ivTitle;// iv_title
		private final ViewDataBinding binding;
				
		public ViewHolder(View v) {
			super(v);
			ivTitle = (ImageView) v.findViewById(R.id.iv_title);

			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			params.width = deviceWidth;
			// Height is the width divided by 2.28 and truncated, e.g. a 1080 px width gives 1080 /
			// 2.28 = 473.68, so 473 px.
			params.height = (int) (params.width / 2.28);
			itemView.setLayoutParams(params);

			binding = DataBindingUtil.bind(itemView);
		}
		
		public ViewDataBinding getBinding(){
			return binding;
		}
	}
}
