/*
 * Loads the store before and after a direct ProgressSaver run, checking the record count and every
 * getter.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The saved game: defaults while nothing is saved, then each value as ProgressSaver wrote it. */
public class SettingsStoreTest {

	private void assertLoads(int records, int level, int levelCount, int score, int lives, int speed) {
		SettingsStore store = new SettingsStore();
		store.loadRecords();
		assertEquals(records, store.recordCount);
		assertEquals(level, store.getSavedLevel());
		assertEquals(levelCount, store.getSavedLevelCount());
		assertEquals(score, store.getSavedScore());
		assertEquals(lives, store.getSavedLives());
		assertEquals(speed, store.getSavedSpeed());
	}

	@Test
	public void gettersReadDefaultsThenTheSavedValues() {
		Emu.start();
		// An empty store reads as level 1, level count 1 and zero for the rest.
		assertLoads(0, 1, 1, 0, 0, 0);
		// Runs on the test thread with no canvas; values such as 4567 must come back whole.
		new ProgressSaver(null, 20, 123, 4567, 11, 5).run();
		assertLoads(5, 20, 123, 4567, 11, 5);
	}
}
