/*
 * Shows the images picked for a new post as a list of numbered rows that can be reordered. Each
 * row is full width and a third of the screen width tall. The adapter keeps the caller's ArrayList
 * of image paths by reference and changes it in place: the cancel badge removes an entry,
 * onItemMove shifts entries along a drag, and onItemDismiss removes one. Touching a row's image
 * passes its holder to the OnStartDragListener, and drags and swipes then arrive through the
 * ItemTouchHelperAdapter methods. Row clicks and badge removals are reported to optional
 * listeners.
 */
package tordetec.com.adapters;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.MotionEventCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Collections;

import tordetec.com.R;
import tordetec.com.interfaces.ItemTouchHelperAdapter;
import tordetec.com.interfaces.ItemTouchHelperViewHolder;
import tordetec.com.interfaces.OnStartDragListener;
import tordetec.com.utils.UIUtils;

public class NewPostImageAdapter extends RecyclerView.Adapter<NewPostImageAdapter.MyViewHolder> implements ItemTouchHelperAdapter {
    private static final int TYPE_ITEM = 0;
    private final OnStartDragListener mDragStartListener;
    /**
     * The same list object the caller passed in, so every removal and reorder here is also seen by
     * the caller.
     */
    ArrayList<String> selectedImages;
    OnItemClickListener itemClickListener;
    private ImageRemoveListener mImageRemoveListener;
    private final LayoutInflater mInflater;
    private Context mContext;
    /**
     * Built once in the constructor, and this one instance is set on every row view the holders
     * create.
     */
    private RelativeLayout.LayoutParams layoutParams;

    public interface ImageRemoveListener {
        /**
         * Receives the whole list after the cancel-badge removal has already shortened it.
         */
        void onImageRemoved(ArrayList<String> selectedAlbumImgs);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, ItemTouchHelperViewHolder {
        public CircleImageView cancelImage;
        public ImageView selectedImage;
        private TextView tvImagenumber;

        public MyViewHolder(View itemView) {
            super(itemView);
            this.selectedImage = (ImageView) itemView.findViewById(R.id.iv_selected_img);
            itemView.setLayoutParams(NewPostImageAdapter.this.layoutParams);
            this.cancelImage = (CircleImageView) itemView.findViewById(R.id.iv_cancel);
            this.tvImagenumber = (TextView) itemView.findViewById(R.id.imagenumber);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Clicks are ignored while no listener is set.
            if (NewPostImageAdapter.this.itemClickListener != null) {
                NewPostImageAdapter.this.itemClickListener.onItemClick(view, getPosition());
            }
        }

        /**
         * Highlights the row while it is being dragged. onItemClear resets it to a transparent
         * background.
         */
        @Override
        public void onItemSelected() {
            this.itemView.setBackgroundColor(Color.LTGRAY);
        }

        @Override
        public void onItemClear() {
            this.itemView.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    /**
     * The list must not be null, because getItemCount reads its size.
     */
    public NewPostImageAdapter(Context context, ArrayList<String> images, OnStartDragListener dragListner) {
        this.mDragStartListener = dragListner;
        this.mInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.selectedImages = images;
        // Rows are full width and a third of the screen width tall. For example, a 1080 px wide
        // screen gives 360 px rows.
        this.layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getScreenWidth(this.mContext) / 3);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(this.mInflater.inflate(R.layout.newpost_image_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // A new listener is attached on every bind. It reads the holder's adapter position at
        // click time rather than the bound position, so it removes the right entry after rows have
        // moved. NO_POSITION means the row has no valid position, and the click is then dropped.
        holder.cancelImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int adapterPosition = holder.getAdapterPosition();
                if (adapterPosition == RecyclerView.NO_POSITION)
                    return;
                NewPostImageAdapter.this.selectedImages.remove(adapterPosition);
                if (NewPostImageAdapter.this.mImageRemoveListener != null) {
                    NewPostImageAdapter.this.mImageRemoveListener.onImageRemoved(NewPostImageAdapter.this.selectedImages);
                }
                // Rebinds every row so the number labels close the gap. For example, removing the
                // 2nd of 4 images relabels the old rows 3 and 4 as 2 and 3.
                NewPostImageAdapter.this.notifyDataSetChanged();
            }
        });
        Glide.with(this.mContext).load(this.selectedImages.get(position)).placeholder(R.drawable.image_placeholder).into(holder.selectedImage);
        // Only ACTION_DOWN starts a drag. Returning false leaves the touch unconsumed, so the
        // image view still handles the event normally.
        holder.selectedImage.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (MotionEventCompat.getActionMasked(event) == MotionEvent.ACTION_DOWN) {
                    NewPostImageAdapter.this.mDragStartListener.onStartDrag(holder);
                }
                return false;
            }
        });
        // Labels are 1-based, so position 0 shows "1".
        holder.tvImagenumber.setText(String.valueOf(position + 1));
    }

    @Override
    public int getItemCount() {
        return this.selectedImages.size();
    }

    /**
     * Returns the live list, not a copy, so it reflects every reorder and removal.
     */
    public ArrayList<String> getSelectedImages() {
        return this.selectedImages;
    }

    public void setImageRemoveListener(ImageRemoveListener mImageRemoveListener) {
        this.mImageRemoveListener = mImageRemoveListener;
    }

    public void setOnItemClickListener(OnItemClickListener mItemClickListener) {
        this.itemClickListener = mItemClickListener;
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // Out-of-range positions skip the move and the refresh, but the true return still
        // happens.
        if (fromPosition < this.selectedImages.size() && toPosition < this.selectedImages.size()) {
            int i;
            // Adjacent swaps slide each item in between over by one. For example, moving 0 to 2 in
            // [A,B,C,D]: swap(0,1) gives [B,A,C,D], then swap(1,2) gives [B,C,A,D].
            if (fromPosition < toPosition) {
                for (i = fromPosition; i < toPosition; i++) {
                    Collections.swap(this.selectedImages, i, i + 1);
                }
            } else {
                // A move toward the front mirrors this. Moving 2 to 0 in [A,B,C] gives [A,C,B] and
                // then [C,A,B].
                for (i = fromPosition; i > toPosition; i--) {
                    Collections.swap(this.selectedImages, i, i - 1);
                }
            }
            notifyItemMoved(fromPosition, toPosition);
            // Rebinds the moved rows so the position numbers follow the new order. The payload
            // keeps each row's view holder, so the dragged one stays under the finger.
            notifyItemRangeChanged(Math.min(fromPosition, toPosition), Math.abs(toPosition - fromPosition) + 1, "number");
        }
        return true;
    }

    @Override
    public void onItemDismiss(int position) {
        // Unlike the cancel badge, this path does not call the ImageRemoveListener and notifies
        // only the removed row.
        this.selectedImages.remove(position);
        notifyItemRemoved(position);
    }
}
