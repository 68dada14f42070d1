/*
 * Backs a grid of titled icons built from two parallel string arrays, with each cell drawn by a
 * GridItemView. The count and the items come from the titles array, so the icons array must be at
 * least as long. The public selectedPositions list is checked on every getView, so changing it
 * affects a cell only when that cell is drawn again.
 */
package tordetec.com.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import tordetec.com.GridItemView;

public class GridViewAdapter extends BaseAdapter {

    private String[] Titles;
    private String[] Icons;
    private Activity activity;
    public List<Integer> selectedPositions;

    public GridViewAdapter(String[] title, String[] images, Activity ctx)
    {
        this.Titles = title;
        this.Icons = images;
        this.activity = ctx;
        selectedPositions=new ArrayList<>();
    }

    @Override
    public int getCount()  {
        return Titles.length;
    }

    @Override
    public Object getItem(int position)  {
        return Titles[position];
    }

    @Override
    public long getItemId(int position)  {
        // The position doubles as the id, so an id refers to a different title if the arrays
        // change.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)  {
        GridItemView grid;
        if(convertView == null) {
            grid = new GridItemView(activity);
        }
        else {
            // A recycled view can be cast to GridItemView because this adapter creates no other
            // view type.
            grid = (GridItemView) convertView;
        }

        // set title, icon and selection state on the item view
        grid.display(Titles[position],Icons[position],position,selectedPositions.contains(position));
        return grid;

    }
}
