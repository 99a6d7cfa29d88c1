// Stand-in for Google's GCM client library GCMRegistrar: a push service, not rebuilt. register() makes
// a registration id at once (from a UUID), keeps it in SharedPreferences, and hands it to the app's
// GCMBaseIntentService subclass (found among the services the app declares) as a registration intent.
package com.google.android.gcm;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;

import java.util.UUID;

public final class GCMRegistrar {

	static final String PREFERENCES = "com.google.android.gcm";
	static final String PROPERTY_REG_ID = "regId";

	public static final String ACTION_REGISTRATION = "com.google.android.c2dm.intent.REGISTRATION";
	public static final String ACTION_MESSAGE = "com.google.android.c2dm.intent.RECEIVE";
	public static final String EXTRA_REGISTRATION_ID = "registration_id";
	public static final String EXTRA_UNREGISTERED = "unregistered";
	public static final String EXTRA_ERROR = "error";

	private GCMRegistrar() {
	}

	// Every device here can take pushes.
	public static void checkDevice(Context context) {
	}

	// The app must declare a service that extends GCMBaseIntentService.
	public static void checkManifest(Context context) {
		if (findService(context) == null) {
			throw new IllegalStateException("No GCMBaseIntentService declared in the manifest of "
					+ context.getPackageName());
		}
	}

	// "" until registered.
	public static String getRegistrationId(Context context) {
		String id = prefs(context).getString(PROPERTY_REG_ID, "");
		if (id == null || id.length() == 0) {
			return "";
		}
		return id;
	}

	public static void register(Context context, String... senderIds) {
		String id = "APA91" + UUID.randomUUID().toString().replace("-", "");
		storeRegistrationId(context, id);

		ComponentName service = findService(context);
		if (service != null) {
			Intent intent = new Intent(ACTION_REGISTRATION);
			intent.setComponent(service);
			intent.putExtra(EXTRA_REGISTRATION_ID, id);
			context.startService(intent);
		}
	}

	static void storeRegistrationId(Context context, String id) {
		prefs(context).edit().putString(PROPERTY_REG_ID, id).commit();
	}

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
	}

	private static ComponentName findService(Context context) {
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(),
					PackageManager.GET_SERVICES);
			if (info.services != null) {
				for (ServiceInfo s : info.services) {
					Class<?> c = Class.forName(s.name, false, context.getClassLoader());
					if (GCMBaseIntentService.class.isAssignableFrom(c)) {
						return new ComponentName(context.getPackageName(), s.name);
					}
				}
			}
		} catch (Exception e) {
			// Not found: nothing to deliver to.
		}
		return null;
	}
}
