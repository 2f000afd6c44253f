/*
 * Holds a single sport record reported by the watch: its sport kind, the start time in numeric and
 * text form, and integer totals, averages, heart rate extremes, altitude figures, real-time
 * samples and a step count. Each field has its own setter and getter and is stored and returned
 * unchanged. No value is derived, converted or checked here, so units and scaling depend entirely
 * on the code that fills the record. toString prints every field in declaration order for logging.
 */
package sdk.cywx.sdkData.data.watch.deviceSport;

/**
 * 一条运动数据
 */
public class CYDeviceSportPart {
    /**
     * 手表运动类型
     */
    private CYDeviceSportType deviceSportType;
    /**
     * 起始时间
     */
    private long startTime;
    /**
     * 起始时间字符
     */
    private String startTimeStr;
    /**
     * 运动类型
     */
    private int sportType;
    /**
     * 运动时长
     */
    private int sportTime;
    /**
     * 运动距离
     */
    private int distance;
    /**
     * 卡路里
     */
    private int calorie;
    /**
     * 平均速度
     */
    private int avgSpeed;
    /**
     * 最大速度
     */
    private int maxSpeed;
    /**
     * 平均心率
     */
    private int avgHr;
    /**
     * 最小心率
     */
    private int minHr;
    /**
     * 最大心率
     */
    private int maxHr;
    /**
     * 平均海拔
     */
    private int avgAltitude;
    /**
     * 累计爬升
     */
    private int sumClimb;
    /**
     * 累计下降
     */
    private int sumDownhill;
    /**
     * 平均步频
     */
    private int avgCadence;
    /**
     * 平均配速
     */
    private int sportFrequency;
    /**
     * 运动经度
     */
    private int realTimLong;
    /**
     * 运动纬度
     */
    private int realTimLat;
    /**
     * 实时心率
     */
    private int realTimHr;
    /**
     * 实时速度
     */
    private int realTimSpeed;
    /**
     * 步数
     */
    private int step;

    /**
     * sportType is a plain int kept alongside deviceSportType. The class does not link the two, so
     * setting one leaves the other as it was.
     */
    public int getSportType() {
        return sportType;
    }

    public void setSportType(int sportType) {
        this.sportType = sportType;
    }

    /**
     * Starts as null. If this is filled from CYDeviceSportType.mapping, an unknown code also
     * leaves it null, so readers should check before using it.
     */
    public CYDeviceSportType getDeviceSportType() {
        return deviceSportType;
    }

    public void setDeviceSportType(CYDeviceSportType deviceSportType) {
        this.deviceSportType = deviceSportType;
    }

    /**
     * startTime and startTimeStr are stored separately and neither setter updates the other. Code
     * that changes the start time must set both to keep them consistent.
     */
    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    /**
     * Defaults to null. toString then shows startTimeStr='null', because a null String is appended
     * as the text null between the quotes.
     */
    public String getStartTimeStr() {
        return startTimeStr;
    }

    public void setStartTimeStr(String startTimeStr) {
        this.startTimeStr = startTimeStr;
    }

    public int getSportTime() {
        return sportTime;
    }

    public void setSportTime(int sportTime) {
        this.sportTime = sportTime;
    }

    /**
     * Every int field starts at 0. An unset value therefore looks the same as a reported zero,
     * both here and in toString.
     */
    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public int getCalorie() {
        return calorie;
    }

    public void setCalorie(int calorie) {
        this.calorie = calorie;
    }

    public int getAvgSpeed() {
        return avgSpeed;
    }

    public void setAvgSpeed(int avgSpeed) {
        this.avgSpeed = avgSpeed;
    }

    public int getMaxSpeed() {
        return maxSpeed;
    }

    public void setMaxSpeed(int maxSpeed) {
        this.maxSpeed = maxSpeed;
    }

    public int getAvgHr() {
        return avgHr;
    }

    public void setAvgHr(int avgHr) {
        this.avgHr = avgHr;
    }

    /**
     * Nothing here enforces minHr <= avgHr <= maxHr. Each value is stored exactly as given, so an
     * unset minHr of 0 can sit below a filled avgHr.
     */
    public int getMinHr() {
        return minHr;
    }

    public void setMinHr(int minHr) {
        this.minHr = minHr;
    }

    public int getMaxHr() {
        return maxHr;
    }

    public void setMaxHr(int maxHr) {
        this.maxHr = maxHr;
    }

    public int getAvgAltitude() {
        return avgAltitude;
    }

    public void setAvgAltitude(int avgAltitude) {
        this.avgAltitude = avgAltitude;
    }

    public int getSumClimb() {
        return sumClimb;
    }

    public void setSumClimb(int sumClimb) {
        this.sumClimb = sumClimb;
    }

    public int getSumDownhill() {
        return sumDownhill;
    }

    public void setSumDownhill(int sumDownhill) {
        this.sumDownhill = sumDownhill;
    }

    public int getAvgCadence() {
        return avgCadence;
    }

    public void setAvgCadence(int avgCadence) {
        this.avgCadence = avgCadence;
    }

    public int getSportFrequency() {
        return sportFrequency;
    }

    public void setSportFrequency(int sportFrequency) {
        this.sportFrequency = sportFrequency;
    }

    /**
     * Longitude is kept as an int with no conversion in this class. How it encodes a position is
     * decided wherever it is filled, and the same applies to realTimLat.
     */
    public int getRealTimLong() {
        return realTimLong;
    }

    public void setRealTimLong(int realTimLong) {
        this.realTimLong = realTimLong;
    }

    public int getRealTimLat() {
        return realTimLat;
    }

    public void setRealTimLat(int realTimLat) {
        this.realTimLat = realTimLat;
    }

    public int getRealTimHr() {
        return realTimHr;
    }

    public void setRealTimHr(int realTimHr) {
        this.realTimHr = realTimHr;
    }

    public int getRealTimSpeed() {
        return realTimSpeed;
    }

    public void setRealTimSpeed(int realTimSpeed) {
        this.realTimSpeed = realTimSpeed;
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    @Override
    public String toString() {
        // Fields are written in declaration order. deviceSportType prints as the enum constant's
        // name, for example deviceSportType=swim, or as null when unset, because the enum does not
        // override toString.
        final StringBuffer sb = new StringBuffer("CYDeviceSportPart{");
        sb.append("deviceSportType=").append(deviceSportType);
        sb.append(", startTime=").append(startTime);
        // Only startTimeStr is wrapped in single quotes, which sets the text time apart from the
        // numeric fields around it.
        sb.append(", startTimeStr='").append(startTimeStr).append('\'');
        sb.append(", sportType=").append(sportType);
        sb.append(", sportTime=").append(sportTime);
        sb.append(", distance=").append(distance);
        sb.append(", calorie=").append(calorie);
        sb.append(", avgSpeed=").append(avgSpeed);
        sb.append(", maxSpeed=").append(maxSpeed);
        sb.append(", avgHr=").append(avgHr);
        sb.append(", minHr=").append(minHr);
        sb.append(", maxHr=").append(maxHr);
        sb.append(", avgAltitude=").append(avgAltitude);
        sb.append(", sumClimb=").append(sumClimb);
        sb.append(", sumDownhill=").append(sumDownhill);
        sb.append(", avgCadence=").append(avgCadence);
        sb.append(", sportFrequency=").append(sportFrequency);
        sb.append(", realTimLong=").append(realTimLong);
        sb.append(", realTimLat=").append(realTimLat);
        sb.append(", realTimHr=").append(realTimHr);
        sb.append(", realTimSpeed=").append(realTimSpeed);
        sb.append(", step=").append(step);
        sb.append('}');
        return sb.toString();
    }
}
