/*
 * Lists speakers with their name and a Picasso-loaded profile picture, which is cropped through
 * UtilsFunction.CircleTransform1 with a dbdbdb-coloured border setting. The selected speaker is
 * chosen by user number, not by position, and is marked by showing a background image behind it.
 * updateItems replaces both the list and the selection, updateSelect changes only the selection,
 * and both redraw every row. The shared click listener gets the row position from the view tag.
 */
package com.obnevan.amgigorae.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.model.Deck;
import com.obnevan.amgigorae.util.UtilsFunction;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class AdapterSpeaker extends RecyclerView.Adapter<AdapterSpeaker.ViewHolder> {
	private View.OnClickListener mClickListener;
	private ArrayList<Deck.Speaker> items;
	/**
	 * Holds a user number, not an index: no match leaves every row plain, and duplicate numbers
	 * highlight every matching row.
	 */
	private int mSelectUserNo = 0;

	public AdapterSpeaker(ArrayList<Deck.Speaker> items, View.OnClickListener clickListener, int select_userNo) {
		this.items = items;
		mClickListener = clickListener;
		mSelectUserNo = select_userNo;
	}
	
	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_speaker, parent, false);
		return new ViewHolder(view);
	}
	
	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		holder.tvName.setText(items.get(position).getUserName());
		try {
			// An empty or null URL loads the default profile drawable.
			if (items.get(position).getUserImageUrl() != null && items.get(position).getUserImageUrl().length() != 0) {
				Picasso.get()
						.load(items.get(position).getUserImageUrl())
						.placeholder(R.drawable.img_profile_default_45)
						.error(R.drawable.img_profile_default_45)
						.transform(new UtilsFunction.CircleTransform1(ContextCompat.getColor(holder.ivUser.getContext(), R.color.dbdbdb), 1))
						.into(holder.ivUser);
			} else {
				// Without a usable URL, the default drawable is loaded with no circle transform.
				Picasso.get().load(R.drawable.img_profile_default_45)
						.placeholder(R.drawable.img_profile_default_45)
						.error(R.drawable.img_profile_default_45)
						.into(holder.ivUser);
			}
		} catch (Exception ignored){}

		// Compared against getUserNo on each bind, so updateSelect alone is enough to move the
		// highlight.
		if (mSelectUserNo == items.get(position).getUserNo()) {
			holder.ivBg.setVisibility(View.VISIBLE);
		} else {
			holder.ivBg.setVisibility(View.GONE);
		}

		holder.itemView.setTag(position);
		holder.itemView.setOnClickListener(mClickListener);
	}

	public void updateItems(ArrayList<Deck.Speaker> items, int userNo) {
		this.items = items;
		mSelectUserNo = userNo;
		notifyDataSetChanged();
	}

	public void updateSelect(int userNo) {
		mSelectUserNo = userNo;
		notifyDataSetChanged();
	}

	public Deck.Speaker getItem(int pos) {
		return items.get(pos);
	}
	
	/**
	 * Returns the adapter's own list, so changes made by the caller show up in later binds.
	 */
	public ArrayList<Deck.Speaker> getItemAll() {
		return items;
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	public class ViewHolder extends RecyclerView.ViewHolder {
		private ImageView ivUser;// iv_user
		private ImageView ivBg;// iv_Bg
		private TextView tvName;// tv_name
		
		public ViewHolder(View v) {
			super(v);
			ivUser = (ImageView) v.findViewById(R.id.iv_user);
			ivBg = (ImageView) v.findViewById(R.id.iv_Bg);
			tvName = (TextView) v.findViewById(R.id.tv_name);
		}
	}
}
