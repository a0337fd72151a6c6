package com.meltavio;

import android.content.Context;
import android.os.AsyncTask;

import androidx.appcompat.app.AlertDialog;

import java.io.IOException;
import java.net.URL;
import java.util.Scanner;

/**
 * Reads the newest version name from the app's store page and, when it differs from this build's,
 * offers the update.
 */
public class ForceUpdateAsync extends AsyncTask<Void, Void, String> {

    private static final String VERSION_LABEL = "Current Version";

    private final Context mContext;

    public ForceUpdateAsync(Context context) {
        mContext = context;
    }

    /**
     * Returns the first word of text after the page's version label, or null when the page can't
     * be read or has no such label.
     */
    @Override
    protected String doInBackground(Void... voids) {
        String page;
        try (Scanner scanner = new Scanner(new URL(Constants.PLAY_STORE_URL + BuildConfig.APPLICATION_ID).openStream(), "UTF-8")) {
            scanner.useDelimiter("\\A");
            page = scanner.hasNext() ? scanner.next() : "";
        } catch (IOException e) {
            return null;
        }
        int label = page.indexOf(VERSION_LABEL);
        if (label < 0) {
            return null;
        }
        String text = page.substring(label + VERSION_LABEL.length()).replaceAll("<[^>]*>", " ").trim();
        return text.isEmpty() ? null : text.split("\\s+")[0];
    }

    @Override
    protected void onPostExecute(String version) {
        if (version != null && !version.equals(BuildConfig.VERSION_NAME)) {
            new AlertDialog.Builder(mContext)
                    .setTitle(R.string.update_title)
                    .setMessage(mContext.getString(R.string.update_message, version))
                    .setPositiveButton(R.string.update, (dialog, which) -> Util.goToGooglePlay(mContext))
                    .setNegativeButton(R.string.later, null)
                    .show();
        }
    }
}
