/*
 * Returns an id for this install, generated once and kept in the "user" preferences under "uuid".
 */
package com.valmelia.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * 本次安装的唯一标识，首次生成后保存
 */
public class GetUUID {
	public static String getMyUUID(Context context) {
		SharedPreferences preferences = context.getSharedPreferences("user", Context.MODE_PRIVATE);
		String uuid = preferences.getString("uuid", "");
		// An empty or missing value means no id exists yet, so a random one is created. commit
		// writes it synchronously before it is returned.
		if (uuid.length() == 0) {
			uuid = UUID.randomUUID().toString();
			preferences.edit().putString("uuid", uuid).commit();
		}
		return uuid;
	}
}
