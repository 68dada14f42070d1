/*
 * Shows the side menu as rows of a title from the supplied list and an icon chosen by the same
 * position from a fixed five-icon list. Each row is inflated from menu_item, and its title, icon
 * and divider views are looked up once per holder.
 */
package tordetec.com.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import tordetec.com.R;

public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.MyViewHolder> {

    /**
     * Icons are matched to titles by index. The constructor fixes their order and number.
     */
    ArrayList<Integer> menuIcons = new ArrayList<>();
    private Context mContext;
    private ArrayList<String> menuArray = new ArrayList<>();

    public MenuAdapter(Context context, ArrayList<String> menuArraylist) {
        this.mContext = context;
        this.menuArray = menuArraylist;

        // There are exactly five icons. A sixth title would make menuIcons.get(5) throw when that
        // row is bound.
        menuIcons.add(R.drawable.ic_vote);
        menuIcons.add(R.drawable.ic_vendor);
        menuIcons.add(R.drawable.ic_system_report);
        menuIcons.add(R.drawable.ic_feedback);
        menuIcons.add(R.drawable.ic_settings_menu);

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.menu_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        holder.titleText.setText(menuArray.get(position));
        holder.iconImage.setImageResource(menuIcons.get(position));

        // Every branch hides the divider and enables the title. The line after the branches then
        // shows the divider, so every row ends with a visible divider and an enabled title.
        if (position == 0) {
            holder.divider.setVisibility(View.GONE);
            holder.titleText.setEnabled(true);

        } else if (position == 5) {
            holder.divider.setVisibility(View.GONE);
            holder.titleText.setEnabled(true);

        } else {
            holder.divider.setVisibility(View.GONE);
            holder.titleText.setEnabled(true);
        }
        holder.divider.setVisibility(View.VISIBLE);

    }

    @Override
    public int getItemCount() {
        return menuArray.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView titleText;
        ImageView iconImage;
        View divider;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Looked up once per holder and reused on every rebind of this row view.
            titleText = (TextView) itemView.findViewById(R.id.tv_menu_text);
            iconImage = (ImageView) itemView.findViewById(R.id.item_icon);
            divider = itemView.findViewById(R.id.divider);

        }
    }
}
