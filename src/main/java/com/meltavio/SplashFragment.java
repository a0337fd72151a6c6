/*
 * Splash screen with one switch button whose click is forwarded to a listener supplied by the
 * host, which then removes the fragment.
 */
package com.meltavio;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.meltavio.databinding.FragmentSplashBinding;

public class SplashFragment extends Fragment {
    private final OnFragmentInteraction mListener;

    /**
     * Fragment re-creation uses this public no-arg constructor, which passes null as the listener.
     */
    public SplashFragment() {
        this(null);
    }

    public SplashFragment(OnFragmentInteraction listener) {
        mListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        FragmentSplashBinding splashBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_splash, container,
                false);
        // Each click forwards to the host's listener.
        splashBinding.switchOn.setOnClickListener(v -> mListener.onSwitchOn());

        return splashBinding.getRoot();
    }

    public interface OnFragmentInteraction {
        void onSwitchOn();
    }
}
