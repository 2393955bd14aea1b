import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.ImageItem;

/**
 * One high-score row drawn into an image: rank, name, level, speed and score at x positions 1,
 * 10, 50, 68 and 81.
 */
class ScoreRow extends ImageItem{
    
    private String rank;
    private String playerName;
    private String level;
    private String speed;
    private String score;
            
    private Graphics graphics;
    private Image image;
    
    private boolean visible = true;
       
    public ScoreRow(int type, String rank, String playerName, String level, String speed, String score){
        super("",null,ImageItem.LAYOUT_LEFT,"");
        
    	/* make it adaptable to any screen */
        int x = (new WidthCanvas()).getCanvasWidth()-8;
        int y = 15;
        int width = 5;
        
        /* init row values */
        this.rank = rank;
        this.playerName = playerName;
        this.level = level;
        this.speed = speed;
        this.score = score;
        
        image = Image.createImage(x,y);
        graphics = image.getGraphics();
   
        Font f = null;
        
        // Type 0 is the header, with bold white text on a rectangle filled in the default black.
        // Other types get plain text and a rule on the bottom line.
        if(type == 0){
            /* this is the table header */
            f = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
            graphics.fillRect(0,0,200,200);
            graphics.setColor(0xFFFFFF);
        }
        else{
            /* a normal row */
            f = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
            graphics.drawLine(0,y-1,x,y-1);
        }
        
        byte padding = 1;
        
        /* now draw the header values in bold
            the rest in normal mode    
        */
        int yPos = image.getHeight();
        graphics.setFont(f);
        
        /* draw first context box */
        graphics.drawString(this.rank,padding,yPos,Graphics.BOTTOM|Graphics.LEFT);
        /* draw contenst box */
        graphics.drawString(this.playerName,padding+8+1,yPos,Graphics.BOTTOM|Graphics.LEFT);
        
        // For data rows, blanking from x 45 rightward cuts off a long name before level, speed
        // and score are drawn over it.
        if(type == 1){
            graphics.setColor(0xFFFFFF);
            graphics.fillRect(45, 0, x-1, y-1);
            graphics.setColor(0x000000);
        }
        /*draw contenst box */
        graphics.drawString(this.level,50,yPos,Graphics.BOTTOM|Graphics.LEFT);
        /* draw rest */
        graphics.drawString(this.speed,68,yPos,Graphics.BOTTOM|Graphics.LEFT);            
        graphics.drawString(this.score,81,yPos,Graphics.BOTTOM|Graphics.LEFT);        
        
        
        try{
            // An immutable copy of the drawn image is shown. If creating it fails, the row has no
            // image.
            this.setImage(Image.createImage(image));
        }
        catch(Exception e){
        }
    }
}
