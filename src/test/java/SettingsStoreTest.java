import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The saved game: defaults while nothing is saved, then each value as MazeGameCanvas$1 wrote it. */
public class SettingsStoreTest {

	@Test
	public void gettersReadDefaultsThenTheSavedValues() {
		Emu.start();
		SettingsStore none = new SettingsStore();
		none.loadRecords();
		assertEquals(0, none.recordCount);
		assertEquals(1, none.getSavedLevel());
		assertEquals(1, none.getSavedLevelCount());
		assertEquals(0, none.getSavedScore());
		assertEquals(0, none.getSavedLives());
		assertEquals(0, none.getSavedSpeed());

		new MazeGameCanvas$1(null, 20, 123, 4567, 11, 5).run();
		SettingsStore saved = new SettingsStore();
		saved.loadRecords();
		assertEquals(5, saved.recordCount);
		assertEquals(20, saved.getSavedLevel());
		assertEquals(123, saved.getSavedLevelCount());
		assertEquals(4567, saved.getSavedScore());
		assertEquals(11, saved.getSavedLives());
		assertEquals(5, saved.getSavedSpeed());
	}
}
