import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

import org.junit.Test;

/**
 * Play shows the hourglass, then the maze of level 1 with the stats strip and the code
 * "ONE" for 3 s; the snake waits 2 s, then moves right, and turns on the arrows but not back.
 */
public class PlayTest {

	@Test
	public void playShowsLevelOneAndTheSnakeSetsOffRight() {
		Emu.start();
		MenuCanvas menu = (MenuCanvas) Emu.current();
		Emu.command("Play");
		assertTrue(Emu.next(menu) instanceof HourglassCanvas);
		MazeGameCanvas game = (MazeGameCanvas) Emu.waitFor(MazeGameCanvas.class);
		long shown = System.currentTimeMillis();

		assertEquals(1, Emu.getInt(game, "level"));
		Level maze = Emu.maze(game);
		byte[] level1 = new Level(1).cells;
		for (int i = 0; i < maze.cellCount; i++)
			assertEquals(level1[i] == 1 || level1[i] == 2, maze.cells[i] == 1 || maze.cells[i] == 2);
		Image frame = (Image) Emu.get(game, "frame");
		assertEquals(20 * 10, Emu.pixels(frame, 0, maze.rows * 5 + 1, 20, 10, 0xDDDDDD));
		assertTrue(Emu.reds(Emu.shot(game)) > 0);

		int start = Emu.walker(game).startIndex;
		Emu.until(() -> maze.cells[start + 1] == 3);
		assertTrue(System.currentTimeMillis() - shown >= 2000);

		Emu.action(Canvas.DOWN);
		Emu.until(() -> maze.cells[start + 1 + maze.columns] == 3 || maze.cells[start + 2 + maze.columns] == 3);
		Emu.action(Canvas.UP);
		assertEquals(Walker.Down, Emu.walker(game).getDirection());

		Emu.until(() -> System.currentTimeMillis() - shown > 3000);
		assertEquals(0, Emu.reds(Emu.shot(game)));
	}
}
