import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

/**
 * After a level is finished and the MIDlet left, the next start offers Resume and the game
 * goes on at the saved level, level count, lives, score and speed.
 */
public class ResumeTest {

	@Test
	public void aFinishedLevelIsResumedAfterARestart() {
		Emu.start();
		Emu.action(Canvas.RIGHT);
		Emu.command("Play");
		MazeGameCanvas game = (MazeGameCanvas) Emu.waitFor(MazeGameCanvas.class);
		Emu.maze(game).cells[Emu.walker(game).startIndex + 1] = 19;
		Emu.until(() -> Emu.records("Settings") == 5);
		Emu.command("Paus");

		Emu.restart();
		Emu.command("Resume");
		game = (MazeGameCanvas) Emu.waitFor(MazeGameCanvas.class);
		assertEquals(2, Emu.getInt(game, "level"));
		assertEquals(2, Emu.getInt(game, "levelCount"));
		assertEquals(4, Emu.getInt(game, "lives"));
		assertEquals(9, Emu.getInt(game, "score"));
		assertEquals(2, Emu.getInt(game, "speedLevel"));
	}
}
