/*
 * Static helpers for an Android app, sharing no state. They cover network and process state from
 * system services, soft keyboard control, MD5 hashing, number formatting and text checks. One
 * helper writes a money amount in Chinese uppercase numerals with unit characters.
 */
package com.belrario.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 常用工具
 */
public class CommonUtils {

    private static final String LOG_PREFIX = "onSite_";

    /**
     * 日志 TAG：前缀 + 类名
     */
    public static String makeLogTag(Class cls) {
        // For example, a class named MainActivity gives the tag "onSite_MainActivity".
        return LOG_PREFIX + cls.getSimpleName();
    }

    /**
     * 网络是否可用
     */
    public static boolean checkNetworkStatus(Context context) {
        return hasNetWorkConection(context);
    }

    /**
     * Returns false for a missing context, service or active network, and also for a network that
     * is not yet connected.
     */
    public static boolean hasNetWorkConection(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * 32 位小写 MD5
     */
    public static String encode32(String str) {
        // A null input is hashed as the empty string instead of throwing.
        if (str == null) {
            str = "";
        }
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] bytes = md.digest(str.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // Masking with 0xff maps bytes to 0–255. Values under 16 give a single hex digit,
                // so a 0 is prepended: 0x0a becomes "0a", which keeps the result at 32 characters.
                String hex = Integer.toHexString(b & 0xff);
                if (hex.length() == 1) {
                    sb.append('0');
                }
                sb.append(hex);
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds positive values to the nearest pixel. For example, 3
        // dp at density 1.5 gives 4.5 + 0.5 = 5.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 屏幕宽高（像素）：[0] 宽，[1] 高
     */
    public static int[] getDisplayMetrics(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return new int[]{dm.widthPixels, dm.heightPixels};
    }

    public static int getStatusBarHeight(Context context) {
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * 数字去掉末尾多余的 0，最多两位小数，例如 12.50 -> 12.5，3.0 -> 3
     */
    public static String formatInfo(double value) {
        return new DecimalFormat("0.##").format(value);
    }

    public static String formatInfo(String value) {
        // Blank input gives "". Text that is not a number comes back unchanged, so "abc" stays
        // "abc", while " 3.10 " is trimmed and formatted to "3.1".
        if (value == null || value.trim().length() == 0) {
            return "";
        }
        try {
            return formatInfo(Double.parseDouble(value.trim()));
        } catch (NumberFormatException e) {
            return value;
        }
    }

    /**
     * 保留 scale 位小数（四舍五入）
     */
    public static String transformationNumber(double value, int scale) {
        // String.valueOf hands BigDecimal the shortest decimal text of the double, so 2.675 rounds
        // to "2.68" instead of starting from the binary value just below it. toPlainString avoids
        // exponent notation.
        return new BigDecimal(String.valueOf(value)).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }

    public static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isListEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    /**
     * 只含中文、英文字母和数字
     */
    public static boolean isChinaEn(String str) {
        if (str == null) {
            return false;
        }
        // The * quantifier lets the empty string match, so "" returns true. The Chinese range is
        // U+4E00–U+9FA5.
        return Pattern.matches("^[\\u4e00-\\u9fa5a-zA-Z0-9]*$", str);
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        if (context == null || packageName == null) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 当前进程名（取不到时用包名）
     */
    public static String getAppProcessName(Context context) {
        // Looks up this process's own pid among the running processes. It falls back to the
        // package name when the service or list is missing or has no match.
        int pid = android.os.Process.myPid();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null) {
            List<ActivityManager.RunningAppProcessInfo> infos = am.getRunningAppProcesses();
            if (infos != null) {
                for (ActivityManager.RunningAppProcessInfo info : infos) {
                    if (info.pid == pid) {
                        return info.processName;
                    }
                }
            }
        }
        return context.getPackageName();
    }

    /**
     * 应用是否在后台
     */
    public static boolean isBackground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return true;
        }
        List<ActivityManager.RunningAppProcessInfo> infos = am.getRunningAppProcesses();
        if (infos == null) {
            return true;
        }
        for (ActivityManager.RunningAppProcessInfo info : infos) {
            // Only the entry named after the package is checked, and only IMPORTANCE_FOREGROUND
            // counts as foreground. A missing service, list or entry means background.
            if (info.processName.equals(context.getPackageName())) {
                return info.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return true;
    }

    /**
     * className 是否为栈顶的 Activity
     */
    public static boolean isForeground(Context context, String className) {
        if (context == null || className == null || className.length() == 0) {
            return false;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }
        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(1);
        if (list != null && list.size() > 0) {
            ComponentName cpn = list.get(0).topActivity;
            if (cpn != null && className.equals(cpn.getClassName())) {
                return true;
            }
        }
        return false;
    }

    public static void hideSoftInputFromWindow(Activity activity) {
        if (activity == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (view != null && imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 软键盘显示时隐藏，隐藏时显示
     */
    public static void showOrHideSoftInputFromWindow(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 打开经纪人+ 的聊天（对方工号 workerNo），未安装时提示
     */
    public static void openIM(Activity activity, String workerNo) {
        String packageName = "com.belrario.oa";
        // A null launch intent means no app with that package name is installed or it has no
        // launcher entry, so a toast is shown instead.
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            ToastUtil.showSingletonToast(activity, "本机未安装经纪人+");
            return;
        }
        intent.putExtra("workerNo", workerNo);
        activity.startActivity(intent);
    }

    private static final String[] CN_UPPER_NUMBER = {"零", "壹", "贰", "叁", "肆", "伍", "陆", "柒", "捌", "玖"};
    /**
     * Units are indexed by digit position counted from the cents: 0 is 分, 1 is 角 and 2 is 元, then
     * 拾佰仟 repeat after the group units 万 (6), 亿 (10) and 兆 (14). The 18 entries allow at most 18
     * digits in cents.
     */
    private static final String[] CN_UPPER_MONETRAY_UNIT = {"分", "角", "元", "拾", "佰", "仟", "万", "拾", "佰", "仟",
            "亿", "拾", "佰", "仟", "兆", "拾", "佰", "仟"};

    /**
     * 金额转中文大写，例如 1234.5 -> 壹仟贰佰叁拾肆元伍角
     */
    public static String number2CNMontrayUnit(BigDecimal numberOfMoney) {
        StringBuilder sb = new StringBuilder();
        int signum = numberOfMoney.signum();
        if (signum == 0) {
            return "零元整";
        }
        // The amount becomes a positive count of cents, rounded half up. The sign stays in signum
        // and is added back as 负.
        long number = numberOfMoney.movePointRight(2).setScale(0, RoundingMode.HALF_UP).abs().longValue();
        long scale = number % 100;
        int numUnit;
        int numIndex = 0;
        boolean getZero = false;
        // With no cents, numbering starts at 元 and two digits are dropped. With 角 but no 分, it
        // starts at 角 and one digit is dropped, so trailing zeros never print. Example: 100 gives
        // 10000 cents, scale 0, numIndex 2 and number 100.
        if (!(scale > 0)) {
            numIndex = 2;
            number = number / 100;
            getZero = true;
        }
        if ((scale > 0) && (!(scale % 10 > 0))) {
            numIndex = 1;
            number = number / 10;
            getZero = true;
        }
        int zeroSize = 0;
        while (number > 0) {
            numUnit = (int) (number % 10);
            if (numUnit > 0) {
                // A group whose lower three digits were all zero got no 万 or 亿 at its own
                // position, because number % 1000 was 0 there. The unit is therefore added before
                // the 仟 digit, so 10000000 yields 壹仟万元整.
                if ((numIndex == 9) && (zeroSize >= 3)) {
                    sb.insert(0, CN_UPPER_MONETRAY_UNIT[6]);
                }
                if ((numIndex == 13) && (zeroSize >= 3)) {
                    sb.insert(0, CN_UPPER_MONETRAY_UNIT[10]);
                }
                sb.insert(0, CN_UPPER_MONETRAY_UNIT[numIndex]);
                sb.insert(0, CN_UPPER_NUMBER[numUnit]);
                getZero = false;
                zeroSize = 0;
            } else {
                ++zeroSize;
                // A run of zeros prints at most one 零. getZero is set after a zero and cleared by
                // a nonzero digit, and it starts true, so zeros at the low end print nothing.
                if (!getZero) {
                    sb.insert(0, CN_UPPER_NUMBER[numUnit]);
                }
                // At the 元 position a zero still needs 元. At a group position, the group unit is
                // kept when that group's higher digits are not all zero. Continuing the example of
                // 100: position 2 inserts 元, position 3 adds nothing, position 4 adds 壹佰, and 整
                // gives 壹佰元整.
                if (numIndex == 2) {
                    if (number > 0) {
                        sb.insert(0, CN_UPPER_MONETRAY_UNIT[numIndex]);
                    }
                } else if (((numIndex - 2) % 4 == 0) && (number % 1000 > 0)) {
                    sb.insert(0, CN_UPPER_MONETRAY_UNIT[numIndex]);
                }
                getZero = true;
            }
            number = number / 10;
            ++numIndex;
        }
        if (signum == -1) {
            sb.insert(0, "负");
        }
        if (!(scale > 0)) {
            sb.append("整");
        }
        return sb.toString();
    }
}
