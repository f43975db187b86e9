/*
 * Loads a dictionary search page for one word into a WebView inside a fragment and limits which
 * pages can be opened from it. setData has to run before the page loads, because getUrl builds the
 * address from the stored dictionary type, encoded word, language code and editing flag. Only the
 * fragment whose type matches ActivityDialogWebDicPager.sFirstDic loads in onActivityCreated; the
 * others load when loadWebView is called, for example by the retry view. The WebViewClient blocks
 * links to hosts outside a fixed list whenever the stored password is not "0000". It also tracks
 * loading through the progress bar and mIsLoadFinish, which stopLoading and getWebBack rely on to
 * handle the back key.
 */
package com.obnevan.amgigorae.dialogActivity;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.webkit.WebSettingsCompat;
import androidx.webkit.WebViewFeature;

import com.obnevan.amgigorae.MyMultiDexApp;
import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.baseActivity.BaseDataBindingFragment;
import com.obnevan.amgigorae.databinding.FragmentDialogWebDicBinding;
import com.obnevan.amgigorae.util.UtilsFunction;
import com.obnevan.amgigorae.word.ActivityWordList;

public class FragmentDialogWebDic extends BaseDataBindingFragment<FragmentDialogWebDicBinding>
        implements View.OnClickListener {
    
    private String mDicType = "";
    private String mWord = "";
    /**
     * Under "0000" shouldOverrideUrlLoading lets every link through; any other value restricts
     * navigation to the listed dictionary hosts.
     */
    private String mDicSafePassword = "0000";
    private int mLanguage = 0;
    private boolean editWord = false;
    /**
     * Set false in onPageStarted and true in onPageFinished, and read through isLoadWebViewFinish.
     */
    private boolean mIsLoadFinish = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Uri.encode percent-encodes the word so it can be appended to a query string; for example,
     * "ice cream" becomes "ice%20cream".
     */
    public void setData(String dictType, String word, boolean isEditWord, int language, String dicSafePassword) {
        mDicType = dictType;
        mWord = Uri.encode(word);
        editWord = isEditWord;
        mLanguage = language;
        mDicSafePassword = dicSafePassword;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getBinding().tvAgain.setOnClickListener(this);
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        
        // Forced dark rendering is applied only when the app is in night mode and the installed
        // WebView supports FORCE_DARK.
        if (MyMultiDexApp.getIsNightModeEnabled()) {
            if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
                WebSettingsCompat.setForceDark(getBinding().wvDic.getSettings(), WebSettingsCompat.FORCE_DARK_ON);
            }
        }
    
        getBinding().wvDic.getSettings().setDomStorageEnabled(true);
        // LOAD_NO_CACHE fetches each page from the network rather than from any cached copy.
        getBinding().wvDic.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        getBinding().wvDic.getSettings().setJavaScriptEnabled(true);
        getBinding().wvDic.getSettings().setLoadWithOverviewMode(true);
        getBinding().wvDic.getSettings().setUseWideViewPort(true);
    
        // Only the first dictionary tab loads right away; the others wait for an explicit
        // loadWebView call.
        if (mDicType.equals(ActivityDialogWebDicPager.sFirstDic)) {
            loadWebView();
        }
    
        getBinding().wvDic.setWebViewClient(new WebViewClient() {
            // With a dictionary password set, only dictionary pages may be opened
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A URL without a host gets an empty host, so the equals and contains checks below
                // never see null.
                String host = Uri.parse(url).getHost();
                if (host == null) {
                    host = "";
                }
    
                // Returning the super result (false) lets the WebView load the link, while
                // returning true blocks it after showing a snackbar for 15000 ms. In this branch
                // "0000" allows every link, and any other password lets through only the listed
                // hosts.
                if (UtilsFunction.getLanguage1IncludeDB(mLanguage, 0)) {
                    if (mDicSafePassword.equals("0000")
                            || (!mDicSafePassword.equals("0000")
                            && host.equals("endic.naver.com"))
                            || host.contains("dict.naver.com")
                            || host.equals("cc.naver.com")
                            || host.equals("dic.daum.net")) {
                        return super.shouldOverrideUrlLoading(view, url);
                    } else {
                        UtilsFunction.showSnackbar(getLifecycleActivity(), null, 0, getString(R.string.info_dic_off), true, 15000);
                        return true;
                    }
                } else {
                    // Here too "0000" allows any link. Otherwise the host must be in the list, and
                    // for the "naver" type the full URL must also contain "dict.naver.com". A link
                    // on m.search.naver.com is therefore blocked for that type unless its URL text
                    // contains that string.
                    if (mDicSafePassword.equals("0000")) {
                        return super.shouldOverrideUrlLoading(view, url);
                    } else {
                        if ((!mDicSafePassword.equals("0000")
                                && host.equals("endic.naver.com"))
                                || host.contains("dict.naver.com")
                                || host.equals("cc.naver.com")
                                || host.equals("dic.daum.net")
                                || host.contains("m.search.naver.com")) {
                            if (mDicType.equals("naver")) {
                                if (url.contains("dict.naver.com")) {
                                    return super.shouldOverrideUrlLoading(view, url);
                                } else {
                                    UtilsFunction.showSnackbar(getLifecycleActivity(), null, 0, getString(R.string.info_dic_off), true, 15000);
                                    return true;
                                }
                            } else {
                                return super.shouldOverrideUrlLoading(view, url);
                            }
                        } else {
                            UtilsFunction.showSnackbar(getLifecycleActivity(), null, 0, getString(R.string.info_dic_off), true, 15000);
                            return true;
                        }
                    }
                }
            }
    
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // The progress bar's visibility doubles as the loading state that
                // isLoadViewVisible and getWebBack check.
                getBinding().pbLoading.setVisibility(View.VISIBLE);
                mIsLoadFinish = false;
            }
    
            @Override
            public void onPageFinished(WebView view, String url) {
                getBinding().pbLoading.setVisibility(View.GONE);
                mIsLoadFinish = true;
            }
        });
    }

    public boolean isLoadWebViewFinish() {
        return mIsLoadFinish;
    }
    
    public boolean isLoadViewVisible(){
        return getBinding().pbLoading.getVisibility() == View.VISIBLE;
    }
    
    /**
     * Called from getWebBack while a page is loading. It stops the load, clears history and cache,
     * and swaps the progress bar for the empty view so the user can retry.
     */
    public void stopLoading(){
        if (getBinding().wvDic != null) {
            getBinding().wvDic.stopLoading();
            clearWeb(false);
            getBinding().pbLoading.setVisibility(View.GONE);
            getBinding().rlEmpty.setVisibility(View.VISIBLE);
        }
    }
    
    @SuppressWarnings("deprecation")
    public void loadWebView(){
        try {
            if (getBinding().wvDic != null) {
                getBinding().rlEmpty.setVisibility(View.GONE);
                getBinding().wvDic.loadUrl(getUrl());
            }
        }catch (Exception e){
        }
    }
    
    /**
     * With isPause false (from stopLoading) the history is also cleared, so canGoBack is false
     * afterward. With isPause true (from onPause) the history is kept and only the cache is
     * cleared before pausing.
     */
    private void clearWeb(boolean isPause){
        try {
            if (getBinding().wvDic != null) {
                if (!isPause) {
                    getBinding().wvDic.clearHistory();
                }
                getBinding().wvDic.clearCache(true);
                // Only a pause of the screen pauses the WebView; onResume resumes it.
                if (isPause){
                    getBinding().wvDic.onPause();
                }
            }
        }catch (Exception e){
        }
    }
    
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_again) {
            loadWebView();
        }
    }
    
    /**
     * For both dictionary types, a bookmark action or word editing ignores the language and uses
     * the general search address. Otherwise each language code from 0 to 7 picks its own address
     * or dic parameter, and any other code falls back to the general search. For "daum", codes 2
     * and 5 also use the plain query. "daum_eng" always adds dic=ee, and any other type returns an
     * empty string.
     */
    private String getUrl(){
        String url;
        if (mDicType.equals("daum")) {
            if (ActivityWordList.sActionType.equals("bookmark") || editWord) {
                url = "https://dic.daum.net/search.do?q=" + mWord;
            }else {
                if (mLanguage == 0) {
                    url = "https://dic.daum.net/search.do?q=" + mWord + "&dic=eng";
                } else if (mLanguage == 1) {
                    url = "https://dic.daum.net/search.do?q=" + mWord + "&dic=ch";
                } else if (mLanguage == 3) {
                    url = "https://dic.daum.net/search.do?q=" + mWord + "&dic=jp";
                } else if (mLanguage == 2) {
                    url = "https://dic.daum.net/search.do?q=" + mWord;
                } else if (mLanguage == 4) {
                    url = "https://dic.daum.net/search.do?q=" + mWord + "&dic=fr";
                } else if (mLanguage == 5) {
                    url = "https://dic.daum.net/search.do?q=" + mWord;
                } else if (mLanguage == 6) {
                    url = "https://dic.daum.net/search.do?q=" + mWord + "&dic=ru";
                } else if (mLanguage == 7) {
                    url = "https://dic.daum.net/search.do?q=" + mWord + "&dic=vi";
                } else {
                    url = "https://dic.daum.net/search.do?q=" + mWord;
                }
            }
        }else{
            if (mDicType.equals("daum_eng")) {
                url = "https://dic.daum.net/search.do?q=" + mWord + "&dic=ee";
            } else{
                if (mDicType.equals("naver")) {
                    if (ActivityWordList.sActionType.equals("bookmark") || editWord) {
                        url = "https://m.search.naver.com/search.naver?where=m_ldic&sm=mtb_jum&query=" + mWord;
                    } else {
                        if (mLanguage == 0) {
                            url = "http://m.endic.naver.com/search.nhn?query=" + mWord;
                        } else if (mLanguage == 1) {
                            url = "http://m.cndic.naver.com/search/all?q=" + mWord;
                        } else if (mLanguage == 3) {
                            url = "http://m.jpdic.naver.com/search.nhn?q=" + mWord;
                        } else if (mLanguage == 2) {
                            url = "http://m.spdic.naver.com/#/search?query=" + mWord;
                        } else if (mLanguage == 4) {
                            url = "http://m.frdic.naver.com/#/search?query=" + mWord;
                        } else if (mLanguage == 5) {
                            url = "http://m.dedic.naver.com/#/search?query=" + mWord;
                        } else if (mLanguage == 6) {
                            url = "http://m.rudic.naver.com/#/search?query=" + mWord;
                        } else if (mLanguage == 7) {
                            url = "https://dict.naver.com/vikodict/vietnamese/#/search?range=all&query=" + mWord;
                        } else {
                            url = "https://m.search.naver.com/search.naver?where=m_ldic&sm=mtb_jum&query=" + mWord;
                        }
                    }
                } else {
                    url = "";
                }
            }
        }
        return url;
    }
    
    /**
     * Handles a back press. A load in progress is stopped first; otherwise the WebView steps back
     * in its history. True means the press was handled, while false (also returned on any
     * exception) leaves it to the caller.
     */
    public boolean getWebBack(){
        try {
            if (isLoadViewVisible()) {
                stopLoading();
                return true;
            }else{
                if (getBinding().wvDic.canGoBack()) {
                    getBinding().wvDic.goBack();
                    return true;
                }
            }
        }catch (Exception ignored){
        }
        return false;
    }
    
    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_dialog_web_dic;
    }
    
    @Override
    public void onPause() {
        // Pauses the WebView and clears its cache but keeps history, so back navigation still
        // works after onResume.
        super.onPause();
        clearWeb(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes the WebView that clearWeb paused in onPause.
        getBinding().wvDic.onResume();
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        // destroy releases the WebView, and exceptions are ignored so teardown continues.
        try {
            if (getBinding().wvDic != null) {
                getBinding().wvDic.destroy();
            }
        }catch (Exception ignored){
        }
    }
}
