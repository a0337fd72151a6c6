/*
 * Each helper builds an Android intent or dialog from the context it is given and keeps no state
 * between calls. Store links are Constants.PLAY_STORE_URL plus the package name, read at call
 * time, so goToGooglePlay and shareApp follow whatever that field holds when they run. The rating
 * dialog's Rate button goes through goToGooglePlay. The dialog helpers inflate their layouts
 * through data binding with no parent and wire listeners that dismiss the dialog;
 * showAdLoadingDialog instead returns its dialog unshown and not cancelable.
 */
package com.meltavio;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.LayoutInflater;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.meltavio.databinding.FragmentAlertBinding;
import com.meltavio.databinding.FragmentFeedbackBinding;
import com.meltavio.databinding.FragmentLoadingAdBinding;

/**
 * Static helpers behind the overlay permission, the menu and the dialogs of MainActivity.
 */
public class Util {

    /**
     * The private constructor means the class is only used through its static methods.
     */
    private Util() {
    }

    /**
     * Returns true only when an active network exists and reports itself connected; with no active
     * network the info is null and the result is false.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Without the permission to draw over other apps, the system's screen for it is opened and the
     * answer comes back in the activity's onActivityResult.
     */
    public static boolean checkOverlay(Activity activity) {
        // Below Android M the overlay permission comes with the install, so no screen is needed;
        // from M on, Settings.canDrawOverlays decides.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(activity)) {
            return true;
        }
        // The package: URI opens the permission screen for this app alone rather than for the list
        // of all apps.
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + activity.getPackageName()));
        // Returning false tells the caller to wait for the result under OVERLAY_REQUEST_CODE
        // instead of going on as if the permission were granted.
        activity.startActivityForResult(intent, Constants.OVERLAY_REQUEST_CODE);
        return false;
    }

    /**
     * Opens the app's page in the store app, or on the web where no store app takes the link.
     */
    public static void goToGooglePlay(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        // A null resolve means no installed app handles the market: scheme, and starting that
        // intent would throw ActivityNotFoundException, so the web URL is used instead.
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Constants.PLAY_STORE_URL + context.getPackageName()));
        }
        context.startActivity(intent);
    }

    public static void shareApp(Context context) {
        String appName = context.getString(R.string.app_name);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, appName);
        // share_text takes two arguments: the app name, then the store link.
        intent.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.share_text, appName,
                Constants.PLAY_STORE_URL + context.getPackageName()));
        // The chooser makes the user pick the target app on every share, under the nav_share
        // title.
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.nav_share)));
    }

    public static void showFeedbackDialog(Context context) {
        FragmentFeedbackBinding binding =
                DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.fragment_feedback, null, false);
        // The dialog is created but not yet shown, so the click listener below can capture it and
        // dismiss it.
        AlertDialog dialog = new AlertDialog.Builder(context).setView(binding.getRoot()).create();
        binding.send.setOnClickListener(v -> {
            // ACTION_SENDTO with a mailto: URI limits the handlers to mail apps.
            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + Constants.FEEDBACK_EMAIL));
            // The subject is built from the app name and version name; MenuTest expects "Screen
            // Dimmer 0.5.1 feedback".
            intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.feedback_subject,
                    context.getString(R.string.app_name), BuildConfig.VERSION_NAME));
            // The message is read when Send is tapped, so it holds whatever the user has typed by
            // then.
            intent.putExtra(Intent.EXTRA_TEXT, binding.message.getText().toString());
            context.startActivity(intent);
            dialog.dismiss();
        });
        dialog.show();
    }

    public static void showAppRatingDialog(Context context) {
        FragmentAlertBinding binding =
                DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.fragment_alert, null, false);
        AlertDialog dialog = new AlertDialog.Builder(context).setView(binding.getRoot()).create();
        binding.rateNow.setOnClickListener(v -> {
            goToGooglePlay(context);
            dialog.dismiss();
        });
        binding.later.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    /**
     * Built but not shown: the caller shows it only when an ad is ready.
     */
    public static AlertDialog showAdLoadingDialog(Context context) {
        FragmentLoadingAdBinding binding =
                DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.fragment_loading_ad, null, false);
        // Because it is not cancelable, Back and outside taps leave it open, so the caller must
        // dismiss it itself.
        return new AlertDialog.Builder(context).setView(binding.getRoot()).setCancelable(false).create();
    }
}
