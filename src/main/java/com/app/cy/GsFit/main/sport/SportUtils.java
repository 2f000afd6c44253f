/*
 * Maps a sport record's model and type codes to a display label or an icon. Model 0 uses the four
 * phone sport types 0 to 3, in the same order as the sport pages. Model 1 uses device codes 1 to
 * 18. Each overload first resets its view, so a code with no matching case leaves the view in that
 * reset state.
 */
package com.app.cy.GsFit.main.sport;

import android.widget.ImageView;
import android.widget.TextView;

import com.app.cy.GsFit.MainApplication;
import com.app.cy.GsFit.R;

public class SportUtils {

    /**
     * Read once, when the class is first initialized, so it keeps the strings resolved at that
     * moment; it needs the application instance to exist by then.
     */
    public static String[] sportTypeArray = MainApplication.getMainApplication().getResources().getStringArray(R.array.sport_type);

    public static void showSportType(TextView textView , int sportModel , int sportType){
        // Cleared first, so an unmatched code leaves the label blank; for example, model 0 with
        // type 4, or any model other than 0 or 1.
        textView.setText("");
        // Model 0 codes follow the page order: 0 outdoor run, 1 indoor run, 2 walk, 3 ride.
        if (sportModel == 0){
            //"户外跑步","室内跑步","健走","骑行"
            switch (sportType){
                case 0:
                    textView.setText(R.string.sport_type_1);
                    break;
                case 1:
                    textView.setText(R.string.sport_type_2);
                    break;
                case 2:
                    textView.setText(R.string.sport_type_3);
                    break;
                case 3:
                    textView.setText(R.string.sport_type_4);
                    break;
                default:
                    break;
            }
        }else if (sportModel == 1){
            // Device codes map one to one onto sport_device_N strings; there is no default, so 0
            // or 19 leaves the label blank.
            switch (sportType){
                case 1:
                    textView.setText(R.string.sport_device_1);
                    break;
                case 2:
                    textView.setText(R.string.sport_device_2);
                    break;
                case 3:
                    textView.setText(R.string.sport_device_3);
                    break;
                case 4:
                    textView.setText(R.string.sport_device_4);
                    break;
                case 5:
                    textView.setText(R.string.sport_device_5);
                    break;
                case 6:
                    textView.setText(R.string.sport_device_6);
                    break;
                case 7:
                    textView.setText(R.string.sport_device_7);
                    break;
                case 8:
                    textView.setText(R.string.sport_device_8);
                    break;
                case 9:
                    textView.setText(R.string.sport_device_9);
                    break;
                case 10:
                    textView.setText(R.string.sport_device_10);
                    break;
                case 11:
                    textView.setText(R.string.sport_device_11);
                    break;
                case 12:
                    textView.setText(R.string.sport_device_12);
                    break;
                case 13:
                    textView.setText(R.string.sport_device_13);
                    break;
                case 14:
                    textView.setText(R.string.sport_device_14);
                    break;
                case 15:
                    textView.setText(R.string.sport_device_15);
                    break;
                case 16:
                    textView.setText(R.string.sport_device_16);
                    break;
                case 17:
                    textView.setText(R.string.sport_device_17);
                    break;
                case 18:
                    textView.setText(R.string.sport_device_18);
                    break;
            }
        }
    }

    public static void showSportType(ImageView imageView , int sportModel , int sportType){
        // The run icon is both the reset and the fallback. For example, model 1 with type 6 gets
        // the sport_device_6 label but keeps this icon, because the icon switch has no case 6; the
        // same holds for 10, 11 and 15.
        imageView.setImageResource(R.mipmap.ico_sport_run);
        if (sportModel == 0){
            //"户外跑步","室内跑步","健走","骑行"
            switch (sportType){
                case 0:
                    imageView.setImageResource(R.mipmap.ico_sport_run);
                    break;
                case 1:
                    imageView.setImageResource(R.mipmap.ico_sport_run_door);
                    break;
                case 2:
                    imageView.setImageResource(R.mipmap.ico_sport_walk);
                    break;
                case 3:
                    imageView.setImageResource(R.mipmap.ico_sport_rading);
                    break;
                default:
                    break;
            }
        }else if (sportModel == 1){
            // Several device codes share an icon: 1, 4 and 7 show run, 3 and 8 show walk, and 2
            // and 9 show ico_sport_rading.
            switch (sportType){
                case 1:
                    imageView.setImageResource(R.mipmap.ico_sport_run);
                    break;
                case 2:
                    imageView.setImageResource(R.mipmap.ico_sport_rading);
                    break;
                case 3:
                    imageView.setImageResource(R.mipmap.ico_sport_walk);
                    break;
                case 4:
                    imageView.setImageResource(R.mipmap.ico_sport_run);
                    break;
                case 5:
                    // Code 5 is the only one that shows the jump-rope icon.
                    imageView.setImageResource(R.mipmap.ico_sport_jump_rope);
                    break;
                case 7:
                    imageView.setImageResource(R.mipmap.ico_sport_run);
                    break;
                case 8:
                    imageView.setImageResource(R.mipmap.ico_sport_walk);
                    break;
                case 9:
                    imageView.setImageResource(R.mipmap.ico_sport_rading);
                    break;
                case 12:
                    // Codes 12, 13, 14, 16, 17 and 18 each have an icon of their own.
                    imageView.setImageResource(R.mipmap.ico_sport_basketball);
                    break;
                case 13:
                    imageView.setImageResource(R.mipmap.ico_sport_football);
                    break;
                case 14:
                    imageView.setImageResource(R.mipmap.ico_sport_mountaineering);
                    break;
                case 16:
                    imageView.setImageResource(R.mipmap.ico_sport_yoga);
                    break;
                case 17:
                    imageView.setImageResource(R.mipmap.ico_sport_badminton);
                    break;
                case 18:
                    imageView.setImageResource(R.mipmap.ico_sport_pingpong);
                    break;
            }
        }
    }
}
