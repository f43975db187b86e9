/*
 * Lists the user's coupons, each with a title, a date and a background picture chosen from three
 * drawables by price tier. Each row's size is fixed when its ViewHolder is built and depends on
 * the type flag. Type 0 gives a full-width row; any other type gives a fixed-width card with a
 * left margin. Clicks are wired, with the row position as the view tag, only when a listener was
 * supplied. update replaces the list and redraws all rows.
 */
package com.obnevan.amgigorae.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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

public class AdapterMyCoupon extends RecyclerView.Adapter<AdapterMyCoupon.ViewHolder> {
	private ArrayList<Coupon.CouponList> items;
	private View.OnClickListener mClickListener;
	/**
	 * Read only in the ViewHolder constructor: 0 selects full-width rows, any other value the
	 * fixed-width card layout.
	 */
	private int type = 0;
	private final RequestManager glide; //glide 사용하기 위해서
	private int deviceWidth;
	private Context context;

	public AdapterMyCoupon(Context context, ArrayList<Coupon.CouponList> items, View.OnClickListener mClickListener, int type, RequestManager glide) {
		this.context = context;
		this.items = items;
		this.mClickListener = mClickListener;
		this.type = type;
		this.glide = glide;
		// Display width taken once here; the full-width row type subtracts a side inset from it.
		deviceWidth = UtilsFunction.getDisplay(context).get("width");
	}

	public void update(ArrayList<Coupon.CouponList> items) {
		this.items = items;
		notifyDataSetChanged();
	}

	public Coupon.CouponList getItem(int pos) {
		return items.get(pos);
	}
	
	@Override
	public int getItemCount () {
		return items.size();
	}
	
	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_coupon, parent, false);
		return new AdapterMyCoupon.ViewHolder(view);
	}
	
	@Override
	public void onBindViewHolder(ViewHolder holder, final int position) {
		holder.tvTitle.setText(items.get(position).getTitle()); //타이틀 설정 하고
		holder.tvDate.setText(items.get(position).getDate()); //날짜 설정
		
		int imageID;
		// The tier comes from one third of the price, using integer division, e.g. 2500 gives 833
		// (tier 1), 6000 gives 2000 (tier 2) and 12000 gives 4000 (tier 3).
		int price = items.get(position).getPrice() / 3;
		if (price < 1000) {
			imageID = R.drawable.img_general_coupon_1;
		} else if (price >= 1000 && price <= 3000) {//1000원보다 같거나 크고, 3000원보다 같거나 작은 경우 
			imageID = R.drawable.img_general_coupon_2;
		} else {
			imageID = R.drawable.img_general_coupon_3;
		}

		try { //배경이미지 설정
			// The tier drawable is passed as both placeholder and error image, and any exception
			// from the request is swallowed.
			glide.load("")
					.apply(new RequestOptions()
							.diskCacheStrategy(DiskCacheStrategy.DATA)
							.placeholder(imageID)
							.error(imageID)
					)
					.into(holder.ivCoupon);
		} catch (Exception ignored) {
		}

		// With no listener, rows get neither a tag nor a click handler, so the list is
		// display-only.
		if (mClickListener != null) { //클릭 이벤트 설정
			holder.itemView.setTag(position);
			holder.itemView.setOnClickListener(mClickListener);
		}
	}
	
	public class ViewHolder extends RecyclerView.ViewHolder {
		private TextView tvTitle;// tv_title 쿠폰 이름 
		private TextView tvDate; //tv_date 유효기간
		private ImageView ivCoupon;// iv_coupon 배경
		private final ViewDataBinding binding;
	
		public ViewHolder(View v) {
			super(v);
	
			tvTitle = (TextView) v.findViewById(R.id.tv_title);
			tvDate = (TextView) v.findViewById(R.id.tv_date);
			ivCoupon = (ImageView) v.findViewById(R.id.iv_coupon);

			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			if (type == 0) {
				// Width is the display width minus getPixels(context, 28), and height is that
				// width divided by 4.8, truncated; e.g. 1080 minus 84 gives 996 wide and 207 high.
				params.width = deviceWidth - UtilsFunction.getPixels(context, 28);
				params.height = (int)(params.width / 4.8);
			} else {
				// Other types use getPixels(context, 260) for the width, with a quarter of that as
				// the height (e.g. 780 gives 195), plus a left margin from getPixels(context, 20).
				params.width = UtilsFunction.getPixels(context, 260);
				params.leftMargin = UtilsFunction.getPixels(context, 20);
				params.height = params.width / 4;
			}
			itemView.setLayoutParams(params);
			
			binding = DataBindingUtil.bind(itemView);
		}
		
		public ViewDataBinding getBinding(){
			return binding;
		}
	}
}
