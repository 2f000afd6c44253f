// Stand-in for the maker's basecamera library (not obtainable): the camera screen the watch's shutter button
// drives. The camera is a device, so this plain stand-in takes a generated placeholder picture on the
// "com.simpleCamera.takePhoto" broadcast (or its own button), saves it as a JPEG in BaseCameraCfg.photoDir and
// tells CameraSateHelper's callbacks the path; "com.simpleCamera.exitCamera_for_app" closes it, and leaving it by
// hand sends "com.simpleCamera.exitCamera_for_dev". Views are built in code.
package basecamera.module.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaScannerConnection;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import basecamera.module.cfg.CameraSateHelper;
import basecamera.module.lib.util.FileUtil;

public class BaseCameraTakePhotoActivity extends Activity {
    private static final String ACTION_TAKE_PHOTO = "com.simpleCamera.takePhoto";
    private static final String ACTION_EXIT_FOR_APP = "com.simpleCamera.exitCamera_for_app";
    private static final String ACTION_EXIT_FOR_DEV = "com.simpleCamera.exitCamera_for_dev";

    private ImageView preview;
    private TextView info;
    /**
     * True when the watch closed the camera, so the watch is not told again.
     */
    private boolean exitByDevice = false;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (ACTION_TAKE_PHOTO.equals(intent.getAction())) {
                takePhoto();
            } else if (ACTION_EXIT_FOR_APP.equals(intent.getAction())) {
                exitByDevice = true;
                finish();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        float density = getResources().getDisplayMetrics().density;

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);

        preview = new ImageView(this);
        preview.setScaleType(ImageView.ScaleType.FIT_CENTER);
        root.addView(preview, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        info = new TextView(this);
        info.setTextColor(Color.WHITE);
        info.setGravity(Gravity.CENTER);
        info.setText("Press the watch's button to take a photo");
        FrameLayout.LayoutParams infoLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP);
        infoLp.topMargin = (int) (48 * density);
        root.addView(info, infoLp);

        TextView close = new TextView(this);
        close.setText("Close");
        close.setTextColor(Color.WHITE);
        close.setTextSize(24);
        close.setPadding((int) (16 * density), (int) (8 * density), (int) (16 * density), (int) (8 * density));
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        root.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));

        TextView shutter = new TextView(this);
        shutter.setText("Photo");
        shutter.setTextColor(Color.BLACK);
        shutter.setGravity(Gravity.CENTER);
        GradientDrawable ring = new GradientDrawable();
        ring.setShape(GradientDrawable.OVAL);
        ring.setColor(Color.WHITE);
        ring.setStroke((int) (4 * density), Color.LTGRAY);
        shutter.setBackground(ring);
        shutter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takePhoto();
            }
        });
        int size = (int) (72 * density);
        FrameLayout.LayoutParams shutterLp = new FrameLayout.LayoutParams(size, size, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        shutterLp.bottomMargin = (int) (32 * density);
        root.addView(shutter, shutterLp);

        setContentView(root);

        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_TAKE_PHOTO);
        filter.addAction(ACTION_EXIT_FOR_APP);
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter);
        }
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(receiver);
        if (isFinishing() && !exitByDevice) {
            // Left by hand: the watch leaves its camera mode too.
            Intent intent = new Intent(ACTION_EXIT_FOR_DEV);
            intent.setPackage(getPackageName());
            sendBroadcast(intent);
        }
        super.onDestroy();
    }

    /**
     * Makes the placeholder picture (a gradient stamped with the time), saves it and reports the path.
     */
    private void takePhoto() {
        Date now = new Date();
        Bitmap bitmap = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new LinearGradient(0, 0, 640, 480, 0xFF1E88E5, 0xFF43A047, Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, 640, 480, paint);
        paint.setShader(null);
        paint.setColor(Color.WHITE);
        paint.setTextSize(36);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(now), 320, 250, paint);

        File file = new File(FileUtil.getPhotoDir(this),
                "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(now) + ".jpg");
        try {
            FileOutputStream fos = new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
            } finally {
                fos.close();
            }
        } catch (IOException e) {
            info.setText("The photo could not be saved");
            CameraSateHelper.getInstance().notifyTakePhotoFailure(CameraSateHelper.STATE_SAVE_FAILED);
            return;
        }
        preview.setImageBitmap(bitmap);
        info.setText(file.getName());
        MediaScannerConnection.scanFile(this, new String[]{file.getPath()}, new String[]{"image/jpeg"}, null);
        CameraSateHelper.getInstance().notifyTakePhotoSuccess(file.getPath());
    }
}
