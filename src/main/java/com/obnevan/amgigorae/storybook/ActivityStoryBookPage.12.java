package com.obnevan.amgigorae.storybook;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Parcelable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import com.obnevan.amgigorae.AppConst;
import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.baseActivity.BaseDataBindingActivityFullScreen;
import com.obnevan.amgigorae.databinding.ActivityStoryBookPageBinding;
import com.obnevan.amgigorae.model.StoryBook.Page;
import com.obnevan.amgigorae.model.StoryBook.Sentence;
import com.obnevan.amgigorae.util.UtilsFunction;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.klinker.android.link_builder.Link;
import com.klinker.android.link_builder.LinkBuilder;
import com.klinker.android.link_builder.LinkConsumableTextView;
import com.klinker.android.link_builder.TouchableMovementMethod;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Drives the story-book pager, sentence highlighting, tag-word audio and recording.
 */
@SuppressWarnings({"unused", "unchecked"})
public class ActivityStoryBookPage extends BaseDataBindingActivityFullScreen<ActivityStoryBookPageBinding>
		implements View.OnClickListener, AudioManager.OnAudioFocusChangeListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

	private int category_no;

	private FragmentStatePagerAdapter adapter_viewPager;
	private MediaPlayer mPlayer;

	private ArrayList<ListView> adapter_page_content_list_view;
	private ArrayList<AdapterPageList> adapter_page_content_list;
	private InitSettingTask aInitSettingTask;
	private FindTagTask aFindTagTask;
	private int sentence_highlight_position;
	private String book_text_highlight_color;
	private String book_text_tag_color;
	private boolean is_user_listview_touch;
	private int audio_type;
	private float mTextSize;
	private String word_tag_url;
	private boolean mTaskIng;

	// Static, so the chosen level is shared by every instance in the process and outlives this
	// activity.
	public static int select_level = 1;
	private boolean is_set_adapter;
	private boolean is_level_change;

	Handler HandlerListviewTouchOff;

	// Binds one page's sentences to rows, setting alignment and size, plus tag links on the
	// highlighted sentence.
	private class AdapterPageList extends ArrayAdapter<Sentence> {
	    private final Context context;
	   	private LayoutInflater vi;
	    private ViewListHolder viewHolder;
	    private ArrayList<Sentence> items;
		private RelativeLayout.LayoutParams params;
	    private ArrayList<HashMap<String, Object>> order_tag_list;

	    public AdapterPageList(Context context, ArrayList<Sentence> items_lv1) {
	        super(context, R.layout.list_story_book_page_list, items_lv1);
	        params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
	     	this.context = context;
	      	items = items_lv1;
	      	vi = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        public void update(ArrayList<Sentence> items) {
        	this.items = items;
        }

        @Override
        public Sentence getItem(int i) {
           return items.get(i);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public View getView( final int position, View convertView, ViewGroup parent) {
	       	View v = convertView;

	        if (v == null) {
	            v = vi.inflate(R.layout.list_story_book_page_list, null);
				viewHolder = new ViewListHolder();

				viewHolder.rl_content = v.findViewById(R.id.rl_content);
				viewHolder.tv_content = v.findViewById(R.id.tv_content);

				try{
                    Typeface font_type_r = Typeface.createFromAsset(getAssets(), "fonts/kor_eng_r.otf");
                    viewHolder.tv_content.setTypeface(font_type_r);
				}catch (Exception e){}

				v.setTag(viewHolder);
	        } else {
				viewHolder = (ViewListHolder)v.getTag();
	        }

	        if (viewHolder != null) {
				params.addRule(RelativeLayout.CENTER_VERTICAL);

				if(items.get(position).getSentenceTextAlign().equals("r")) {
					params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
					viewHolder.tv_content.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
				}else if(items.get(position).getSentenceTextAlign().equals("c")) {
					params.addRule(RelativeLayout.CENTER_HORIZONTAL);
					viewHolder.tv_content.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
				}else {
					params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
					viewHolder.tv_content.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
				}

				viewHolder.tv_content.setLayoutParams(params);

				// Page 1 of categories 1 and 4 is a title. It shows language 1 at title size and
				// never gets highlight or tag links.
				if((category_no == 1 || category_no == 4) && items.get(position).getPageNo() == 1) {
					viewHolder.tv_content.setTextSize(TypedValue.COMPLEX_UNIT_PX, UtilsFunction.getPixels(context, AppConst.sTextSizeContentTitle*mTextSize));
					viewHolder.tv_content.setTextColor(Color.parseColor(items.get(position).getSentenceTextColor()));
					viewHolder.tv_content.setText(items.get(position).getSentenceContentLanguage1());
				}else {
					// A select_level outside 1 to 3 sets no size or padding, so a recycled row
					// keeps its previous values.
					if(select_level == 1) {
						viewHolder.rl_content.setPadding(0, UtilsFunction.getPixels(context, 6), 0, UtilsFunction.getPixels(context, 6));
						viewHolder.tv_content.setTextSize(TypedValue.COMPLEX_UNIT_PX, UtilsFunction.getPixels(context, AppConst.sTextSizeContentNormalLv1*mTextSize));
					}else if(select_level == 2) {
						viewHolder.rl_content.setPadding(0, UtilsFunction.getPixels(context, 5), 0, UtilsFunction.getPixels(context, 5));
						viewHolder.tv_content.setTextSize(TypedValue.COMPLEX_UNIT_PX, UtilsFunction.getPixels(context, AppConst.sTextSizeContentNormalLv2*mTextSize));
					}else if(select_level == 3) {
						viewHolder.rl_content.setPadding(0, UtilsFunction.getPixels(context, 4), 0, UtilsFunction.getPixels(context, 4));
						viewHolder.tv_content.setTextSize(TypedValue.COMPLEX_UNIT_PX, UtilsFunction.getPixels(context, AppConst.sTextSizeContentNormalLv3*mTextSize));
					}
					// Category 4 keeps the default line spacing.
					if(category_no != 4) {
						viewHolder.tv_content.setLineSpacing(0, 1.36f);
					}
					// Only the highlighted row gets tag links. Other rows show language 2 with the
					// "#" markers stripped.
					if(sentence_highlight_position == position) {
						viewHolder.tv_content.setBackgroundColor(Color.parseColor(book_text_highlight_color));

						if(items.get(position).getSentenceTagName().length() != 0) {
							// This field is replaced on each bind of the highlighted row. The
							// click listener reads the field at click time, not the list built
							// here.
							order_tag_list = new ArrayList<>();

							List<Link> links = new ArrayList<>();
							ArrayList<String> all = new ArrayList<>();
							ArrayList<String> unique = new ArrayList<>();

							List<String> items_tag_name = Arrays.asList(items.get(position).getSentenceTagName().split(","));
							List<String> items_tag_sound_no = Arrays.asList(items.get(position).getSentenceTagSoundUrl().split(","));
							try{
								int tag_size;
								if((tag_size = items_tag_name.size()) != 0) {
									HashMap<String, Object> tag_map;
									for(int j=0; j<tag_size; j++) {
										tag_map = new HashMap<>();

										// The name and sound lists are matched by index. A sound
										// list shorter than the name list throws here, and the
										// catch at the end then skips setText for this row.
										String tag_sound_no = items_tag_sound_no.get(j);
										String splt_tag_name = j==0 ? items_tag_name.get(0) : items_tag_name.get(j);

										int start_location = 0;
										// An empty entry, as from "a,,b", makes substring throw
										// StringIndexOutOfBoundsException. That is an
										// IndexOutOfBoundsException, so the same catch handles it.
										// Only "#" tags get an entry in order_tag_list. Other tags
										// link with start_location 0.
										if(splt_tag_name.substring(0, 1).equals("#")) {
											int tag_ignore_count = UtilsFunction.getTagIgnoreCount(splt_tag_name);

											splt_tag_name = splt_tag_name.replace("#","");

											// find the tag_ignore_count-th occurrence of the tag in the sentence
											String sentence_s_Language_2 = items.get(position).getSentenceContentLanguage2();
											int start_find = sentence_s_Language_2.indexOf(splt_tag_name);
											int index_plus = 0;
											// Walks the occurrences of the tag in language 2,
											// counting them until the count equals the value from
											// getTagIgnoreCount. For "a cat and a cat", tag "cat"
											// and a count of 2, the hits are at 2 and 12, so
											// start_location becomes 12. If no hit matches,
											// start_location stays 0.
											while (start_location < 1 && start_find > -1) {
												index_plus ++;
												if(tag_ignore_count == index_plus) {
													start_location = start_find;
												}
												// Searching again from start_find + 1 means
												// overlapping occurrences are counted as well.
												start_find = sentence_s_Language_2.indexOf(splt_tag_name, start_find + 1);
											}

											tag_map.put("tag_name", splt_tag_name);
											tag_map.put("tag_sound_no", tag_sound_no);
											tag_map.put("start_location", start_location);
											order_tag_list.add(tag_map);
										}

										Link link = new Link(splt_tag_name, tag_sound_no, start_location)
												.setTextColor(Color.parseColor(book_text_tag_color))
												.setTextColorOfHighlightedLink(Color.parseColor(book_text_tag_color))
												.setUnderlined(false)

												.setOnLongClickListener(new Link.OnLongClickListener() {
													@Override
													public void onLongClick(String clickedText) {
													}
												})
												.setOnClickListener(new Link.OnClickListener() {
													@Override
													public void onClick(String clickedText, String sound_no, int start_location) {
														ArrayList<Object> items = new ArrayList<>();
														items.add(clickedText);
														items.add(sound_no);
														items.add(order_tag_list);
														// Cancels the previous lookup before starting a new
														// one.
														cancelTask();
														aFindTagTask = new FindTagTask();
														aFindTagTask.execute(items);
													}
												});
										links.add(link);
									}
								}

								CharSequence sequence = LinkBuilder.from(context, items.get(position).getSentenceContentLanguage2(), order_tag_list).addLinks(links).build();
								viewHolder.tv_content.setText(sequence);
								// Link clicks only register with this movement method.
								viewHolder.tv_content.setMovementMethod(TouchableMovementMethod.getInstance());
							}catch (IndexOutOfBoundsException ex) {
							}
						}else {
							viewHolder.tv_content.setText(items.get(position).getSentenceContentLanguage2());
						}
					}else {
						viewHolder.tv_content.setBackgroundColor(ContextCompat.getColor(context, R.color.no_color));
						viewHolder.tv_content.setText(items.get(position).getSentenceContentLanguage2().replace("#", ""));
					}
					viewHolder.tv_content.setTextColor(Color.parseColor(items.get(position).getSentenceTextColor()));
				}

				viewHolder.rl_content.setTag(position);
				viewHolder.rl_content.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						try {
							// Taps are ignored while loading.
							if(isLoading())
								return;

							// Any running task is cancelled first so a stale result cannot
							// override this tap.
							cancelTask();
							// The position is read back from the tag set on rl_content, not from
							// the enclosing bind.
							int position = (int) v.getTag();
							// For audio_type 4 a tap only seeks the running player to the sentence
							// start. Nothing is re-rendered and no task is started.
							if(audio_type == 4) {
								if(mPlayer != null) {
									sentence_highlight_position = position;
									mPlayer.seekTo((int) adapter_viewPager.getItemPageSentence(getBinding().pager.getCurrentItem(), sentence_highlight_position).getSentenceStartTime_T_Language2_S_Language1());
								}
							}else {
								int current_page = getBinding().pager.getCurrentItem();
								sentence_highlight_position = position;
								// Clamps the index to the last sentence of the page. With 5
								// sentences, a tap reported as 7 becomes 4.
								if(sentence_highlight_position >= adapter_viewPager.getItemSentence(current_page).size()-1) {
									sentence_highlight_position = adapter_viewPager.getItemSentence(current_page).size()-1;
								}
								if(adapter_page_content_list != null){
									adapter_page_content_list.get(current_page).notifyDataSetChanged();	
								}
								
								aInitSettingTask = new InitSettingTask();
                        		aInitSettingTask.execute(3, position, -99);
							}
							setCurrentText();
						} catch (Exception e) {
						}
					}
				});
	        }
	        return v;
		}
	}

	private class ViewListHolder {
		private RelativeLayout rl_content;
		private LinkConsumableTextView tv_content;
	}
	
	// Despite its name this is a plain PagerAdapter that inflates one view per page with an image
	// and a sentence list.
	public class FragmentStatePagerAdapter extends PagerAdapter {
		private ArrayList<Page> items_page;
		private ArrayList<ArrayList<Sentence>> items_sentence;
		private final RequestManager glide;
		private LayoutInflater mInflater;
		private RelativeLayout.LayoutParams lp;
		
		public FragmentStatePagerAdapter(ArrayList<Page> items_page, ArrayList<ArrayList<Sentence>> items_sentence, RequestManager glide) {
			this.mInflater = getLayoutInflater();
			
			this.items_page = items_page;
			this.items_sentence = items_sentence;
			this.glide = glide;
		}

		public void updateItems(ArrayList<Page> items_page, ArrayList<ArrayList<Sentence>> items_sentence) {
			this.items_page = items_page;
			this.items_sentence = items_sentence;
			notifyDataSetChanged();
		}

		public Page getItemPage(int position) {
			return items_page.get(position);
		}
		
		public ArrayList<Sentence> getItemSentence(int position) {
			return items_sentence.get(position);
		}

		public Sentence getItemPageSentence(int position, int s_position) {
			return items_sentence.get(position).get(s_position);
		}

		public int getItemSentenceCount(int position) {
			return items_sentence.get(position).size();
		}
		
		@Override
		public int getCount() {
			return items_sentence.size();
		}

		@Override
		public Object instantiateItem(final ViewGroup container, final int position) {
			try{
				final View rootView = mInflater.inflate(R.layout.pager_story_book_page, null);

				ListView listView = rootView.findViewById(R.id.listivew);
				ImageView image_book = rootView.findViewById(R.id.image_book);
				
				try {
					glide.load(items_page.get(position).getPageImageUrl()).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA).placeholder(R.color.no_color).error(R.color.no_color)).into(image_book);
				} catch (Exception e) {}
				
				// The sentence list is hidden for audio_type 7 and while a level change is in
				// progress.
				if(audio_type != 7 && !is_level_change) {
					listView.setVisibility(View.VISIBLE);
				}else {
					listView.setVisibility(View.GONE);
				}

				try {
					// The first pass appends adapters in instantiation order. Later passes reuse
					// the one at index position, so both lists must line up with page positions.
					if(!is_set_adapter) {
						AdapterPageList aAdapterPageList = new AdapterPageList(ActivityStoryBookPage.this, items_sentence.get(position));
						listView.setAdapter(aAdapterPageList);
						adapter_page_content_list.add(aAdapterPageList);
						// add(position, …) inserts and shifts later entries. A position past the
						// current size throws, and the catch below skips the layout params.
						adapter_page_content_list_view.add(position, listView);
					}else {
						adapter_page_content_list.get(position).update(items_sentence.get(position));
						adapter_page_content_list_view.add(position, listView);
						listView.setAdapter(adapter_page_content_list.get(position));
					}
					int width = items_page.get(position).getPageTextWidth();
					int height = items_page.get(position).getPageTextHeight();
					
					lp = new RelativeLayout.LayoutParams(width, height);
					lp.setMargins(items_page.get(position).getPageTextLeft(), items_page.get(position).getPageTextTop(), 0, 0);
					listView.setLayoutParams(lp);
				} catch (Exception e) {}
				
				listView.setOnTouchListener(new View.OnTouchListener() {
		       			@Override
		       			public boolean onTouch(View v, MotionEvent event) {
		       				if(event.getAction() == MotionEvent.ACTION_DOWN) {
		       					is_user_listview_touch = true;
		       				}else if(event.getAction() == MotionEvent.ACTION_UP) {
								HandlerListviewTouchOff.sendEmptyMessageDelayed(0, 1500); // 1.5 후 알람을 줌.
							}
		       				// Returns false so the ListView still scrolls and handles the touch.
		       				return false;
		       			}
		       	});
				
				((ViewPager) container).addView(rootView);
		        return rootView;
			}catch(OutOfMemoryError e) {
			}
			// On OutOfMemoryError no page view is added and null is returned.
			return null;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			((ViewPager) container).removeView((View) object);
		}

		@Override
		public boolean isViewFromObject(View v, Object obj) {
			return v == obj;
		}

		@Override
		public int getItemPosition(Object object) {
			// POSITION_NONE makes notifyDataSetChanged in updateItems destroy and rebuild every
			// page.
			return POSITION_NONE;
		}

		/**
		 * No state is saved or restored. Pages are always rebuilt from the adapter data.
		 */
		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {
		}

		@Override
		public Parcelable saveState() {
			return null;
		}
	}

	// items[0] holds the clicked text at 0, the link's sound at 1 and the tag list at 2.
	private class FindTagTask extends AsyncTask<ArrayList<Object>, Void, Void> {

		private String sound_no = "";

		@Override
		protected void onPreExecute() {
			// mTaskIng stays true while the lookup runs. It is cleared both on completion and on
			// cancel.
			mTaskIng = true;
			super.onPreExecute();
		}
		
		@SuppressWarnings("unchecked")
		@Override
		protected Void doInBackground(ArrayList<Object>... items) {

			String tag_sound_no = (String) items[0].get(1);
			// When is_multi_text is set, the same word can occur more than once, so the sound is
			// chosen by position rather than taken straight from the link.
			if(TouchableMovementMethod.is_multi_text) {
				try {
					String clicked_txt = (String) items[0].get(0);
					ArrayList<HashMap<String, Object>> tag_list = (ArrayList<HashMap<String, Object>>) items[0].get(2);
					
					ArrayList<HashMap<String, Object>> clicked_tag_list = new ArrayList<>();
					for(int j=0; j<tag_list.size(); j++) {
						if(tag_list.get(j).get("tag_name").equals(clicked_txt)) {
							clicked_tag_list.addAll(tag_list);
						};
					}
					
					// pick the tag whose start location is nearest to the touched offset
					int minStartLocation = 0;
					int minDiff = -1;
					int diff;
					for (int i = 0; i < clicked_tag_list.size(); i++) {
						// Chooses the tag whose start is closest to the touched offset, and ties
						// keep the earlier entry. With off_touch 10 and starts 2 and 12, the
						// differences are 8 and 2, so index 1 wins.
						diff = Math.abs(TouchableMovementMethod.off_touch - (int) clicked_tag_list.get(i).get("start_location"));
						if (minDiff < 0 || diff < minDiff) {
							minDiff = diff;
							minStartLocation = i;
						}
					}
					// If clicked_tag_list is empty this get throws, the catch below swallows it,
					// and sound_no stays "", so onPostExecute shows the no-audio toast.
					sound_no = (String) clicked_tag_list.get(minStartLocation).get("tag_sound_no");
				}catch (IndexOutOfBoundsException ex) {
				}
			} else {
				sound_no = tag_sound_no;
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			mTaskIng = false;
			if (sound_no != null && sound_no.length() != 0) {
				word_tag_url = sound_no;
				aInitSettingTask = new InitSettingTask();
        		aInitSettingTask.execute(4, -99, -99);
			}else {
				UtilsFunction.showToast(ActivityStoryBookPage.this, getString(R.string.error_no_audio_word), Toast.LENGTH_SHORT);
			}
			super.onPostExecute(null);
		}

		@Override
		protected void onCancelled(Void aVoid) {
			super.onCancelled(aVoid);
			mTaskIng = false;
		}
	}
	
	
	private class StartRecordingTask extends AsyncTask<Void, Void, Void>{
		boolean is_memory_ok;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// If the storage check fails, nothing is prepared, doInBackground does nothing and
			// onPostExecute shows the storage toast.
			if(is_memory_ok = recordingEmptyMemoryReady()) {
				getBinding().ibRecording.setBackgroundResource(R.drawable.stop_book_on_off);
				File dir = new File(UtilsFunction.getBaseDir(ActivityStoryBookPage.this) + "recording/");
				if (!dir.exists()) {
					dir.mkdirs();
				}
				AudioRecorderSetting();
			}
		}

		@Override
		protected Void doInBackground(Void... voids) {
			if(is_memory_ok) {
				writeAudioDataToFile();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void aVoid) {
			super.onPostExecute(aVoid);
			if(!is_memory_ok) {
				UtilsFunction.showToast(ActivityStoryBookPage.this, "원할한 녹음을 위해 최소 "+String.valueOf(5)+getString(R.string.info_min_storage), Toast.LENGTH_SHORT);
			}
		}
	}


}
