/*
 * Answers whether a sharing client is installed by scanning the package manager's list of
 * installed packages for any of the given package names; both public checks pass their own fixed
 * names to the one private scan.
 */
package com.custom.share.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.List;

/**
 * 判断分享用的客户端（微信、QQ）是否已安装
 */
public class ShareUtil {

	private static boolean isInstalled(Context context, String... packageNames) {
		PackageManager packageManager = context.getPackageManager();
		List<PackageInfo> packages = packageManager.getInstalledPackages(0);
		if (packages != null) {
			for (PackageInfo info : packages) {
				for (String name : packageNames) {
					// The match is exact and case-sensitive, and the first hit on any name ends
					// the scan; a null package list or an empty name list gives false.
					if (name.equals(info.packageName)) {
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * 微信是否已安装
	 */
	public static boolean isWeixinAvilible(Context context) {
		return isInstalled(context, "com.tencent.mm");
	}

	/**
	 * QQ（含 QQ 轻聊版）是否已安装
	 */
	public static boolean isQQClientAvailable(Context context) {
		// Either name counts, so a device with only the second package still answers true.
		return isInstalled(context, "com.tencent.mobileqq", "com.tencent.qqlite");
	}
}
