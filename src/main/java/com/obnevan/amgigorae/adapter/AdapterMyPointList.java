package com.obnevan.amgigorae.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.obnevan.amgigorae.databinding.ListMyPointBinding;
import com.obnevan.amgigorae.model.Coupon;

import java.util.ArrayList;

/**
 * Rows of the stamp history: the stamps got, the date they were given and the date they expire,
 * each shown as the text it came with. The rows take no clicks.
 */
public class AdapterMyPointList extends RecyclerView.Adapter<AdapterMyPointList.ViewHolder> {
	private ArrayList<Coupon.MyPoint> items;

	public AdapterMyPointList(ArrayList<Coupon.MyPoint> items) {
		this.items = items;
	}

	@Override
	public int getItemCount () {
		return items.size();
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		ListMyPointBinding binding = ListMyPointBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
		return new ViewHolder(binding);
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, final int position) {
		holder.binding.tvPoint.setText(items.get(position).getPoint()); // 획득 포인트
		holder.binding.tvStartDate.setText(items.get(position).getStartDate()); // 지급 날짜
		holder.binding.tvEndDate.setText(items.get(position).getEndDate()); // 만료 날짜
	}

	public class ViewHolder extends RecyclerView.ViewHolder {
		private final ListMyPointBinding binding;

		public ViewHolder(ListMyPointBinding binding) {
			super(binding.getRoot());
			this.binding = binding;
		}
	}
}
