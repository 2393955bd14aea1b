/*
 * Stores three scores out of order, opens the table from the menu and reads each row's private
 * fields by reflection, so it breaks if those field names change.
 */
import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Form;

import org.junit.Test;

/** Row 2 and Fire list the stored scores under a header, best first; Back returns. */
public class HighScoreTableTest {

	@Test
	public void theTableListsScoresBestFirst() {
		// Started first, so the scores land in the host's in-memory record stores.
		Emu.start();
		HighScores scores = new HighScores();
		scores.addScore("Bo|2|3|40");
		scores.addScore("Al|5|1|90");
		scores.addScore("Cy|1|1|7");
		MenuCanvas menu = (MenuCanvas) Emu.current();
		// Down from row 1 moves to row 2, the table row.
		Emu.action(Canvas.DOWN);
		Emu.action(Canvas.FIRE);
		Form table = (Form) Emu.waitFor(Form.class);
		assertEquals("HighScore:", table.getTitle());
		// One header item plus one item per stored score: 1 + 3.
		assertEquals(4, table.size());
		assertEquals("Name:", Emu.get(table.get(0), "playerName"));
		// Al's 90 ranks first though it was added second; the parts of each entry after the name
		// map in order to level, speed and score.
		String[][] rows = {{"1", "Al", "5", "1", "90"}, {"2", "Bo", "2", "3", "40"}, {"3", "Cy", "1", "1", "7"}};
		String[] fields = {"rank", "playerName", "level", "speed", "score"};
		for (int r = 0; r < rows.length; r++)
			for (int f = 0; f < fields.length; f++)
				assertEquals(rows[r][f], Emu.get(table.get(r + 1), fields[f]));

		Emu.command("Back");
		Emu.until(() -> Emu.current() == menu);
	}
}
