package com.obnevan.amgigorae.baseActivity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Fragment base that inflates its layout through data binding once and keeps that binding.
 */
public abstract class BaseDataBindingFragment<T extends ViewDataBinding> extends Fragment {
    protected T mViewBinding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return initDataBinding(inflater, container, savedInstanceState);
    }

    protected View initDataBinding(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding survives onDestroyView, so a fragment coming back from the back stack reuses
        // the same root view instead of inflating again.
        if (mViewBinding == null) {
            mViewBinding = DataBindingUtil.inflate(inflater, getLayoutResId(), container, false);
        }
        return mViewBinding.getRoot();
    }

    protected abstract
    @LayoutRes
    int getLayoutResId();

    public T getBinding() {
        return mViewBinding;
    }

    /**
     * The activity this fragment is attached to; null before it is attached and after it is
     * detached.
     */
    public FragmentActivity getLifecycleActivity() {
        return getActivity();
    }

    @Override
    public void onDestroyView() {
        // The kept root view must be detached before it can be returned again. A view that still
        // has a parent throws when added. Note that this removes only this fragment's view.
        if (getView() != null) {
            ViewGroup parent = (ViewGroup) getView().getParent();
            if (parent != null) {
                parent.removeView(getView());
            }
        }
        super.onDestroyView();
    }
}
