/*
 * Builds the dial-customisation option groups and renders a preview from a saved CustomDialBean.
 * The dataValues that loadCustomData assigns line up with the indices used on the static resource
 * arrays: theme 0 to 4, color 0 to 6, time position 0 to 4, and top or bottom function 0 to 5.
 * updateShowPreview uses the bean's values directly as indices into those arrays, so a value
 * outside these ranges throws ArrayIndexOutOfBoundsException there. getImageThumbSize picks image
 * and thumbnail sizes from the stored device resolution code, and resizeBitmap scales a bitmap to
 * a target size.
 */
package com.app.cy.GsFit.main.device.activity.dial.custom.bean;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.app.cy.GsFit.MainApplication;
import com.app.cy.GsFit.R;
import com.app.cy.GsFit.sp.SharedPrefereceFunction;
import com.app.cy.GsFit.sp.bean.CustomDialBean;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import me.panpf.sketch.zoom.Size;

import npLog.nopointer.core.NpLog;

import sdk.cywx.sdkExtra.log.CYLog;

public class CustomUtils {
    /**
     * Center time image for each theme, indexed by the theme value 0 to 4; updateShowPreview puts
     * the chosen entry in the center ImageView.
     */
    public static int[] theme_time = new int[]{
            R.mipmap.img_custom_theme_1_time,
            R.mipmap.img_custom_theme_2_time,
            R.mipmap.img_custom_theme_3_time,
            R.mipmap.img_custom_theme_4_time,
            R.mipmap.img_custom_theme_5_time
    };

    /**
     * Per-theme date images, indexed by theme 0 to 4; each entry equals column 0 of the matching
     * theme_content row.
     */
    public static int[] theme_date = new int[]{
            R.mipmap.img_custom_theme_1_date,
            R.mipmap.img_custom_theme_2_date,
            R.mipmap.img_custom_theme_3_date,
            R.mipmap.img_custom_theme_4_date,
            R.mipmap.img_custom_theme_5_date,
    };

    /**
     * Per-theme step images, indexed by theme 0 to 4; each entry equals column 1 of the matching
     * theme_content row.
     */
    public static int[] theme_step = new int[]{
            R.mipmap.img_custom_theme_1_step,
            R.mipmap.img_custom_theme_2_step,
            R.mipmap.img_custom_theme_3_step,
            R.mipmap.img_custom_theme_4_step,
            R.mipmap.img_custom_theme_5_step,
    };

    /**
     * Per-theme calorie images, indexed by theme 0 to 4; each entry equals column 2 of the
     * matching theme_content row.
     */
    public static int[] theme_calorie = new int[]{
            R.mipmap.img_custom_theme_1_calorie,
            R.mipmap.img_custom_theme_2_calorie,
            R.mipmap.img_custom_theme_3_calorie,
            R.mipmap.img_custom_theme_4_calorie,
            R.mipmap.img_custom_theme_5_calorie
    };

    /**
     * Per-theme heart-rate images, indexed by theme 0 to 4; each entry equals column 3 of the
     * matching theme_content row.
     */
    public static int[] theme_hr = new int[]{
            R.mipmap.img_custom_theme_1_hr,
            R.mipmap.img_custom_theme_2_hr,
            R.mipmap.img_custom_theme_3_hr,
            R.mipmap.img_custom_theme_4_hr,
            R.mipmap.img_custom_theme_5_hr,

    };

    /**
     * Per-theme battery images, indexed by theme 0 to 4; each entry equals column 4 of the
     * matching theme_content row.
     */
    public static int[] theme_battery = new int[]{
            R.mipmap.img_custom_theme_1_battery,
            R.mipmap.img_custom_theme_2_battery,
            R.mipmap.img_custom_theme_3_battery,
            R.mipmap.img_custom_theme_4_battery,
            R.mipmap.img_custom_theme_5_battery,
    };

    /**
     * Row is the theme; column is a top or bottom function value minus 1, in the order of
     * timeFunctionItems (date, step, calorie, hr, battery). For example, timeTop 3 (calorie) in
     * theme 2 reads [2][2], which is img_custom_theme_3_calorie.
     */
    public static int[][] theme_content = new int[][]{
            {
                    R.mipmap.img_custom_theme_1_date,
                    R.mipmap.img_custom_theme_1_step,
                    R.mipmap.img_custom_theme_1_calorie,
                    R.mipmap.img_custom_theme_1_hr,
                    R.mipmap.img_custom_theme_1_battery

            },
            {
                    R.mipmap.img_custom_theme_2_date,
                    R.mipmap.img_custom_theme_2_step,
                    R.mipmap.img_custom_theme_2_calorie,
                    R.mipmap.img_custom_theme_2_hr,
                    R.mipmap.img_custom_theme_2_battery
            },
            {
                    R.mipmap.img_custom_theme_3_date,
                    R.mipmap.img_custom_theme_3_step,
                    R.mipmap.img_custom_theme_3_calorie,
                    R.mipmap.img_custom_theme_3_hr,
                    R.mipmap.img_custom_theme_3_battery
            },
            {
                    R.mipmap.img_custom_theme_4_date,
                    R.mipmap.img_custom_theme_4_step,
                    R.mipmap.img_custom_theme_4_calorie,
                    R.mipmap.img_custom_theme_4_hr,
                    R.mipmap.img_custom_theme_4_battery
            },
            {
                    R.mipmap.img_custom_theme_5_date,
                    R.mipmap.img_custom_theme_5_step,
                    R.mipmap.img_custom_theme_5_calorie,
                    R.mipmap.img_custom_theme_5_hr,
                    R.mipmap.img_custom_theme_5_battery
            }
    };

    /**
     * Seven color resources, indexed by the color value 0 to 6, which matches the dataValues of
     * the color group in loadCustomData.
     */
    public static int[] color = new int[]{
            R.color.custom_dial_color_1,
            R.color.custom_dial_color_2,
            R.color.custom_dial_color_3,
            R.color.custom_dial_color_4,
            R.color.custom_dial_color_5,
            R.color.custom_dial_color_6,
            R.color.custom_dial_color_7
    };


    /**
     * Returns five groups in a fixed order: theme, color, time position, top function, bottom
     * function. Each call builds new lists and resolves strings from the current resources, so
     * labels follow the configuration in effect at call time.
     */
    public static List<CustomBean> loadCustomData(){
        Context mainApplication = MainApplication.getMainApplication();
        List<CustomBean> list = new ArrayList<>();
        CustomBean themeBean = new CustomBean(R.mipmap.ico_dial_custom_ops_theme, R.string.custom_ops_theme);
        List<CustomItems> themeItems = new ArrayList<>();
        String noFmt = mainApplication.getResources().getString(R.string.custom_ops_theme_no);
        for (int i = 0; i < 5; i++) {
            // The label is 1-based while dataValue is 0-based. For example, i = 2 gives the prefix
            // followed by "3", with value 2, which selects theme_time[2].
            themeItems.add(new CustomItems(noFmt + (i + 1), i));
        }
        themeBean.setCustomItemsList(themeItems);
        list.add(themeBean);
        CustomBean colorBean = new CustomBean(R.mipmap.ico_dial_custom_ops_color, R.string.custom_ops_color);
        List<CustomItems> colorItems = new ArrayList<>();
        // These values 0 to 6 index the color array in updateShowPreview.
        colorItems.add(new CustomItems(R.string.custom_ops_color_1, 0));
        colorItems.add(new CustomItems(R.string.custom_ops_color_2, 1));
        colorItems.add(new CustomItems(R.string.custom_ops_color_3, 2));
        colorItems.add(new CustomItems(R.string.custom_ops_color_4, 3));
        colorItems.add(new CustomItems(R.string.custom_ops_color_5, 4));
        colorItems.add(new CustomItems(R.string.custom_ops_color_6, 5));
        colorItems.add(new CustomItems(R.string.custom_ops_color_7, 6));
        colorBean.setCustomItemsList(colorItems);
        list.add(colorBean);

        CustomBean timePositionBean = new CustomBean(R.mipmap.ico_dial_custom_ops_time, R.string.custom_ops_time);
        List<CustomItems> timePositionItems = new ArrayList<>();
        // These values match the switch in updateShowPreview: 0 centers, 1 tops, 2 bottoms, 3
        // aligns to start, and 4 aligns to end, each centered on the other axis.
        timePositionItems.add(new CustomItems(R.string.custom_ops_time_center, 0));
        timePositionItems.add(new CustomItems(R.string.custom_ops_time_top, 1));
        timePositionItems.add(new CustomItems(R.string.custom_ops_time_bottom, 2));
        timePositionItems.add(new CustomItems(R.string.custom_ops_time_left, 3));
        timePositionItems.add(new CustomItems(R.string.custom_ops_time_right, 4));
        timePositionBean.setCustomItemsList(timePositionItems);
        list.add(timePositionBean);

        List<CustomItems> timeFunctionItems = new ArrayList<>();
        // Value 0 means no function. updateShowPreview hides the image for 0 rather than indexing
        // theme_content, which is why the other values start at 1.
        timeFunctionItems.add(new CustomItems(R.string.custom_ops_time_tb_none, 0));
        timeFunctionItems.add(new CustomItems(R.string.custom_ops_time_tb_date, 1));
        timeFunctionItems.add(new CustomItems(R.string.custom_ops_time_tb_step, 2));
        timeFunctionItems.add(new CustomItems(R.string.custom_ops_time_tb_calorie, 3));
        timeFunctionItems.add(new CustomItems(R.string.custom_ops_time_tb_hr, 4));
        timeFunctionItems.add(new CustomItems(R.string.custom_ops_time_tb_battery, 5));

        CustomBean timeTopBean = new CustomBean(R.mipmap.ico_dial_custom_ops_top, R.string.custom_ops_time_top_func);
        timeTopBean.setCustomItemsList(timeFunctionItems);
        list.add(timeTopBean);

        CustomBean timeBottomBean = new CustomBean(R.mipmap.ico_dial_custom_ops_bottom, R.string.custom_ops_time_bottom_func);
        // timeTopBean and timeBottomBean share the same timeFunctionItems instance, so a change to
        // one group's items also changes the other's.
        timeBottomBean.setCustomItemsList(timeFunctionItems);
        list.add(timeBottomBean);
        return list;
    }

    /**
     * Returns at once if anything already exists at filePath. Otherwise it opens and closes a
     * FileOutputStream, which leaves an empty file there; no bytes are written. Exceptions are
     * caught and printed, so the caller gets no sign of failure.
     */
    public static void jpg2Png(String filePath) {
        NpLog.log("保存图片");
        File file = new File(filePath);
        if (file.exists()) {
            return;
        }

        try {
            FileOutputStream fos = new FileOutputStream(file);
            fos.flush();
            fos.close();
            NpLog.log("已经保存");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     *  设置缩放比例
     */
    public static Bitmap resizeBitmap(Bitmap bitmap,int newWidth,int newHeight){

        // A null bitmap returns null before any size is read.
        if (bitmap!=null){
            NpLog.log("待裁剪的bitmap:"+bitmap.getWidth()+"///"+bitmap.getHeight());
        }else {
            return null;
        }
        int imgWidth = bitmap.getWidth();
        int imgHeight = bitmap.getHeight();
        // Width and height are scaled independently, so the aspect ratio is only kept if
        // newWidth/newHeight matches the source. For example, 454x454 to 240x240 gives a scale of about 0.5286 on
        // both axes.
        float scaleWidth = ((float)newWidth)/imgWidth;
        float scaleHeight = ((float)newHeight)/imgHeight;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth,scaleHeight);
        // The filter flag true smooths the scaled pixels. The whole source, from 0,0 at its full
        // width and height, is passed through the matrix, so the result has the new dimensions.
        return Bitmap.createBitmap(bitmap,0,0,imgWidth,imgHeight,matrix,true);
    }


    /**
     * Requires ll_custom_center's layout params to be RelativeLayout.LayoutParams; otherwise the
     * cast below throws ClassCastException. The three ImageViews are updated in place and share
     * one tint.
     */
    public static void updateShowPreview(CustomDialBean readBean, LinearLayout ll_custom_center,
                                          ImageView iv_custom_top, ImageView iv_custom_center, ImageView iv_custom_bottom){
        Context mainApplication = MainApplication.getMainApplication();
        int theme = readBean.getTheme();
         // A theme outside 0 to 4 throws here, before any view property has been changed.
         iv_custom_center.setImageResource(theme_time[theme]);

        int colorValue = readBean.getColor();
        // The color value must be 0 to 6. The one-argument getColor resolves the color without a
        // Theme.
        int c = mainApplication.getResources().getColor(color[colorValue]);
        // The int form of setColorFilter tints using SRC_ATOP mode, so only the image's
        // non-transparent pixels take the color.
        iv_custom_center.setColorFilter(c);
        iv_custom_top.setColorFilter(c);
        iv_custom_bottom.setColorFilter(c);

        int pos = readBean.getTimePosition();

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ll_custom_center.getLayoutParams();
        // All seven placement rules are cleared first because params is the view's existing
        // object. Without this, earlier rules would remain. For example, moving from top (1) to
        // start (3) would keep ALIGN_PARENT_TOP together with CENTER_VERTICAL.
        params.removeRule(RelativeLayout.CENTER_IN_PARENT);
        params.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
        params.removeRule(RelativeLayout.CENTER_HORIZONTAL);
        params.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.removeRule(RelativeLayout.ALIGN_PARENT_START);
        params.removeRule(RelativeLayout.ALIGN_PARENT_END);
        params.removeRule(RelativeLayout.CENTER_VERTICAL);

        // A position outside 0 to 4 adds no rule after the clearing above. That leaves the layout
        // at RelativeLayout's default top-start placement.
        switch (pos){
            case 0:
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                break;
            case 1:
                params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                break;
            case 2:
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                break;
            case 3:
                params.addRule(RelativeLayout.ALIGN_PARENT_START);
                params.addRule(RelativeLayout.CENTER_VERTICAL);
                break;
            case 4:
                params.addRule(RelativeLayout.ALIGN_PARENT_END);
                params.addRule(RelativeLayout.CENTER_VERTICAL);
                break;
        }

         // Setting the same params object back requests a new layout, so the changed rules take
         // effect.
         ll_custom_center.setLayoutParams(params);

        // INVISIBLE keeps the view's space, so hiding it does not shift its neighbours. For
        // example, timeTop 4 in theme 0 shows theme_content[0][3]. A value above 5 throws.
        if (readBean.getTimeTop()==0){
             iv_custom_top.setVisibility(View.INVISIBLE);
        }else {
             iv_custom_top.setVisibility(View.VISIBLE);
             iv_custom_top.setImageResource(theme_content[theme][readBean.getTimeTop()-1]);
        }
        // The bottom image follows the same rule as the top one, using its own value.
        if (readBean.getTimeBottom()==0){
             iv_custom_bottom.setVisibility(View.INVISIBLE);
        }else {
             iv_custom_bottom.setVisibility(View.VISIBLE);
             iv_custom_bottom.setImageResource(theme_content[theme][readBean.getTimeBottom()-1]);
        }
    }

    /**
     * Codes 12 and 13 use the same size for the image and the thumbnail (240 by 285, and 320 by
     * 385). Code 14 gives a 400 by 400 image with a 240 by 240 thumbnail. Every other code falls
     * to the default of 454 by 454 with a 300 by 300 thumbnail. Each choice is logged and saved
     * through CYLog.
     */
    public static ImageThumbSize getImageThumbSize(){

        // Both nulls are replaced in every path, because the switch has a default branch.
        Size size = null;
        Size thumbSize = null;

        int resolution = SharedPrefereceFunction.read().getDeviceResolution();
        CYLog.logAndSave("resolution = " + resolution);



        switch (resolution){
            case 12:
                size = new Size(240,285);
                thumbSize = new Size(240,285);
                CYLog.logAndSave("240*285");
                break;
            case 13:
                size = new Size(320,385);
                thumbSize = new Size(320,385);
                CYLog.logAndSave("320*385");
                break;
            case 14:
                size = new Size(400,400);
                thumbSize = new Size(240,240);
                CYLog.logAndSave("400*400;240*240");
                break;
            default:
                size = new Size(454,454);
                thumbSize = new Size(300,300);
                CYLog.logAndSave("454*454;300*300");
                break;
        }

        return new ImageThumbSize(size,thumbSize);

    }

    /**
     * Pairs a full image size with its thumbnail size; thumbeSize holds the thumbnail. Both fields
     * are public and can be reassigned by callers.
     */
    public static class ImageThumbSize {
        public Size imageSize;
        public Size thumbeSize;

        public ImageThumbSize(Size imageSize, Size thumbeSize) {
            this.imageSize = imageSize;
            this.thumbeSize = thumbeSize;
        }
    }
}
