/*
 * Checks IfengApplication's static accessors and its activity queue under Robolectric. The queue
 * follows the activity lifecycle: a created activity is appended, a destroyed one is removed, and
 * finishAllActivity finishes the rest and clears it.
 */
package com.tortemex.newvideo;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class IfengApplicationTest {

    @Test
    public void applicationServesItselfAndItsContext() {
        IfengApplication app = IfengApplication.getInstance();
        // getInstance returns the same Application object that Robolectric created for the test.
        assertSame(RuntimeEnvironment.getApplication(), app);
        assertSame(app.getApplicationContext(), IfengApplication.getAppContext());
        assertEquals("Elnonor Video", app.getString(R.string.app_name));
    }

    @Test
    public void activityQueueFollowsActivitiesAndFinishAllEmptiesIt() {
        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        ActivityController<Activity> second = Robolectric.buildActivity(Activity.class).setup();
        IfengApplication app = IfengApplication.getInstance();
        assertEquals(2, app.getActivityQueue().size());
        // Activities are queued in creation order, so the second one built sits at index 1.
        assertSame(second.get(), app.getActivityQueue().get(1));
        // Driving the second activity through to destroy removes it from the queue.
        second.pause().stop().destroy();
        assertEquals(1, app.getActivityQueue().size());
        app.finishAllActivity();
        // finishAllActivity finishes the remaining activity and empties the queue without waiting
        // for it to be destroyed.
        assertTrue(first.get().isFinishing());
        assertTrue(app.getActivityQueue().isEmpty());
    }
}
