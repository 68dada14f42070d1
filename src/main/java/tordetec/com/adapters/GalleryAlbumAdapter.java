/*
 * Shows photo albums in a list, one row per album with its bucket name and photo count. getView
 * inflates a row only when no recycled view is offered and keeps the row's two text views in a
 * holder stored as the view's tag. A recycled view hands that holder back through its tag, so the
 * views are looked up only once. The album data comes from getItem in CommonAdapter.
 */
package tordetec.com.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import tordetec.com.R;
import tordetec.com.model.GalleryPhotoAlbum;

public class GalleryAlbumAdapter extends CommonAdapter<GalleryPhotoAlbum> {

    private Context mContext;

    public GalleryAlbumAdapter(Context context) {

        mContext = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.list_item_gallery_album,
                    null);

            holder.albumName = (TextView) convertView.findViewById(R.id.list_gallery_album_tv_albumname);
            holder.albumCount = (TextView) convertView.findViewById(R.id.list_gallery_album_tv_count);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        GalleryPhotoAlbum item = getItem(position);

        holder.albumName.setText(item.getBucketName());
        // String.valueOf matters here: an int passed to setText would be read as a resource id. A
        // count of 7 displays "7".
        holder.albumCount.setText(String.valueOf(item.getTotalCount()));

        // The tag is set on every call so a newly inflated row carries its holder when it is
        // reused.
        convertView.setTag(holder);
        return convertView;
    }


    private class ViewHolder {
         private TextView albumName;
        private  TextView albumCount;

    }

}
