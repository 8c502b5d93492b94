/*
 * Loads the image given by the "uri" intent extra into a cropping view, lets the user pick a
 * region, and hands the cropped bytes to an UploadAvatarDialog that performs the upload. The PNG
 * button starts the crop, encode and upload path. The activity implements the dialog's Callback,
 * so a successful upload comes back through onAvatarUploaded, which shows a message and finishes
 * with RESULT_OK. When loading fails, or the view ends up with no drawable, an error is shown and
 * the activity finishes.
 */
package com.telrirex.octopi.ui.settings.uploadavatar;

import common.MessageUtil;
import app.details.BaseActivity;
import imaging.ImageLoadListener;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.telrirex.octopi.PPApplication;
import com.telrirex.octopi.R;

import java.io.ByteArrayOutputStream;

import org.joda.time.DateTime;

public class UploadAvatarActivity extends BaseActivity implements UploadAvatarDialog.Callback {
    private UploadAvatarImageView imageView;

    private enum ImageFormat {
        JPEG, PNG
    }

    @Override
    public void onAvatarUploaded() {
        MessageUtil.showMessage(PPApplication.getApp().getString(R.string.avatar_uploaded));
        setResult(RESULT_OK, new Intent());
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_upload_avatar);

        imageView = findViewById(R.id.avatar_view);
        Button btJpeg = findViewById(R.id.jpeg_button);
        Button btPng = findViewById(R.id.png_button);

        btJpeg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        btPng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                uploadCroppedImage(ImageFormat.PNG);
            }
        });

        // The launching intent must carry extras with a Uri under "uri".
        Bundle bundle = getIntent().getExtras();
        Uri imageUri = bundle.getParcelable("uri");
        // Loading runs through the application's image store, and the listener below closes the
        // screen when nothing usable arrives.
        PPApplication.getStore().loadImage(imageUri, imageView, 1000, new ImageLoadListener() {
            @Override
            public void onLoadFailed(Exception e) {
                showErrorAndFinish();
            }

            @Override
            public void onSuccess() {
                // A reported success can still leave the view without a drawable, and
                // getCroppedImage needs one, so that case is treated as a failure too.
                if (imageView.getDrawable() == null) {
                    showErrorAndFinish();
                }
            }
        });
    }

    /**
     * Crops the selected square, encodes it in the requested format and opens the upload dialog;
     * size is the crop width in source-bitmap pixels, carried along to the upload.
     */
    private void uploadCroppedImage(ImageFormat imageFormat) {
        UploadAvatarImageView.CroppedImage croppedImage = imageView.getCroppedImage();
        // Null only when the view has no drawable yet.
        if (croppedImage == null) {
            MessageUtil.showError(PPApplication.getApp().getString(R.string.failed_to_load_image));
            setResult(RESULT_OK, new Intent());
            finish();
            return;
        }

        Bitmap bitmap = croppedImage.getBitmap();
        int size = croppedImage.getSize();

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        String fileName;
        String mimeType;
        if (imageFormat == ImageFormat.JPEG) {
            // The file name comes from the current time to the second, with spaces between the
            // time fields and an extension matching the format.
            fileName = DateTime.now().toString("yyyy-MM-dd HH mm ss") + ".jpg";
            bitmap.compress(Bitmap.CompressFormat.JPEG, 30, baos);
            mimeType = "image/jpeg";
        } else{
            fileName = DateTime.now().toString("yyyy-MM-dd HH mm ss") + ".png";
            bitmap.compress(Bitmap.CompressFormat.PNG, 30, baos);
            mimeType = "image/png";
        }

        // The dialog receives the encoded bytes through its arguments and begins uploading as soon
        // as it is created.
        UploadAvatarDialog dialog = UploadAvatarDialog.newInstance(fileName, mimeType, baos.toByteArray(), size);
        dialog.show(getSupportFragmentManager(), "dialog");
    }

    private void showErrorAndFinish() {
        MessageUtil.showError(PPApplication.getApp().getString(R.string.image_load_failed));
        setResult(RESULT_OK, new Intent());
        finish();
    }
}
