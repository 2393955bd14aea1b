/**
 * The maze of one level: a square grid of cells, row-major, so cell = row * columns + column.
 * Cell values: 0 free, 1 the outer border, 2 an inner wall, 3 the start cell of the snake. Level n
 * adds n - 1 inner walls, two-cell bars on rows 4, 8, 12 and 16 with a free cell between them, so
 * every free cell stays reachable. The snake starts on row 2, which stays free to its right.
 */
class Level {

	public int rows = 20;
	public int columns = 20;
	public int cellCount;
	public byte[] cells;

	/** columnOffsets[r] is the index of the first cell of row r.
	 */
	public int[] columnOffsets;

	public Level(int level) {

		cellCount = rows * columns;
		cells = new byte[cellCount];
		columnOffsets = new int[rows];

		for (int r = 0; r < rows; r++) {
			columnOffsets[r] = r * columns;
			for (int c = 0; c < columns; c++) {
				if (r == 0 || c == 0 || r == rows - 1 || c == columns - 1)
					cells[columnOffsets[r] + c] = 1;
			}
		}

		// Wall k goes on row 4 + 4 * (k % 4), from column 3 + 3 * (k / 4).
		for (int k = 0; k < level - 1; k++) {
			int cell = columnOffsets[4 + 4 * (k % 4)] + 3 + 3 * (k / 4);
			cells[cell] = 2;
			cells[cell + 1] = 2;
		}

		cells[columnOffsets[2] + 2] = 3;
	}
}
