/*
 * List adapter that draws each Money entry of a points transaction list as a row with serial
 * number, date, points, running total and a type label. getView inflates points_row only when no
 * recycled row is offered. It keeps the row's TextViews in a ViewHolder stored in the row's tag,
 * so findViewById runs once per inflated row.
 */
package tordetec.com.adverts.usermodule;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import tordetec.com.R;
import tordetec.com.model.Money;
import tordetec.com.utils.UIUtils;

public class AdverdpointsAdapter extends BaseAdapter {
    Activity activity ;
    /**
     * Kept by reference, so the adapter shows whatever the caller's list holds when it next draws.
     */
    public ArrayList<Money> productList;

    public AdverdpointsAdapter(Activity activity, ArrayList<Money> productList) {
        this.activity = activity;
        this.productList = productList;
    }
    @Override
    public int getCount() {
        return productList.size();
    }

    @Override
    public Object getItem(int position) {
        return productList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when the list changes.
        return position;
    }
    private class ViewHolder {
        TextView serialNoView;
        TextView dateView;
        TextView pointsView;
        TextView totalPointsView;
        TextView earnedView;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        AdverdpointsAdapter.ViewHolder viewHolder = null;
        Money product = null;

        LayoutInflater inflater = activity.getLayoutInflater();
        if (convertView == null) {
            // Inflated with a null parent, so layout params on the row's root element are not
            // applied.
            row = inflater.inflate(R.layout.points_row, null);
            viewHolder = new AdverdpointsAdapter.ViewHolder();
            viewHolder.serialNoView = (TextView) row.findViewById(R.id.sNo);
            viewHolder.dateView = (TextView) row.findViewById(R.id.date);
            viewHolder.pointsView = (TextView) row.findViewById(R.id.points);
            viewHolder.totalPointsView = (TextView) row.findViewById(R.id.totalpoints);
            viewHolder.earnedView = (TextView) row.findViewById(R.id.earned);
            row.setTag(viewHolder);
        } else {
            viewHolder = (AdverdpointsAdapter.ViewHolder) row.getTag();
        }
        product = productList.get(position);
        // Serial numbers start at 1: position 0 shows 1.
        viewHolder.serialNoView.setText(String.valueOf(position + 1));
        viewHolder.dateView.setText(UIUtils.parseDate(product.getCreated_on()));
        // Amount and running total are cast to int, dropping any fraction, and shown with a pts
        // suffix.
        viewHolder.pointsView.setText(String.valueOf((int)product.getAmount()) + " pts");
        viewHolder.totalPointsView.setText(String.valueOf((int)product.getCurrent_balance()) + " pts");
        // Type 1 shows Earned; every other value shows Received.
        viewHolder.earnedView.setText( product.getTransaction_type()== 1?"Earned": "Received ");
        return row;
    }
}
