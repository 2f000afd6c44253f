// Stand-in for the maker's npBase library (not obtainable): NpBaseActivity, the base screen that runs the
// subclasses' lifecycle hooks and picks, crops and hands back a picture.
package npBase.BaseCommon.base.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;
import npBase.BaseCommon.extend.lzy.imagepicker.bean.ImageItem;
import npBase.BaseCommon.util.log.LogUtil;

public abstract class NpBaseActivity extends FragmentActivity {
    private static final int REQUEST_PICK_GALLERY = 0x4E01;
    private static final int REQUEST_PICK_CAMERA = 0x4E02;

    /**
     * The layout set as content view.
     */
    protected abstract int loadLayout();

    /**
     * Runs after the views are bound and after {@link #initView(Bundle)}.
     */
    protected abstract void initView();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        afterCreateBeforeInitView();
        setContentView(loadLayout());
        ButterKnife.bind(this);
        initView(savedInstanceState);
        initView();
    }

    /**
     * Runs before the content view is set.
     */
    protected void afterCreateBeforeInitView() {
    }

    /**
     * Runs after the views are bound, with the saved state, before {@link #initView()}.
     */
    protected void initView(Bundle savedInstanceState) {
    }

    public Activity getActivity() {
        return this;
    }

    /**
     * Picks a picture from the gallery; it comes back cropped through {@link #onImageSelectWithPicker(List)}.
     */
    protected void cropWithGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_PICK_GALLERY);
    }

    /**
     * Takes a picture with the camera app; it comes back cropped through {@link #onImageSelectWithPicker(List)}.
     */
    protected void cropCamera() {
        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_PICK_CAMERA);
    }

    /**
     * The cropped picture(s), on the main thread.
     */
    protected void onImageSelectWithPicker(List<ImageItem> imageItemList) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK_GALLERY && requestCode != REQUEST_PICK_CAMERA) {
            return;
        }
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        final Uri uri = data.getData();
        // Without an output uri the camera app returns a small bitmap in the "data" extra.
        final Bitmap thumbnail = uri == null ? (Bitmap) data.getParcelableExtra("data") : null;
        if (uri == null && thumbnail == null) {
            return;
        }
        final File outFile = new File(cropDir(), "crop_" + System.currentTimeMillis() + ".png");
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Bitmap source = uri != null ? decode(uri) : thumbnail;
                    if (source == null) {
                        LogUtil.e("crop: picture could not be decoded " + uri);
                        return;
                    }
                    Bitmap cropped = centreCrop(source, CropParameterUtils.getCropWidth(), CropParameterUtils.getCropHeight());
                    FileOutputStream fos = new FileOutputStream(outFile);
                    try {
                        cropped.compress(Bitmap.CompressFormat.PNG, 100, fos);
                    } finally {
                        fos.close();
                    }
                    final ImageItem imageItem = new ImageItem();
                    imageItem.path = outFile.getPath();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            List<ImageItem> list = new ArrayList<>();
                            list.add(imageItem);
                            onImageSelectWithPicker(list);
                        }
                    });
                } catch (IOException e) {
                    LogUtil.e("crop failed: " + e);
                }
            }
        }).start();
    }

    private File cropDir() {
        File dir = getExternalFilesDir("crop");
        if (dir == null) {
            dir = new File(getCacheDir(), "crop");
        }
        dir.mkdirs();
        return dir;
    }

    /**
     * Decodes the picture, subsampled so that its short side stays at least twice the crop size.
     */
    private Bitmap decode(Uri uri) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        InputStream in = getContentResolver().openInputStream(uri);
        try {
            BitmapFactory.decodeStream(in, null, bounds);
        } finally {
            if (in != null) in.close();
        }
        int need = Math.max(CropParameterUtils.getCropWidth(), CropParameterUtils.getCropHeight());
        int shortSide = Math.min(bounds.outWidth, bounds.outHeight);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (need > 0 && shortSide / (options.inSampleSize * 2) >= need * 2) {
            options.inSampleSize *= 2;
        }
        in = getContentResolver().openInputStream(uri);
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            if (in != null) in.close();
        }
    }

    /**
     * Cuts the largest centred area of the width:height ratio out of source and scales it to width x height.
     * A size of 0 keeps the largest centred square at its own size.
     */
    static Bitmap centreCrop(Bitmap source, int width, int height) {
        int srcW = source.getWidth();
        int srcH = source.getHeight();
        if (width <= 0 || height <= 0) {
            width = height = Math.min(srcW, srcH);
        }
        int cutW = srcW;
        int cutH = (int) ((long) srcW * height / width);
        if (cutH > srcH) {
            cutH = srcH;
            cutW = (int) ((long) srcH * width / height);
        }
        Bitmap cut = Bitmap.createBitmap(source, (srcW - cutW) / 2, (srcH - cutH) / 2, cutW, cutH);
        return Bitmap.createScaledBitmap(cut, width, height, true);
    }
}
