/*
 * Presents the native library's user, command, device and playlist operations as an abstract Java
 * API. create passes a storage path to native code, which returns a CppProxy holding a pointer to
 * the native object. Each proxy method forwards its arguments, with that pointer first, to a
 * matching native function and returns its result unchanged. The native object is released once,
 * through an explicit _djinni_private_destroy call or when the proxy is finalized, whichever comes
 * first.
 */
package au.com.garnolia.libizone;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/** Java interface to the native libizone library */
public abstract class LibIzone {

    /**
     * path is the directory the native side works under; LibIzoneModule passes the app's files
     * directory.
     */
    public static LibIzone create(String path) {
        return CppProxy.create(path);
    }

    public abstract String getDefaultUser();
    public abstract void getResetPasswordEmail(String rraddr);
    public abstract void loginDefaultUser();
    public abstract void loginUserWithEmailpass(String email, String password);
    public abstract void logoutDefaultUser();
    public abstract void modifyUserinfo(ArrayList<String> sal);
    public abstract void signup(ArrayList<String> sal);
    /**
     * Generic entry point: the list holds a command name followed by its arguments, and the reply
     * comes back as a string.
     */
    public abstract String sendCommand(ArrayList<String> sal);
    public abstract void processApi2data(String uri, String b64);
    public abstract void setApi2devtyp(String devtyp);
    public abstract void savePlaylist(String ptlVersionCode, String ptlPublisherName, String ptlKey, ArrayList<ArrayList<String>> vvsal);

    public abstract String scanDevices();
    public abstract String refreshDevices(ArrayList<String> dl);
    public abstract String getCurrentLocalDevices();
    public abstract ArrayList<ArrayList<String>> loadDevices(ArrayList<String> sal);

    /**
     * Gives native code an object to call back into; LibIzoneModule binds it right after create
     * and before sending any command.
     */
    public abstract void bindNativeServices(NativeServices service);

    /**
     * Java face of a native object; nativeRef is its pointer, never 0 and fixed for the proxy's
     * lifetime.
     */
    private static final class CppProxy extends LibIzone {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        public static native LibIzone create(String path);

        /**
         * Private and never called from Java here, so instances come from the native create; a
         * zero pointer is refused, so no proxy exists without a native object.
         */
        private CppProxy(long nativeRef) {
            if (nativeRef == 0)
                throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        private native void nativeDestroy(long nativeRef);
        /**
         * getAndSet flips the flag atomically, so nativeDestroy runs at most once even if an
         * explicit call and finalize both happen or race.
         */
        public void _djinni_private_destroy() {
            if (!destroyed.getAndSet(true))
                nativeDestroy(this.nativeRef);
        }
        /**
         * Frees the native object for proxies collected without an explicit destroy; an earlier
         * explicit destroy makes this a no-op.
         */
        protected void finalize() throws java.lang.Throwable {
            _djinni_private_destroy();
            super.finalize();
        }

        /**
         * Each wrapper below passes nativeRef so native code can find its object; the proxy keeps
         * no other state besides the destroyed flag.
         */
        private native String native_getDefaultUser(long _nativeRef);
        @Override
        public String getDefaultUser() {
            return native_getDefaultUser(this.nativeRef);
        }

        private native void native_getResetPasswordEmail(long _nativeRef, String rraddr);
        @Override
        public void getResetPasswordEmail(String rraddr) {
            native_getResetPasswordEmail(this.nativeRef, rraddr);
        }

        private native void native_loginDefaultUser(long _nativeRef);
        @Override
        public void loginDefaultUser() {
            native_loginDefaultUser(this.nativeRef);
        }

        private native void native_loginUserWithEmailpass(long _nativeRef, String email, String password);
        @Override
        public void loginUserWithEmailpass(String email, String password) {
            native_loginUserWithEmailpass(this.nativeRef, email, password);
        }

        private native void native_logoutDefaultUser(long _nativeRef);
        @Override
        public void logoutDefaultUser() {
            native_logoutDefaultUser(this.nativeRef);
        }

        private native void native_modifyUserinfo(long _nativeRef, ArrayList<String> sal);
        @Override
        public void modifyUserinfo(ArrayList<String> sal) {
            native_modifyUserinfo(this.nativeRef, sal);
        }

        private native void native_signup(long _nativeRef, ArrayList<String> sal);
        @Override
        public void signup(ArrayList<String> sal) {
            native_signup(this.nativeRef, sal);
        }

        private native String native_sendCommand(long _nativeRef, ArrayList<String> sal);
        @Override
        public String sendCommand(ArrayList<String> sal) {
            return native_sendCommand(this.nativeRef, sal);
        }

        private native void native_processApi2data(long _nativeRef, String uri, String b64);
        @Override
        public void processApi2data(String uri, String b64) {
            native_processApi2data(this.nativeRef, uri, b64);
        }

        private native void native_setApi2devtyp(long _nativeRef, String devtyp);
        @Override
        public void setApi2devtyp(String devtyp) {
            native_setApi2devtyp(this.nativeRef, devtyp);
        }

        private native void native_savePlaylist(long _nativeRef, String ptlVersionCode, String ptlPublisherName, String ptlKey, ArrayList<ArrayList<String>> vvsal);
        @Override
        public void savePlaylist(String ptlVersionCode, String ptlPublisherName, String ptlKey, ArrayList<ArrayList<String>> vvsal) {
            native_savePlaylist(this.nativeRef, ptlVersionCode, ptlPublisherName, ptlKey, vvsal);
        }

        private native String native_scanDevices(long _nativeRef);
        @Override
        public String scanDevices() {
            return native_scanDevices(this.nativeRef);
        }

        private native String native_refreshDevices(long _nativeRef, ArrayList<String> dl);
        @Override
        public String refreshDevices(ArrayList<String> dl) {
            return native_refreshDevices(this.nativeRef, dl);
        }

        private native String native_getCurrentLocalDevices(long _nativeRef);
        @Override
        public String getCurrentLocalDevices() {
            return native_getCurrentLocalDevices(this.nativeRef);
        }

        private native void native_bindNativeServices(long _nativeRef, NativeServices service);
        @Override
        public void bindNativeServices(NativeServices service)
        {
            native_bindNativeServices(this.nativeRef, service);
        }

        /**
         * Returns rows of strings; LibIzoneModule turns each row into a nested JavaScript array.
         */
        private native ArrayList<ArrayList<String>> native_loadDevices(long _nativeRef, ArrayList<String> dl);
        @Override
        public ArrayList<ArrayList<String>> loadDevices(ArrayList<String> dl)
        {
            return native_loadDevices(this.nativeRef, dl);
        }
    }

}
