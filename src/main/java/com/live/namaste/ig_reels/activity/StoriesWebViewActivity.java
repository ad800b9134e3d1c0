/*
 * Hosts a WebView on a user's story or highlights page and lets the user save the media being
 * shown. As page resources load, the WebViewClient runs a script in the page, pulls the first
 * https media address out of its result and stores it in mainURL, and each history update clears
 * it again. The floating download button hands mainURL to PowerfulDownloader, which saves into the
 * app's external Downloads folder. Its finish callback has the file scanned and shows the
 * completion toast and notification. An interstitial ad is loaded in onCreate and may be shown on
 * download presses unless a purchase flag is set in shared preferences.
 */
package com.live.namaste.ig_reels.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationCompat;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.live.namaste.ig_reels.R;
import com.live.namaste.ig_reels.db.DownloadContentItem;
import com.live.namaste.ig_reels.service.PowerfulDownloader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

public final class StoriesWebViewActivity extends AppCompatActivity {

    public static final String EXTRA_TITLE = "title";
    Intent intent;
    WebView webView;
    private ProgressBar pageProgress;
    private FloatingActionButton downloadFab;

    String username ="";
    /**
     * mainURL holds the media address found on the current story page; empty means nothing to
     * download, which the download button checks before doing any work. url is the address loaded
     * in onCreate and is not updated by later navigation.
     */
    private String url , mainURL = ""  , oldUrl = "";

    private Uri Download_Uri ;

    private SSLSocketFactory defaultSSLSF;

    /** Initialize activity. */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @SuppressLint({ "SetJavaScriptEnabled", "ClickableViewAccessibility" })
    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Draw the whole document on recent devices.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            WebView.enableSlowWholeDocumentDraw();

        // setContentView inflates the WebView, so it must come after enableSlowWholeDocumentDraw,
        // which only takes effect if called before any WebView is created.
        setContentView(R.layout.activity_stories_web_view);

        setTitle("IG Story Saver");

        defaultSSLSF = HttpsURLConnection.getDefaultSSLSocketFactory();


        intent = getIntent();

        // A username1 extra is a full page address; when it is longer than two characters it is
        // loaded instead of the stories page built from username.
        String urlExtra = intent.getStringExtra("username1");

        username = intent.getStringExtra("username");

        webView = findViewById(R.id.webview_webview);

        // Loading the ad here gives it time to be ready by the first press that may show it.
        InterstitialAdsINIT();

        System.out.println("USername = "+username);

        this.downloadFab = findViewById(R.id.download_fab);
        this.pageProgress = findViewById(R.id.webview_progressbar);

        webView.setWebViewClient(createWebViewClient());
        webView.setWebChromeClient(createWebChromeClient());

        webView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();

        // Cookies are accepted so a login made inside this WebView carries across the pages the
        // user visits.
        cookieManager.setAcceptCookie(true);

        this.downloadFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A missing preference reads as "false", so ads apply until purchased is stored
                // with any other value.
                if(
                        getSharedPreferences("removead", 0).getString("purchased", "false").equals("false")
                )
                {
                    // The check runs before the counter is bumped: press one sees 0 and press two
                    // sees 1, so neither shows an ad; press three sees 2 and does. After that,
                    // every second press qualifies.
                    if(downloadClicks!=0) {
                        if (downloadClicks % 2 == 0) {
                            showInterstitial();

                        }
                    }
                }

                // The counter grows on every press, whether purchased or not and even when no
                // media address is set.
                downloadClicks++;
                    // An empty mainURL means no media was found yet or the page just navigated, so
                    // the press does nothing more.
                    if(!mainURL.equals(""))
                {

                    Toast.makeText(StoriesWebViewActivity.this, "Download Started", Toast.LENGTH_SHORT).show();

                    String path = StoriesWebViewActivity.this.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + File.separator;

                    if(!new File(path).exists())
                    {
                        // mkdir creates only the last folder level; its result is not checked, so
                        // a failure shows up later in the download.
                        new File(path).mkdir();
                    }

                    Uri uri = Uri.parse(mainURL.trim());
                    if (uri == null) return;

                    System.out.println("URLS COMING = "+mainURL+"      DUsra = "+uri);

                    DownloadContentItem downloadItem = new DownloadContentItem();
                    if(mainURL.contains(".mp4?"))
                    {
                        downloadItem.addVideo(mainURL);
                    }
                    else
                    {
                        downloadItem.addImage(mainURL);
                    }

                    // Page fields reuse the media address and download folder; the remaining ids,
                    // tags, status and time are fixed placeholder values of zero or empty.
                    downloadItem.pageURL = mainURL;
                    downloadItem.pageHOME = path;
                    downloadItem.pageId = 0;
                    downloadItem.pageTags = "";
                    downloadItem.pageStatus = 0;

                    downloadItem.homeDirectory = "/";
                    downloadItem.createdTime = 0;


                    // Only onFinish acts; start, progress and error are ignored, so a failed
                    // download gives the user no message.
                    PowerfulDownloader.getDefault().startDownload(mainURL, downloadItem, new PowerfulDownloader.IPowerfulDownloadCallback() {
                        @Override
                        public void onStart(String url) {

                        }

                        @Override
                        public void onProgress(String url,int statusCode,String contentLengthLong, int total) {
                            //Nothing
                        }

                        @Override
                        public void onFinish(int result, String filePath, int size,String url) {
                            // Posted to the UI thread so the toast shown by onComplete runs there,
                            // whatever thread the downloader calls back on.
                            runOnUiThread(() -> {
                                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(filePath))));
                                // onComplete is not registered as a receiver; it is called
                                // directly and ignores its intent, so null is passed.
                                onComplete.onReceive(StoriesWebViewActivity.this, null);
                            });
                        }

                        @Override
                        public void onError(int code) {

                        }
                    });


                    try {
                        // These scanner broadcasts go out as startDownload returns, for the folder;
                        // onFinish has the saved file itself scanned.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                            Uri uri1 = Uri.fromFile(new File(path));
                            intent.setData(uri1);
                            StoriesWebViewActivity.this.sendBroadcast(intent);
                        } else {

                            sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + File.separator)));
                        }
                        StoriesWebViewActivity.this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(StoriesWebViewActivity.this.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), path))));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }


            }
        });


        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);

        WebSettings webSettings = webView.getSettings();
        // JavaScript must be enabled for evaluateJavascript in onLoadResource to read the page.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);

        if(urlExtra != null && urlExtra.length() >2)
        {
            url = urlExtra;
        }
        else
        {
            url = "https://www.instagram.com/stories/"+username;
        }

        webView.loadUrl(url);

    }

    @Override
    public void onBackPressed() {
        // Back steps through the WebView's own history first and only closes the activity when
        // there is none left.
        if(webView.canGoBack())
        {
            webView.goBack();
        }
        else
        {
            finish();
        }

    }

    private InterstitialAd interstitialAd;
    private int downloadClicks = 0;

    /**
     * Creates the ad, attaches a listener that only logs and reloads, and starts the first load;
     * showInterstitial shows it later only if that load has finished.
     */
    public void InterstitialAdsINIT()
    {
        // Instantiate an InterstitialAd object.
        interstitialAd = new InterstitialAd(this, "YOUR_PLACEMENT_ID");

        // Create listeners for the Interstitial Ad
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
                Log.e("FBAudienceNetwork", "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                Log.e("FBAudienceNetwork", "Interstitial ad dismissed.");
                // Reloading after dismissal keeps an ad ready for the next qualifying press.
                interstitialAd.loadAd();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.e("FBAudienceNetwork", "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.d("FBAudienceNetwork", "Interstitial ad is loaded and ready to be displayed!");
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                Log.d("FBAudienceNetwork", "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                Log.d("FBAudienceNetwork", "Interstitial ad impression logged!");
            }
        };

        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());
    }


    /** Create web view client. */
    private WebViewClient createWebViewClient() {

        return new WebViewClient() {



            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {


                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        Log.d("TAG", "run: is running" + url);

                    }
                });
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // The progress bar is hidden after the first page finishes; nothing in this class
                // shows it again.
                pageProgress.setVisibility(View.GONE);

                System.out.println("PAGE LODED");
                super.onPageFinished(view, url);


            }

            @Override
            public void onLoadResource(WebView view, String url) {
                // This runs for every subresource, so the script below runs many times per page
                // and the latest result containing https sets mainURL.
                Log.d("fb :", "URL: " + url);


                // The check uses the page address from getUrl, not the resource url passed in. The
                // script returns the first video element's inner HTML, or else the first 1080w src
                // attribute text found in the body.
                if (webView.getUrl().contains("stories") || webView.getUrl().contains("highlights")) {

                    // Pull the media source out of the current story page.
                    webView.evaluateJavascript(
                            "(function() { if(document.getElementsByTagName('video').length > 0){ return document.getElementsByTagName('video')[0].innerHTML } else{ return document.getElementsByTagName('body')[0].innerHTML.match(new RegExp('1080w\\\" src=\\\".*?\\\"'))[0] }})();",
                            new ValueCallback<String>() {

                                @Override
                                public void onReceiveValue(String s) {

                                    System.out.println("Current value is"+s);

                                    // The script result arrives JSON-encoded, so quotes inside it
                                    // appear as backslash-quote. The tests and trims below rely on
                                    // those backslashes.
                                    if(s.contains("\"1080w\\\" src=\\\""))
                                    {
                                        try
                                        {
                                            if(s.contains("https")) {
                                                String extractedUrl = extractUrls(s).get(0);

                                                // The src value is taken from HTML markup, so
                                                // ampersands in its query string arrive encoded as
                                                // &amp; and must be restored before downloading.
                                                extractedUrl = extractedUrl.replaceAll("&amp;", "&");

                                                extractedUrl = extractedUrl.substring(0, extractedUrl.indexOf("\\"));

                                                Log.d("TAG", "onReceiveValue: " + extractedUrl);

                                                // The address is stored only after every step has
                                                // succeeded; any exception above leaves the previous
                                                // mainURL in place.
                                                mainURL = extractedUrl;


                                            }
                                        }
                                        catch (Exception e)
                                        {

                                            e.printStackTrace();

                                        }

                                        String extractedUrl = extractUrls(s).get(0);

                                        extractedUrl = extractedUrl.replaceAll("&amp;", "&");

                                        extractedUrl = extractedUrl.substring(0, extractedUrl.indexOf("\\"));


                                    }
                                    else
                                    {
                                        try
                                        {
                                            if(s.contains("https")) {
                                                String extractedUrl = extractUrls(s).get(0);

                                                extractedUrl = extractedUrl.replaceAll("&amp;", "&");

                                                extractedUrl = extractedUrl.substring(0, extractedUrl.indexOf("\\"));

                                                Log.d("TAG", "onReceiveValue: " + extractedUrl);

                                                mainURL = extractedUrl;


                                            }
                                            else
                                            {
                                                // With no https address in the result, the button is
                                                // disabled and shows the animated drawable as a
                                                // waiting state until a later result or this
                                                // method's re-enable.
                                                downloadFab.setEnabled(false);
                                                downloadFab.setImageDrawable(getResources().getDrawable(R.drawable.animated_drawble));


                                            }
                                        }
                                        catch (Exception e)
                                        {

                                            e.printStackTrace();
                                            // The message is posted to the UI thread and mainURL
                                            // is left unchanged.
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {

                                                    Toast.makeText(StoriesWebViewActivity.this, "Something went wrong, Please Try Again", Toast.LENGTH_SHORT).show();
                                                }
                                            });
                                        }
                                    }
                                }
                            }

                    );
                }
                // The script callback runs asynchronously, so this re-enable is queued on every
                // resource load regardless of what the script later returns.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        downloadFab.setEnabled(true);
                        downloadFab.setImageDrawable(getResources().getDrawable(R.drawable.ic_download));
                    }
                });

                // The button appears only while the page address mentions stories or highlights.
                if (webView.getUrl().contains("stories") || webView.getUrl().contains("highlights")) {
                    downloadFab.setVisibility(View.VISIBLE);
                }
                else
                {
                    downloadFab.setVisibility(View.GONE);
                }
            }

            @Override
            public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
                // Each navigation clears the stored address and disables the button, so a press
                // cannot save media from the previous story. The next resource load fills it
                // again.
                mainURL = "";
                downloadFab.setEnabled(false);
                downloadFab.setImageDrawable(getResources().getDrawable(R.drawable.animated_drawble));
                super.doUpdateVisitedHistory(view, url, isReload);
            }

            @SuppressWarnings("deprecation")
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

                System.out.println("THE URL IS = "+webView.getUrl());

                // Returning the default result lets the WebView load every navigation itself.
                return super.shouldOverrideUrlLoading(view, request);
            }

           @Override
                   public WebResourceResponse shouldInterceptRequest(WebView view,
                                                                                     String url) {
               // Each request is only logged; the default result is null, so the WebView fetches
               // the resource normally.
               Log.d("VDDebug", "Url: " + url);
               return super.shouldInterceptRequest(view, url);
               }
        };
    }

    /**
     * Returns every match in order, or an empty list when there is none. Callers take element 0,
     * which throws on an empty list.
     */
    public static List<String> extractUrls(final String s) {

        final List<String> urls = new ArrayList<String>();

        Pattern p = Pattern.compile("https://.*?\"", Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(s);
        while (m.find()){
            urls.add(s.substring(m.start(0), m.end(0)));
        }
        return urls;
    }




    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.story_menu,menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId())
        {

            case(R.id.copy_url):
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the address currently shown, which can differ from the url loaded in
                // onCreate.
                ClipData clip = ClipData.newPlainText("URL",webView.getUrl());
                clipboard.setPrimaryClip(clip);
                Toast.makeText(this, "Current URL Copied", Toast.LENGTH_SHORT).show();
                break;
            case(R.id.helpIcon):
                // The OK button has an empty handler because clicking it closes the dialog anyway.
                new AlertDialog.Builder(this)
                        .setTitle("Help")
                        .setMessage("To download stories tap the download button on the bottom right\n\nTo download highlights go to the desired user profile open their highlights and tap the download button\n")

                        // The dialog is automatically dismissed when a dialog button is clicked.
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })

                        .setIcon(android.R.drawable.ic_menu_help)
                        .show();
                break;
            case (R.id.menu_main_gallery):
                Intent intent = new Intent(StoriesWebViewActivity.this, GalleryActivity.class);
                startActivity(intent);
                break;
        }

        // Handled items still fall through to the superclass result rather than returning true.
        return super.onOptionsItemSelected(item);
    }

    /** Create web chrome client. */
    private WebChromeClient createWebChromeClient() {
        return new WebChromeClient() {

            public void onProgressChanged(WebView view, int progress) {


                // This tests the url field set once in onCreate, not the page now shown, and the
                // progress value is not used. onLoadResource then sets visibility again from
                // getUrl.
                if (url != null) {

                    if (url.contains("stories") || url.contains("highlights")) {

                        downloadFab.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        downloadFab.setVisibility(View.GONE);
                    }
                }
                super.onProgressChanged(view, progress);
            }
        };
    }

    // Shows a toast and a notification when a download completes
    BroadcastReceiver onComplete=new BroadcastReceiver() {
        // Shows a toast and posts a fixed notification. The context and intent arguments are only
        // used for the toast, which is why a direct call with a null intent works.
        public void onReceive(Context ctxt, Intent intent) {
            Toast.makeText(ctxt, "Download completed !", Toast.LENGTH_SHORT).show();
            NotificationCompat.Builder mBuilder =
                    new NotificationCompat.Builder(StoriesWebViewActivity.this)
                            .setSmallIcon(R.mipmap.ic_launcher)
                            .setContentTitle("Story Downloader")
                            .setContentText("Download completed !");

            NotificationManager mNotifyMgr =(NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            // The fixed id 455 means each completed download replaces the previous notification
            // instead of adding another.
            mNotifyMgr.notify(455 , mBuilder.build());

        }
    };

    /**
     * If the ad has not finished loading, the press goes on without an ad and the click count
     * still advances.
     */
    private void showInterstitial() {
        // Show the ad if it's ready.
        if (interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        }
    }

    private boolean changeKrlo = true;
}
