import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import java.util.Arrays;

import javax.microedition.lcdui.Image;

import org.junit.Test;

/**
 * A wall costs a life and the level starts again; at 0 lives "Game Over!" shows, here with
 * a score too low for the table, so no name form follows.
 */
public class LoseLifeTest {

	@Test
	public void aWallCostsALifeAndNoneLeftIsGameOver() {
		Emu.start();
		HighScores full = new HighScores();
		for (int i = 0; i < 5; i++)
			full.addScore("Ace|1|1|100");
		Emu.command("Play");
		MazeGameCanvas game = (MazeGameCanvas) Emu.waitFor(MazeGameCanvas.class);
		Level first = Emu.maze(game);

		Emu.crash(game);
		assertEquals(2, Emu.getInt(game, "lives"));
		assertNotSame(first, Emu.maze(game));
		assertEquals(3, Emu.maze(game).cells[Emu.walker(game).startIndex]);

		Emu.crash(game);
		Emu.crash(game);
		assertEquals(0, Emu.getInt(game, "lives"));
		assertFalse((Boolean) Emu.get(game, "running"));
		Emu.until(() -> Emu.reds((Image) Emu.get(game, "frame")) > 0);
		assertSame(game, Emu.current());
		assertEquals(Arrays.asList("Exit"), Emu.labels());
	}
}
