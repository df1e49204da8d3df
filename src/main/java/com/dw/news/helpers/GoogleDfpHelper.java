/*
 * Keeps banner ads in one shared instance, grouped by story nid and then by ad unit id.
 * addBannerAdView files a banner. handleLatestBannerAdQueue takes the latest nids from React
 * Native, then hides and drops every group whose nid is absent. Both are synchronized on the
 * instance, so filing and pruning never interleave.
 */
package com.dw.news.helpers;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.dw.news.GoogleDfp.BannerAdView;
import com.facebook.react.bridge.ReadableArray;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class GoogleDfpHelper {

    private HashMap<String, HashMap<String, BannerAdView>> mBannerAdMaps = new HashMap<>();
    private static GoogleDfpHelper mInstance = null;

    private GoogleDfpHelper(){}

    public static synchronized GoogleDfpHelper getInstance() {
        if (mInstance == null) {
            mInstance = new GoogleDfpHelper();
        }
        return mInstance;
    }

    public synchronized void handleLatestBannerAdQueue(ReadableArray storyNids){
        List<String> latest_story_nid_list = new ArrayList<>();
        if(storyNids != null){
            for (int i = 0; i < storyNids.size(); i++){
                try {
                    // An item that can't be read as a string is skipped. A null array leaves the
                    // list empty, so every stored group is removed.
                    latest_story_nid_list.add(storyNids.getString(i));
                }catch(Exception e){
                    //do nth
                }
            }
        }

        cleanUpBannerAdMaps(latest_story_nid_list);
    }

    /**
     * Keeps a banner under its story nid and ad unit id once it has both.
     */
    public synchronized void addBannerAdView(String nid, String adUnitId, BannerAdView bannerAdView){
        if(nid == null || adUnitId == null){
            return;
        }
        // A later banner with the same nid and ad unit id replaces the earlier one without hiding
        // it.
        if(mBannerAdMaps.get(nid) == null){
            mBannerAdMaps.put(nid, new HashMap<String, BannerAdView>());
        }
        mBannerAdMaps.get(nid).put(adUnitId, bannerAdView);
    }

    private void cleanUpBannerAdMaps(Collection<String> latest_story_nid_list){
        Iterator<String> iterator = mBannerAdMaps.keySet().iterator();

        while (iterator.hasNext()) {
            String nid = iterator.next();
            // Only stored nids are visited, so new nids in the list are not added. Example: with A
            // and B stored and latest B and C, A's banners are hidden and A is dropped, B is kept,
            // and no C is added.
            if (latest_story_nid_list.contains(nid)) {
                // keep the latest story in the queue, with an empty map if none exists yet
                if(mBannerAdMaps.get(nid)  == null){
                    mBannerAdMaps.put(nid, new HashMap<String, BannerAdView>());
                }
            }else{
                HashMap<String, BannerAdView> store = mBannerAdMaps.get(nid);
                if(store != null){
                    for(String id: store.keySet()){
                        BannerAdView bannerView = store.get(id);
                        bannerView.hideAdView();
                    }
                    store.clear();
                }
                // Removing through the iterator keeps the key-set walk valid.
                iterator.remove();
            }
        }
    }

    public static WebView findWebViewFromSubviewsOfView(ViewGroup viewGroup){
        WebView target = null;
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View child = viewGroup.getChildAt(i);
            // WebView is itself a ViewGroup, so it is matched here before any search inside it.
            // The search runs depth first in child order and returns null if nothing matches.
            if (child instanceof WebView){
                target = (WebView) child;
                break;
            }else if (child instanceof ViewGroup){
                target = findWebViewFromSubviewsOfView((ViewGroup) child);
                if (target != null){
                    break;
                }
            }
        }
        return target;
    }
}
