/*
 * Tests the app's key-value storage and its file access. Stores opened through ModuleMMKv under
 * two names are filled and read through MMkvUtil, which checks that keys stay separate per store.
 * For files, FileAccessFactory picks an implementation from the request. The first file test needs
 * it to create a real file in a temporary folder when external storage is legacy. The second sends
 * a MediaStore insert to RecordingProvider, registered under the MediaStore authority, and checks
 * the row's collection, display name and relative path.
 */
package com.briririo.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.briririo.storage.mmkv.MMkvUtil;
import com.briririo.storage.module.ModuleMMKv;
import com.briririo.storage.sandbox.BaseRequest;
import com.briririo.storage.sandbox.FileAccessFactory;
import com.briririo.storage.sandbox.FileRequest;
import com.briririo.storage.sandbox.FileResponse;
import com.briririo.storage.sandbox.impl.FileStoreImpl;
import com.briririo.storage.sandbox.impl.MediaStoreAccessImp;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/** Key-value storage per crypt key, started with the SDK, and file access. */
@RunWith(RobolectricTestRunner.class)
public class StorageTest {
    /**
     * A fresh folder for each test, deleted after it.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void keyValuesAreKeptPerCryptKey() {
        // Two names give two separate stores, which is what the contains check on other relies on.
        IStorage home = ModuleMMKv.getInstance().mmkv("home-test");
        IStorage other = ModuleMMKv.getInstance().mmkv("other-test");
        MMkvUtil util = MMkvUtil.Companion.getInstance();
        util.putString(home, "name", "Alice");
        util.putInt(home, "count", 3);
        assertEquals("Alice", util.getString(home, "name", null));
        assertEquals(3, util.getInt(home, "count", 0));
        assertTrue(util.contains(home, "name"));
        assertFalse(util.contains(other, "name"));
        util.remove(home, "name");
        assertNull(util.getString(home, "name", null));
        // Removing "name" leaves the other keys of the same store untouched, so count is still 3.
        assertEquals(3, util.getInt(home, "count", 0));
        Set<String> rooms = new HashSet<>(Arrays.asList("hall", "porch"));
        util.putStringSet(home, "rooms", rooms);
        // The set must round-trip with equal contents.
        assertEquals(rooms, util.getStringSet(home, "rooms", null));
    }

    @Test
    public void plainFilesWhereStorageIsLegacy() throws Exception {
        // Makes external storage report legacy mode before the factory chooses an implementation.
        ShadowEnvironment.setIsExternalStorageLegacy(true);
        File file = new File(folder.getRoot(), "logs/app.txt");
        FileResponse response = FileAccessFactory.getIFile(new BaseRequest(file)).createFile(new BaseRequest(file));
        assertTrue(response.isSuccess());
        // The parent folder "logs" did not exist beforehand, so createFile has to create it as
        // well.
        assertTrue(file.isFile());
    }

    @Test
    public void mediaStoreRowFromTheRequestFields() {
        ContentValues[] inserted = new ContentValues[1];
        Uri[] into = new Uri[1];
        // Registers the recording provider for the MediaStore authority, so inserts that go
        // through the content resolver reach it.
        Robolectric.setupContentProvider(RecordingProvider.class, MediaStore.AUTHORITY);
        // sink is static because Robolectric creates the provider instance; the test sets the sink
        // after the provider is registered, so inserts made later reach it.
        RecordingProvider.sink = (uri, values) -> {
            into[0] = uri;
            inserted[0] = values;
        };
        FileRequest request = new FileRequest(new File("/sdcard/Download/report.pdf"));
        request.setDisplayName("report.pdf");
        request.setPath("app");
        // For this request the factory chooses the MediaStore implementation, which the insert
        // below then uses directly.
        assertTrue(FileAccessFactory.getIFile(request) instanceof MediaStoreAccessImp);
        FileResponse response = MediaStoreAccessImp.getInstance().createFile(request);
        assertTrue(response.isSuccess());
        assertEquals(MediaStore.Downloads.EXTERNAL_CONTENT_URI, into[0]);
        assertEquals("report.pdf", inserted[0].getAsString(MediaStore.Downloads.DISPLAY_NAME));
        // The relative path joins the standard Download folder with the request's path "app".
        assertEquals("Download/app", inserted[0].getAsString(MediaStore.Downloads.RELATIVE_PATH));
    }

    /** Plays the media provider: keeps what is inserted. */
    public static class RecordingProvider extends ContentProvider {
        /**
         * Receives the Uri and values of each insert.
         */
        interface Sink {
            void insert(Uri uri, ContentValues values);
        }

        /**
         * Static, set by the test, and read at insert time; it is null until a test assigns it.
         */
        static Sink sink;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            sink.insert(uri, values);
            // Returns a non-null row Uri, the collection Uri with "1" appended.
            return Uri.withAppendedPath(uri, "1");
        }

        @Override
        public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            // Queries, type lookups, deletes and updates are not recorded: they give null or 0.
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String s, String[] a) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues v, String s, String[] a) {
            return 0;
        }
    }
}
