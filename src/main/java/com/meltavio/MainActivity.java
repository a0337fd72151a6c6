/*
 * Main screen that starts and stops DarkModeService from one switch and keeps that switch, the dim
 * level and the auto-off timer in SharedPreferenceManager. When the saved switch state is off, a
 * SplashFragment covers the screen, and its button toggles the service only once Util.checkOverlay
 * passes. onActivityResult handles the return from the overlay permission screen. Countdown ticks
 * arrive through CountdownReceiver, which is registered only between onResume and onPause. Banner
 * and interstitial ads load only when the network was up in onCreate and the showAds preference is
 * set, which the Once marks made in onStart switch on after three days.
 */
package com.meltavio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.provider.Settings;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.meltavio.databinding.ActivityMainBinding;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.util.concurrent.TimeUnit;

import jonathanfinerty.once.Amount;
import jonathanfinerty.once.Once;

/**
 * onTick and onFinish are called by the CountdownReceiver built in onCreate.
 */
public class MainActivity extends AppCompatActivity implements CountdownReceiver.CountdownReceiverCallback {

    /**
     * Stays null when the network was down in onCreate or showAds was false, and
     * showInterstitialAd then returns at once.
     */
    InterstitialAd mInterstitialAd;
    private ActivityMainBinding mBinding;
    private Vibrator mVibrator;
    private SharedPreferenceManager preferenceManager;
    private SwitchCompat mSwitchAutoTimer;
    /**
     * mTextViewTimerNotification is set only in onCreateOptionsMenu, which can run after onResume,
     * so every writer null-checks it.
     */
    private TextView mTextViewTimerNotification, mAutoTimerCount;

    private Intent mServiceIntent;
    private BroadcastReceiver mBroadcastReceiver;
    private AdView mAdView;
    private FragmentManager mFragmentManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        // getInstance binds the preferences file on its first call, so every later caller shares
        // the same store.
        preferenceManager = SharedPreferenceManager.getInstance(this);

        mVibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        mBroadcastReceiver = new CountdownReceiver(this);

        mServiceIntent = new Intent(this, DarkModeService.class);
        MobileAds.initialize(this);
        // Checked once per creation; the result decides interstitial and banner loading, the
        // rating dialog and the update check.
        boolean isNetworkAvailable = Util.isNetworkAvailable(this);
        if (isNetworkAvailable)
            loadInterstitialAd(this);

        // With the service off, the splash replaces the whole content view; its button does
        // nothing until overlay permission is held.
        if (!preferenceManager.getSwitchOnOff()) {
            SplashFragment splashFragment = new SplashFragment(() -> {
                if (Util.checkOverlay(MainActivity.this)) {
                    // Popping inclusively removes the splash entry itself, so the main controls
                    // show before the switch turns on.
                    mFragmentManager.popBackStack(SplashFragment.class.getName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    toggleMainSwitch();
                    if (isNetworkAvailable) {
                        loadBannerAd();
                        showInterstitialAd(this);
                    }
                }
            });

            addFragment(splashFragment);
        } else {
            if (isNetworkAvailable) {
                loadBannerAd();
            }
        }
        mSwitchAutoTimer = mBinding.switchAutoOff;
        mAutoTimerCount = mBinding.autoTimerCount;

        // The listener gets the preference manager and the dimAmount label; onResume sets the bar
        // from getAlpha, which is 50 when nothing is saved.
        mBinding.dimSeekBar.setOnSeekBarChangeListener(new DimSeekBar(preferenceManager, mBinding.dimAmount));
        mBinding.mainSwitch.setOnClickListener(v -> {
            if (Util.checkOverlay(MainActivity.this)) {
                toggleMainSwitch();
            }
        });

        // Turning the timer on checks the switch first; the callback given to showCountDownTimer
        // unchecks it again when CountdownTimer calls it.
        mBinding.autoTimer.setOnClickListener(v -> {
            if (mSwitchAutoTimer.isChecked()) {
                uncheckedSwitchAutoTimer();
            } else if (!mSwitchAutoTimer.isChecked()) {
                mSwitchAutoTimer.setChecked(true);
                CountdownTimer countdownTimer = new CountdownTimer(MainActivity.this, preferenceManager);
                countdownTimer.showCountDownTimer(
                        () -> mSwitchAutoTimer.setChecked(false));
            }
        });

        if (isNetworkAvailable) {
            // True when _APP_RATING holds exactly ten marks; onStart adds one on every start, so
            // the dialog can show on a creation after ten starts.
            if (Once.beenDone(Constants._APP_RATING, Amount.exactly(10)))
                Util.showAppRatingDialog(this);

            // forceUpdate runs the update check at most once in five days.
            forceUpdate();
        }

        // _SHOW_ADS is marked on the first onStart only. Once that mark is more than 3 days old,
        // ads are switched on, and nothing in this class sets the flag back to false.
        if (Once.beenDone(Constants._SHOW_ADS) && !Once.beenDone(TimeUnit.DAYS, 3, Constants._SHOW_ADS)) {
            Log.d("TAG>>", "exactly after 3 Days");
            preferenceManager.setShowAds(true);
        }
    }

    private void toggleMainSwitch() {
        // Decides from the visible switch, not the preference. Turning off also offers an
        // interstitial, while turning on does not.
        if (mBinding.switchOnOff.isChecked()) {
            uncheckedSwitchOnOff();
            showInterstitialAd(this);
        } else if (!mBinding.switchOnOff.isChecked()) {
            checkedSwitchOnOff();
        }
    }

    @Override
    public void onBackPressed() {
        // While the splash entry is on the back stack, back closes the activity instead of popping
        // the splash and revealing the disabled controls.
        if (mFragmentManager != null && mFragmentManager.getBackStackEntryCount() > 0) {
            finish();
        } else
            super.onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu, menu);
        MenuItem item = menu.findItem(R.id.count_down_timer);
        mTextViewTimerNotification = (TextView) item.getActionView();
        // Padding is in pixels, 10 on the left and right of the countdown text in the menu.
        mTextViewTimerNotification.setPadding(10, 0, 10, 0);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.rate_app:
                Util.goToGooglePlay(this);
                return true;
            case R.id.feedback:
                Util.showFeedbackDialog(this);
                return true;
            case R.id.nav_share:
                Util.shareApp(this);
                return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Each start adds one mark, which the exactly-ten rating check in onCreate counts.
        Once.markDone(Constants._APP_RATING);
        // Marked only once, so the three-day ads check in onCreate always measures from the first
        // start.
        if (!Once.beenDone(Constants._SHOW_ADS))
            Once.markDone(Constants._SHOW_ADS);
    }

    @Override
    public void onPause() {
        super.onPause();
        // A static flag that DarkModeService can read to know whether this screen is in front.
        DarkModeService.GUI_STATE = false;
        // Paired with registerReceiver in onResume, so ticks reach the views only while the screen
        // is resumed.
        unregisterReceiver(mBroadcastReceiver);
        if (mAdView != null)
            mAdView.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        DarkModeService.GUI_STATE = true;
        registerReceiver(mBroadcastReceiver, new IntentFilter(
                Constants.COUNTDOWN_BR));
        if (mAdView != null)
            mAdView.resume();

        // Controls are reloaded from the stored state on every resume, since other code may change
        // it while the screen is away.
        mBinding.dimSeekBar.setProgress(preferenceManager.getAlpha());
        // enableDisableWidgets also sets switchOnOff, so the switch matches the stored state.
        enableDisableWidgets(preferenceManager.getSwitchOnOff());
        mSwitchAutoTimer.setChecked(preferenceManager.getAutoTimer());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mAdView != null)
            mAdView.destroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Coming back from the overlay permission screen (asked for on API 23 and up only), the
        // splash is popped if it was shown and the switch is toggled once the permission is
        // granted, whatever the result code.
        if (requestCode == Constants.OVERLAY_REQUEST_CODE && Settings.canDrawOverlays(this)) {
            if (mFragmentManager != null)
                mFragmentManager.popBackStack(SplashFragment.class.getName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
            toggleMainSwitch();
        }
    }

    private void startNewService() {
        // A 50 ms vibration confirms the toggle, both when starting and when stopping.
        mVibrator.vibrate(50);
        // From Android O on, a service started this way must become a foreground service, so the
        // newer start call is needed there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            startForegroundService(mServiceIntent);
        else
            startService(mServiceIntent);
    }

    private void stopNewService() {
        mVibrator.vibrate(50);
        stopService(mServiceIntent);
    }

    private void checkedSwitchOnOff() {
        Toast.makeText(this, getString(R.string.app_name) +
                " is ON", Toast.LENGTH_SHORT).show();
        preferenceManager.setSwitchOnOff(true);
        enableDisableWidgets(true);
        startNewService();
    }

    private void uncheckedSwitchOnOff() {
        Toast.makeText(this, getString(R.string.app_name) +
                " is OFF", Toast.LENGTH_SHORT).show();
        preferenceManager.setSwitchOnOff(false);
        // A running auto timer is stopped before the widgets are disabled, so no countdown keeps
        // going with the service off.
        if (mSwitchAutoTimer.isChecked())
            uncheckedSwitchAutoTimer();
        enableDisableWidgets(false);
        stopNewService();
    }

    private void enableDisableWidgets(boolean isEnabled) {
        mBinding.switchOnOff.setChecked(isEnabled);
        mBinding.dimSeekBar.setEnabled(isEnabled);
        mBinding.dimBrightness.setEnabled(isEnabled);
        mBinding.dimAmount.setEnabled(isEnabled);
        mSwitchAutoTimer.setEnabled(isEnabled);
        mBinding.autoTimer.setEnabled(isEnabled);
        mBinding.autoTimeTextView.setEnabled(isEnabled);
        mAutoTimerCount.setEnabled(isEnabled);
        // The timer count is red while the controls are enabled and gray while they are disabled.
        if (isEnabled)
            mAutoTimerCount.setTextColor(getResources().getColor(R.color.colorRed));
        else
            mAutoTimerCount.setTextColor(getResources().getColor(R.color.colorGray));
    }

    private void uncheckedSwitchAutoTimer() {
        Toast.makeText(this, "Auto Timer" +
                " is OFF", Toast.LENGTH_SHORT).show();
        if (mTextViewTimerNotification != null)
            mTextViewTimerNotification.setText("");
        mAutoTimerCount.setText("00:00:00");
        mSwitchAutoTimer.setChecked(false);
        preferenceManager.setAutoTimer(false);

        // stopTimer only reaches a live service instance; without one, only the labels, switch and
        // preference are reset.
        if (DarkModeService.getService() != null) {
            DarkModeService.getService().stopTimer();
        }
    }

    private void loadBannerAd() {
        // showAds defaults to false, so no banner loads until onCreate has set it.
        if (!preferenceManager.isShowAds()) {
            Log.d("TAG>>", "loadBannerAd return");
            return;
        }
        Log.d("TAG>>", "loadBannerAd");
        mAdView = mBinding.adView;
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    private void loadInterstitialAd(Context context) {
        if (!preferenceManager.isShowAds()) {
            Log.d("TAG>>", "loadInterstitialAd return");
            return;
        }
        Log.d("TAG>>", "loadInterstitialAd");
        mInterstitialAd = new InterstitialAd(context);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_id));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }

    private void showInterstitialAd(Context context) {
        if (mInterstitialAd == null)
            return;
        // The loading dialog is built every time but shown only when an ad is already loaded.
        final AlertDialog dialog = Util.showAdLoadingDialog(context);
        if (mInterstitialAd.isLoaded()) {
            dialog.show();
            // The dialog stays up for one second before the ad shows. The close listener then
            // loads a new ad, so the next call has one ready.
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                mInterstitialAd.show();
                mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        mInterstitialAd.loadAd(new AdRequest.Builder().build());
                    }
                });
                dialog.dismiss();
            }, 1000);

        }
    }

    public void forceUpdate() {
        // Runs the update check and marks it, so it repeats only after five days have passed.
        if (!Once.beenDone(TimeUnit.DAYS, 5, Constants._UPDATE_VERSION)) {
            new ForceUpdateAsync(this).execute();
            Once.markDone(Constants._UPDATE_VERSION);
        }
    }

    @Override
    public void onTick(String hms) {
        // A null tick is ignored, and each view is updated only if it exists yet.
        if (hms != null) {
            if (mAutoTimerCount != null)
                mAutoTimerCount.setText(hms);

            if (mTextViewTimerNotification != null) {
                mTextViewTimerNotification.setText(hms);
            }
        }
    }

    @Override
    public void onFinish() {
        // The switch is unchecked first, then the usual off path saves the state, clears the timer
        // and stops the service.
        mBinding.switchOnOff.setChecked(false);
        uncheckedSwitchOnOff();
    }

    /**
     * Replaces the whole content view and names the back-stack entry after the fragment class.
     * This is the only place mFragmentManager is set, so it stays null when no splash was added.
     * After a recreate the restored splash lies under the new one with the same name, so the
     * splash is popped by that name, all entries at once.
     */
    protected void addFragment(Fragment fragment) {
        mFragmentManager = getSupportFragmentManager();
        String backStateName = fragment.getClass().getName();
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        transaction.replace(android.R.id.content, fragment, backStateName);
        transaction.addToBackStack(backStateName);
        transaction.commit();
    }
}
