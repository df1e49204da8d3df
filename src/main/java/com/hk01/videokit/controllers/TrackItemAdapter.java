/*
 * RecyclerView adapter over a fixed array of TrackItem names. Rows are built in code as centred
 * text views; binding sets the text, the selected state and colour from mSelectedPos, and a click
 * listener that reports the holder's current adapter position. setSelectedPos redraws every row,
 * so the marking follows the latest value.
 */
package com.hk01.videokit.controllers;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hk01.videokit.helpers.UnitHelper;
import com.hk01.videokit.models.TrackItem;

/**
 * Lists track names for HK01OptionPicker, one text view per item. The item at the selected
 * position is marked selected and drawn in a highlight colour; a tap reports its position.
 */
public class TrackItemAdapter extends RecyclerView.Adapter<TrackItemAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(int pos);
    }

    private final Context mContext;
    private final TrackItem[] mTrackItems;
    /**
     * NO_POSITION is -1 and matches no row, so nothing is highlighted until setSelectedPos is
     * called.
     */
    private int mSelectedPos = RecyclerView.NO_POSITION;
    private OnItemClickListener mOnItemClickListener;

    public TrackItemAdapter(Context context, TrackItem[] trackItems) {
        mContext = context;
        mTrackItems = trackItems;
    }

    public void setSelectedPos(int selectedPos) {
        mSelectedPos = selectedPos;
        // All rows are rebound because the previously selected row is not tracked separately.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView textView = new TextView(mContext);
        textView.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        // 12 dp turned into pixels for the screen density, used on all four sides.
        int padding = UnitHelper.dpToPx(12);
        textView.setPadding(padding, padding, padding, padding);
        return new ViewHolder(textView);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        boolean isSelected = position == mSelectedPos;
        // Position is within the array here; a null array gives a count of 0, so no bind happens
        // then.
        holder.textView.setText(mTrackItems[position].getTrackName());
        holder.textView.setSelected(isSelected);
        holder.textView.setTextColor(isSelected ? Color.YELLOW : Color.WHITE);
        holder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time rather than captured at bind, so a row moved since binding
                // reports where it is now; NO_POSITION means it has left the adapter and the click
                // is ignored.
                int pos = holder.getAdapterPosition();
                if (mOnItemClickListener != null && pos != RecyclerView.NO_POSITION) {
                    mOnItemClickListener.onItemClick(pos);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mTrackItems != null ? mTrackItems.length : 0;
    }

    /**
     * Holds the row's single TextView so binding need not look it up.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView textView;

        ViewHolder(TextView textView) {
            super(textView);
            this.textView = textView;
        }
    }
}
