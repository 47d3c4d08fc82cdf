/*
 * Stores the last downloaded patch code as a single int in a private preferences file.
 * JJsPatchManager reads it to skip repeat downloads and writes it after a successful one.
 */
package com.belrario.onsite.bugfix;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 功能描述：存放补丁时的“版本索引”使用
 */
public class PatchPreferences {

	public static final String USERINFO_FILE = "patchVer";
	public static final String PATCHCODE = "patchcode";

    public static void setPatchcode(Context context, int patchcode) {
		SharedPreferences user_sp = context.getSharedPreferences(USERINFO_FILE, 0);
		// commit() writes synchronously, so the code is persisted before this method returns.
		user_sp.edit().putInt(PATCHCODE, patchcode).commit();
    }


    public static int getPatchCode(Context context) {
        // Returns 0 when no code has ever been saved.
        return context.getSharedPreferences(USERINFO_FILE, 0).getInt(PATCHCODE,0);
    }

}
