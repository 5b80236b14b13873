/*
 * Tests DeviceId against a Robolectric activity whose settings and package manager each test
 * rewrites: get must return the ANDROID_ID setting, or an empty string while none is set, and
 * getHashCode must return the hash of the package's first signature, or 0 once the package is
 * removed.
 */
package com.drareto.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.Signature;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeviceIdTest {
	private final Activity game = Robolectric.buildActivity(Activity.class).setup().get();

	@Test
	public void getGivesAndroidIdOrEmpty() {
		assertEquals("", DeviceId.get(game));
		Settings.Secure.putString(game.getContentResolver(), Settings.Secure.ANDROID_ID, "5f3c9a1e2b7d4c60");
		assertEquals("5f3c9a1e2b7d4c60", DeviceId.get(game));
	}

	@Test
	public void getHashCodeHashesFirstSignatureOrGivesZero() {
		Signature first = new Signature("3082010a0282010100c4");
		// Two signatures, so the assertion shows only the first one is hashed.
		shadowOf(game.getPackageManager()).getInternalMutablePackageInfo(game.getPackageName()).signatures =
				new Signature[] {first, new Signature("00ff")};
		assertEquals(first.hashCode(), DeviceId.getHashCode(game));
		shadowOf(game.getPackageManager()).removePackage(game.getPackageName());
		assertEquals(0, DeviceId.getHashCode(game));
	}
}
