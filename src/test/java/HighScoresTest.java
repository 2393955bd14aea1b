/*
 * Writes two records straight into the store, then checks that a new HighScores reads them back
 * sorted, keeps five, and where the qualifying line falls.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import javax.microedition.rms.RecordStore;

import org.junit.Test;

/** The high-score list: best first from any stored order, five kept, and who qualifies. */
public class HighScoresTest {

	@Test
	public void orderCapAndQualifying() throws Exception {
		Emu.start();
		RecordStore store = RecordStore.openRecordStore("HighScores", true);
		// Nine is the byte count of each entry, stored in ascending order so the reading side must
		// sort.
		store.addRecord("Bo|1|1|20".getBytes(), 0, 9);
		store.addRecord("Al|2|2|40".getBytes(), 0, 9);
		HighScores scores = new HighScores();
		assertEquals(Arrays.asList("Al|2|2|40", "Bo|1|1|20"), scores.getScores());
		// With fewer than five entries, even 0 qualifies.
		assertTrue(scores.qualifiesFor(0));

		scores.addScore("Cy|1|1|10");
		scores.addScore("Di|1|1|50");
		scores.addScore("Ed|1|1|30");
		scores.addScore("Fe|1|1|5");
		scores.addScore("Gu|1|1|60");
		// A fresh instance reads the store again; 10 and 5 were dropped.
		assertEquals(Arrays.asList("Gu|1|1|60", "Di|1|1|50", "Al|2|2|40", "Ed|1|1|30", "Bo|1|1|20"),
				new HighScores().getScores());
		// The lowest kept score is 20, so a tie does not qualify.
		assertFalse(scores.qualifiesFor(19));
		assertFalse(scores.qualifiesFor(20));
		assertTrue(scores.qualifiesFor(21));
	}
}
