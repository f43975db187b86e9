/*
 * Declares the typed view holder for the share chapter list screen, with one final field per
 * id-tagged view in fragment_share_chapter_list. Instances come from the static inflate overloads,
 * which inflate that layout, or from bind, which wraps a view that is already inflated. The
 * overloads without a component argument pass DataBindingUtil.getDefaultComponent() to the
 * deprecated ones that take a component. A concrete subclass supplies setShareChapterList and
 * fills the protected @Bindable field that getShareChapterList reads.
 */
package com.obnevan.amgigorae.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obnevan.amgigorae.R;

public abstract class FragmentShareChapterListBinding extends ViewDataBinding {

    /**
     * Holds a reference of this same binding type. It stays null until a subclass setter stores a
     * value, and getShareChapterList returns it unchanged.
     */
    @Bindable
    protected FragmentShareChapterListBinding mShareChapterList;

    /**
     * The view fields are final and set only by the constructor, so each keeps the same view for
     * the whole life of the binding.
     */
    public final ImageView ivBack;
    public final ImageView ivChapterCount;
    public final ImageView ivContentMore;
    public final ImageView ivContentMoreClose;
    public final ImageView ivContentMoreCloseLine;
    public final ImageView ivDownload;
    public final ImageView ivDownloadCount;
    public final ImageView ivEmpty;
    public final ImageView ivKakao;
    public final ImageView ivLine;
    public final ImageView ivReview;
    public final ImageView ivReviewImage;
    public final ImageView ivTopMove;
    public final ImageView ivUploadUser;
    public final ImageView ivWordCount;
    public final ListView lvChapter;
    public final RelativeLayout rlBack;
    public final RelativeLayout rlChapterCount;
    public final RelativeLayout rlContentMore;
    public final RelativeLayout rlContentMoreClose;
    public final RelativeLayout rlContentMoreOpen;
    public final RelativeLayout rlDownload;
    public final RelativeLayout rlDownloadCount;
    public final RelativeLayout rlEmpty;
    public final RelativeLayout rlInfo2;
    public final RelativeLayout rlReview;
    public final RelativeLayout rlReview1;
    public final RelativeLayout rlReview2;
    public final RelativeLayout rlShareKakao;
    public final RelativeLayout rlSpeaker;
    public final RelativeLayout rlTitle;
    public final RelativeLayout rlUploadUser;
    public final RelativeLayout rlWordCount;
    public final RecyclerView rvSpeaker;
    public final TextView tvAgain;
    public final TextView tvAllPlay;
    public final TextView tvAllQuiz;
    public final TextView tvChapterCount;
    public final TextView tvChapterCountText;
    public final TextView tvContent;
    public final TextView tvContentMore;
    public final TextView tvContentMoreClose;
    public final TextView tvContentText;
    public final TextView tvCountText;
    public final TextView tvDownload;
    public final TextView tvDownloadCount;
    public final TextView tvEmpty;
    public final TextView tvKakao;
    public final TextView tvReviewCount;
    public final TextView tvReviewScore;
    public final TextView tvReviewText;
    public final TextView tvSpeakerNameText;
    /**
     * Unlike the other text views, tvTitle is declared as AppCompatTextView, so the value passed
     * for it must be of that type.
     */
    public final AppCompatTextView tvTitle;
    public final TextView tvUploadUser;
    public final TextView tvWordCount;

    /**
     * Parameters come grouped by view type and then by name, in the same order as the fields. A
     * subclass must pass them in exactly this order: many share a type, so a swap would compile
     * but put the wrong view in a field.
     */
    protected FragmentShareChapterListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivBack
        , android.widget.ImageView ivChapterCount
        , android.widget.ImageView ivContentMore
        , android.widget.ImageView ivContentMoreClose
        , android.widget.ImageView ivContentMoreCloseLine
        , android.widget.ImageView ivDownload
        , android.widget.ImageView ivDownloadCount
        , android.widget.ImageView ivEmpty
        , android.widget.ImageView ivKakao
        , android.widget.ImageView ivLine
        , android.widget.ImageView ivReview
        , android.widget.ImageView ivReviewImage
        , android.widget.ImageView ivTopMove
        , android.widget.ImageView ivUploadUser
        , android.widget.ImageView ivWordCount
        , android.widget.ListView lvChapter
        , android.widget.RelativeLayout rlBack
        , android.widget.RelativeLayout rlChapterCount
        , android.widget.RelativeLayout rlContentMore
        , android.widget.RelativeLayout rlContentMoreClose
        , android.widget.RelativeLayout rlContentMoreOpen
        , android.widget.RelativeLayout rlDownload
        , android.widget.RelativeLayout rlDownloadCount
        , android.widget.RelativeLayout rlEmpty
        , android.widget.RelativeLayout rlInfo2
        , android.widget.RelativeLayout rlReview
        , android.widget.RelativeLayout rlReview1
        , android.widget.RelativeLayout rlReview2
        , android.widget.RelativeLayout rlShareKakao
        , android.widget.RelativeLayout rlSpeaker
        , android.widget.RelativeLayout rlTitle
        , android.widget.RelativeLayout rlUploadUser
        , android.widget.RelativeLayout rlWordCount
        , androidx.recyclerview.widget.RecyclerView rvSpeaker
        , android.widget.TextView tvAgain
        , android.widget.TextView tvAllPlay
        , android.widget.TextView tvAllQuiz
        , android.widget.TextView tvChapterCount
        , android.widget.TextView tvChapterCountText
        , android.widget.TextView tvContent
        , android.widget.TextView tvContentMore
        , android.widget.TextView tvContentMoreClose
        , android.widget.TextView tvContentText
        , android.widget.TextView tvCountText
        , android.widget.TextView tvDownload
        , android.widget.TextView tvDownloadCount
        , android.widget.TextView tvEmpty
        , android.widget.TextView tvKakao
        , android.widget.TextView tvReviewCount
        , android.widget.TextView tvReviewScore
        , android.widget.TextView tvReviewText
        , android.widget.TextView tvSpeakerNameText
        , androidx.appcompat.widget.AppCompatTextView tvTitle
        , android.widget.TextView tvUploadUser
        , android.widget.TextView tvWordCount
    ) {
        // This gives ViewDataBinding the number of observable local fields before any view field
        // is assigned. The subclass passes 1.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.ivChapterCount = ivChapterCount;
        this.ivContentMore = ivContentMore;
        this.ivContentMoreClose = ivContentMoreClose;
        this.ivContentMoreCloseLine = ivContentMoreCloseLine;
        this.ivDownload = ivDownload;
        this.ivDownloadCount = ivDownloadCount;
        this.ivEmpty = ivEmpty;
        this.ivKakao = ivKakao;
        this.ivLine = ivLine;
        this.ivReview = ivReview;
        this.ivReviewImage = ivReviewImage;
        this.ivTopMove = ivTopMove;
        this.ivUploadUser = ivUploadUser;
        this.ivWordCount = ivWordCount;
        this.lvChapter = lvChapter;
        this.rlBack = rlBack;
        this.rlChapterCount = rlChapterCount;
        this.rlContentMore = rlContentMore;
        this.rlContentMoreClose = rlContentMoreClose;
        this.rlContentMoreOpen = rlContentMoreOpen;
        this.rlDownload = rlDownload;
        this.rlDownloadCount = rlDownloadCount;
        this.rlEmpty = rlEmpty;
        this.rlInfo2 = rlInfo2;
        this.rlReview = rlReview;
        this.rlReview1 = rlReview1;
        this.rlReview2 = rlReview2;
        this.rlShareKakao = rlShareKakao;
        this.rlSpeaker = rlSpeaker;
        this.rlTitle = rlTitle;
        this.rlUploadUser = rlUploadUser;
        this.rlWordCount = rlWordCount;
        this.rvSpeaker = rvSpeaker;
        this.tvAgain = tvAgain;
        this.tvAllPlay = tvAllPlay;
        this.tvAllQuiz = tvAllQuiz;
        this.tvChapterCount = tvChapterCount;
        this.tvChapterCountText = tvChapterCountText;
        this.tvContent = tvContent;
        this.tvContentMore = tvContentMore;
        this.tvContentMoreClose = tvContentMoreClose;
        this.tvContentText = tvContentText;
        this.tvCountText = tvCountText;
        this.tvDownload = tvDownload;
        this.tvDownloadCount = tvDownloadCount;
        this.tvEmpty = tvEmpty;
        this.tvKakao = tvKakao;
        this.tvReviewCount = tvReviewCount;
        this.tvReviewScore = tvReviewScore;
        this.tvReviewText = tvReviewText;
        this.tvSpeakerNameText = tvSpeakerNameText;
        this.tvTitle = tvTitle;
        this.tvUploadUser = tvUploadUser;
        this.tvWordCount = tvWordCount;
    }
    /**
     * The subclass implements this and decides whether storing the value also marks the binding
     * dirty.
     */
    public abstract void setShareChapterList(@Nullable FragmentShareChapterListBinding ShareChapterList);
    /**
     * Returns what the last setShareChapterList call stored, or null if none was made.
     */
    @Nullable
    public FragmentShareChapterListBinding getShareChapterList() {
        return mShareChapterList;
    }

    /**
     * Uses DataBindingUtil.getDefaultComponent(). With attachToRoot true the inflated layout is
     * added to root; with false, root only supplies layout parameters.
     */
    @NonNull
    public static FragmentShareChapterListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * For callers that supply their own component. The component is typed as Object and passed
     * unchanged to inflateInternal together with the layout id.
     */
    @NonNull
    @Deprecated
    public static FragmentShareChapterListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentShareChapterListBinding>inflateInternal(inflater, R.layout.fragment_share_chapter_list, root, attachToRoot, component);
    }
    /**
     * Inflates without a parent, so the new hierarchy is attached nowhere and the caller must add
     * getRoot() itself.
     */
    @NonNull
    public static FragmentShareChapterListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentShareChapterListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Because the parent is null and attachToRoot is false, no parent layout parameters are
        // generated for the root view.
        return ViewDataBinding.<FragmentShareChapterListBinding>inflateInternal(inflater, R.layout.fragment_share_chapter_list, null, false, component);
    }
    /**
     * Wraps a view that is already inflated from fragment_share_chapter_list instead of inflating
     * a new one, using the default component.
     */
    public static FragmentShareChapterListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentShareChapterListBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the data binding library which binding to build for the view, and
        // the general result is cast to this type.
        return (FragmentShareChapterListBinding)bind(component, view, R.layout.fragment_share_chapter_list);
    }
}
