/*
 * Declares the abstract binding for the activity_special_content_list layout. It holds final
 * references to that layout's id-bearing views and to its three included layouts, plus one
 * observable variable. A subclass that has mapped the inflated views hands these references in
 * once through the constructor, so callers reach views as fields instead of looking them up. The
 * static inflate and bind methods are the entry points. Each one ends in
 * ViewDataBinding.inflateInternal or bind with this layout's resource id and casts the result back
 * to this type.
 */
package com.obnevan.amgigorae.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.obnevan.amgigorae.R;

/**
 * Subclasses supply setSpecialContentList and the binding logic; this class holds only fields, the
 * getter and the factory methods.
 */
public abstract class ActivitySpecialContentListBinding extends ViewDataBinding {

    /**
     * View fields are public and final, set once in the constructor and never reassigned, so a
     * reference taken from them stays the same for the binding's lifetime.
     */
    public final com.google.android.material.appbar.AppBarLayout ablAll;
    public final androidx.coordinatorlayout.widget.CoordinatorLayout clAll;
    public final androidx.coordinatorlayout.widget.CoordinatorLayout clBottomSheet;
    /**
     * Typed as ExoPlayer's PlayerView, so callers can attach a player to it directly without a
     * cast.
     */
    public final com.google.android.exoplayer2.ui.PlayerView exoPlayerView;
    public final android.widget.FrameLayout flIndicator;
    /**
     * These three fields are bindings rather than views; the views inside an include are reached
     * through that binding's own fields, not through this class.
     */
    public final com.obnevan.amgigorae.databinding.IncludeEmptyBinding includeEmpty;
    public final com.obnevan.amgigorae.databinding.IncludePlayerControlBinding includePlayerControl;
    public final com.obnevan.amgigorae.databinding.ListVideoHeaderBinding includeVideoHeader;
    public final android.widget.ImageView ivBottomSheetBg;
    public final android.widget.ImageView ivDoubleClickCenter;
    public final android.widget.ImageView ivDoubleClickFf;
    public final android.widget.ImageView ivDoubleClickRew;
    public final android.widget.ImageView ivLine;
    public final android.widget.ImageView ivVideoBg;
    public final android.widget.ImageView ivVideoNoteClose;
    public final androidx.core.widget.NestedScrollView nsvNote;
    public final androidx.core.widget.NestedScrollView nsvVideoNote;
    public final android.widget.ProgressBar pbLoading;
    /**
     * Two separate PDFView instances from the barteksc viewer library, each bound to a distinct
     * view of the layout.
     */
    public final com.github.barteksc.pdfviewer.PDFView pdfView;
    public final com.github.barteksc.pdfviewer.PDFView pdfViewVideo;
    public final android.widget.RelativeLayout rlBottomSheet;
    public final android.widget.RelativeLayout rlDoubleClickFf;
    public final android.widget.RelativeLayout rlDoubleClickInfo;
    public final android.widget.RelativeLayout rlDoubleClickRew;
    public final android.widget.RelativeLayout rlLoading;
    public final android.widget.RelativeLayout rlLock;
    public final android.widget.RelativeLayout rlNote;
    public final android.widget.RelativeLayout rlNotePdfPrint;
    public final android.widget.RelativeLayout rlNoteTitle;
    public final android.widget.RelativeLayout rlNoteView;
    public final android.widget.RelativeLayout rlNoteViewPdf;
    public final android.widget.RelativeLayout rlSample;
    public final android.widget.RelativeLayout rlSelectAutoPlay;
    public final android.widget.RelativeLayout rlVideo;
    public final android.widget.RelativeLayout rlVideoNote;
    /**
     * No adapter is set on either list in this class; that is left to the code that uses the
     * binding.
     */
    public final androidx.recyclerview.widget.RecyclerView rvCategory;
    public final androidx.recyclerview.widget.RecyclerView rvVideoList;
    /**
     * No listener is attached to either switch here, so handling of the checked state belongs to
     * the caller.
     */
    public final androidx.appcompat.widget.SwitchCompat scLock;
    public final androidx.appcompat.widget.SwitchCompat scSelectAutoPlay;
    public final android.widget.TextView tvDoubleClickFf;
    public final android.widget.TextView tvDoubleClickRew;
    public final android.widget.TextView tvInfoPdfNote;
    public final android.widget.TextView tvLock;
    public final android.widget.TextView tvNote;
    public final android.widget.TextView tvNoteTxt;
    public final android.widget.TextView tvPdfExtend;
    public final android.widget.TextView tvPdfPrint;
    public final android.widget.TextView tvProgress;
    public final android.widget.TextView tvSampleInfo;
    public final android.widget.TextView tvSelectAutoPlay;
    public final android.widget.TextView tvSheetCancel;
    public final android.widget.TextView tvVideoNote;
    public final android.widget.TextView tvVideoPdfNoteDown;
    @Bindable
    protected ActivitySpecialContentListBinding mSpecialContentList;

    /**
     * The arguments are positional, so a subclass must pass each view in exactly this order;
     * swapping two of the same type, such as the two PDFViews or any of the TextViews, still
     * compiles but puts views in the wrong fields.
     */
    protected ActivitySpecialContentListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.appbar.AppBarLayout ablAll
        , androidx.coordinatorlayout.widget.CoordinatorLayout clAll
        , androidx.coordinatorlayout.widget.CoordinatorLayout clBottomSheet
        , com.google.android.exoplayer2.ui.PlayerView exoPlayerView
        , android.widget.FrameLayout flIndicator
        , com.obnevan.amgigorae.databinding.IncludeEmptyBinding includeEmpty
        , com.obnevan.amgigorae.databinding.IncludePlayerControlBinding includePlayerControl
        , com.obnevan.amgigorae.databinding.ListVideoHeaderBinding includeVideoHeader
        , android.widget.ImageView ivBottomSheetBg
        , android.widget.ImageView ivDoubleClickCenter
        , android.widget.ImageView ivDoubleClickFf
        , android.widget.ImageView ivDoubleClickRew
        , android.widget.ImageView ivLine
        , android.widget.ImageView ivVideoBg
        , android.widget.ImageView ivVideoNoteClose
        , androidx.core.widget.NestedScrollView nsvNote
        , androidx.core.widget.NestedScrollView nsvVideoNote
        , android.widget.ProgressBar pbLoading
        , com.github.barteksc.pdfviewer.PDFView pdfView
        , com.github.barteksc.pdfviewer.PDFView pdfViewVideo
        , android.widget.RelativeLayout rlBottomSheet
        , android.widget.RelativeLayout rlDoubleClickFf
        , android.widget.RelativeLayout rlDoubleClickInfo
        , android.widget.RelativeLayout rlDoubleClickRew
        , android.widget.RelativeLayout rlLoading
        , android.widget.RelativeLayout rlLock
        , android.widget.RelativeLayout rlNote
        , android.widget.RelativeLayout rlNotePdfPrint
        , android.widget.RelativeLayout rlNoteTitle
        , android.widget.RelativeLayout rlNoteView
        , android.widget.RelativeLayout rlNoteViewPdf
        , android.widget.RelativeLayout rlSample
        , android.widget.RelativeLayout rlSelectAutoPlay
        , android.widget.RelativeLayout rlVideo
        , android.widget.RelativeLayout rlVideoNote
        , androidx.recyclerview.widget.RecyclerView rvCategory
        , androidx.recyclerview.widget.RecyclerView rvVideoList
        , androidx.appcompat.widget.SwitchCompat scLock
        , androidx.appcompat.widget.SwitchCompat scSelectAutoPlay
        , android.widget.TextView tvDoubleClickFf
        , android.widget.TextView tvDoubleClickRew
        , android.widget.TextView tvInfoPdfNote
        , android.widget.TextView tvLock
        , android.widget.TextView tvNote
        , android.widget.TextView tvNoteTxt
        , android.widget.TextView tvPdfExtend
        , android.widget.TextView tvPdfPrint
        , android.widget.TextView tvProgress
        , android.widget.TextView tvSampleInfo
        , android.widget.TextView tvSelectAutoPlay
        , android.widget.TextView tvSheetCancel
        , android.widget.TextView tvVideoNote
        , android.widget.TextView tvVideoPdfNoteDown
    ) {
        // The base class receives the binding component, the root and the count of locally
        // observed fields, which the subclass chooses.
        super(_bindingComponent, _root, _localFieldCount);
        // Plain field copies follow, with nothing checked or wrapped, so whatever the subclass
        // passes is stored as it is.
        this.ablAll = ablAll;
        this.clAll = clAll;
        this.clBottomSheet = clBottomSheet;
        this.exoPlayerView = exoPlayerView;
        this.flIndicator = flIndicator;
        // Include bindings are stored like views; registering them as contained bindings is left
        // to the subclass.
        this.includeEmpty = includeEmpty;
        this.includePlayerControl = includePlayerControl;
        this.includeVideoHeader = includeVideoHeader;
        this.ivBottomSheetBg = ivBottomSheetBg;
        this.ivDoubleClickCenter = ivDoubleClickCenter;
        this.ivDoubleClickFf = ivDoubleClickFf;
        this.ivDoubleClickRew = ivDoubleClickRew;
        this.ivLine = ivLine;
        this.ivVideoBg = ivVideoBg;
        this.ivVideoNoteClose = ivVideoNoteClose;
        this.nsvNote = nsvNote;
        this.nsvVideoNote = nsvVideoNote;
        this.pbLoading = pbLoading;
        this.pdfView = pdfView;
        this.pdfViewVideo = pdfViewVideo;
        this.rlBottomSheet = rlBottomSheet;
        this.rlDoubleClickFf = rlDoubleClickFf;
        this.rlDoubleClickInfo = rlDoubleClickInfo;
        this.rlDoubleClickRew = rlDoubleClickRew;
        this.rlLoading = rlLoading;
        this.rlLock = rlLock;
        this.rlNote = rlNote;
        this.rlNotePdfPrint = rlNotePdfPrint;
        this.rlNoteTitle = rlNoteTitle;
        this.rlNoteView = rlNoteView;
        this.rlNoteViewPdf = rlNoteViewPdf;
        this.rlSample = rlSample;
        this.rlSelectAutoPlay = rlSelectAutoPlay;
        this.rlVideo = rlVideo;
        this.rlVideoNote = rlVideoNote;
        this.rvCategory = rvCategory;
        this.rvVideoList = rvVideoList;
        this.scLock = scLock;
        this.scSelectAutoPlay = scSelectAutoPlay;
        this.tvDoubleClickFf = tvDoubleClickFf;
        this.tvDoubleClickRew = tvDoubleClickRew;
        this.tvInfoPdfNote = tvInfoPdfNote;
        this.tvLock = tvLock;
        this.tvNote = tvNote;
        this.tvNoteTxt = tvNoteTxt;
        this.tvPdfExtend = tvPdfExtend;
        this.tvPdfPrint = tvPdfPrint;
        this.tvProgress = tvProgress;
        this.tvSampleInfo = tvSampleInfo;
        this.tvSelectAutoPlay = tvSelectAutoPlay;
        this.tvSheetCancel = tvSheetCancel;
        this.tvVideoNote = tvVideoNote;
        this.tvVideoPdfNoteDown = tvVideoPdfNoteDown;
    }

    /**
     * Abstract so that each concrete binding decides how storing the variable affects its
     * rebinding.
     */
    public abstract void setSpecialContentList(@Nullable com.obnevan.amgigorae.databinding.ActivitySpecialContentListBinding SpecialContentList);

    /**
     * Returns the last value the subclass stored, or null if none has been set yet.
     */
    @Nullable
    public com.obnevan.amgigorae.databinding.ActivitySpecialContentListBinding getSpecialContentList() {
        return mSpecialContentList;
    }

    /**
     * Overload that uses the process-wide default binding component from DataBindingUtil, which
     * may be null.
     */
    @NonNull
    public static ActivitySpecialContentListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivitySpecialContentListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout by its resource id and returns the matching binding
        // object, which is cast to this abstract type.
        return (ActivitySpecialContentListBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.activity_special_content_list, root, attachToRoot, component);
    }
    /**
     * Overload without a parent; it also uses the default component.
     */
    @NonNull
    public static ActivitySpecialContentListBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivitySpecialContentListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Passing null as the parent and false for attachToRoot leaves the root view unattached,
        // so the caller must add getRoot() to a hierarchy itself.
        return (ActivitySpecialContentListBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.activity_special_content_list, null, false, component);
    }
    /**
     * Wraps a view that is already inflated instead of inflating a new one.
     */
    public static ActivitySpecialContentListBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivitySpecialContentListBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The base-class bind is given this layout's resource id so that it maps the view's
        // children for this layout; the result is cast back to this type.
        return (ActivitySpecialContentListBinding)bind(component, view, R.layout.activity_special_content_list);
    }
}
