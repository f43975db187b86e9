/*
 * Lists the user's enrolled special lectures, each with a Glide thumbnail, a title, a percentage
 * shown as text and as a progress bar, and a date range. Each row also pushes its item into the
 * layout's data binding under the specialMyClassList variable. The texts are then set directly
 * through views found by id. Clicks go to a shared listener with the row position as the view tag.
 * update swaps the list and redraws all rows.
 */
package com.obnevan.amgigorae.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obnevan.amgigorae.BR;
import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.model.Special;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

public class AdapterSpecialMyClassList extends RecyclerView.Adapter<AdapterSpecialMyClassList.ViewHolder> {
	private ArrayList<Special.SpecialMyClassList> items;
	private View.OnClickListener mClickListener;
	private final RequestManager glide;

	public AdapterSpecialMyClassList(ArrayList<Special.SpecialMyClassList> items, View.OnClickListener mClickListener, RequestManager glide) {
		this.items = items;
		this.mClickListener = mClickListener;
		this.glide = glide;
	}

	public void update(ArrayList<Special.SpecialMyClassList> items) {
		this.items = items;
		notifyDataSetChanged();
	}

	public Special.SpecialMyClassList getItem(int pos) {
		return items.get(pos);
	}

	@Override
    public int getItemCount () {
        return items.size();
    }
	
	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_lecture, parent, false);
		return new ViewHolder(view);
	}
	
	@Override
	public void onBindViewHolder(ViewHolder holder, final int position) {
		// Hands the item to the expressions declared in list_lecture, alongside the direct view
		// updates that follow.
		holder.getBinding().setVariable(BR.specialMyClassList, items.get(position));

		try {
			// While loading, the view shows the transparent no_color resource. If the load fails
			// it falls back to the first special thumbnail drawable, and exceptions from building
			// the request are swallowed.
			glide.load(items.get(position).getImageUrl())
					.apply(new RequestOptions()
							.diskCacheStrategy(DiskCacheStrategy.DATA)
							.placeholder(R.color.no_color)
							.error(R.drawable.img_special_thumbnail_01)
					)
					.into(holder.ivTitle);
		} catch (Exception ignored) {
		}

		holder.tvTitle.setText(items.get(position).getTitle());
		// The percent value is shown as-is with a percent sign, e.g. 45 becomes "45%".
		holder.tvPercent.setText(items.get(position).getPercent() + "%");
		try {
			// If the percent cannot be turned into an Integer, the exception is swallowed and the
			// bar keeps whatever progress it held before, which on a recycled row belongs to an
			// earlier item.
			holder.pbDate.setProgress(Integer.valueOf(items.get(position).getPercent()));
		} catch (Exception ignored) { }
		// Start and end dates are joined with " ~ ", so a start of A and an end of B show as "A ~
		// B".
		holder.tvDate.setText(items.get(position).getSdate() + " ~ " + items.get(position).getEdate());
		holder.itemView.setTag(position);
		holder.itemView.setOnClickListener(mClickListener);
	}
	

	public class ViewHolder extends RecyclerView.ViewHolder {
		private ProgressBar pbDate;// pb_date
		private TextView tvTitle;//tv_title
		private TextView tvDate;//tv_date
		private TextView tvPercent;//tv_percent
		private ImageView ivTitle;// iv_title
		private final ViewDataBinding binding;
		
		public ViewHolder(View v) {
			super(v);
			pbDate = (ProgressBar) v.findViewById(R.id.pb_date);
			tvTitle = (TextView) v.findViewById(R.id.tv_title);
			tvDate = (TextView) v.findViewById(R.id.tv_date);
			tvPercent = (TextView) v.findViewById(R.id.tv_percent);
			ivTitle = (ImageView) v.findViewById(R.id.iv_title);
			// Bound to the whole item view so that onBindViewHolder can set the layout variable
			// through getBinding.
			binding = DataBindingUtil.bind(itemView);
		}
		
		public ViewDataBinding getBinding(){
			return binding;
		}
	}
}
