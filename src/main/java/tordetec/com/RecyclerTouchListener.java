package tordetec.com;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import tordetec.com.utils.RecyclerClick_Listener;
import tordetec.com.utils.RecyclerItemClickListener;

/**
 * RecyclerItemClickListener that reports taps and long presses to a RecyclerClick_Listener.
 */
public class RecyclerTouchListener extends RecyclerItemClickListener {

    public RecyclerTouchListener(Context context, RecyclerView recyclerView, final RecyclerClick_Listener clickListener) {
        super(context, recyclerView, new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                clickListener.onClick(view, position);
            }

            @Override
            public void onItemLongClick(View view, int position) {
                clickListener.onLongClick(view, position);
            }
        });
    }
}
