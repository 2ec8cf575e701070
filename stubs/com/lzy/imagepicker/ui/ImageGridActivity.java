package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.net.Uri;
import android.os.Bundle;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.view.CropImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the ImagePicker library, which no registry serves: hands the picking to the
 * system's image picker, copies the chosen images into the crop cache folder (cropping a single
 * image to the focus size and shape when crop is on) and answers with their paths.
 */
public class ImageGridActivity extends Activity {

    private static final int REQUEST_PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            ImagePicker picker = ImagePicker.getInstance();
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                    .addCategory(Intent.CATEGORY_OPENABLE)
                    .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, picker.isMultiMode() && picker.getSelectLimit() > 1);
            startActivityForResult(intent, REQUEST_PICK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK) {
            return;
        }
        if (resultCode != RESULT_OK || data == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        final List<Uri> uris = pickedUris(data);
        new Thread(() -> {
            ArrayList<ImageItem> items = new ArrayList<>();
            for (Uri uri : uris) {
                try {
                    ImageItem item = new ImageItem();
                    item.path = save(uri, uris.size() == 1 && ImagePicker.getInstance().isCrop()).getAbsolutePath();
                    items.add(item);
                } catch (IOException | RuntimeException e) {
                    // An image that cannot be read is left out.
                }
            }
            runOnUiThread(() -> {
                if (items.isEmpty()) {
                    setResult(RESULT_CANCELED);
                } else {
                    setResult(ImagePicker.RESULT_CODE_ITEMS, new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));
                }
                finish();
            });
        }).start();
    }

    private List<Uri> pickedUris(Intent data) {
        List<Uri> uris = new ArrayList<>();
        int limit = ImagePicker.getInstance().isMultiMode() ? ImagePicker.getInstance().getSelectLimit() : 1;
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount() && uris.size() < limit; i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        return uris;
    }

    private File save(Uri uri, boolean crop) throws IOException {
        ImagePicker picker = ImagePicker.getInstance();
        File folder = picker.getCropCacheFolder(this);
        if (!folder.isDirectory() && !folder.mkdirs()) {
            throw new IOException("cannot create " + folder);
        }
        String name = "IMG_" + System.currentTimeMillis() + "_" + Math.abs(uri.hashCode());
        if (!crop) {
            File file = new File(folder, name + ".jpg");
            try (InputStream in = getContentResolver().openInputStream(uri);
                 OutputStream out = new FileOutputStream(file)) {
                if (in == null) {
                    throw new IOException("cannot open " + uri);
                }
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            }
            return file;
        }
        Bitmap source;
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            source = BitmapFactory.decodeStream(in);
        }
        if (source == null) {
            throw new IOException("not an image: " + uri);
        }
        boolean circle = picker.getStyle() == CropImageView.Style.CIRCLE;
        int width = circle ? Math.min(picker.getFocusWidth(), picker.getFocusHeight()) : picker.getFocusWidth();
        int height = circle ? width : picker.getFocusHeight();
        Bitmap cropped = centerCrop(source, width, height);
        boolean png = circle && !picker.isSaveRectangle();
        if (png) {
            cropped = toCircle(cropped);
        }
        File file = new File(folder, name + (png ? ".png" : ".jpg"));
        try (OutputStream out = new FileOutputStream(file)) {
            cropped.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** Scales the image to cover width x height and cuts away what lies outside, centred. */
    private static Bitmap centerCrop(Bitmap source, int width, int height) {
        float scale = Math.max(width / (float) source.getWidth(), height / (float) source.getHeight());
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate((width - source.getWidth() * scale) / 2, (height - source.getHeight() * scale) / 2);
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        new Canvas(result).drawBitmap(source, matrix, new Paint(Paint.FILTER_BITMAP_FLAG));
        return result;
    }

    private static Bitmap toCircle(Bitmap square) {
        Bitmap result = Bitmap.createBitmap(square.getWidth(), square.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(square, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        float radius = square.getWidth() / 2f;
        new Canvas(result).drawCircle(radius, radius, radius, paint);
        return result;
    }
}
