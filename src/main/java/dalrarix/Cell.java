package dalrarix;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.util.ArrayList;

/**
 * Cell is the cell class.  Any cell will have a set of coordinates and a
 * color, as well as a set time for each stage of replication.  The instance of
 * class stores it's own x and y values, and knows how to move, split and grow.
 */
public class Cell
{

    //privates
    private int xval;
    private int yval;
    private Color myColor;
    private ArrayList<Integer> stages = new ArrayList<Integer>();
    private int currentStage;
    private int currentTime;

    /**
     * Constructor
     * @param x The starting x value.
     * @param y The starting y value.
     * @param color The cell's generic color.
     */
    public Cell( int x, int y, Color color )
    {
        xval = x;
        yval = y;
        myColor = color;
        //add each stages times in.
        stages.add( 10 + (int) (Math.random() * 3 - 1) );
        stages.add( 6 + (int) (Math.random() * 3 - 1) );
        stages.add( 3 + (int) (Math.random() * 3 - 1) );
        // The M stage lasts 1 or 2 ticks.
        stages.add( 1 + (int) (Math.random() * 2) );
        //set current time and stage values to zero
        currentTime = 0;
        currentStage = 0;
    }

    @Override
    public String toString()
    {
        return "(" + xval + ", " + yval + ")";
    }


    /**
     *
     * @return the X value.
     */
    public int getX()
    {
        return xval;
    }


    /**
     *
     * @return the Y value.
     */
    public int getY()
    {
        return yval;
    }


    /**
     *
     * @return the color value.
     */
    public Color getColor()
    {
        return myColor;
    }


    /**
     *
     * @param x The x value to set xval to.
     * @param y The y value to set yval to.
     * @return Always returns 0.
     */
    public int moveTo( int x, int y )
    {
        xval = x;
        yval = y;
        return 0;
    }

    /**
     *
     * @return The cell that this cell splits into.  If this cell hasn't split,
     * it will return itself (as if it split into itself).
     */
    public Cell performTime()
    {
        currentTime++;
        Cell newcell = this;
        // A stage ends only when the time passes its length. A G1 of 10 therefore runs 11 ticks
        // before the cell moves to S.
        if ( currentTime > stages.get( currentStage ) )
        {
            // Index 3 is M, the last of the four stages, so finishing it makes the cell divide.
            if ( currentStage == 3 )
            {
                int xOffset = (int) (-50 + Math.random() * 101);
                int yOffset = (int) (-50 + Math.random() * 101);
                // Offsets lie in -50..50 and are rerolled until their magnitude is at least 20.
                // The two daughters therefore end up 40 to 100 pixels apart on each axis.
                while ( xOffset < 20 && xOffset > -20 )
                {
                    xOffset = (int) (-50 + Math.random() * 101);
                }
                while ( yOffset < 20 && yOffset > -20 )
                {
                    yOffset = (int) (-50 + Math.random() * 101);
                }
                newcell = new Cell( xval + xOffset, yval + yOffset, Color.RED );
                // This cell moves the opposite way from the new cell, so the pair stays centred on
                // the old position.
                xval = xval - xOffset;
                yval = yval - yOffset;
                currentStage = 0;
                // The time restarts at 1 rather than 0. The new cell starts at 0 and is advanced
                // once in the same tick.
                currentTime = 1;
                myColor = Color.RED;
            } else
            {
                currentStage++;
                currentTime = 0;
                if ( currentStage == 1 )
                {
                    myColor = Color.YELLOW;
                }
                if ( currentStage == 2 )
                {
                    myColor = Color.GREEN;
                }
                if ( currentStage == 3 )
                {
                    myColor = Color.BLUE;
                }
            }
        }
        return newcell;
    }

    /**
     *
     * @return the image that the cell should draw.  Note, the Cell's offset
     * is the top left position of the circle, not the center.
     */
    public Image getImage()
    {
        Image canvas = new BufferedImage(50, 50, BufferedImage.TYPE_INT_ARGB);
        Graphics g = canvas.getGraphics();
        g.setColor( getColor() );
        int width = 50;
        int pos = 0;
        // during G1 the cell grows by 2 pixels per step, centered in the image
        if ( currentStage == 0 )
        {
            // The G1 disc grows 2 pixels per tick and stays centred. At time 0 it is 24 wide at
            // pos 13; at time 11 it is 46 wide at pos 2. Lengths above 12 would overflow the
            // 50-pixel image.
            width = (int) ((currentTime + 1) * 2 + 22.5);
            pos = (50 - width) / 2;
        }
        g.fillOval( pos, pos, width, width );
        g.setColor( Color.BLACK );
        // Outside G1 the outline is 50 wide from 0, so its right and bottom edge fall on pixel 50
        // and are clipped by the 50x50 image.
        g.drawOval( pos, pos, width, width );
        StringBuilder label = new StringBuilder( "" );
        if ( currentStage == 0 )
            label.append( "G1" );
        if ( currentStage == 1 )
            label.append( "S" );
        if ( currentStage == 2 )
            label.append( "G2" );
        if ( currentStage == 3 )
            label.append( "M" );
        g.drawString( label.toString(), 20, 30 );
        return canvas;
    }

    /**
     *
     * @param x x position of the new clone.
     * @param y y position of the new clone.
     * @return A new cell of this cell's color at the given position.
     */
    public Cell clone( int x, int y )
    {

        return new Cell( x, y, this.getColor() );
    }

    /**
     *
     * @param in The cell to combine with this cell.
     * @return The resulting cell.  Takes point between the point of each
     * cell and the average color of the ones.
     */
    public Cell combine( Cell in )
    {
        // The integer average truncates, so red 255 and 0 give 127.
        int red = (this.getColor().getRed() + in.getColor().getRed()) / 2;
        int green = (this.getColor().getGreen() + in.getColor().getGreen()) / 2;
        int blue = (this.getColor().getBlue() + in.getColor().getBlue()) / 2;
        return new Cell( (in.getX() + this.getX()) / 2, (in.getY() + this.getY()) / 2,
                         new Color( red, green, blue ) );
    }
}
