import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

import org.junit.Test;

/** Key 9 shows the "Fps:" count under the maze, and again takes it away. */
public class FpsTest {

	/** Black pixels of the strip where the count is drawn, below the stats image. */
	private int ink(MazeGameCanvas game) {
		return Emu.pixels((Image) Emu.get(game, "frame"), 40, Emu.maze(game).rows * 5 + 16, 60, 12, 0);
	}

	@Test
	public void keyNineTogglesTheCount() {
		Emu.start();
		Emu.command("Play");
		MazeGameCanvas game = (MazeGameCanvas) Emu.waitFor(MazeGameCanvas.class);
		assertEquals(0, ink(game));
		Emu.key(Canvas.KEY_NUM9);
		Emu.until(() -> ink(game) > 0);

		// One key is taken per step of the snake, so the second press waits for it to move.
		int start = Emu.walker(game).startIndex;
		Emu.until(() -> Emu.maze(game).cells[start] != 3);
		Emu.key(Canvas.KEY_NUM9);
		Emu.until(() -> ink(game) == 0);
	}
}
