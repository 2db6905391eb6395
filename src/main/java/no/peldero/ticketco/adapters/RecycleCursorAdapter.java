package no.peldero.ticketco.adapters;

import android.content.Context;
import android.database.Cursor;
import android.database.DataSetObserver;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public abstract class RecycleCursorAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    protected Cursor mCursor;
    protected final Context mContext;
    /**
     * Index of "_id" in the current cursor, or -1 after a null cursor is swapped in.
     */
    private int mRowIDColumn;
    private boolean mDataValid;


    /**
     * Keeps mDataValid in step with the cursor and redraws the list in both cases.
     */
    private DataSetObserver mDataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            mDataValid = true;
            notifyDataSetChanged();
        }

        @Override
        public void onInvalidated() {
            mDataValid = false;
            notifyDataSetChanged();
        }
    };

    public RecycleCursorAdapter(Context context) {
        this.mContext = context;
        setHasStableIds(true);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        if (!mDataValid)
            throw new IllegalStateException("this should only be called when the cursor is valid");


        // The cursor is positioned here, so subclasses should read the current row and not move
        // it.
        if (!mCursor.moveToPosition(position))
            throw new IllegalStateException("couldn't move cursor to position " + position);


        onBindViewHolder(holder, mCursor);
    }

    protected abstract void onBindViewHolder(VH holder, Cursor cursor);

    @Override
    public int getItemCount() {
        return mDataValid && mCursor != null ? mCursor.getCount() : 0;
    }

    public void swapCursor(Cursor newCursor) {
        // The same cursor passed again needs no closing, re-registering or notifying.
        if (newCursor == mCursor) {
            return;
        }

        if (mCursor != null) {
            if (mDataSetObserver != null) {
                mCursor.unregisterDataSetObserver(mDataSetObserver);
            }
            // The old cursor is closed here, so callers must not use it after swapping.
            if (!mCursor.isClosed())
                mCursor.close();
        }

        mCursor = newCursor;

        if (newCursor != null) {
            if (mDataSetObserver != null) {
                newCursor.registerDataSetObserver(mDataSetObserver);
            }
            // Throws IllegalArgumentException when the cursor has no "_id" column.
            mRowIDColumn = newCursor.getColumnIndexOrThrow("_id");
            mDataValid = true;
            // notify the observers about the new cursor
            notifyDataSetChanged();
        } else {
            mRowIDColumn = -1;
            mDataValid = false;
            // notify the observers about the lack of a data set
            notifyDataSetChanged();
        }
    }

    @Override
    public long getItemId(int position) {
        if (mDataValid && mCursor != null && mCursor.moveToPosition(position)) {
            return mCursor.getLong(mRowIDColumn);
        }
        // -1 when there is no valid cursor or the position cannot be reached.
        return -1;
    }

    @Override
    public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

    public void closeCursor() {
        if (mCursor != null && !mCursor.isClosed()) {
            if (mDataSetObserver != null) {
                mCursor.unregisterDataSetObserver(mDataSetObserver);
            }
            mCursor.close();
            mCursor = null;
        }
    }
}
