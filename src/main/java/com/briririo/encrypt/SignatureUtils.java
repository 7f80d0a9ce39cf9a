/*
 * Reads the running app's own signing signature from the package manager and reduces it to an int
 * hash. It returns null or -1 when the package lookup fails.
 */
package com.briririo.encrypt;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

public class SignatureUtils {

    public static Signature getSignature(Context context) {
        Signature sig = null;
        try {
            String packageName = context.getPackageName();
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            // Takes only the first entry; any further signatures are ignored.
            sig = packageInfo.signatures[0];
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return sig;
    }

    public static int getSignatureHashCode(Context context) {
        Signature signature = getSignature(context);
        // Returns -1 when no signature could be read.
        return signature == null ? -1 : signature.hashCode();
    }
}
