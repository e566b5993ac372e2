/*
 * Shows one general notification in detail. The title and description come from the launching
 * intent, the description is rendered as HTML with its web addresses made clickable, and an
 * optional video id from the same intent is embedded in a web view. Everything happens once in
 * onCreate, after the view fields are bound.
 */
package com.brarenix.smartpos.common.notification;

import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.util.Linkify;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brarenix.smartpos.R;

public class GenOderDetailsActivity extends AppCompatActivity {

    @BindView(R.id.titleTv)
    public TextView titleTv;
    @BindView(R.id.mobileWalletValueTV)
    public TextView descTv;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    /**
     * Not bound with the other views; it is looked up by id in onCreate and made visible only when
     * a video id arrives.
     */
    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gen_oder_details);

        // Binding must follow setContentView because it looks the annotated views up in the layout
        // just inflated; before it, titleTv, descTv and toolbar are null.
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Details");
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        String title = getIntent().getStringExtra("title");
        String desc = getIntent().getStringExtra("desc");
        titleTv.setText(title);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The description is wrapped in an empty heading, a line break and a paragraph before
            // parsing, so it appears below a blank gap; a null extra is concatenated as the text
            // "null".
            descTv.setText(Html.fromHtml("<h2></h2><br><p>" + desc + "</p>", Html.FROM_HTML_MODE_COMPACT));
        } else {
            descTv.setText(Html.fromHtml("<h2></h2><br><p>" + desc + "</p>"));
        }
        // Runs after the text is set, so it scans the parsed text for web addresses and turns them
        // into clickable spans.
        Linkify.addLinks(descTv, Linkify.WEB_URLS);
        descTv.setLinkTextColor(ContextCompat.getColor(GenOderDetailsActivity.this, R.color.colorPrimarySeller));

        //for video
        webView = findViewById(R.id.webview_id);
        try {
            String videoId = getIntent().getStringExtra("youtube_video_id");
            if (videoId != null) {
                webView.setVisibility(View.VISIBLE);
                Log.d("video_id", videoId);
                // The id is percent-encoded before it goes into the embed address, so quotes or
                // spaces in it reach the address encoded instead of ending the src attribute.
                String frameVideo = "<iframe src='https://www.youtube.com/embed/" + Uri.encode(videoId) + "\\' width='100%' height='100%' style='border: none;'></iframe>";
                webView.loadData(frameVideo, "text/html", "utf-8");
                webView.getSettings().setJavaScriptEnabled(true);
                webView.setWebChromeClient(new WebChromeClient());
            }
        } catch (Exception e) {
            // A failure while setting up the player is only logged; the title and description are
            // already shown by this point.
            Log.d("video_error", e.getMessage());
        }
    }
}
