// Stand-in for multi_image_selector (me.nereo.multi_image_selector): previews the chosen images
// ("data", starting at "position"); 删除 removes the shown one, and leaving returns the remaining
// paths under "select_result".
package me.nereo.multi_image_selector;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class ActivityPhoto extends Activity {
    private ArrayList<String> images;
    private int position;
    private TextView indexText;
    private ImageView imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<String> data = getIntent().getStringArrayListExtra("data");
        images = data == null ? new ArrayList<>() : new ArrayList<>(data);
        position = getIntent().getIntExtra("position", 0);

        indexText = new TextView(this);
        imageView = new ImageView(this);
        imageView.setOnClickListener(v -> {
            if (!images.isEmpty()) {
                position = (position + 1) % images.size();
                showImage();
            }
        });
        Button deleteButton = new Button(this);
        deleteButton.setText("删除");
        deleteButton.setOnClickListener(v -> {
            if (images.isEmpty()) return;
            images.remove(position);
            if (images.isEmpty()) {
                finish();
            } else {
                showImage();
            }
        });
        Button doneButton = new Button(this);
        doneButton.setText("完成");
        doneButton.setOnClickListener(v -> finish());

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(indexText);
        layout.addView(deleteButton);
        layout.addView(doneButton);
        layout.addView(imageView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(layout);
        showImage();
    }

    private void showImage() {
        if (images.isEmpty()) return;
        position = Math.max(0, Math.min(position, images.size() - 1));
        indexText.setText((position + 1) + "/" + images.size());
        imageView.setImageBitmap(BitmapFactory.decodeFile(images.get(position)));
    }

    @Override
    public void finish() {
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(MultiImageSelector.EXTRA_RESULT, images));
        super.finish();
    }
}
