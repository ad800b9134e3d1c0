/*
 * Takes an Instagram profile link typed into inputUrl, cuts the username out of it and fetches
 * that profile's JSON on a background AsyncTask. From the JSON it pulls the user id and HD profile
 * picture with regexes, shows the picture, then passes the id to CommonClassForAPI, whose result
 * reaches the shared storyObserver field. A non-empty story list fills a three-column grid whose
 * taps open FullViewActivity, while an empty list or an error opens StoriesWebViewActivity
 * instead. Swipe-to-refresh, the download button and the web button all start from the same typed
 * link.
 */
package com.live.namaste.ig_reels.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.EditText;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import com.bumptech.glide.Glide;
import com.live.namaste.ig_reels.R;
import com.live.namaste.ig_reels.activity.FullViewActivity;
import com.live.namaste.ig_reels.activity.ImageShowActivity;
import com.live.namaste.ig_reels.activity.StoriesWebViewActivity;
import com.live.namaste.ig_reels.adapter.StoryViewAdapter;
import com.live.namaste.ig_reels.databinding.FragmentStoryBinding;
import com.live.namaste.ig_reels.interfaces.FileListClickInterface;
import com.live.namaste.ig_reels.interfaces.Utils;
import com.live.namaste.ig_reels.model.FullDetailModel;
import com.live.namaste.ig_reels.model.ItemModel;
import com.live.namaste.ig_reels.util.CommonClassForAPI;

import io.reactivex.observers.DisposableObserver;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class StoryFragment extends Fragment implements FileListClickInterface {
    private FragmentActivity activity;
    private FragmentStoryBinding binding;
    /**
     * Items of the last story response; getPosition indexes into it, so it has to stay the same
     * list the adapter was built with.
     */
    ArrayList<ItemModel> storyImageList;
    private StoryViewAdapter storyViewAdapter;
    CommonClassForAPI commonClassForAPI;
    /**
     * Numeric id taken from the profile JSON and passed to the story request; emptied when a
     * lookup yields none.
     */
    String UserId = "";
    EditText userIdEditText;
    /**
     * Unescaped HD profile picture URL from the last lookup; the profile image opens it only when
     * it is non-empty.
     */
    private String userHDprofile="";


    /**
     * The argument bundle is empty, and onCreate reads the arguments without using anything from
     * them.
     */
    public static StoryFragment newInstance() {
        StoryFragment storyFragment = new StoryFragment();
        Bundle bundle = new Bundle();
        storyFragment.setArguments(bundle);
        return storyFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Set before onCreateView, which needs it for CommonClassForAPI and the grid; onResume
        // sets it again.
        this.activity = getActivity();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getArguments();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.activity = getActivity();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A story request still running when the fragment goes no longer calls back into it.
        storyObserver.dispose();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_story, viewGroup, false);
        this.commonClassForAPI = CommonClassForAPI.getInstance(this.activity);
        initViews();
        return this.binding.getRoot();
    }

    private void initViews() {

        // Three columns, vertical. Nested scrolling is off so the list scrolls with its parent
        // layout.
        GridLayoutManager layoutManager = new GridLayoutManager(this.activity, 3);
        this.binding.rvList.setLayoutManager(layoutManager);
        this.binding.rvList.setNestedScrollingEnabled(false);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);

        //pull_to_refresh
        this.binding.swiperefresh.setOnRefreshListener(() -> {
            if(binding.inputUrl.getText().toString().length() > 0 && binding.inputUrl.getText().toString().contains("?") && binding.inputUrl.getText().toString().contains("https://instag")){
                callStoriesDetailApi();
            }
            binding.swiperefresh.setRefreshing(false);
        });

        //ImageView click
        binding.profileImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Empty until a lookup finds profile_pic_url_hd, so taps before that do nothing.
                if (userHDprofile != null && userHDprofile.length() > 0) {

                    Intent intent = new Intent(getActivity(), ImageShowActivity.class);
                    intent.putExtra("picurl", userHDprofile);
                    getActivity().startActivity(intent);
                }
            }
        });
        //Download click
        binding.btnDownload.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        callStoriesDetailApi();

                    }
                });

        // Opens the web view straight from the typed link, with no API call first.
        binding.storiesOnWebButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        storyOnWeb();
                    }
                });

    }

    //Json API Call
    private void callStoriesDetailApi() {
        Utils.setToast(activity, "Loading Stories");

        // Lowercased before parsing, so the username and everything derived from it are lowercase.
        String urlStr = binding.inputUrl.getText().toString().toLowerCase();
        // Text that is not a valid URL skips parsing and is sent on as typed, only lowercased, as
        // if it were a username.
        if (URLUtil.isValidUrl(urlStr)) {
            System.out.println("HAI TO URL");
            // Without a '?' the username becomes empty, yet the task below still runs with it.
            if(!urlStr.contains("?")){
                Utils.setToast(getActivity(),"Enter a valid profile URL copied from Instagram App");
                urlStr = "";
            }else{
                urlStr = urlStr.replace("com/", "=");
                urlStr = urlStr.replace("?", "@");

                if(!urlStr.startsWith("https://")){
                    urlStr = "https://"+urlStr;
                }
                urlStr = urlStr.replace("https://instagram.=", "");
                urlStr = urlStr.replace("https://www.instagram.=", "");
                // The '@' put in for '?' marks where the query starts, and everything from it on
                // is dropped; indexOf can't return -1 here because this branch needs a '?'.
                urlStr = urlStr.substring(0,urlStr.indexOf("@"));
                try {
                    System.out.println("HAI TO URL" + urlStr);
                }catch (Exception e){
                    Utils.setToast(getActivity(), "Enter a valid URL copied from Instagram App");
                }
            }
        }

        // Runs whatever urlStr holds, empty or unparsed; the task itself does not check it.
        new CallStoriesApi().execute(urlStr);


    }

    class CallStoriesApi extends AsyncTask<String, Void, JSONObject> {
        @Override
        protected JSONObject doInBackground(String... strArr) {
            String userName = strArr[0];

            System.out.println("ID CAM = "+userName);
            String profileUrl = "https://www.instagram.com/" + userName + "/?__a=1";
            System.out.println("ID URL = "+profileUrl);
            BufferedReader bufferedReader = null;
            try {
                URLConnection openConnection = new URL(profileUrl).openConnection();
                bufferedReader = new BufferedReader(new InputStreamReader(openConnection.getInputStream()));
                StringBuffer stringBuffer = new StringBuffer();
                // Lines are joined without separators, which the JSON parser does not need.
                while (true) {
                    String readLine = bufferedReader.readLine();
                    if (readLine == null) {
                        break;
                    }
                    stringBuffer.append(readLine);
                }
                System.out.println("ID REAL = "+stringBuffer.toString());
                JSONObject jsonObject = new JSONObject(stringBuffer.toString());

                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return jsonObject;
            } catch (Exception e2) {
                Log.e("App", "yourDataTask", e2);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
                return null;
            } finally {
                // Closes the reader on every path, including when the JSON parse throws before the
                // close above; a second close of a BufferedReader has no effect.
                if (bufferedReader != null) {
                    try {
                        bufferedReader.close();
                    } catch (IOException e3) {
                        e3.printStackTrace();
                    }
                }
            }
        }

        @Override
        protected void onPostExecute(JSONObject jsonObject) {
            // Nothing is shown once the user has left the fragment.
            if (jsonObject != null && isAdded()) {
                System.out.println("JSON = " + jsonObject);
                // Cleared first so a profile without profile_pic_url_hd keeps no picture URL from
                // the one before.
                userHDprofile = "";
                String useridvalue = "";

                //user id picker
                Matcher userid = Pattern.compile("\"id\":\"(.*?)\"", Pattern.MULTILINE).matcher(jsonObject.toString());

                //user hd profile picker
                Matcher userHDprofilepic = Pattern.compile("\"profile_pic_url_hd\":\"(.*?)\"", Pattern.MULTILINE).matcher(jsonObject.toString());

                // Both regexes run on the re-serialised JSON, and find takes the first match, so
                // this is whichever "id" string value comes first in that text. group() is the
                // whole match, so substring(6, ...) drops the six characters of "id":" and stops
                // before the closing quote; for "id":"123" that leaves 123.
                if (userid.find()) {
                    Log.v("fan2-", "fan2-" + userid.group());
                    useridvalue = userid.group().substring(6, userid.group().lastIndexOf("\""));
                    System.out.println("user UID = " + useridvalue);
                }

                // Without a new id UserId is emptied, so the story call below fails rather than
                // load an earlier lookup's stories.
                if (!TextUtils.isEmpty(useridvalue)) {
                    UserId = useridvalue;
                }else {
                    UserId = "";
                    Utils.setToast(getActivity(), "No username provided");
                }

                // The matched prefix "profile_pic_url_hd":" is 22 characters, so the substring
                // keeps only the URL; replaceAll then removes every backslash that JSON escaping
                // put in, such as those before each '/'.
                if (userHDprofilepic.find()) {
                    Log.v("fan2", "" + userHDprofilepic.group());
                    userHDprofile = userHDprofilepic.group().substring(22, userHDprofilepic.group().lastIndexOf("\"")).replaceAll("\\\\", "");
                    System.out.println("userHDPRofile = " + userHDprofile);
                }

                // onPostExecute runs on the main thread, so Glide can load straight into the view.
                if (!TextUtils.isEmpty(userHDprofile)) {
                    Glide.with(getActivity()).load(userHDprofile).into(binding.profileImage);
                } else {
                    // A missing picture is only reported; it does not stop the story request
                    // below.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Utils.setToast(getActivity(), "Something Went Wrong");
                        }
                    });
                }

                //Story Api Call

                try {
                    // Connectivity is checked only for the story request; the profile fetch above
                    // ran without this check.
                    if (new Utils(activity).isNetworkAvailable()) {
                        if (commonClassForAPI != null) {
                            // The spinner stays on until storyObserver reports next, error or
                            // complete, and each of those turns it off. An observer takes one
                            // request, so each call gets a new one and drops the one before.
                            binding.swiperefresh.setRefreshing(true);
                            storyObserver.dispose();
                            storyObserver = new StoryObserver();
                            commonClassForAPI.getFullDetailFeed(storyObserver, UserId, "");
                        }
                    } else {
                        getActivity().runOnUiThread(new Runnable() {
                            public void run() {
                                Utils.setToast(activity, activity.getResources().getString(R.string.no_internet_connection));
                            }
                        });
                    }

                } catch (Exception e) {
                    try {
                        e.printStackTrace();
                    } catch (Exception e2) {
                        Log.e("App", "Failure", e2);
                        getActivity().runOnUiThread(new Runnable() {
                            public void run() {
                                Utils.setToast(getActivity(), "Wrong username provided");
                            }
                        });
                    }
                }
            }
        }
    }


    /**
     * Parses the typed link the same way as callStoriesDetailApi and opens StoriesWebViewActivity
     * with the result as username. Unlike that method, it opens the activity even when the
     * username came out empty or the text was not a URL.
     */
    private void storyOnWeb() {
        String urlStr = binding.inputUrl.getText().toString().toLowerCase();
        if (URLUtil.isValidUrl(urlStr)) {
            System.out.println("HAI TO URL");
            if(!urlStr.contains("?")){
                Utils.setToast(getActivity(),"Enter a valid URL copied from Instagram App");
                urlStr = "";
            }else{
                urlStr = urlStr.replace("com/", "=");
                urlStr = urlStr.replace("?", "@");

                if(!urlStr.startsWith("https://")){
                    urlStr = "https://"+urlStr;
                }
                urlStr = urlStr.replace("https://instagram.=", "");
                urlStr = urlStr.replace("https://www.instagram.=", "");
                urlStr = urlStr.substring(0,urlStr.indexOf("@"));
                try {
                    System.out.println("HAI TO URL" + urlStr);
                }catch (Exception e){
                    Utils.setToast(getActivity(), "Enter a valid URL copied from Instagram App");
                }
            }
        }
        Intent intent = new Intent(getActivity(), StoriesWebViewActivity.class);
        intent.putExtra("username",urlStr);
        startActivity(intent);

    }

    //observer get data
    private DisposableObserver<FullDetailModel> storyObserver = new StoryObserver();

    /**
     * Receives the story feed for UserId, and each of its outcomes turns off the refresh spinner.
     */
    class StoryObserver extends DisposableObserver<FullDetailModel> {
        public void onNext(FullDetailModel fullDetailModel) {
            Log.d("TAG", "onNext: story call" + fullDetailModel);
            binding.swiperefresh.setRefreshing(false);
            // The web button is shown once any story response arrives, empty or not.
            binding.storiesOnWebButton.setVisibility(View.VISIBLE);

            try {

                // A null feed or item list throws here and is caught below, leaving the spinner
                // off and the previous grid in place.
                if (fullDetailModel.getReel_feed().getItems().size() > 0) {
                    binding.tvNoResult.setVisibility(View.GONE);
                    binding.rvList.setVisibility(View.VISIBLE);

                    // Kept so getPosition can read the tapped item and hand the whole list to
                    // FullViewActivity.
                    storyImageList = fullDetailModel.getReel_feed().getItems();
                    storyViewAdapter = new StoryViewAdapter(activity, storyImageList, StoryFragment.this);
                    binding.rvList.setAdapter(storyViewAdapter);
                } else {
                    binding.tvNoResult.setVisibility(View.VISIBLE);
                    binding.rvList.setVisibility(View.GONE);
                    // An empty story list falls back to the web view of the same typed link.
                    storyOnWeb();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public void onError(Throwable th) {
            binding.swiperefresh.setRefreshing(false);
            th.printStackTrace();
            Log.d("TAG", "onError: story" + th);
            // Errors fall back to the web view the same way an empty list does.
            storyOnWeb();
        }

        public void onComplete() {
            binding.swiperefresh.setRefreshing(false);
        }
    }

    @Override
    public void getPosition(int position) {
        Intent intent = new Intent(activity, FullViewActivity.class);
        // Passes the tapped item's code, a story flag of "1", the whole list and the index. The
        // list goes in as a Serializable extra, so each ItemModel has to serialise too.
        intent.putExtra("Code", "" + storyImageList.get(position).getCode());
        intent.putExtra("Story", "1");
        intent.putExtra("StoryList", storyImageList);
        intent.putExtra("Position", position);
        activity.startActivity(intent);
    }

}
