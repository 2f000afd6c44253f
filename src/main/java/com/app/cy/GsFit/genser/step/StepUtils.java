package com.app.cy.GsFit.genser.step;

import com.app.cy.GsFit.sp.SpMap;

/**
 * 配速、卡路里、距离换算
 */
public class StepUtils {

    // 每公斤体重每公里消耗的千卡：0 健走，1 骑行，其他 跑步
    private static final double[] CALORIE_FACTOR = {0.8214, 0.6142, 1.036};

    /**
     * Pace in seconds per km (or per mile when given miles); 0 when there is no distance yet.
     */
    public static double getPace(float distance, int seconds) {
        if (distance <= 0) return 0;
        return seconds * 1000.0 / distance;
    }

    /**
     * kcal = weight (kg) × distance (km) × factor of the type.
     */
    public static double getCalorieByDistance(float distanceM, int weightKg, int type) {
        double factor = type >= 0 && type < CALORIE_FACTOR.length ? CALORIE_FACTOR[type] : CALORIE_FACTOR[2];
        return weightKg * distanceM / 1000.0 * factor;
    }

    /**
     * Metres for a number of steps. The stride comes from the user's height (170 cm when unset):
     * type 0 walking, height × 0.415; otherwise running, height × 0.65.
     */
    public static double getDistanceByStep(int step, int type) {
        float height = SpMap.getUserHeight();
        if (height <= 0) {
            height = 170;
        }
        double stride = height / 100.0 * (type == 0 ? 0.415 : 0.65);
        return step * stride;
    }
}
