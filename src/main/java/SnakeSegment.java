/**
 * One node of a doubly linked snake. The segment with no previous is the head and moves by
 * direction; every other segment takes the cell of the one ahead of it.
 */
class SnakeSegment {
    private SnakeSegment previous = null;
    private SnakeSegment next = null;
    private int direction = Walker.Right;
    private int x = 0, y = 0;
    private boolean moved;
    
    private Walker walker;
    
    /**
     * A new segment copies the position and direction of previous and links itself as
     * previous.next. It starts on that segment's cell and only separates as the snake steps.
     */
    public SnakeSegment(SnakeSegment previous, Walker walker){
        this.walker = walker;
        moved = false;
        this.previous = previous;
        
        //this segment is the leading one of the whole recursive chain
        if (previous == null){
            return;
        }

        next = null;
        direction = previous.direction;
        x = previous.x;
        y = previous.y;
        
        //link the previous segment to this one
        previous.next = this;
    }
    
    public void setDirection(int direction){
        this.direction = direction;
    }
    
    public int getX(){
        return x;
    }
    
    public int getY(){
        return y;
    }
    
    public void setX(int x){
        this.x = x;
    }
    
    public void setY(int y){
        this.y = y;
    }
    
    /**
     * Called on the tail. Each segment moves first, then steps its predecessor, so it takes the
     * predecessor's cell before that one moves. Recursion depth equals the snake's length.
     */
    public void step(Level level){        
        // Before a segment has moved, the head paints at walker.startIndex.
        int i = walker.startIndex;
        
        // On its first call a segment does not move; it only marks itself as moved.
        if(moved){
            // Cells are indexed as y + columnOffsets[x].
            i = y + level.columnOffsets[x];
            
            if(next == null){
                /* last segment: erase the cell we are about to leave */
                level.cells[i] = 0;
                walker.graphics.setColor(0xFFFFFF);
                walker.graphics.fillRect(walker.xPixels[i], walker.yPixels[i], 5, 5);
            }
            
            /* Move (change coordinates) */
            if(previous == null){
                switch (direction){
                    case Walker.Up:
                        x--;
                        break;
                    case Walker.Down:
                        x++;
                        break;
                    case Walker.Left:
                        y--;
                        break;
                    case Walker.Right:
                        y++;
                        break;
                }
            }
            else{
                /* follow the position of the previous segment */
                y = previous.y;
                x = previous.x;
            }
            
            i = y + level.columnOffsets[x];
            // 3 marks a cell occupied by the snake.
            level.cells[i] = 3;
        }
        
        /* tell the previous segment to step */
        moved = true;
        
        if(previous != null){
            // A turn moves back one segment per step. It reaches the tail after as many steps as
            // there are segments.
            direction = previous.direction;
            previous.step(level);
        }
        else{
            /* this is the leading segment */
            walker.graphics.setColor(0x00FF00);
            // Only the head is painted green at its new cell; body cells keep their earlier paint.
            walker.graphics.fillRect(walker.xPixels[i], walker.yPixels[i], 5, 5);
        }
    }
}
