import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

/** Paus stops the snake and Resume sets it going again. */
public class PauseTest {

	@Test
	public void pausedSnakeStandsStillUntilResume() {
		Emu.start();
		Emu.command("Play");
		MazeGameCanvas game = (MazeGameCanvas) Emu.waitFor(MazeGameCanvas.class);
		Level maze = Emu.maze(game);
		int start = Emu.walker(game).startIndex;
		Emu.until(() -> maze.cells[start] != 3);

		Emu.command("Paus");
		assertEquals(Arrays.asList("Resume", "Exit"), Emu.labels());
		Emu.pause(100);
		byte[] still = (byte[]) maze.cells.clone();
		Emu.pause(600);
		assertArrayEquals(still, maze.cells);

		Emu.command("Resume");
		Emu.until(() -> !Arrays.equals(still, maze.cells));

		// Resume pressed while the paused loop still sleeps: that loop ends, so one loop runs on.
		Emu.command("Paus");
		Emu.command("Resume");
		Emu.pause(200);
		assertEquals(1, Thread.getAllStackTraces().values().stream().filter(frames -> Arrays.stream(frames)
				.anyMatch(f -> f.getClassName().equals("MazeGameCanvas") && f.getMethodName().equals("run"))).count());
	}
}
