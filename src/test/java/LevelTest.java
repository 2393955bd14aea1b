import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The 20 mazes: a closed border, more inner walls each level, and no free cell cut off. */
public class LevelTest {

	@Test
	public void everyFreeCellIsReachableFromTheStart() {
		int walls = -1;
		for (int n = 1; n <= 20; n++) {
			Level level = new Level(n);
			byte[] cells = level.cells;
			int start = -1, inner = 0;
			for (int i = 0; i < level.cellCount; i++) {
				int r = i / level.columns, c = i % level.columns;
				boolean border = r == 0 || c == 0 || r == level.rows - 1 || c == level.columns - 1;
				assertEquals(border, cells[i] == 1);
				if (cells[i] == 2)
					inner++;
				if (cells[i] == 3)
					start = i;
			}
			assertTrue(inner > walls);
			walls = inner;
			for (int i = 1; i <= 5; i++)
				assertEquals(0, cells[start + i]);

			// Flood from the start; what stays 0 afterwards was cut off.
			int[] queue = new int[level.cellCount];
			int head = 0, tail = 0;
			queue[tail++] = start;
			while (head < tail) {
				int cell = queue[head++];
				int[] next = {cell - 1, cell + 1, cell - level.columns, cell + level.columns};
				for (int k = 0; k < 4; k++)
					if (cells[next[k]] == 0) {
						cells[next[k]] = 3;
						queue[tail++] = next[k];
					}
			}
			for (int i = 0; i < level.cellCount; i++)
				assertTrue(cells[i] != 0);
		}
	}
}
