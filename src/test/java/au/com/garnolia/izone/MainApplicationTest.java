/*
 * Checks under Robolectric that the manifest's application is a MainApplication, and that
 * LibApplication.getInstance() returns that very instance.
 */
package au.com.garnolia.izone;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.briririo.common.LibApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainApplicationTest {
    @Test
    public void manifestApplicationIsCreatedAndHeld() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MainApplication);
        assertSame(RuntimeEnvironment.getApplication(), LibApplication.getInstance());
    }
}
