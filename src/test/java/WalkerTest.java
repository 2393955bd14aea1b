/*
 * Builds a Walker on a fresh level 1 maze with off-screen graphics and steps it directly, without
 * the game loop.
 */
import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

/** The snake on a real maze: turns only once it has set off, dies on walls and itself, grows. */
public class WalkerTest {

	private Level maze;

	/**
	 * The host is started once for the whole class, before any Image is made.
	 */
	@BeforeClass
	public static void host() {
		Emu.start();
	}

	private int step(Walker walker) {
		// Zeroing the move time makes each call move one cell instead of returning WAIT.
		walker.nextMoveTime = 0;
		return walker.advance();
	}

	private Walker snake() {
		maze = new Level(1);
		return new Walker(maze, 1, Image.createImage(100, 100).getGraphics());
	}

	@Test
	public void aWallIsDeadlyAndNoTurnComesBeforeTheFirstStep() {
		Walker walker = snake();
		assertEquals(Walker.WAIT, walker.advance());
		// Ignored before the first step, so the snake keeps heading right.
		walker.setDirection(Walker.Up);
		assertEquals(Walker.Right, walker.getDirection());
		assertEquals(0, step(walker));
		walker.setDirection(Walker.Up);
		assertEquals(0, step(walker));
		// From row 2, the first step up reaches row 1 and the next hits the border.
		assertEquals(Walker.DEAD, step(walker));
	}

	@Test
	public void anItemGrowsTheSnakeUntilItCanBiteItself() {
		Walker walker = snake();
		maze.cells[walker.startIndex + 2] = 13;
		assertEquals(0, step(walker));
		assertEquals(0, step(walker));
		// Eating returns the item's value.
		assertEquals(13, step(walker));
		for (int i = 0; i < 8; i++)
			step(walker);
		assertEquals(1 + 13 - 7, Emu.cells(maze, 3));

		// Down, Left, Up turns the head back into its own body.
		walker.setDirection(Walker.Down);
		step(walker);
		walker.setDirection(Walker.Left);
		step(walker);
		walker.setDirection(Walker.Up);
		assertEquals(Walker.DEAD, step(walker));
	}
}
