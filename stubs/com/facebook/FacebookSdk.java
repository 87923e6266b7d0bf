// Stand-in for the Facebook SDK: the app's key hash, read from the package's first signature.
package com.facebook;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;

import java.security.MessageDigest;

public class FacebookSdk
{
	@SuppressWarnings("deprecation")
	public static String getApplicationSignature(Context context)
	{
		try {
			Signature[] signatures = context.getPackageManager()
					.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
			if (signatures == null || signatures.length == 0)
				return null;
			byte[] digest = MessageDigest.getInstance("SHA-1").digest(signatures[0].toByteArray());
			// Plain Base64 here; Facebook's SDK encodes URL-safe without padding.
			return Base64.encodeToString(digest, Base64.NO_WRAP);
		} catch (Exception e) {
			return null;
		}
	}
}
