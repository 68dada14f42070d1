// Stand-in for the MultipleImageSelect library: a grid of the device's images (MediaStore); up to "limit" can be ticked and are returned as Image under "images".
package com.darsh.multipleimageselect.activities;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.darsh.multipleimageselect.models.Image;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AlbumSelectActivity extends Activity {
    private final List<String> paths = new ArrayList<>();
    private final ArrayList<Image> selected = new ArrayList<>();
    private int limit;
    private Button done;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        limit = getIntent().getIntExtra("limit", 10);
        try (Cursor c = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (c != null && c.moveToNext()) {
                String path = c.getString(0);
                if (path != null && new File(path).exists()) paths.add(path);
            }
        } catch (SecurityException e) {
            Toast.makeText(this, "No permission to read images", Toast.LENGTH_SHORT).show();
        }
        final int size = getResources().getDisplayMetrics().widthPixels / 3;
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        grid.setAdapter(new BaseAdapter() {
            public int getCount() { return paths.size(); }
            public Object getItem(int position) { return paths.get(position); }
            public long getItemId(int position) { return position; }
            public View getView(int position, View view, ViewGroup parent) {
                ImageView iv = view != null ? (ImageView) view : new ImageView(AlbumSelectActivity.this);
                iv.setLayoutParams(new GridView.LayoutParams(size, size));
                iv.setPadding(4, 4, 4, 4);
                iv.setBackgroundColor(isSelected(paths.get(position)) ? 0xFF2196F3 : 0);
                iv.setAlpha(isSelected(paths.get(position)) ? 0.6f : 1f);
                Glide.with(AlbumSelectActivity.this).load(new File(paths.get(position))).centerCrop().into(iv);
                return iv;
            }
        });
        grid.setOnItemClickListener((parent, view, position, id) -> {
            String path = paths.get(position);
            if (isSelected(path)) {
                for (int i = selected.size() - 1; i >= 0; i--) if (selected.get(i).path.equals(path)) selected.remove(i);
            } else if (selected.size() < limit) {
                selected.add(new Image(path));
            } else {
                Toast.makeText(this, "You can select up to " + limit + " images", Toast.LENGTH_SHORT).show();
            }
            done.setText("Done (" + selected.size() + "/" + limit + ")");
            ((BaseAdapter) grid.getAdapter()).notifyDataSetChanged();
        });
        done = new Button(this);
        done.setText("Done (0/" + limit + ")");
        done.setOnClickListener(v -> {
            if (selected.isEmpty()) {
                setResult(RESULT_CANCELED);
            } else {
                setResult(RESULT_OK, new Intent().putParcelableArrayListExtra("images", selected));
            }
            finish();
        });
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(grid, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        layout.addView(done);
        setContentView(layout);
    }

    private boolean isSelected(String path) {
        for (Image image : selected) if (image.path.equals(path)) return true;
        return false;
    }
}
