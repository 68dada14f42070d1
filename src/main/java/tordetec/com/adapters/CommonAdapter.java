package tordetec.com.adapters;

import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * BaseAdapter over a list of T; subclasses supply getView.
 */
public abstract class CommonAdapter<T> extends BaseAdapter {

    private List<T> mData = new ArrayList<>();

    public void setData(List<T> values) {
        mData = values != null ? values : new ArrayList<T>();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public T getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
