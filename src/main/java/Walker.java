/*
 * Moves a chain of SnakeSegment objects across a Level grid on a timer. The constructor finds the
 * start cell (value 3), places the head there and schedules the first move two seconds ahead. Each
 * advance call checks the clock. When a move is due, it computes the head's next cell and returns
 * DEAD on cells 1, 2 or 3. On a cell above 10, it records the value, clears the cell and banks
 * growth. Growth adds one segment per move before the tail steps.
 */
import javax.microedition.lcdui.Graphics;

class Walker {
   	
	private Level level;

	/** Graphics object used for drawing.
	 */
	public Graphics graphics;
   	private SnakeSegment head;
   	private SnakeSegment tail;
   	private int direction;
   	private boolean started = false;
   	
   	private int pendingGrowth;
   	
   	private final int[] rowStart;

   	public final int[] yPixels;

   	public final int[] xPixels;
   
   	public int moveInterval;
   	public long nextMoveTime;
   	public int stepFlag;

	/** Index of the cell where the walker starts.
	 */
	public int startIndex;
   
   	public Walker(Level currentLevel, int speed, Graphics g) {
      
		graphics = g;
		level = currentLevel;

		findStart();

		head = new SnakeSegment(null, this);
		
		head.setDirection(Right);
		
		for (int i=0; i<level.cellCount; i++) {
			if (level.cells[i] == 3) {
				int row = i / level.columns;
				int column = i % level.columns;
				// x holds the row and y the column, matching advance, which indexes cells as y +
				// rowStart[x].
				head.setX(row);
				head.setY(column);
				break;
			}
		}

		rowStart = new int[level.rows];
		for (int i = 0; i < level.rows; i++) {
		    rowStart[i] = i*level.columns;
		}
      
		yPixels = new int[level.cellCount];
		xPixels = new int[level.cellCount];
		for (int i = 0; i < level.cellCount; i++) {
			int y = i / level.columns;
			int x = i % level.columns;
			yPixels[i] = y*5;
			xPixels[i] = x*5;
		}

		tail = head;
	
		nextMoveTime = System.currentTimeMillis() + 2000;
		// A higher speed shortens the interval: speed 1 gives 245 ms and speed 5 gives 185 ms.
		moveInterval = 260 - speed * 15;
		direction = Right;
    }

    private void findStart() {
		for (int i = 0; i < level.cellCount; i++) {
		    if (level.cells[i] == 3) {
		    	startIndex = i;
		    	break;
		    }
		}
    }
   
    public void extendPath(){
		tail = new SnakeSegment(tail, this);
    }

	public void setDirection(int direction) {
		// Turns are ignored until advance makes its first move, so that move always heads right.
		if(!started)
			return;
		
		this.direction = direction;
		head.setDirection(direction);		
	}

	public int getDirection() {
		return direction;
	}
	
	/** Advance the walker.
	 */
	public int advance() {

		// The return value is WAIT when no move is due, DEAD on a collision, the cell's value
		// when an item is eaten, and 0 otherwise.
		int status = WAIT;

		if (System.currentTimeMillis() > nextMoveTime) {
		    // The next deadline counts from now, not from the old deadline, so a late call pushes
		    // back every later move.
		    nextMoveTime = System.currentTimeMillis() + moveInterval;
		    status = 0;
		    stepFlag = 0;
		    head.setDirection(direction);
		    
		    int x = head.getX();
		    int y = head.getY();

		    switch(direction) {
			case Up: 
				x--; 
				break;
			case Down: 
				x++; 
				break;
			case Left: 
				y--; 
				break;
			case Right: 
				y++; 
				break;
			default: 
				break; 
		    }
				    
			int index = y + rowStart[x];
			// The start cell also counts as an obstacle once the walker has left it.
			if ((level.cells[index] == 2) || (level.cells[index] == 1) || (level.cells[index] == 3)) {
				//we hit something, die
				return DEAD;
			}
			else if (level.cells[index] > 10) {
				// An item cell holds its value plus 10, so eating cell value 13 banks 6 segments
				// of growth (13 - 7).
				pendingGrowth += (level.cells[index]-7);
			  	status = level.cells[index];
			  	level.cells[index] = 0;
			}
			
			if(pendingGrowth > 0){
				extendPath();
				pendingGrowth--;
			}
			
			
			tail.step(level);
			
			started = true;
		}

		return status;
    }
   
   	public static final int Up = 0, Down = 1, Left = 2, Right = 3,
	DEAD = -1, WAIT = -2;
}
