/*
 * Checks that both exit helpers end the process with status 0. A security manager is installed
 * that turns System.exit into a SecurityException carrying the status, so the test can read the
 * status without the process ending.
 */
package com.zenbevio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.zenbevio.exit.AppExit;
import com.zenbevio.process.ProcessExit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.security.Permission;
import java.util.function.Consumer;

@RunWith(RobolectricTestRunner.class)
public class ExitTest
{
	private static void assertExitsWithZero(Consumer<Context> exitApp)
	{
		System.setSecurityManager(new SecurityManager()
		{
			// Allowing every other permission keeps Robolectric and the code under test running
			// while only exit is intercepted.
			@Override
			public void checkPermission(Permission perm) { }

			@Override
			public void checkExit(int status)
			{
				throw new SecurityException("exit " + status);
			}
		});
		try
		{
			exitApp.accept(RuntimeEnvironment.getApplication());
			// Idling the main looper runs an exit that was posted to it rather than made at once.
			shadowOf(Looper.getMainLooper()).idle();
			// Reaching this line means exit was never called.
			fail();
		}
		catch (SecurityException e)
		{
			assertEquals("exit 0", e.getMessage());
		}
		finally
		{
			// Removing the manager lets later code exit normally.
			System.setSecurityManager(null);
		}
	}

	@Test
	public void exitAppEndsTheProcessWithStatusZero()
	{
		assertExitsWithZero(AppExit::exitApp);
		assertExitsWithZero(ProcessExit::exitApp);
	}
}
