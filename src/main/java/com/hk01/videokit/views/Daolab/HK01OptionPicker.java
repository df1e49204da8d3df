/*
 * A full-overlay chooser for track items: it is shown by adding it into a host ViewGroup and
 * dismissed by removing it from its parent. makePicker sets the title, builds a horizontal list
 * adapter over the items with one marked selected, and stores the listener. Tapping the picker
 * itself, the close button or a list item detaches the picker. An item tap then reports that
 * item's position and the item to the listener.
 */
package com.hk01.videokit.views.Daolab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hk01.videokit.R;
import com.hk01.videokit.controllers.TrackItemAdapter;
import com.hk01.videokit.models.TrackItem;

public class HK01OptionPicker extends RelativeLayout {

    public interface HK01OptionPickerEventListener {
        void onItemSelect(int position, TrackItem item);
    }

    protected HK01OptionPicker.HK01OptionPickerEventListener mEventListener;

    protected TrackItemAdapter mAdapter;

    public HK01OptionPicker(Context context) {
        this(context, null, 0);
    }
    public HK01OptionPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    protected void init() {
        inflate(getContext(), R.layout.view_hk01_option_picker, this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        ((RecyclerView) findViewById(R.id.list_quality)).setLayoutManager(layoutManager);

        // A tap on the picker's own area dismisses it, just like the close button.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });
        findViewById(R.id.btn_close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });
    }

    /**
     * A null group is ignored. Android refuses to add a view that already has a parent, so the
     * picker must be hidden before it is shown in another group.
     */
    public void show(ViewGroup viewGroup) {
        if (viewGroup != null) {
            viewGroup.addView(this);
        }
    }

    /**
     * When the parent is not a ViewGroup, including when there is no parent, this does nothing, so
     * repeated hides are harmless.
     */
    public void hide() {
        ViewParent parent = getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(this);
        }
    }

    public void setTitle(String title) {
        ((TextView) findViewById(R.id.lbl_title)).setText(title);
    }

    /**
     * Each call replaces the adapter. The click handler indexes the trackItems array captured
     * here. It reads mEventListener at click time, so a listener set after this call still
     * receives the selection.
     */
    public void setTrackItems(TrackItem[] trackItems, int selectedPos) {
        mAdapter = new TrackItemAdapter(getContext(), trackItems);
        mAdapter.setSelectedPos(selectedPos);
        mAdapter.setOnItemClickListener(new TrackItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                // The picker is removed before the listener runs, so a listener that shows a new
                // picker starts with this one already gone.
                hide();

                if (mEventListener != null) {
                    mEventListener.onItemSelect(pos, trackItems[pos]);
                }
            }
        });
        RecyclerView listView = findViewById(R.id.list_quality);
        listView.setAdapter(mAdapter);
    }

    public void setEventListener(HK01OptionPicker.HK01OptionPickerEventListener listener) {
        mEventListener = listener;
    }

    public static HK01OptionPicker makePicker(Context context, String title, TrackItem[] trackItems, int selectedPos, HK01OptionPickerEventListener listener) {
        HK01OptionPicker hk01OptionPicker = new HK01OptionPicker(context);
        hk01OptionPicker.setTitle(title);
        hk01OptionPicker.setTrackItems(trackItems, selectedPos);
        hk01OptionPicker.setEventListener(listener);
        return hk01OptionPicker;
    }
}
