package sdk.cywx.sdkData.data.watch;

import sdk.cywx.sdkData.data.watch.dial.CYDialPushPara;

/**
 * 固件升级的入参：文件路径 filePath 与头包 initData，与表盘推送的入参相同
 */
public class CYOtaPushPara extends CYDialPushPara {
}
