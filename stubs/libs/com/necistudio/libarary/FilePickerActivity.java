// Stand-in for the necistudio file picker library: browses folders from external storage and returns the tapped file's path under "path".
package com.necistudio.libarary;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class FilePickerActivity extends Activity {
    private ListView listView;
    private File current;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listView = new ListView(this);
        setContentView(listView);
        show(Environment.getExternalStorageDirectory());
    }

    private void show(File dir) {
        current = dir;
        setTitle(dir.getAbsolutePath());
        File[] children = dir.listFiles();
        final List<File> files = new ArrayList<>(children == null ? new ArrayList<>() : Arrays.asList(children));
        Collections.sort(files, (a, b) -> a.isDirectory() != b.isDirectory() ? (a.isDirectory() ? -1 : 1) : a.getName().compareToIgnoreCase(b.getName()));
        List<String> names = new ArrayList<>();
        for (File f : files) names.add(f.isDirectory() ? f.getName() + "/" : f.getName());
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            File f = files.get(position);
            if (f.isDirectory()) {
                show(f);
            } else {
                setResult(RESULT_OK, new Intent().putExtra("path", f.getAbsolutePath()));
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        File parent = current == null ? null : current.getParentFile();
        if (parent != null && !current.equals(Environment.getExternalStorageDirectory()) && parent.canRead()) show(parent);
        else super.onBackPressed();
    }
}
