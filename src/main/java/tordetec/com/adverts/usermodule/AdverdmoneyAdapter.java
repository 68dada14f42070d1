/*
 * List adapter that draws each Money entry of a cash transaction list as a row with serial number,
 * date, amount, running balance and a type label. getView inflates money_row only when no recycled
 * row is offered. It keeps the row's TextViews in a ViewHolder stored in the row's tag, so
 * findViewById runs once per inflated row.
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

public class AdverdmoneyAdapter extends BaseAdapter {
    Activity activity ;
    /**
     * Kept by reference, so the adapter shows whatever the caller's list holds when it next draws.
     */
    public ArrayList<Money> productList;

    public AdverdmoneyAdapter(Activity activity, ArrayList<Money> productList) {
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
        TextView creditView;
        TextView totalAmountView;
        TextView earnedView;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        ViewHolder viewHolder = null;
        Money product = null;

        LayoutInflater inflater = activity.getLayoutInflater();
        if (convertView == null) {
            // Inflated with a null parent, so layout params on the row's root element are not
            // applied.
            row = inflater.inflate(R.layout.money_row, null);
            viewHolder = new AdverdmoneyAdapter.ViewHolder();
            viewHolder.serialNoView = (TextView) row.findViewById(R.id.sNo);
            viewHolder.dateView = (TextView) row.findViewById(R.id.date);
            viewHolder.creditView = (TextView) row.findViewById(R.id.credit);
            viewHolder.totalAmountView = (TextView) row.findViewById(R.id.totalamt);
            viewHolder.earnedView = (TextView) row.findViewById(R.id.earned);
            row.setTag(viewHolder);
        } else {
            // A recycled row always carries the ViewHolder set when it was inflated.
            viewHolder = (AdverdmoneyAdapter.ViewHolder) row.getTag();
        }
        product = productList.get(position);
        // Serial numbers start at 1: position 0 shows 1.
        viewHolder.serialNoView.setText(String.valueOf(position + 1));
        viewHolder.dateView.setText(UIUtils.parseDate(product.getCreated_on()));
        viewHolder.creditView.setText("₹ " + String.valueOf(product.getAmount()));
        viewHolder.totalAmountView.setText("₹ " + String.valueOf(product.getCurrent_balance()));
        // Type 1 shows Earned; every other value shows Withdraw followed by the font_check string
        // resource.
        viewHolder.earnedView.setText( product.getTransaction_type()== 1?"Earned": "Withdraw "+(activity.getResources().getString(R.string.font_check)));
        return row;
    }
}
