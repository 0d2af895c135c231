package com.esafirm.imagepicker.features;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import com.esafirm.imagepicker.model.Image;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Stand-in for the image picker library's screen: lists the images in the shared Pictures folder,
 * lets the user tick up to the config's limit, and returns them as "selectedImages".
 */
public class ImagePickerActivity extends ListActivity {
    private final ArrayList<String> paths = new ArrayList<>();
    private ImagePicker.Config config;

    @Override
    protected void onCreate(Bundle bundle) {
        config = (ImagePicker.Config) getIntent().getSerializableExtra("config");
        setTheme(config.theme);
        super.onCreate(bundle);
        // Lists only the files directly in the public Pictures folder, unlike the library's
        // picker, which queries MediaStore for images.
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        for (File file : files != null ? files : new File[0]) {
            if (file.getName().toLowerCase().matches(".*\\.(png|jpe?g|gif|webp|bmp)")) {
                paths.add(file.getPath());
            }
        }
        Collections.sort(paths);
        Button done = new Button(this);
        done.setText(android.R.string.ok);
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ArrayList<Image> images = new ArrayList<>();
                for (int i = 0; i < paths.size(); i++) {
                    if (getListView().isItemChecked(i)) {
                        images.add(new Image(paths.get(i)));
                    }
                }
                setResult(RESULT_OK, new Intent().putParcelableArrayListExtra("selectedImages", images));
                finish();
            }
        });
        getListView().addFooterView(done);
        getListView().setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        setListAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, paths));
    }

    @Override
    protected void onListItemClick(ListView list, View view, int position, long id) {
        if (config.limit > 0 && list.getCheckedItemCount() > config.limit) {
            list.setItemChecked(position, false);
        }
    }
}
