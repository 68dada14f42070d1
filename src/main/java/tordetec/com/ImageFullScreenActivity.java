/*
 * Shows one image full screen: onCreate reads an image path or URL from the launching intent under
 * the URL key, has Glide decode it as a bitmap, and places the bitmap in the TouchImageView with
 * id ivFullScreen once it is ready. A null or empty extra shows a "No Image" toast and closes the
 * activity instead.
 */
package tordetec.com;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

public class ImageFullScreenActivity extends AppCompatActivity {

/**
 * Used as the intent extra key under which the image path is read; its value is simply the class
 * name.
 */
public  static  final String URL="ImageFullScreenActivity";
@BindView(R.id.ivFullScreen)
TouchImageView ivFullScreen;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_full_screen);
        try {
            // Fills ivFullScreen through the generated binding; if the view is missing, the
            // resulting exception lands in the catch below.
            ButterKnife.bind(this);


            Intent intent = getIntent();
            final String strImagePath = intent.getStringExtra(ImageFullScreenActivity.URL);
            if (strImagePath != null && strImagePath.length() > 0){

                final TouchImageView fullScreenView = (TouchImageView) ImageFullScreenActivity.this.findViewById(R.id.ivFullScreen);
                fullScreenView.setOnTouchImageViewListener(new TouchImageView.OnTouchImageViewListener() {
                    @Override
                    public void onMove() {
                        PointF point = fullScreenView.getScrollPosition();
                        RectF rect = fullScreenView.getZoomedRect();
                        float currentZoom = fullScreenView.getCurrentZoom();
                        boolean isZoomed = fullScreenView.isZoomed();
                    }
                });


                    /*
                    Load the image as a bitmap using Glide-library
                    */
                Glide.with(this)
                        .load(strImagePath)
                        .asBitmap()
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                // Runs asynchronously after onCreate has returned; until then the
                                // view shows no image.
                                fullScreenView.setImageBitmap(resource);
                            }
                        });


            }else{
                Toast.makeText(ImageFullScreenActivity.this, "No Image", Toast.LENGTH_LONG).show();
                ImageFullScreenActivity.this.finish();
            }
        }catch (Exception ex){
            // Any setup failure is only printed, leaving the activity open with whatever was
            // already set up.
            ex.printStackTrace();
        }

    }
}
