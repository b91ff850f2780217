/*
 * Lists downloadable app builds and installs the one the user picks. onCreate fetches a
 * comma-separated index from a configured URL, keeps one entry per branch and fills the adapter. A
 * tap on a row, or an apkName extra on the launching intent, passes a build name to startDownload.
 * That method starts DownloadApkIntentService with a Messenger wrapping messageHandler, and the
 * service uses it to post error, progress and done messages that drive the shared progressDialog.
 */
package dk.torletro.tvuniverse.apkchooser;

import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import unnamed.ActivitySetup;
import unnamed.ApkBuild;
import unnamed.ApkBuildAdapter;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import unnamed.NetworkUtils;
import okhttp3.OkHttpClient;

import yiuo.mobile.tv.R;

public class ApkChooserActivity extends FragmentActivity {

    ApkBuildAdapter adapter;
    private ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivitySetup.setUp(this);
        // When the UI test monkey is running, the activity closes at once, before any layout is
        // set or any network request is made.
        if (ActivityManager.isUserAMonkey()) {
            finish();
            return;
        }

        setContentView(R.layout.apk_selector_layout);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Install branch build");
        toolbar.setNavigationIcon(R.drawable.top_bar_ic_arrow_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // A name passed in the intent starts the download right away. startDownload does not use
        // the adapter, so it can run before the list is built.
        if (getIntent().hasExtra("apkName")) {
            startDownload(getIntent().getStringExtra("apkName"));
        }

        adapter = new ApkBuildAdapter(this);

        ListView listView = findViewById(R.id.list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(itemClickListener);

        // enqueue runs the request off the main thread and calls back there as well, so both
        // callbacks switch to runOnUiThread before touching the adapter or showing a Toast.
        final Call httpCall = new OkHttpClient().newCall(
                new Request.Builder().url(getString(R.string.apk_chooser_list_url)).build());
        httpCall.enqueue(new Callback() {
            @Override
            public final void onResponse(Call call, Response ret) throws IOException {
                // A response with a non-success status is closed and routed into onFailure, so the
                // user sees the same generic error as for a network failure.
                if (!ret.isSuccessful()) {
                    ret.close();
                    onFailure(call, new IOException("Unexpected response code " + ret.code()));
                    return;
                }
                final String body = ret.body().string();
                ret.body().close();
                runOnUiThread(new Runnable() {
                    @Override
                    public final void run() {
                        // Keep only the newest timestamp per branch (lines are "branch,timestamp")
                        HashMap<String, Long> branches = new HashMap<>();

                        // Lines with fewer than two comma fields, or with a timestamp that is not
                        // a number, are skipped, and fields after the second are ignored. For the
                        // lines "dev,100", "dev,200" and "main,50" the map ends as dev=200 and
                        // main=50.
                        String[] captures = body.split("\\n");
                        for (String part : captures) {
                            String []parts = part.trim().split(",");
                            if (parts.length < 2) {
                                continue;
                            }
                            String branch = parts[0];
                            Long time;
                            try {
                                time = Long.valueOf(parts[1].trim());
                            } catch (NumberFormatException e) {
                                continue;
                            }
                            if (!branches.containsKey(branch)) {
                                branches.put(branch, time);
                                continue;
                            }

                            long lastTimeStamp = branches.get(branch);
                            if (lastTimeStamp < time) {
                                branches.put(branch, time);
                            }
                        }

                        List<ApkBuild> list = new ArrayList<>();
                        for (String branch : branches.keySet()) {
                            list.add(new ApkBuild(branch, branches.get(branch)));
                        }

                        // HashMap iteration order is arbitrary, so the list is sorted by
                        // ApkBuild's own ordering before it is shown.
                        Collections.sort(list);

                        // The adapter's contents are replaced in place, and the notify call makes
                        // the ListView redraw with the new rows.
                        adapter.builds.clear();
                        adapter.builds.addAll(list);
                        adapter.notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(ApkChooserActivity.this, R.string.error_generic, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    private final AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(final AdapterView<?> adapterView, final View view, final int i, final long l) {
            // The clicked position is mapped to its build through the adapter, and only the
            // build's name is passed on.
            ApkBuild item = adapter.getBuild(i);
            startDownload(item.name);
        }
    };

    private void startDownload(String name) {
        // Without a connection, only a toast is shown; no dialog or service is started.
        if (!NetworkUtils.isConnected(this)) {
            Toast.makeText(this, R.string.error_no_connection, Toast.LENGTH_SHORT).show();
            return;
        }

        showProgressDialog("Henter " + name + "...");
        Intent intent = new Intent(this, DownloadApkIntentService.class);
        // The name is appended directly to the base URL string with no separator added, so the
        // base string must already end where a name can follow.
        intent.putExtra(DownloadApkIntentService.INTENT_EXTRA_DOWNLOAD_URL, getString(R.string.apk_chooser_list_base_url) + name);
        intent.putExtra(DownloadApkIntentService.PROGRESS_CALLBACK, new Messenger(messageHandler));
        startService(intent);
    }

    private void showProgressDialog(String title) {
        // A dialog is created only when none is showing, so a second request during a download
        // keeps the first dialog and its title. The dialog starts indeterminate with a maximum of
        // 100 and cannot be cancelled, so it stays until the handler dismisses it.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(title);
            progressDialog.setMax(100);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
    }

    /**
     * This Handler is created while the activity is constructed on the main thread, so the
     * no-argument Handler delivers the service's messages on that thread, where the dialog can be
     * changed.
     */
    private final Handler messageHandler = new Handler() {
        @Override
        public final void handleMessage(Message msg) {
            switch (msg.what) {
                case DownloadApkIntentService.MESSAGE_ERROR:
                    Toast.makeText(getApplicationContext(), "Failed to download file", Toast.LENGTH_LONG).show();
                    // fall through: an error also closes the progress dialog
                case DownloadApkIntentService.MESSAGE_DONE:
                    // Dismissing the dialog and clearing the field lets the next
                    // showProgressDialog call create a fresh dialog.
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                        progressDialog = null;
                    }
                    break;
                case DownloadApkIntentService.MESSAGE_UPDATE:
                    // The first progress message switches the bar from indeterminate to
                    // determinate; arg1 carries the percentage the service computed.
                    if (progressDialog.isIndeterminate()) {
                        progressDialog.setIndeterminate(false);
                    }
                    progressDialog.setProgress(msg.arg1);
                    break;
            }
        }
    };
}
