/*
 * Tests FileUtil on directories made first with makeDir. saveFile refuses to overwrite: it returns
 * false and the earlier contents stay. listFile returns only names ending in .dd or .DD, leaving
 * out mixed case and other extensions, and an empty array for a directory that doesn't exist.
 */
package com.drareto.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FileUtilTest {
	@Test
	public void saveFileWritesOnceAndOpenFileReadsBack() {
		FileUtil.makeDir("save");
		assertFalse(FileUtil.isExist("save", "score.dd"));
		assertNull(FileUtil.openFile("save", "score.dd"));
		assertTrue(FileUtil.saveFile("save", "score.dd", "점수 1200"));
		assertTrue(FileUtil.isExist("save", "score.dd"));
		assertFalse(FileUtil.saveFile("save", "score.dd", "0"));
		assertEquals("점수 1200", new String(FileUtil.openFile("save", "score.dd")));
	}

	@Test
	public void listFileGivesBareNamesOfDdFilesOnly() {
		FileUtil.makeDir("save");
		for (String name : new String[] {"a.dd", "b.DD", "c.Dd", "d.txt"})
			FileUtil.saveFile("save", name, name);
		String[] names = FileUtil.listFile("save");
		// Sorted because the listing order isn't fixed; names come back whole, extension included.
		Arrays.sort(names);
		assertArrayEquals(new String[] {"a.dd", "b.DD"}, names);
		assertArrayEquals(new String[0], FileUtil.listFile("none"));
	}
}
